package com.dallelia;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_490;
import net.minecraft.class_746;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client-only entry point that runs a timed inventory-click sequence swapping the offhand item
 * with its configured partner from the main inventory.
 */
@Environment(EnvType.CLIENT)
public class AnomalithAutoSwapClient implements ClientModInitializer {
    public static final String MOD_ID = "anomalith-auto-swap";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    
    private static class_304 swapKey;
    private static class_304 configKey;
    
    // Состояния автомата обмена
    private enum SwapState {
        IDLE,
        OPENING_INVENTORY,
        PICKING_ITEM,
        SWAPPING,
        PLACING_BACK,
        CLOSING_INVENTORY
    }
    
    /**
     * Swap state is static, so only one swap can run at a time; targetSlot keeps the found slot
     * across ticks until resetSwapState().
     */
    private static SwapState currentState = SwapState.IDLE;
    private static int tickCounter = 0;
    private static int targetSlot = -1;

    @Override
    public void onInitializeClient() {
        SwapConfig.load();

        swapKey = KeyBindingHelper.registerKeyBinding(
            new class_304("key.anomalith_auto_swap.swap_items", class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_L, "category.anomalith_auto_swap.keys")
        );
        configKey = KeyBindingHelper.registerKeyBinding(
            new class_304("key.anomalith_auto_swap.open_config", class_3675.class_307.field_1668,
                          GLFW.GLFW_KEY_K, "category.anomalith_auto_swap.keys")
        );

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Открытие конфиг-скрина по нажатию KEY_K
            while (configKey.method_1436()) {
                if (client.field_1724 != null) {
                    client.method_1507(new SwapConfigScreen(null));
                }
            }

            // Если уже идёт процесс обмена, обрабатываем состояния
            if (currentState != SwapState.IDLE) {
                // The counter is incremented before the step runs, so delays 0 and 1 behave the
                // same: the step fires on the first tick after the previous one.
                tickCounter++;
                processSwapState(client);
                return;
            }

            // Если нажата KEY_L и мы в состоянии IDLE — начинаем обмен
            while (swapKey.method_1436()) {
                // Without a player and an interaction manager there is nothing to click, so no
                // swap starts.
                if (client.field_1724 == null || client.field_1761 == null) return;

                class_746 player = client.field_1724;
                class_1661 inv = player.method_31548();

                class_1799 offHand = player.method_6079();
                String offHandKey = SwapConfig.getItemKey(offHand);
                // An empty key means there is nothing to swap from, so the state is left IDLE.
                if (offHandKey.isEmpty()) {
                    LOGGER.info("В левой руке пусто или предмет не настроен!");
                    return;
                }

                String targetItemKey = SwapConfig.getSwapTarget(offHandKey);
                if (targetItemKey == null) {
                    LOGGER.info("Для предмета {} не настроена пара для обмена!", offHandKey);
                    return;
                }

                // Поиск требуемого предмета в стандартных 36 слотах
                targetSlot = -1;
                // Only indexes 0-35 are scanned, so armor and offhand slots are never chosen, and
                // the first match wins.
                for (int i = 0; i < 36; i++) {
                    class_1799 stack = inv.method_5438(i);
                    String stackKey = SwapConfig.getItemKey(stack);
                    if (stackKey.equals(targetItemKey)) {
                        targetSlot = i;
                        break;
                    }
                }

                if (targetSlot == -1) {
                    LOGGER.info("Предмет {} не найден в инвентаре!", targetItemKey);
                    return;
                }

                // Начинаем автомат обмена
                currentState = SwapState.OPENING_INVENTORY;
                tickCounter = 0;
                LOGGER.info("Начинаем обмен {} <-> {}", offHandKey, targetItemKey);
            }
        });
    }

    /**
     * Метод, исполняющий различные фазы обмена, каждая на своём шаге.
     */
    private static void processSwapState(class_310 client) {
        // If the player or interaction manager disappears mid-swap, the machine drops back to IDLE
        // instead of clicking into a missing world.
        if (client.field_1724 == null || client.field_1761 == null) {
            resetSwapState();
            return;
        }

        switch (currentState) {
            case OPENING_INVENTORY:
                if (tickCounter >= SwapConfig.getOpeningInventoryDelay()) {
                    client.method_1507(new class_490(client.field_1724));
                    currentState = SwapState.PICKING_ITEM;
                    tickCounter = 0;
                    LOGGER.info("Открыли инвентарь");
                }
                break;

            // The next three steps are a fixed pickup sequence: target onto the cursor, cursor
            // into offhand slot 45 (which lifts the old offhand item), then that item into the
            // target's slot. Reordering them leaves an item on the cursor.
            case PICKING_ITEM:
                if (tickCounter >= SwapConfig.getPickingItemDelay()) {
                    // Получаем обработчик ПОСЛЕ открытия инвентаря
                    class_1703 handler = client.field_1724.field_7512;

                    // Берём предмет из найденного слота на курсор
                    int screenTargetSlot = convertInventorySlotToScreen(targetSlot);
                    
                    // The handler's sync id (field_7763) identifies the open container; it is read
                    // only now, after the inventory screen opened.
                    client.field_1761.method_2906(
                        handler.field_7763, 
                        screenTargetSlot, 
                        0, 
                        class_1713.field_7790,
                        client.field_1724
                    );
                    
                    currentState = SwapState.SWAPPING;
                    tickCounter = 0;
                    LOGGER.info("Взяли предмет из слота {}", screenTargetSlot);
                }
                break;

            case SWAPPING:
                if (tickCounter >= SwapConfig.getSwappingDelay()) {
                    // Получаем обработчик ПОСЛЕ открытия инвентаря
                    class_1703 handler = client.field_1724.field_7512;
                    
                    // Кладём то, что было в руке, в слот 45 (оффхенд)
                    client.field_1761.method_2906(
                        handler.field_7763, 
                        45, 
                        0, 
                        class_1713.field_7790,
                        client.field_1724
                    );
                    currentState = SwapState.PLACING_BACK;
                    tickCounter = 0;
                    LOGGER.info("Поменяли с оффхендом");
                }
                break;

            case PLACING_BACK:
                if (tickCounter >= SwapConfig.getPlacingBackDelay()) {
                    // Получаем обработчик ПОСЛЕ открытия инвентаря
                    class_1703 handler = client.field_1724.field_7512;
                    
                    // Возвращаем изначальный предмет в слот targetSlot
                    int screenTargetSlot = convertInventorySlotToScreen(targetSlot);
                    
                    client.field_1761.method_2906(
                        handler.field_7763, 
                        screenTargetSlot, 
                        0, 
                        class_1713.field_7790,
                        client.field_1724
                    );
                    currentState = SwapState.CLOSING_INVENTORY;
                    tickCounter = 0;
                    LOGGER.info("Положили предмет обратно");
                }
                break;

            case CLOSING_INVENTORY:
                // Closing returns any stack still on the cursor, then the state is reset so the
                // next key press can start again.
                if (tickCounter >= SwapConfig.getClosingInventoryDelay()) {
                    // Закрываем инвентарь
                    client.field_1724.method_7346();
                    
                    LOGGER.info("Закрыли инвентарь, обмен завершён!");
                    resetSwapState();
                }
                break;
        }
    }

    private static void resetSwapState() {
        currentState = SwapState.IDLE;
        tickCounter = 0;
        targetSlot = -1;
    }

    /**
     * inventorySlot - это индекс в PlayerInventory (0-35 для основного, 36-39 для брони)
     * в то время как screenSlot - это индекс в container при открытом инвентаре.
     * 
     * Player inventory (PlayerInventory):
     * 0-8: горячая панель (hotbar)
     * 9-35: основной инвентарь
     * 36-39: броня (40 - оффхенд)
     * 
     * При открытом инвентаре (ScreenHandler):
     * 0: слот результата крафта
     * 1-4: крафт
     * 5-8: броня (5=шлем, 6=нагрудник, 7=поножи, 8=ботинки)
     * 9-35: основной инвентарь (соответствует индексам 9-35 PlayerInventory)
     * 36-44: горячая панель (соответствует индексам 0-8 PlayerInventory)
     * 45: оффхенд (соответствует индексу 40 PlayerInventory)
     */
    private static int convertInventorySlotToScreen(int inventorySlot) {
        // Hotbar indexes move by 36 and main inventory indexes stay as they are, e.g. hotbar 3
        // becomes screen slot 39 and slot 20 stays 20.
        if (inventorySlot < 9) {
            // Первые 9 слотов (hotbar) становятся слотами 36-44 в открытом инвентаре
            return inventorySlot + 36;
        } else {
            // Остальные слоты остаются как есть (9-35 -> 9-35)
            return inventorySlot;
        }
    }
}
