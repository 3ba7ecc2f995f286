/*
 * Checks that SwapConfig round-trips through its JSON file: each setter saves, and load rebuilds
 * the state from the file alone.
 */
package com.dallelia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import org.junit.jupiter.api.Test;

class SwapConfigTest {
    @Test
    void pairsAndDelaysComeBackAtTheNextStart() throws IOException {
        TestGame.newClient();
        assertEquals(List.of(2, 4, 3, 3, 3), TestGame.delays());
        assertTrue(SwapConfig.getAllPairs().isEmpty());

        SwapConfig.setSwapPair("minecraft:shield#Щит", "minecraft:totem_of_undying#Тотем");
        SwapConfig.setOpeningInventoryDelay(0);
        SwapConfig.setPickingItemDelay(1);
        SwapConfig.setSwappingDelay(5);
        SwapConfig.setPlacingBackDelay(6);
        SwapConfig.setClosingInventoryDelay(7);
        // load starts from fresh defaults, so any values seen afterwards came from the file.
        SwapConfig.load();

        assertEquals(List.of(0, 1, 5, 6, 7), TestGame.delays());
        assertEquals("minecraft:totem_of_undying#Тотем", SwapConfig.getSwapTarget("minecraft:shield#Щит"));
        // getItemNameByKey keeps what follows the first '#', here Тотем.
        assertEquals("Тотем", SwapConfig.getItemNameByKey(SwapConfig.getSwapTarget("minecraft:shield#Щит")));

        // An empty file parses to null, so load keeps the defaults.
        Files.writeString(FabricLoader.getInstance().getConfigDir().resolve(AnomalithAutoSwapClient.MOD_ID + ".json"), "");
        SwapConfig.load();
        assertEquals(List.of(2, 4, 3, 3, 3), TestGame.delays());
    }

    @Test
    void removingAPairTakesItsTwoEntriesAndNothingElse() throws IOException {
        TestGame.newClient();
        SwapConfig.setSwapPair("a#A", "b#B");
        SwapConfig.setSwapPair("a#A", "c#C");
        // Setting a→c replaced a→b, but b→a stayed; removing (b, a) drops b→a, and drops a→b only
        // if a still maps to b, so a↔c survives.
        SwapConfig.removeSwapPair("b#B", "a#A");
        SwapConfig.load();

        assertNull(SwapConfig.getSwapTarget("b#B"));
        assertEquals(Map.of("a#A", "c#C", "c#C", "a#A"), SwapConfig.getAllPairs());
    }
}
