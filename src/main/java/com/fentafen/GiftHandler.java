/*
 * Every 4800 game ticks, gives each player in this level whose phase is 3 or 4 a 1 in 3 chance of
 * a new chest nearby. The chest holds one random stack from a fixed gift list. findGiftSpot picks
 * the position, and no chest is placed when it finds none.
 */
package com.fentafen;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

@EventBusSubscriber(modid = FentaFen.MODID)
public class GiftHandler {

    /**
     * These stacks serve as templates: the only use copies one, so these shared stacks never go
     * into a chest.
     */
    private static final ItemStack[] GIFTS = {
            new ItemStack(Items.DIAMOND),
            new ItemStack(Items.GOLDEN_APPLE),
            new ItemStack(Items.ENCHANTED_GOLDEN_APPLE),
            new ItemStack(Items.IRON_INGOT, 8),
            new ItemStack(Items.GOLD_INGOT, 4),
            new ItemStack(Items.COOKED_BEEF, 16),
            new ItemStack(Items.ENDER_PEARL, 4),
            new ItemStack(Items.OBSIDIAN, 8)
    };

    @SubscribeEvent
    public static void onLevelTick(LevelTickEvent.Post event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        // 4800 ticks is four minutes at 20 ticks per second.
        if (level.getGameTime() % 4800 != 0) return;

        for (ServerPlayer player : level.getServer().getPlayerList().getPlayers()) {
            if (player.serverLevel() != level) continue;
            int phase = ShadowPhaseManager.getPhase(player);
            if (phase == 3 || phase == 4) {
                if (level.random.nextInt(3) == 0) {
                    BlockPos giftPos = findGiftSpot(level, player.blockPosition());
                    if (giftPos == null) continue;

                    // Puts a default chest on the air block found by findGiftSpot; flag 3 updates
                    // neighbours and clients.
                    level.setBlock(giftPos, Blocks.CHEST.defaultBlockState(), 3);
                    BlockEntity be = level.getBlockEntity(giftPos);
                    if (be instanceof ChestBlockEntity chest) {
                        ItemStack gift = GIFTS[level.random.nextInt(GIFTS.length)].copy();
                        // The gift goes into one random slot; in a 27-slot chest that is any slot
                        // from 0 to 26.
                        chest.setItem(level.random.nextInt(chest.getContainerSize()), gift);
                        FentaFen.LOGGER.info("Gift left for " + player.getName().getString());
                    }
                }
            }
        }
    }

    /**
     * Tries up to 30 random spots on the player's y level and returns the first air block above a
     * solid one, or null if every try fails.
     */
    private static BlockPos findGiftSpot(ServerLevel level, BlockPos near) {
        for (int attempt = 0; attempt < 30; attempt++) {
            // nextInt(10) - 5 gives offsets from -5 to 4, so the area is not centred: a roll of 0
            // gives x-5 and a roll of 9 gives x+4.
            int x = near.getX() + level.random.nextInt(10) - 5;
            int z = near.getZ() + level.random.nextInt(10) - 5;
            int y = near.getY();
            BlockPos pos = new BlockPos(x, y, z);
            if (level.getBlockState(pos).isAir() && level.getBlockState(pos.below()).isSolid()) return pos;
        }
        return null;
    }
}
