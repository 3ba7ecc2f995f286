// Stand-in for Minecraft's ItemStack: an item with an optional custom name.
package net.minecraft;

public class class_1799 {
    public static final class_1799 EMPTY = new class_1799(null, null);

    private final class_1792 item;
    private final String customName;

    public class_1799(class_1792 item, String customName) {
        this.item = item;
        this.customName = customName;
    }

    public boolean method_7960() {
        // The game also counts air or count 0 as empty.
        return item == null;
    }

    public class_1799 method_7972() {
        return new class_1799(item, customName);
    }

    public class_1792 method_7909() {
        return item;
    }

    /** The custom name, or else the item's translation key, which the game shows when no language names it. */
    public class_2561 method_7964() {
        return class_2561.method_43470(customName != null ? customName : item.translationKey());
    }

    @Override
    public String toString() {
        return method_7960() ? "empty" : item + " \"" + method_7964().getString() + "\"";
    }
}
