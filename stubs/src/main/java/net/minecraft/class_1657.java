// Stand-in for Minecraft's PlayerEntity: the inventory, the open container and chat.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 {
    private final class_1661 inventory = new class_1661();
    public class_1703 field_7512 = new class_1703(inventory);
    public final List<String> chat = new ArrayList<>();

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1799 method_6079() {
        return inventory.method_5438(40);
    }

    /**
     * Overlay is ignored here; Minecraft puts overlay messages above the hotbar, not in chat.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        chat.add(message.getString());
        System.out.println("[Chat] " + message.getString());
    }
}
