// Stand-in for Minecraft's ClickableWidget: a widget with its bounds on the screen.
package net.minecraft;

public abstract class class_339 implements class_364, class_4068 {
    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;

    protected class_339(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Any button counts; Minecraft checks it.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }
}
