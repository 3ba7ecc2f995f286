// Stand-in for Minecraft's ScreenHandler: the player's inventory container, sync id 0, with a cursor stack.
package net.minecraft;

public class class_1703 {
    public final int field_7763 = 0;
    public class_1799 cursorStack = class_1799.EMPTY;
    private final class_1661 inventory;

    public class_1703(class_1661 inventory) {
        this.inventory = inventory;
    }

    /**
     * A PICKUP click swaps the cursor stack with the slot. Container slots: 0-4 crafting (empty
     * here), 5-8 armor from the helmet (inventory 39-36), 9-35 main, 36-44 hotbar, 45 offhand.
     */
    public void pickup(int slot) {
        int index = slot == 45 ? 40 : slot >= 36 ? slot - 36 : slot >= 9 ? slot : slot >= 5 ? 44 - slot : -1;
        if (index >= 0) {
            // Always swaps; the game would merge like stacks.
            class_1799 stack = inventory.method_5438(index);
            inventory.setStack(index, cursorStack);
            cursorStack = stack;
        }
    }
}
