/*
 * Drives the pair editor and the delay screen by what they draw: TestGame.find locates a text in
 * the recorded render, click hits one pixel inside it, and results are read back through
 * SwapConfig and the player's chat. Each test opens the editor with K over a fixed inventory. The
 * asserted positions follow the screen layout: x 47 for the item column, y 79 for its first row
 * and 30 pixels per scroll step.
 */
package com.dallelia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ConfigScreensTest {
    /**
     * With no custom name, the stub stack's display name is its translation key, so the shield's
     * key ends in item.minecraft.shield.
     */
    private static final String SHIELD = "minecraft:shield#item.minecraft.shield";
    /**
     * The sword carries the custom name Меч, which becomes the part after '#'.
     */
    private static final String SWORD = "minecraft:diamond_sword#Меч";

    /** K opens the pair editor with a shield in two slots, a sword in the offhand and a totem in the armor slot. */
    private static class_310 openPairEditor() throws IOException {
        class_310 client = TestGame.newClient();
        TestGame.give(client, 0, "minecraft:shield");
        TestGame.give(client, 12, "minecraft:shield");
        TestGame.give(client, 38, "minecraft:totem_of_undying");
        client.field_1724.method_31548().setStack(40, new class_1799(new class_1792("minecraft:diamond_sword"), "Меч"));
        client.pressKey(GLFW.GLFW_KEY_K);
        client.tick();
        return client;
    }

    private static List<String> itemColumn(class_310 client) {
        // Item names are the texts drawn at x 47; lines in that column that start with §7 are
        // dropped.
        return client.render().texts.stream().filter(t -> t.x() == 47 && !t.text().startsWith("§7"))
            .map(class_332.DrawnText::text).toList();
    }

    @Test
    void pairEditorListsItemsAndAddsAndRemovesPairs() throws IOException {
        class_310 client = openPairEditor();
        assertInstanceOf(SwapConfigScreen.class, client.screen);
        // The shield fills slots 0 and 12 but is listed once; the totem in an armor slot and the
        // sword in the offhand are listed too.
        assertEquals(List.of("item.minecraft.shield", "item.minecraft.totem_of_undying", "Меч"), itemColumn(client));

        TestGame.click(client, "item.minecraft.shield");
        TestGame.find(client, "Выбран: item.minecraft.shield");
        TestGame.click(client, "Меч");
        // Select one item, then another, then add: both directions are stored, and chat gets this
        // test's first message.
        TestGame.click(client, "Добавить пару");
        assertEquals(SWORD, SwapConfig.getSwapTarget(SHIELD));
        assertEquals(SHIELD, SwapConfig.getSwapTarget(SWORD));
        assertTrue(client.field_1724.chat.get(0).contains("Добавлена пара обмена"));
        TestGame.find(client, "Пар: 1");

        // The ↔ drawn on the pair's row removes that pair.
        TestGame.click(client, "↔");
        assertTrue(SwapConfig.getAllPairs().isEmpty());
        assertTrue(client.field_1724.chat.get(1).contains("удалена"));
        TestGame.find(client, "Пар: 0");

        TestGame.click(client, "Готово");
        assertNull(client.screen);
    }

    @Test
    void pairEditorRulesForSelectionRefreshScrollAndSearch() throws IOException {
        class_310 client = openPairEditor();
        TestGame.click(client, "item.minecraft.shield");
        // Clicking the same item twice and then adding makes no pair.
        TestGame.click(client, "item.minecraft.shield");
        TestGame.click(client, "Добавить пару");
        assertTrue(SwapConfig.getAllPairs().isEmpty());

        for (int i = 0; i < 12; i++) {
            TestGame.give(client, 20 + i, "minecraft:stone_" + (char) ('a' + i));
        }
        TestGame.click(client, "item.minecraft.shield");
        TestGame.click(client, "Обновить список");
        // Refresh rereads the inventory: the 3 earlier items plus 12 stones in slots 20-31 give
        // 15, and the selection is cleared.
        TestGame.find(client, "Предметов: 15");
        assertTrue(client.render().texts.stream().noneMatch(t -> t.text().contains("Выбран")));

        client.scroll(100, 200, -1);
        // One scroll notch down moves the list up 30 pixels, from 79 to 49.
        assertEquals(79 - 30, TestGame.find(client, "item.minecraft.shield").y());
        TestGame.click(client, "Введите название");
        client.type("TOTEM");
        // TOTEM matches regardless of case, and the single result sits on the first row again.
        assertEquals(List.of("item.minecraft.totem_of_undying"), itemColumn(client));
        assertEquals(79, TestGame.find(client, "item.minecraft.totem_of_undying").y());

        TestGame.click(client, "Настройки задержки");
        TestGame.click(client, "Отмена");
        assertEquals(List.of("item.minecraft.totem_of_undying"), itemColumn(client));
        // Cancelling the delay screen keeps the filter, and the search field shows the text as
        // totem.
        assertTrue(client.render().texts.stream().anyMatch(t -> t.text().equals("totem")));
    }

    /** What the field on the label's row shows. */
    private static class_332.DrawnText field(class_310 client, String label) {
        class_332.DrawnText labelText = TestGame.find(client, label);
        return client.render().texts.stream().filter(t -> t.y() == labelText.y() && t.x() > labelText.x())
            .findFirst().orElseThrow();
    }

    /** Clicks the field on the label's row and types the text in place of what it held. */
    private static void enter(class_310 client, String label, String text) {
        class_332.DrawnText field = field(client, label);
        client.click(field.x() + 1, field.y() + 1);
        // Two backspaces clear the one- or two-digit values a field holds in these tests.
        client.pressKey(GLFW.GLFW_KEY_BACKSPACE);
        client.pressKey(GLFW.GLFW_KEY_BACKSPACE);
        client.type(text);
    }

    @Test
    void delayScreenSavesAllFiveAndReturnsToThePairEditor() throws IOException {
        class_310 client = openPairEditor();
        TestGame.click(client, "Настройки задержки");
        assertInstanceOf(DelaySettingsScreen.class, client.screen);

        enter(client, "открытия", "0");
        enter(client, "взятия", "1");
        enter(client, "обмена", "5");
        enter(client, "возврата", "12");
        enter(client, "закрытия", "99");
        TestGame.click(client, "Сохранить");

        // All five values are saved, 0 and 99 included, and Save returns to the pair editor.
        assertEquals(List.of(0, 1, 5, 12, 99), TestGame.delays());
        assertInstanceOf(SwapConfigScreen.class, client.screen);
        assertTrue(client.field_1724.chat.get(0).contains("сохранены"));
    }

    @Test
    void delayScreenKeepsTheFieldsBeforeABadOneAndResetIsUndoneByCancel() throws IOException {
        class_310 client = openPairEditor();
        TestGame.click(client, "Настройки задержки");
        enter(client, "открытия", "7");
        enter(client, "взятия", "x");
        TestGame.click(client, "Сохранить");

        // Opening delay 7 was saved before 'x' failed; the picking delay and the later ones keep
        // their defaults, and the screen stays open with the bad text shown.
        assertEquals(List.of(7, 4, 3, 3, 3), TestGame.delays());
        assertInstanceOf(DelaySettingsScreen.class, client.screen);
        assertTrue(client.field_1724.chat.get(0).contains("корректные числа"));
        assertEquals("x", field(client, "взятия").text());

        // Reset fills the fields with the defaults but saves nothing, so Cancel leaves 7, 4, 3, 3,
        // 3.
        TestGame.click(client, "Сбросить настройки");
        assertEquals("4", field(client, "взятия").text());
        TestGame.click(client, "Отмена");
        assertEquals(List.of(7, 4, 3, 3, 3), TestGame.delays());
        assertInstanceOf(SwapConfigScreen.class, client.screen);
    }
}
