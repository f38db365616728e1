/*
 * On each server player tick, decides whether to spawn one shadow behind the player. The checks
 * are an active phase from ShadowPhaseManager, a per-player cooldown kept in a static UUID map, a
 * limit of one shadow per level and a 1-in-400 roll. A spawn picks a point behind the player at a
 * phase-dependent distance and drops it onto the heightmap. It then stores that player's next
 * allowed game time in ticks.
 */
package com.fentafen;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = FentaFen.MODID)
public class ShadowSpawnHandler {

    private static final Random RANDOM = new Random();
    // Track cooldowns per player
    private static final Map<UUID, Long> spawnCooldowns = new HashMap<>();
    private static final int MIN_COOLDOWN = 1200; // 60 seconds min between appearances
    private static final int MAX_COOLDOWN = 6000; // 5 minutes max

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        ServerLevel level = player.serverLevel();

        // Only active in certain phases
        if (!ShadowPhaseManager.isActive(player)) return;

        // Check cooldown
        long currentTime = level.getGameTime();
        UUID playerId = player.getUUID();

        if (spawnCooldowns.containsKey(playerId)) {
            // A missing entry means the player has never triggered a spawn, so no cooldown
            // applies.
            if (currentTime < spawnCooldowns.get(playerId)) return;
        }

        // Check if a shadow already exists anywhere in this level
        long existingShadows = level.getEntities(
                FentaFen.SHADOW.get(),
                e -> true
        ).size();

        if (existingShadows >= 1) return;

        // Random chance to spawn - very rare
        if (RANDOM.nextInt(400) != 0) return;

        int phase = ShadowPhaseManager.getPhase(player);

        // Calculate spawn distance based on phase
        double distance = phase == 1 ? 35.0 : phase == 2 ? 25.0 : 15.0;

        // Get a position BEHIND the player
        double behindAngle = Math.toRadians(player.getYRot() + 180);
        // Adds a random offset in the range -45° to +45° around the direction opposite the
        // player's yaw; for example, yaw 0 gives a behind angle of 180° and a spawn angle between
        // 135° and 225°.
        double spawnAngle = behindAngle + (RANDOM.nextDouble() * Math.PI / 2 - Math.PI / 4);

        double spawnX = player.getX() + Math.cos(spawnAngle) * distance;
        double spawnZ = player.getZ() + Math.sin(spawnAngle) * distance;

        BlockPos spawnPos = new BlockPos((int)Math.floor(spawnX), (int)player.getY(), (int)Math.floor(spawnZ));

        // Find ground level
        BlockPos groundPos = level.getHeightmapPos(
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                spawnPos
        );

        int spawnY = groundPos.getY();
        // If the heightmap block is not air, the shadow is placed one block higher so it does not
        // stand inside that block.
        if (!level.getBlockState(groundPos).isAir()) spawnY += 1;
        if (spawnY < level.getMinBuildHeight() || spawnY > level.getMaxBuildHeight()) return;

        // Spawn the shadow!
        ShadowEntity shadow = FentaFen.SHADOW.get().create(level);
        if (shadow == null) return;

        shadow.moveTo(spawnX, spawnY, spawnZ, (float)(spawnAngle * 180 / Math.PI), 0);
        level.addFreshEntity(shadow);

        // Set cooldown
        int cooldown = MIN_COOLDOWN + RANDOM.nextInt(MAX_COOLDOWN - MIN_COOLDOWN);
        spawnCooldowns.put(playerId, currentTime + cooldown);

        FentaFen.LOGGER.info("The Silence has arrived. Phase: " + phase +
                " Next appearance in " + cooldown + " ticks.");
    }
}
