package com.dallelia;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.client.main.Main;

/**
 * One game run for all tests: the mod is loaded once from fabric.mod.json, as Fabric Loader does,
 * and each test plays in a fresh client.
 */
final class TestGame {
    static {
        try {
            // Runs once per JVM, so the key bindings are registered only once for all tests. A
            // failure here fails every test that uses TestGame.
            Main.loadClientMod();
        } catch (IOException | ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private TestGame() {
    }

    /** A client in a world with an empty inventory, and the config back to its defaults. */
    static class_310 newClient() throws IOException {
        // Deleting the file first makes load fall back to the defaults.
        Files.deleteIfExists(FabricLoader.getInstance().getConfigDir().resolve(AnomalithAutoSwapClient.MOD_ID + ".json"));
        SwapConfig.load();
        return new class_310();
    }

    static List<Integer> delays() {
        return List.of(SwapConfig.getOpeningInventoryDelay(), SwapConfig.getPickingItemDelay(),
            SwapConfig.getSwappingDelay(), SwapConfig.getPlacingBackDelay(), SwapConfig.getClosingInventoryDelay());
    }

    static class_1799 give(class_310 client, int slot, String itemId) {
        // No custom name, so the display name is the item's translation key.
        class_1799 stack = new class_1799(new class_1792(itemId), null);
        client.field_1724.method_31548().setStack(slot, stack);
        return stack;
    }

    static void tick(class_310 client, int ticks) {
        for (int i = 0; i < ticks; i++) {
            client.tick();
        }
    }

    /** The first text on the open screen that contains the given part. */
    static class_332.DrawnText find(class_310 client, String part) {
        return client.render().texts.stream().filter(t -> t.text().contains(part)).findFirst()
            .orElseThrow(() -> new AssertionError("Not on screen: " + part));
    }

    static void click(class_310 client, String part) {
        class_332.DrawnText text = find(client, part);
        // One pixel in from the text's top-left, so the click lands on it.
        client.click(text.x() + 1, text.y() + 1);
    }
}
