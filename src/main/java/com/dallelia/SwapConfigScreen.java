/*
 * Client-side screen for choosing two different inventory items and saving them as a swap pair in
 * SwapConfig, and for deleting saved pairs. On every init it rescans the player's inventory into a
 * sorted list of distinct item keys and reloads the pairs from SwapConfig into a de-duplicated
 * list. The left panel shows the inventory items, filtered by the search text, and the right panel
 * shows the pairs. Rendering, click handling and scrolling each recompute the same panel
 * rectangles and row positions, so a click or scroll hits the row that was drawn there. Selection
 * state lives in two key fields that the add button reads and then clears.
 */
package com.dallelia;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class SwapConfigScreen extends class_437 {
    private final class_437 parent;
    /**
     * Rebuilt by scanInventory, one entry per distinct item key, sorted by display name; the left
     * panel draws a filtered view of it.
     */
    private List<ItemEntry> availableItems = new ArrayList<>();
    /**
     * Mirrors SwapConfig after loadConfiguredPairs; it is reloaded after every add or remove
     * rather than edited in place.
     */
    private List<SwapPairEntry> configuredPairs = new ArrayList<>();
    
    /**
     * Selection is filled in order: key1 first, then key2 only with a different key; addSwapPair
     * needs both set and different.
     */
    private String selectedItemKey1 = null;
    private String selectedItemKey2 = null;
    
    private class_342 searchField;
    private String searchQuery = "";
    
    /**
     * Scroll offsets are in pixels, not rows, and are subtracted from each panel's first row
     * position.
     */
    private int leftScrollOffset = 0;
    private int rightScrollOffset = 0;
    
    /**
     * One row pitch is ITEM_HEIGHT + ITEM_SPACING = 30 px; rendering, clicks and scrolling all
     * step by this amount.
     */
    private static final int ITEM_HEIGHT = 28;
    private static final int ITEM_SPACING = 2;
    
    public SwapConfigScreen(class_437 parent) {
        super(class_2561.method_43470("⚡ Авто-Своп Конфигурация"));
        this.parent = parent;
    }
    
    @Override
    protected void method_25426() {
        // Runs on each init, so reopening or resizing the screen rescans the inventory and reloads
        // the pairs.
        scanInventory();
        loadConfiguredPairs();
        
        // Поиск
        this.searchField = new class_342(field_22793, field_22789 / 2 - 150, 30, 300, 25, class_2561.method_43470("Поиск..."));
        this.searchField.method_47404(class_2561.method_43470("🔍 Введите название предмета..."));
        // The kept query is shown again, since the list stays filtered by it.
        this.searchField.method_1852(searchQuery);
        this.searchField.method_1863(this::onSearchChanged);
        this.method_25429(this.searchField);
        
        // Кнопки внизу
        int buttonWidth = 140;
        int buttonHeight = 25;
        // Two button rows sit 30 px and 65 px above the bottom edge, below the panels, which end
        // 85 px above it.
        int bottomY = field_22790 - 30;
        int topButtonY = field_22790 - 65;
        
        int centerX = field_22789 / 2;
        
        // Верхние кнопки
        this.method_37063(class_4185.method_46430(class_2561.method_43470("➕ Добавить пару"), button -> {
            addSwapPair();
        })
        .method_46434(centerX - 145, topButtonY, buttonWidth, buttonHeight)
        .method_46431());
        
        this.method_37063(class_4185.method_46430(class_2561.method_43470("🔄 Обновить список"), button -> {
            // The selection is cleared because the selected keys may belong to items that are no
            // longer in the rescanned list.
            scanInventory();
            selectedItemKey1 = null;
            selectedItemKey2 = null;
        })
        .method_46434(centerX + 5, topButtonY, buttonWidth, buttonHeight)
        .method_46431());
        
        // Нижние кнопки
        this.method_37063(class_4185.method_46430(class_2561.method_43470("⚙ Настройки задержки"), button -> {
            openDelaySettings();
        })
        .method_46434(centerX - 145, bottomY, buttonWidth, buttonHeight)
        .method_46431());
        
        this.method_37063(class_4185.method_46430(class_2561.method_43470("✅ Готово"), button -> {
            // Routes through method_25419 below, which returns to the parent screen.
            method_25419();
        })
        .method_46434(centerX + 5, bottomY, buttonWidth, buttonHeight)
        .method_46431());
    }
    
    private void openDelaySettings() {
        if (field_22787 != null) {
            field_22787.method_1507(new DelaySettingsScreen(this));
        }
    }
    
    /**
     * Clears the list first, so with no client or player the panel is left empty rather than
     * showing stale items.
     */
    private void scanInventory() {
        availableItems.clear();
        
        if (field_22787 == null || field_22787.field_1724 == null) return;
        
        Map<String, ItemEntry> foundItems = new HashMap<>();
        class_1661 inv = field_22787.field_1724.method_31548();
        
        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 stack = inv.method_5438(i);
            if (!stack.method_7960()) {
                String itemKey = SwapConfig.getItemKey(stack);
                String displayName = SwapConfig.getItemDisplayName(stack);
                
                // Slots with the same key collapse into one entry, and the first slot found
                // supplies the name and icon stack.
                if (!foundItems.containsKey(itemKey)) {
                    foundItems.put(itemKey, new ItemEntry(itemKey, displayName, stack.method_7972()));
                }
            }
        }
        
        availableItems.addAll(foundItems.values());
        // Sorting by display name gives a stable order; the rows' click positions depend on this
        // order and on the filter.
        availableItems.sort(Comparator.comparing(e -> e.displayName));
        
        AnomalithAutoSwapClient.LOGGER.info("Найдено {} уникальных предметов", availableItems.size());
    }
    
    /**
     * If the stored map holds both A→B and B→A, both give the same order-independent key "A:B", so
     * only the first one met becomes a row. Which direction is kept follows the map's iteration
     * order.
     */
    private void loadConfiguredPairs() {
        configuredPairs.clear();
        Set<String> processed = new HashSet<>();
        Map<String, String> pairs = SwapConfig.getAllPairs();
        
        for (Map.Entry<String, String> entry : pairs.entrySet()) {
            String item1 = entry.getKey();
            String item2 = entry.getValue();
            
            String pairKey = item1.compareTo(item2) < 0 ? item1 + ":" + item2 : item2 + ":" + item1;
            
            if (!processed.contains(pairKey)) {
                processed.add(pairKey);
                configuredPairs.add(new SwapPairEntry(item1, item2));
            }
        }
    }
    
    /**
     * The query is lowercased once here so the filter only lowercases item names; the left scroll
     * jumps to the top because the filtered list may now be shorter than the old offset.
     */
    private void onSearchChanged(String query) {
        searchQuery = query.toLowerCase();
        leftScrollOffset = 0;
    }
    
    /**
     * Recomputed on each call, so the render, click and scroll handlers each filter against the
     * current query; an empty query keeps every item.
     */
    private List<ItemEntry> getFilteredItems() {
        return availableItems.stream()
            .filter(e -> searchQuery.isEmpty() || e.displayName.toLowerCase().contains(searchQuery))
            .toList();
    }
    
    private void addSwapPair() {
        // Does nothing unless two different keys are selected, so pressing the button early leaves
        // the selection unchanged.
        if (selectedItemKey1 != null && selectedItemKey2 != null && !selectedItemKey1.equals(selectedItemKey2)) {
            // Добавляем пару
            SwapConfig.setSwapPair(selectedItemKey1, selectedItemKey2);
            
            // Reloading from SwapConfig rather than appending keeps the right panel consistent
            // with what was stored, including any de-duplication.
            loadConfiguredPairs();
            
            if (field_22787 != null && field_22787.field_1724 != null) {
                String name1 = SwapConfig.getItemNameByKey(selectedItemKey1);
                String name2 = SwapConfig.getItemNameByKey(selectedItemKey2);
                field_22787.field_1724.method_7353(
                    class_2561.method_43470("§a✅ Добавлена пара обмена: " + name1 + " ↔ " + name2),
                    false
                );
            }
            
            selectedItemKey1 = null;
            selectedItemKey2 = null;
        }
    }
    
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Order matters: background and title first, then the buttons via super, then both panels
        // and the search field on top.
        this.method_25420(context, mouseX, mouseY, delta);
        
        // Заголовок
        context.method_27534(field_22793, this.field_22785, field_22789 / 2, 10, 0x00FFAA);
        
        super.method_25394(context, mouseX, mouseY, delta);
        
        // Левая колонка - доступные предметы
        renderAvailableItems(context, mouseX, mouseY);
        
        // Правая колонка - настроенные пары
        renderConfiguredPairs(context, mouseX, mouseY);
        
        // Поиск
        searchField.method_25394(context, mouseX, mouseY, delta);
        
        // Подсказка по выбору (только когда выбран первый или второй предмет)
        if (selectedItemKey1 != null && selectedItemKey2 == null) {
            String name = SwapConfig.getItemNameByKey(selectedItemKey1);
            context.method_25300(field_22793, 
                "§a🎯 Выбран: " + name + " - Выберите второй предмет", 
                field_22789 / 4, field_22790 - 90, 0x00FF00);
        } else if (selectedItemKey1 != null && selectedItemKey2 != null) {
            context.method_25300(field_22793, 
                "§a✅ Нажмите 'Добавить пару' для подтверждения", 
                field_22789 / 4, field_22790 - 90, 0x00FF00);
        }
        
        // Статистика
        String statsText = "📊 Предметов: " + availableItems.size() + " | Пар: " + configuredPairs.size();
        context.method_25303(field_22793, statsText, 10, field_22790 - 15, 0xAAAAAA);
    }
    
    /**
     * The left panel starts at y = 65 and is as tall as the window minus 150 px. For example, a
     * window height of 450 gives a 300 px panel.
     */
    private void renderAvailableItems(class_332 context, int mouseX, int mouseY) {
        int x = 15;
        int y = 65;
        int width = field_22789 / 2 - 25;
        int height = field_22790 - 150;
        
        // Рамка
        context.method_25294(x, y, x + width, y + height, 0xAA000000);
        context.method_25294(x + 1, y + 1, x + width - 1, y + height - 1, 0x88222222);
        
        List<ItemEntry> filtered = getFilteredItems();
        
        String headerText = "📦 Доступные предметы (" + filtered.size() + ")";
        context.method_25303(field_22793, headerText, x + 8, y - 15, 0x00FFAA);
        
        // Scrollbar example: with 20 items the total is 600 px in a 300 px panel. The bar is
        // max(30, 300*300/600) = 150 px, maxScroll is 300, and an offset of 150 puts the bar at y
        // + 150*150/300 = y + 75.
        int totalHeight = filtered.size() * (ITEM_HEIGHT + ITEM_SPACING);
        if (totalHeight > height) {
            int scrollBarHeight = Math.max(30, height * height / totalHeight);
            int maxScroll = Math.max(0, totalHeight - height);
            int scrollBarY = y + (maxScroll > 0 ? (height - scrollBarHeight) * leftScrollOffset / maxScroll : 0);
            context.method_25294(x + width - 8, scrollBarY, x + width - 4, scrollBarY + scrollBarHeight, 0xFFFFFFFF);
        }
        
        // Drawing is limited to the panel rectangle between here and method_44380, so partly
        // scrolled rows are cut at the panel edges.
        context.method_44379(x, y, x + width, y + height);
        
        int itemY = y + 4 - leftScrollOffset;
        for (ItemEntry entry : filtered) {
            // Rows more than 10 px outside the panel are skipped, but itemY still advances so the
            // following rows keep their positions.
            if (itemY + ITEM_HEIGHT < y - 10 || itemY > y + height + 10) {
                itemY += ITEM_HEIGHT + ITEM_SPACING;
                continue;
            }
            
            boolean isSelected = entry.itemKey.equals(selectedItemKey1) || entry.itemKey.equals(selectedItemKey2);
            // The hover test stops 10 px short of the right edge, where the scrollbar is drawn,
            // and clamps to the panel so a row partly scrolled out reacts only on its visible
            // part.
            boolean isHovered = mouseX >= x && mouseX <= x + width - 10 && 
                               mouseY >= Math.max(y, itemY) && mouseY <= Math.min(y + height, itemY + ITEM_HEIGHT);
            
            // Selection takes precedence over hover, so a selected row stays green under the
            // cursor.
            int bgColor = isSelected ? 0x8800AA00 : (isHovered ? 0x8844AAFF : 0x88333333);
            context.method_25294(x + 3, itemY, x + width - 8, itemY + ITEM_HEIGHT, bgColor);
            
            if (isSelected) {
                context.method_25294(x + 2, itemY, x + width - 7, itemY + 1, 0xFFFFFFFF);
                context.method_25294(x + 2, itemY + ITEM_HEIGHT - 1, x + width - 7, itemY + ITEM_HEIGHT, 0xFFFFFFFF);
                context.method_25294(x + 2, itemY, x + 3, itemY + ITEM_HEIGHT, 0xFFFFFFFF);
                context.method_25294(x + width - 8, itemY, x + width - 7, itemY + ITEM_HEIGHT, 0xFFFFFFFF);
            }
            
            if (entry.stack != null) {
                context.method_51427(entry.stack, x + 8, itemY + 6);
                context.method_51431(field_22793, entry.stack, x + 8, itemY + 6);
            }
            
            String displayName = entry.displayName;
            // Names wider than width - 45 are cut to 10 px less than that, leaving room for the
            // appended "...".
            int maxWidth = width - 45;
            if (field_22793.method_1727(displayName) > maxWidth) {
                displayName = field_22793.method_27523(displayName, maxWidth - 10) + "...";
            }
            
            context.method_51433(field_22793, displayName, x + 32, itemY + 10, 0xFFFFFF, true);
            // The grey second line shows the key only up to its first '#'; a key without '#' is
            // shown whole.
            context.method_51433(field_22793, "§7" + entry.itemKey.split("#")[0], x + 32, itemY + 20, 0xAAAAAA, true);
            
            itemY += ITEM_HEIGHT + ITEM_SPACING;
        }
        
        context.method_44380();
    }
    
    private void renderConfiguredPairs(class_332 context, int mouseX, int mouseY) {
        int x = field_22789 / 2 + 10;
        // This panel starts 15 px lower than the left one, and its header is drawn 15 px above its
        // top.
        int y = 65 + 15;
        int width = field_22789 / 2 - 25;
        int height = field_22790 - 150;
        
        context.method_25294(x, y, x + width, y + height, 0xAA000000);
        context.method_25294(x + 1, y + 1, x + width - 1, y + height - 1, 0x88222222);
        
        String headerText = "🔄 Настроенные пары (" + configuredPairs.size() + ")";
        context.method_25303(field_22793, headerText, x + 8, y - 15, 0xFFAA00);
        
        int totalHeight = configuredPairs.size() * (ITEM_HEIGHT + ITEM_SPACING);
        if (totalHeight > height) {
            int scrollBarHeight = Math.max(30, height * height / totalHeight);
            int maxScroll = Math.max(0, totalHeight - height);
            int scrollBarY = y + (maxScroll > 0 ? (height - scrollBarHeight) * rightScrollOffset / maxScroll : 0);
            context.method_25294(x + width - 8, scrollBarY, x + width - 4, scrollBarY + scrollBarHeight, 0xFFFFFFFF);
        }
        
        context.method_44379(x, y, x + width, y + height);
        
        int itemY = y + 4 - rightScrollOffset;
        for (SwapPairEntry entry : configuredPairs) {
            if (itemY + ITEM_HEIGHT < y - 10 || itemY > y + height + 10) {
                itemY += ITEM_HEIGHT + ITEM_SPACING;
                continue;
            }
            
            boolean isHovered = mouseX >= x && mouseX <= x + width - 10 && 
                               mouseY >= Math.max(y, itemY) && mouseY <= Math.min(y + height, itemY + ITEM_HEIGHT);
            
            int bgColor = isHovered ? 0x88FF4444 : 0x88333333;
            context.method_25294(x + 3, itemY, x + width - 8, itemY + ITEM_HEIGHT, bgColor);
            
            // Names come from SwapConfig by key, so a pair is listed even when neither item is in
            // the inventory now.
            String text = "🔄 " + SwapConfig.getItemNameByKey(entry.itemKey1) + " ↔ " + SwapConfig.getItemNameByKey(entry.itemKey2);
            int maxWidth = width - 20;
            if (field_22793.method_1727(text) > maxWidth) {
                text = field_22793.method_27523(text, maxWidth - 10) + "...";
            }
            
            context.method_51433(field_22793, text, x + 8, itemY + 10, 0xFFFFFF, true);
            
            // The delete hint appears only on the hovered row, matching the click handler, where
            // any click inside a pair row removes that pair.
            if (isHovered) {
                context.method_51433(field_22793, "§c❌ Нажмите для удаления", x + 8, itemY + 22, 0xFF5555, true);
            }
            
            itemY += ITEM_HEIGHT + ITEM_SPACING;
        }
        
        context.method_44380();
    }
    
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        int leftX = 15;
        int leftY = 65;
        int leftWidth = field_22789 / 2 - 25;
        int leftHeight = field_22790 - 150;
        
        // The click area excludes the rightmost 10 px, the same band the hover test leaves out for
        // the scrollbar.
        if (mouseX >= leftX && mouseX <= leftX + leftWidth - 10 && 
            mouseY >= leftY && mouseY <= leftY + leftHeight) {
            
            List<ItemEntry> filtered = getFilteredItems();
            // Walks rows exactly as renderAvailableItems places them, and the first row whose
            // visible slice contains the cursor takes the click.
            int itemY = leftY + 4 - leftScrollOffset;
            
            for (ItemEntry entry : filtered) {
                if (mouseY >= Math.max(leftY, itemY) && mouseY <= Math.min(leftY + leftHeight, itemY + ITEM_HEIGHT)) {
                    // Логика выбора: сначала выбираем первый предмет, потом второй
                    if (selectedItemKey1 == null) {
                        selectedItemKey1 = entry.itemKey;
                        AnomalithAutoSwapClient.LOGGER.info("Выбран первый предмет: {}", entry.displayName);
                    } else if (selectedItemKey2 == null && !selectedItemKey1.equals(entry.itemKey)) {
                        selectedItemKey2 = entry.itemKey;
                        AnomalithAutoSwapClient.LOGGER.info("Выбран второй предмет: {}", entry.displayName);
                    } else {
                        // Если уже выбраны два предмета, сбрасываем и начинаем заново
                        selectedItemKey1 = entry.itemKey;
                        selectedItemKey2 = null;
                        AnomalithAutoSwapClient.LOGGER.info("Сброшен выбор, выбран: {}", entry.displayName);
                    }
                    // Returning true consumes the click so super does not also pass it to the
                    // buttons or the search field.
                    return true;
                }
                itemY += ITEM_HEIGHT + ITEM_SPACING;
            }
        }
        
        int rightX = field_22789 / 2 + 10;
        // Совпадает с верхом списка пар при отрисовке
        int rightY = 65 + 15;
        int rightWidth = field_22789 / 2 - 25;
        int rightHeight = field_22790 - 150;
        
        if (mouseX >= rightX && mouseX <= rightX + rightWidth - 10 && 
            mouseY >= rightY && mouseY <= rightY + rightHeight) {
            
            int itemY = rightY + 4 - rightScrollOffset;
            
            for (SwapPairEntry entry : configuredPairs) {
                if (mouseY >= Math.max(rightY, itemY) && mouseY <= Math.min(rightY + rightHeight, itemY + ITEM_HEIGHT)) {
                    // Removal happens on any mouse button, with no confirmation; the list is
                    // reloaded from SwapConfig afterwards.
                    SwapConfig.removeSwapPair(entry.itemKey1, entry.itemKey2);
                    loadConfiguredPairs();
                    if (field_22787 != null && field_22787.field_1724 != null) {
                        field_22787.field_1724.method_7353(class_2561.method_43470("§c❌ Пара обмена удалена!"), false);
                    }
                    return true;
                }
                itemY += ITEM_HEIGHT + ITEM_SPACING;
            }
        }
        
        // Clicks outside every row, including empty panel space, fall through so the buttons and
        // the search field still work.
        return super.method_25402(mouseX, mouseY, button);
    }
    
    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        int leftX = 15;
        int leftY = 65;
        int leftWidth = field_22789 / 2 - 25;
        int leftHeight = field_22790 - 150;
        int rightX = field_22789 / 2 + 10;
        int rightY = 65 + 15;
        int rightWidth = field_22789 / 2 - 25;
        int rightHeight = field_22790 - 150;
        
        // Unlike clicks, scrolling uses the full panel width, so the wheel also works over the
        // scrollbar band.
        if (mouseX >= leftX && mouseX <= leftX + leftWidth && 
            mouseY >= leftY && mouseY <= leftY + leftHeight) {
            
            List<ItemEntry> filtered = getFilteredItems();
            int totalHeight = filtered.size() * (ITEM_HEIGHT + ITEM_SPACING);
            // The limit allows 10 px beyond the last row. Example: 20 items in a 300 px panel give
            // max(0, 600 - 300 + 10) = 310.
            int maxScroll = Math.max(0, totalHeight - leftHeight + 10);
            // One wheel step of 1.0 moves the offset by 30 px, one row. Scrolling up lowers the
            // offset, and the result is clamped to 0..maxScroll.
            leftScrollOffset = Math.max(0, Math.min(maxScroll, leftScrollOffset - (int)(verticalAmount * (ITEM_HEIGHT + ITEM_SPACING))));
            return true;
        }
        
        if (mouseX >= rightX && mouseX <= rightX + rightWidth && 
            mouseY >= rightY && mouseY <= rightY + rightHeight) {
            
            int totalHeight = configuredPairs.size() * (ITEM_HEIGHT + ITEM_SPACING);
            int maxScroll = Math.max(0, totalHeight - rightHeight + 10);
            rightScrollOffset = Math.max(0, Math.min(maxScroll, rightScrollOffset - (int)(verticalAmount * (ITEM_HEIGHT + ITEM_SPACING))));
            return true;
        }
        
        // Scrolling outside both panels is passed on to the default handler.
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }
    
    @Override
    public void method_25419() {
        if (field_22787 != null) {
            field_22787.method_1507(parent);
        }
    }
    
    @Override
    public boolean method_25421() {
        // Returning false keeps the game running while this screen is open.
        return false;
    }
    
    @Environment(EnvType.CLIENT)
    private static class ItemEntry {
        String itemKey;
        String displayName;
        class_1799 stack;
        
        ItemEntry(String itemKey, String displayName, class_1799 stack) {
            this.itemKey = itemKey;
            this.displayName = displayName;
            this.stack = stack;
        }
    }
    
    @Environment(EnvType.CLIENT)
    private static class SwapPairEntry {
        String itemKey1;
        String itemKey2;
        
        SwapPairEntry(String itemKey1, String itemKey2) {
            this.itemKey1 = itemKey1;
            this.itemKey2 = itemKey2;
        }
    }
}
