/*
 * Every 1200 game ticks, finds the nearest player for each shadow entity in the level; when that
 * player's phase is 2, 5 or 6, it may take one item from each chest near the shadow. The phase
 * comes from ShadowPhaseManager. The chance per slot is 1 in 2 in phase 5 and 1 in 3 in the other
 * two phases.
 */
package com.fentafen;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

@EventBusSubscriber(modid = FentaFen.MODID)
public class ChestHandler {

    @SubscribeEvent
    public static void onLevelTick(LevelTickEvent.Post event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        // 1200 ticks is one minute at 20 ticks per second; the work runs only when game time is an
        // exact multiple.
        if (level.getGameTime() % 1200 != 0) return;

        // The search box spans the world border and y -64 to 320, so it finds the shadows across
        // this level.
        List<ShadowEntity> shadows = level.getEntitiesOfClass(
                ShadowEntity.class,
                new AABB(
                        level.getWorldBorder().getMinX(), -64,
                        level.getWorldBorder().getMinZ(),
                        level.getWorldBorder().getMaxX(), 320,
                        level.getWorldBorder().getMaxZ()
                )
        );

        for (ShadowEntity shadow : shadows) {
            // Only players in this level are compared; with none, orElse gives null and the shadow
            // is skipped.
            ServerPlayer nearest = level.players().stream()
                    .min((a, b) -> Double.compare(a.distanceTo(shadow), b.distanceTo(shadow)))
                    .orElse(null);
            if (nearest == null) continue;

            int phase = ShadowPhaseManager.getPhase(nearest);
            if (phase == 2 || phase == 5 || phase == 6) {
                // nextInt(2) == 0 gives 1 in 2 for phase 5; nextInt(3) == 0 gives 1 in 3 for
                // phases 2 and 6.
                int stealChance = phase == 5 ? 2 : 3;
                BlockPos shadowPos = shadow.blockPosition();
                int radius = 5;
                // Checks an 11 by 5 by 11 box centred on the shadow's block.
                for (int x = -radius; x <= radius; x++) {
                    for (int y = -2; y <= 2; y++) {
                        for (int z = -radius; z <= radius; z++) {
                            BlockPos pos = shadowPos.offset(x, y, z);
                            if (level.getBlockState(pos).is(Blocks.CHEST)) {
                                BlockEntity be = level.getBlockEntity(pos);
                                if (be instanceof ChestBlockEntity chest) {
                                    // Slots are tried in order, each with its own roll. The first
                                    // non-empty slot that passes loses one item, and the break
                                    // ends this chest, so each chest loses at most one item per
                                    // run.
                                    for (int slot = 0; slot < chest.getContainerSize(); slot++) {
                                        ItemStack stack = chest.getItem(slot);
                                        if (!stack.isEmpty() && level.random.nextInt(stealChance) == 0) {
                                            // shrink lowers the count by one; a stack of one
                                            // becomes empty.
                                            stack.shrink(1);
                                            chest.setItem(slot, stack);
                                            FentaFen.LOGGER.info("The Silence took something.");
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
