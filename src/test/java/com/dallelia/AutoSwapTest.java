/*
 * Drives the mod through the test client by pressing keys, running ticks, and then checking the
 * inventory, the open screen and the cursor. Each test starts from TestGame.newClient, with no
 * config file, no pairs and the delays 2, 4, 3, 3, 3. The assertSame checks prove that the very
 * stack objects moved between slots.
 */
package com.dallelia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import com.google.gson.JsonObject;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_490;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import org.lwjgl.glfw.GLFW;

class AutoSwapTest {
    @Test
    void loadingRegistersBothKeysWithNamesFromTheLangFile() throws IOException {
        class_310 client = TestGame.newClient();
        JsonObject lang = Main.readJson("assets/" + AnomalithAutoSwapClient.MOD_ID + "/lang/en_us.json");

        // Order is fixed: the swap key L comes first and the pair-editor key K second.
        assertEquals(2, KeyBindingHelper.REGISTERED.size());
        assertEquals(GLFW.GLFW_KEY_L, KeyBindingHelper.REGISTERED.get(0).getCode());
        assertEquals(GLFW.GLFW_KEY_K, KeyBindingHelper.REGISTERED.get(1).getCode());
        for (class_304 keyBinding : KeyBindingHelper.REGISTERED) {
            assertTrue(lang.has(keyBinding.getTranslationKey()), keyBinding.getTranslationKey());
        }
        // The tick handler is registered: K and a tick open the pair editor.
        client.pressKey(GLFW.GLFW_KEY_K);
        // With no screen open, pressKey only counts the press; the end-of-tick handler that tick
        // runs is what reads it.
        client.tick();
        assertInstanceOf(SwapConfigScreen.class, client.screen);
    }

    // Hotbar slot 3 becomes container slot 39, main slot 20 stays 20.
    @ParameterizedTest
    @ValueSource(ints = {3, 20})
    void swapKeyTradesTheOffhandItemWithItsPartner(int partnerSlot) throws IOException {
        class_310 client = TestGame.newClient();
        class_1799 totem = TestGame.give(client, 40, "minecraft:totem_of_undying");
        class_1799 shield = TestGame.give(client, partnerSlot, "minecraft:shield");
        SwapConfig.setSwapPair(SwapConfig.getItemKey(totem), SwapConfig.getItemKey(shield));

        client.pressKey(GLFW.GLFW_KEY_L);
        // After 3 ticks the inventory screen is open; 15 more ticks finish the swap and close it.
        TestGame.tick(client, 3);
        assertInstanceOf(class_490.class, client.screen);
        TestGame.tick(client, 15);

        class_1661 inventory = client.field_1724.method_31548();
        assertSame(shield, inventory.method_5438(40));
        assertSame(totem, inventory.method_5438(partnerSlot));
        assertNull(client.screen);
        // Nothing may stay on the cursor after the last click.
        assertTrue(client.field_1724.field_7512.cursorStack.method_7960());
    }

    @Test
    void noSwapStartsWithoutSomethingToSwap() throws IOException {
        class_310 client = TestGame.newClient();
        class_1799 shield = TestGame.give(client, 3, "minecraft:shield");
        // The offhand is empty here; every slot starts as EMPTY, so assertSame holds.
        assertNothingHappens(client, shield, class_1799.EMPTY);

        class_1799 totem = TestGame.give(client, 40, "minecraft:totem_of_undying");
        // A totem is held, but no pair names it.
        assertNothingHappens(client, shield, totem);

        // The totem's partner, a golden apple, is in no slot.
        SwapConfig.setSwapPair(SwapConfig.getItemKey(totem), "minecraft:golden_apple#item.minecraft.golden_apple");
        assertNothingHappens(client, shield, totem);
    }

    private static void assertNothingHappens(class_310 client, class_1799 inSlot3, class_1799 inOffhand) {
        client.pressKey(GLFW.GLFW_KEY_L);
        // Twenty ticks exceed the 18 a real swap took in the test above, so a swap that had
        // started would show.
        TestGame.tick(client, 20);
        assertNull(client.screen);
        assertSame(inSlot3, client.field_1724.method_31548().method_5438(3));
        assertSame(inOffhand, client.field_1724.method_6079());
    }

    @Test
    void swapStopsWhenTheInteractionManagerVanishes() throws IOException {
        class_310 client = TestGame.newClient();
        class_1799 totem = TestGame.give(client, 40, "minecraft:totem_of_undying");
        class_1799 shield = TestGame.give(client, 3, "minecraft:shield");
        SwapConfig.setSwapPair(SwapConfig.getItemKey(totem), SwapConfig.getItemKey(shield));

        client.pressKey(GLFW.GLFW_KEY_L);
        TestGame.tick(client, 3);
        // Taking the interaction manager away for one tick and then giving it back ends the swap
        // rather than pausing it: 20 more ticks leave both stacks in place.
        var interactionManager = client.field_1761;
        client.field_1761 = null;
        client.tick();
        client.field_1761 = interactionManager;
        TestGame.tick(client, 20);

        assertSame(totem, client.field_1724.method_6079());
        assertSame(shield, client.field_1724.method_31548().method_5438(3));
    }
}
