// Stand-in for Minecraft's item list.
package net.minecraft.world.item;

public class Items {

    public static final Item DIAMOND = new Item("diamond");
    public static final Item GOLDEN_APPLE = new Item("golden_apple");
    public static final Item ENCHANTED_GOLDEN_APPLE = new Item("enchanted_golden_apple");
    public static final Item IRON_INGOT = new Item("iron_ingot");
    public static final Item GOLD_INGOT = new Item("gold_ingot");
    public static final Item COOKED_BEEF = new Item("cooked_beef");
    public static final Item ENDER_PEARL = new Item("ender_pearl");
    public static final Item OBSIDIAN = new Item("obsidian");
}
