/*
 * Shows five text fields that edit the five SwapConfig tick delays, one per phase of the swap
 * sequence. On init each field is filled from the current SwapConfig getter. The values go back
 * through the setters only when the save button runs saveDelays. The reset button rewrites the
 * fields alone, so nothing persists until save. Cancel and a successful save both leave through
 * method_25419, which puts the parent screen back.
 */
package com.dallelia;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class DelaySettingsScreen extends class_437 {
    /**
     * Screen restored by method_25419; it may be null, and then null is what gets passed to
     * method_1507.
     */
    private final class_437 parent;
    private class_342 openingDelayField;
    private class_342 pickingDelayField;
    private class_342 swappingDelayField;
    private class_342 placingDelayField;
    private class_342 closingDelayField;

    public DelaySettingsScreen(class_437 parent) {
        super(class_2561.method_43470("⚙️ Настройки Задержки"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Fields sit at centerX + 60 with their tops at 70, 105, 140, 175 and 210, stepping 35
        // from y. method_25394 draws the matching labels at centerX - 150, using the same y with
        // offsets 8, 43, 78, 113 and 148, so moving a field means moving its label too.
        int centerX = this.field_22789 / 2;
        int y = 70;
        int fieldWidth = 80;

        // Поле для задержки открытия инвентаря
        openingDelayField = new class_342(this.field_22793, centerX + 60, y, fieldWidth, 25, class_2561.method_43470("Открытие инвентаря"));
        // With two characters, "-1" also fits and parses, so the limit does not rule out negative
        // input.
        openingDelayField.method_1880(2); // Максимум 2 символа
        openingDelayField.method_1852(String.valueOf(SwapConfig.getOpeningInventoryDelay()));
        openingDelayField.method_47404(class_2561.method_43470("0"));
        // Fields are registered with method_25429 rather than method_37063, and method_25394 draws
        // each one itself at the end.
        this.method_25429(openingDelayField);
        
        // Поле для задержки взятия предмета
        pickingDelayField = new class_342(this.field_22793, centerX + 60, y + 35, fieldWidth, 25, class_2561.method_43470("Взятие предмета"));
        pickingDelayField.method_1880(2);
        pickingDelayField.method_1852(String.valueOf(SwapConfig.getPickingItemDelay()));
        pickingDelayField.method_47404(class_2561.method_43470("0"));
        this.method_25429(pickingDelayField);
        
        // Поле для задержки обмена с оффхендом
        swappingDelayField = new class_342(this.field_22793, centerX + 60, y + 70, fieldWidth, 25, class_2561.method_43470("Обмен с оффхендом"));
        swappingDelayField.method_1880(2);
        swappingDelayField.method_1852(String.valueOf(SwapConfig.getSwappingDelay()));
        swappingDelayField.method_47404(class_2561.method_43470("0"));
        this.method_25429(swappingDelayField);
        
        // Поле для задержки возврата предмета
        placingDelayField = new class_342(this.field_22793, centerX + 60, y + 105, fieldWidth, 25, class_2561.method_43470("Возврат в инвентарь"));
        placingDelayField.method_1880(2);
        placingDelayField.method_1852(String.valueOf(SwapConfig.getPlacingBackDelay()));
        placingDelayField.method_47404(class_2561.method_43470("0"));
        this.method_25429(placingDelayField);
        
        // Поле для задержки закрытия инвентаря
        closingDelayField = new class_342(this.field_22793, centerX + 60, y + 140, fieldWidth, 25, class_2561.method_43470("Закрытие инвентаря"));
        closingDelayField.method_1880(2);
        closingDelayField.method_1852(String.valueOf(SwapConfig.getClosingInventoryDelay()));
        closingDelayField.method_47404(class_2561.method_43470("0"));
        this.method_25429(closingDelayField);

        // Кнопка сохранения
        this.method_37063(class_4185.method_46430(
            class_2561.method_43470("💾 Сохранить"),
            button -> saveDelays()
        ).method_46434(centerX - 155, this.field_22790 - 50, 150, 25).method_46431());

        // Кнопка отмены
        this.method_37063(class_4185.method_46430(
            class_2561.method_43470("❌ Отмена"),
            button -> this.method_25419()
        ).method_46434(centerX + 5, this.field_22790 - 50, 150, 25).method_46431());
        
        // Кнопка сброса к значениям по умолчанию
        this.method_37063(class_4185.method_46430(
            class_2561.method_43470("🔄 Сбросить настройки"),
            button -> resetToDefault()
        ).method_46434(centerX - 75, this.field_22790 - 85, 150, 25).method_46431());
    }

    /**
     * The setters run in field order, so if a later field fails to parse, the earlier delays have
     * already been applied. The screen then stays open and only the error message is sent. An
     * empty field also throws here.
     */
    private void saveDelays() {
        try {
            SwapConfig.setOpeningInventoryDelay(Integer.parseInt(openingDelayField.method_1882()));
            SwapConfig.setPickingItemDelay(Integer.parseInt(pickingDelayField.method_1882()));
            SwapConfig.setSwappingDelay(Integer.parseInt(swappingDelayField.method_1882()));
            SwapConfig.setPlacingBackDelay(Integer.parseInt(placingDelayField.method_1882()));
            SwapConfig.setClosingInventoryDelay(Integer.parseInt(closingDelayField.method_1882()));
            
            // The chat messages need both a client and a player, so saving without a player still
            // updates SwapConfig, just silently.
            if (this.field_22787 != null && this.field_22787.field_1724 != null) {
                this.field_22787.field_1724.method_7353(
                    class_2561.method_43470("§a✅ Настройки задержки сохранены!"), 
                    false
                );
            }
            
            // Closing happens only after all five parses succeed; on failure the user stays on the
            // screen to correct the values.
            this.method_25419();
        } catch (NumberFormatException e) {
            if (this.field_22787 != null && this.field_22787.field_1724 != null) {
                this.field_22787.field_1724.method_7353(
                    class_2561.method_43470("§c❌ Пожалуйста, введите корректные числа!"), 
                    false
                );
            }
        }
    }
    
    /**
     * These numbers (opening 2, picking 4, swapping 3, placing 3, closing 3) go only into the text
     * fields; SwapConfig keeps its old values until the save button is pressed.
     */
    private void resetToDefault() {
        openingDelayField.method_1852("2");
        pickingDelayField.method_1852("4");
        swappingDelayField.method_1852("3");
        placingDelayField.method_1852("3");
        closingDelayField.method_1852("3");
        
        if (this.field_22787 != null && this.field_22787.field_1724 != null) {
            this.field_22787.field_1724.method_7353(
                class_2561.method_43470("§6⚙️ Настройки сброшены к значениям по умолчанию"), 
                false
            );
        }
    }

    /**
     * Order matters: background first, then super draws the buttons, then the title, hint lines
     * and labels, and the fields last so they paint over everything.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);
        
        // Заголовок  
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 15, 0x00FFAA);
        
        // These must match centerX and y in method_25426, or the labels drift away from their
        // fields.
        int centerX = this.field_22789 / 2;
        int y = 70;
        
        // Подзаголовок
        context.method_25300(this.field_22793, "🚀 Установите 0 для максимальной скорости!", this.field_22789 / 2, 45, 0xFFAA00);
        
        // Each label sits 8 pixels below its field's top, roughly centring the text within the
        // 25-pixel-high field.
        context.method_25303(this.field_22793, "📂 Задержка открытия инвентаря:", centerX - 150, y + 8, 0xFFFFFF);
        context.method_25303(this.field_22793, "🎯 Задержка взятия предмета:", centerX - 150, y + 43, 0xFFFFFF);
        context.method_25303(this.field_22793, "🔄 Задержка обмена:", centerX - 150, y + 78, 0xFFFFFF);
        context.method_25303(this.field_22793, "📥 Задержка возврата:", centerX - 150, y + 113, 0xFFFFFF);
        context.method_25303(this.field_22793, "❌ Задержка закрытия:", centerX - 150, y + 148, 0xFFFFFF);
        
        // Подсказка
        context.method_25300(this.field_22793, "💡 Значение 0 = максимальная скорость", this.field_22789 / 2, this.field_22790 - 120, 0xAAAAAA);
        
        // Needed because the fields were added with method_25429 and are not drawn by super.
        openingDelayField.method_25394(context, mouseX, mouseY, delta);
        pickingDelayField.method_25394(context, mouseX, mouseY, delta);
        swappingDelayField.method_25394(context, mouseX, mouseY, delta);
        placingDelayField.method_25394(context, mouseX, mouseY, delta);
        closingDelayField.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * Called by the cancel button, after a successful save, and by the base screen's own close
     * handling.
     */
    public void method_25419() {
        if (this.field_22787 != null) {
            this.field_22787.method_1507(this.parent);
        }
    }
}
