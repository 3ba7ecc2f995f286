// Stand-in for Minecraft's Element: a part of a screen that takes mouse and key input.
package net.minecraft;

public interface class_364 {
    default boolean method_25402(double mouseX, double mouseY, int button) {
        return false;
    }

    default void charTyped(char chr) {
    }

    default void keyPressed(int keyCode) {
    }
}
