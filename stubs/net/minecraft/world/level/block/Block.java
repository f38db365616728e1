// Stand-in for Minecraft's block.
package net.minecraft.world.level.block;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Block {

    private final String id;
    public final boolean solid;
    public final Function<BlockPos, BlockEntity> blockEntity;

    public Block(String id, boolean solid, Function<BlockPos, BlockEntity> blockEntity) {
        this.id = id;
        this.solid = solid;
        this.blockEntity = blockEntity;
    }

    public BlockState defaultBlockState() {
        return new BlockState(this);
    }

    public String getDescriptionId() {
        return "block.minecraft." + id;
    }

    /**
     * Gives minecraft:<id>, unlike Minecraft's Block, whose toString gives Block{minecraft:<id>}.
     */
    @Override
    public String toString() {
        return "minecraft:" + id;
    }
}
