// Stand-in for Minecraft's Item: known by its id.
package net.minecraft;

public class class_1792 {
    final class_2960 id;

    public class_1792(String id) {
        this.id = class_2960.of(id);
    }

    String translationKey() {
        return "item." + id.toString().replace(':', '.');
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
