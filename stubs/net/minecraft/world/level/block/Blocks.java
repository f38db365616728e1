// Stand-in for Minecraft's block list.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;

public class Blocks {

    public static final Block AIR = new Block("air", false, null);
    public static final Block STONE = new Block("stone", true, null);
    public static final Block TORCH = new Block("torch", false, null);
    public static final Block WALL_TORCH = new Block("wall_torch", false, null);
    public static final Block LANTERN = new Block("lantern", false, null);
    public static final Block SOUL_TORCH = new Block("soul_torch", false, null);
    public static final Block SOUL_LANTERN = new Block("soul_lantern", false, null);
    public static final Block CAMPFIRE = new Block("campfire", false, null);
    public static final Block SOUL_CAMPFIRE = new Block("soul_campfire", false, null);
    public static final Block CHEST = new Block("chest", false, ChestBlockEntity::new);
    public static final Block OAK_SIGN = new Block("oak_sign", false, SignBlockEntity::new);
}
