// Stand-in for Minecraft's ClientPlayerInteractionManager: a container click takes effect at once.
package net.minecraft;

public class class_636 {
    /**
     * Button and action type are ignored, unlike Minecraft, which passes both to the screen
     * handler.
     */
    public void method_2906(int syncId, int slotId, int button, class_1713 actionType, class_1657 player) {
        if (player.field_7512.field_7763 == syncId) {
            player.field_7512.pickup(slotId);
        }
    }
}
