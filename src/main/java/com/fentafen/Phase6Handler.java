/*
 * Every 600 game ticks, finds each player in this level whose phase counts as indoor in
 * ShadowPhaseManager and who has a solid block within five blocks overhead. For each, it moves the
 * first shadow in the level to a random covered spot near that player. isIndoors decides what
 * counts as cover, and findIndoorSpot picks the target.
 */
package com.fentafen;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

@EventBusSubscriber(modid = FentaFen.MODID)
public class Phase6Handler {

    @SubscribeEvent
    public static void onLevelTick(LevelTickEvent.Post event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        // 600 ticks is 30 seconds at 20 ticks per second.
        if (level.getGameTime() % 600 != 0) return;

        for (ServerPlayer player : level.getServer().getPlayerList().getPlayers()) {
            if (player.serverLevel() != level) continue;
            if (!ShadowPhaseManager.isIndoorPhase(player)) continue;
            if (!isIndoors(level, player.blockPosition())) continue;

            List<ShadowEntity> shadows = level.getEntitiesOfClass(
                    ShadowEntity.class,
                    new AABB(
                            level.getWorldBorder().getMinX(), -64,
                            level.getWorldBorder().getMinZ(),
                            level.getWorldBorder().getMaxX(), 320,
                            level.getWorldBorder().getMaxZ()
                    )
            );
            // Shadows are only moved here, never created; with none in this level the player is
            // skipped.
            if (shadows.isEmpty()) continue;

            ShadowEntity shadow = shadows.get(0);
            // teleport to random spot inside the building
            BlockPos indoorSpot = findIndoorSpot(level, player.blockPosition());
            if (indoorSpot == null) continue;
            // The target is the block's integer corner, not its centre.
            shadow.teleportTo(indoorSpot.getX(), indoorSpot.getY(), indoorSpot.getZ());
            FentaFen.LOGGER.info("Shadow teleported inside building.");
        }
    }

    /**
     * Counts a position as indoors if any of the five blocks straight above it is solid; for feet
     * at y 64 that means y 65 to 69.
     */
    private static boolean isIndoors(ServerLevel level, BlockPos pos) {
        for (int y = 1; y <= 5; y++) {
            if (level.getBlockState(pos.above(y)).isSolid()) return true;
        }
        return false;
    }

    private static BlockPos findIndoorSpot(ServerLevel level, BlockPos near) {
        for (int attempt = 0; attempt < 30; attempt++) {
            // nextInt(8) - 4 gives offsets from -4 to 3.
            int x = near.getX() + level.random.nextInt(8) - 4;
            int z = near.getZ() + level.random.nextInt(8) - 4;
            int y = near.getY();
            BlockPos pos = new BlockPos(x, y, z);
            // Each candidate must be air at the player's y, stand on a solid block and be under
            // cover; after 30 misses the method returns null.
            if (level.getBlockState(pos).isAir() &&
                    level.getBlockState(pos.below()).isSolid() &&
                    isIndoors(level, pos)) return pos;
        }
        return null;
    }
}
