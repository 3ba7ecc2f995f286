// Stand-in for Minecraft's Identifier: namespace:path, with "minecraft" when the namespace is left out.
package net.minecraft;

public class class_2960 {
    private final String id;

    private class_2960(String id) {
        this.id = id;
    }

    public static class_2960 of(String id) {
        // No character check here; the game rejects invalid ids.
        return new class_2960(id.contains(":") ? id : "minecraft:" + id);
    }

    @Override
    public String toString() {
        return id;
    }
}
