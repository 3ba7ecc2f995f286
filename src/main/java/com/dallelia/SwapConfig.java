package com.dallelia;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1799;
import net.minecraft.class_7923;

/**
 * Swap pairs and step delays, saved to anomalith-auto-swap.json in the game's config folder on every
 * change. An item key is the item id, '#' and the display name, so a pair keeps its names even when
 * the items are no longer carried.
 */
@Environment(EnvType.CLIENT)
public class SwapConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * load replaces this object, so a view taken earlier from getAllPairs keeps showing the old
     * map.
     */
    private static Data data = new Data();

    // Содержимое файла конфигурации; задержки в тиках
    private static class Data {
        Map<String, String> pairs = new HashMap<>();
        int openingInventoryDelay = 2;
        int pickingItemDelay = 4;
        int swappingDelay = 3;
        int placingBackDelay = 3;
        int closingInventoryDelay = 3;
    }

    private static Path getConfigFile() {
        return FabricLoader.getInstance().getConfigDir().resolve(AnomalithAutoSwapClient.MOD_ID + ".json");
    }

    /**
     * Without a file, or with an empty one, the defaults stay: no pairs and delays 2, 4, 3, 3, 3.
     */
    public static void load() {
        // Reset first, so a missing file or a failed read leaves the defaults, not values from
        // before.
        data = new Data();
        Path file = getConfigFile();
        if (!Files.exists(file)) return;

        try (Reader reader = Files.newBufferedReader(file)) {
            // Gson builds Data through its constructor, so keys missing from the file keep their
            // defaults.
            Data read = GSON.fromJson(reader, Data.class);
            // An empty file parses to null.
            if (read != null) data = read;
            AnomalithAutoSwapClient.LOGGER.info("Конфигурация загружена из {}", file);
        } catch (IOException | JsonParseException e) {
            AnomalithAutoSwapClient.LOGGER.error("Не удалось прочитать конфигурацию {}", file, e);
        }
    }

    private static void save() {
        Path file = getConfigFile();
        try {
            Files.createDirectories(file.getParent());
            // A failed write is only logged; the change holds in memory until the next load.
            Files.writeString(file, GSON.toJson(data));
        } catch (IOException e) {
            AnomalithAutoSwapClient.LOGGER.error("Не удалось сохранить конфигурацию {}", file, e);
        }
    }

    /**
     * An empty stack gives an empty key.
     */
    public static String getItemKey(class_1799 stack) {
        if (stack.method_7960()) return "";
        // For example, a sword named Меч gives minecraft:diamond_sword#Меч. The same item under
        // another name gets another key.
        return class_7923.field_41178.method_10221(stack.method_7909()) + "#" + getItemDisplayName(stack);
    }

    public static String getItemDisplayName(class_1799 stack) {
        return stack.method_7964().getString();
    }

    public static String getItemNameByKey(String itemKey) {
        // Takes all after the first '#', so minecraft:totem_of_undying#Тотем gives Тотем. With no
        // '#', indexOf gives -1 and the whole key comes back.
        return itemKey.substring(itemKey.indexOf('#') + 1);
    }

    public static String getSwapTarget(String itemKey) {
        // Null when the item has no pair.
        return data.pairs.get(itemKey);
    }

    public static Map<String, String> getAllPairs() {
        return Collections.unmodifiableMap(data.pairs);
    }

    // Пара хранится в обе стороны
    public static void setSwapPair(String item1, String item2) {
        // Pairing an item again overwrites only its own entry: after a-b then a-c, b still maps to
        // a.
        data.pairs.put(item1, item2);
        data.pairs.put(item2, item1);
        save();
        AnomalithAutoSwapClient.LOGGER.info("Добавлена пара {} <-> {}", item1, item2);
    }

    /**
     * Only the two entries of this pair go, so an item since paired with another keeps that pair.
     */
    public static void removeSwapPair(String item1, String item2) {
        // The two-argument remove drops an entry only while it still maps to that partner.
        data.pairs.remove(item1, item2);
        data.pairs.remove(item2, item1);
        save();
        AnomalithAutoSwapClient.LOGGER.info("Удалена пара {} <-> {}", item1, item2);
    }

    public static int getOpeningInventoryDelay() {
        return data.openingInventoryDelay;
    }

    public static void setOpeningInventoryDelay(int delay) {
        data.openingInventoryDelay = delay;
        save();
    }

    public static int getPickingItemDelay() {
        return data.pickingItemDelay;
    }

    public static void setPickingItemDelay(int delay) {
        data.pickingItemDelay = delay;
        save();
    }

    public static int getSwappingDelay() {
        return data.swappingDelay;
    }

    public static void setSwappingDelay(int delay) {
        data.swappingDelay = delay;
        save();
    }

    public static int getPlacingBackDelay() {
        return data.placingBackDelay;
    }

    public static void setPlacingBackDelay(int delay) {
        data.placingBackDelay = delay;
        save();
    }

    public static int getClosingInventoryDelay() {
        return data.closingInventoryDelay;
    }

    public static void setClosingInventoryDelay(int delay) {
        data.closingInventoryDelay = delay;
        save();
    }
}
