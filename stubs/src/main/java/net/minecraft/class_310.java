// Stand-in for Minecraft's client (MinecraftClient): a player in a world, the open screen, ticks and input.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;

public class class_310 {
    public class_746 field_1724 = new class_746(this);
    public class_636 field_1761 = new class_636();
    public final class_327 textRenderer = new class_327();
    public class_437 screen;
    public int mouseX;
    public int mouseY;

    /** Opens a screen in a 640x480 GUI window, building it anew; null closes the open screen. */
    public void method_1507(class_437 screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, 640, 480);
        }
    }

    public void tick() {
        // Only the end event fires, and every tick renders; the game also fires START_CLIENT_TICK
        // and renders per frame.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
        render();
    }

    public class_332 render() {
        class_332 context = new class_332();
        if (screen != null) {
            screen.method_25394(context, mouseX, mouseY, 0);
        }
        return context;
    }

    /** A key goes to the open screen; with none open, it presses the key bindings on that key. */
    public void pressKey(int keyCode) {
        if (screen != null) {
            screen.keyPressed(keyCode);
            return;
        }
        for (class_304 keyBinding : KeyBindingHelper.REGISTERED) {
            if (keyBinding.getCode() == keyCode) {
                keyBinding.press();
            }
        }
    }

    public void type(String text) {
        for (char chr : text.toCharArray()) {
            if (screen != null) {
                screen.charTyped(chr);
            }
        }
    }

    public void click(int x, int y) {
        mouseX = x;
        mouseY = y;
        if (screen != null) {
            screen.method_25402(x, y, 0);
        }
    }

    public void scroll(int x, int y, double amount) {
        mouseX = x;
        mouseY = y;
        if (screen != null) {
            screen.method_25401(x, y, 0, amount);
        }
    }
}
