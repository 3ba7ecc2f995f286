// Stand-in for Minecraft's InventoryScreen: the player's inventory, open while the container is clicked.
package net.minecraft;

public class class_490 extends class_437 {
    public class_490(class_1657 player) {
        super(class_2561.method_43470("Inventory"));
    }
}
