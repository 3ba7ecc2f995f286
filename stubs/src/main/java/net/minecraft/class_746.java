// Stand-in for Minecraft's ClientPlayerEntity: the client's own player, who closes the open container.
package net.minecraft;

public class class_746 extends class_1657 {
    private final class_310 client;

    public class_746(class_310 client) {
        this.client = client;
    }

    /** Puts a stack left on the cursor into the first empty slot of the 36 and closes the screen. */
    public void method_7346() {
        class_1661 inventory = method_31548();
        // Stays on cursor if full; Minecraft drops it.
        for (int i = 0; i < 36 && !field_7512.cursorStack.method_7960(); i++) {
            if (inventory.method_5438(i).method_7960()) {
                inventory.setStack(i, field_7512.cursorStack);
                field_7512.cursorStack = class_1799.EMPTY;
            }
        }
        client.method_1507(null);
    }
}
