// Stand-in for Minecraft's PlayerInventory: slots 0-8 hotbar, 9-35 main, 36-39 armor, 40 offhand.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    private final class_1799[] stacks = new class_1799[41];

    public class_1661() {
        Arrays.fill(stacks, class_1799.EMPTY);
    }

    /**
     * Slots past 40 throw here; Minecraft's PlayerInventory gives an empty stack.
     */
    public class_1799 method_5438(int slot) {
        return stacks[slot];
    }

    public int method_5439() {
        return stacks.length;
    }

    public void setStack(int slot, class_1799 stack) {
        stacks[slot] = stack;
    }
}
