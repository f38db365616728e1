/*
 * Every 2400 game ticks on each server level, looks at every shadow inside the world border box
 * and may place an oak sign with a short message near the player nearest that shadow. That
 * player's phase decides whether a sign is placed and which message list is used. A 1-in-3 roll
 * thins placements, and findSignSpot supplies an empty spot above solid ground. Several shadows
 * near the same player can each place a sign in the same pass.
 */
package com.fentafen;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

@EventBusSubscriber(modid = FentaFen.MODID)
public class WorldWhisperHandler {

    private static final String[] MESSAGES_PHASE2 = {
            "it knows you",
            "you were seen",
            "do not look",
            "it was here",
            "you are not alone"
    };

    private static final String[] MESSAGES_PHASE5 = {
            "it remembers",
            "leave now",
            "it counted",
            "you cannot hide",
            "it was watching",
            "you should not have stayed",
            "it learned from you",
            "there is no safe place now"
    };

    @SubscribeEvent
    public static void onLevelTick(LevelTickEvent.Post event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;

        // Only check every 2 minutes
        if (level.getGameTime() % 2400 != 0) return;

        // Find all shadows in the world
        List<ShadowEntity> shadows = level.getEntitiesOfClass(
                ShadowEntity.class,
                new AABB(
                        level.getWorldBorder().getMinX(), -64,
                        level.getWorldBorder().getMinZ(),
                        level.getWorldBorder().getMaxX(), 320,
                        level.getWorldBorder().getMaxZ()
                )
        );

        // Distance is measured from the shadow to each player in the level, so the sign goes near
        // whoever is closest to the shadow, not next to the shadow itself.
        for (ShadowEntity shadow : shadows) {
            // Find nearest player in this level
            ServerPlayer nearest = level.players().stream()
                    .min((a, b) -> Double.compare(a.distanceTo(shadow), b.distanceTo(shadow)))
                    .orElse(null);

            if (nearest == null) continue;

            int phase = ShadowPhaseManager.getPhase(nearest);
            // Phase 6 passes this check but uses the phase 2 messages below, since only phase 5
            // selects the longer list.
            if (phase != 2 && phase != 5 && phase != 6) continue;
            if (level.random.nextInt(3) != 0) continue;

            // Pick a message
            String[] messages = phase == 5 ? MESSAGES_PHASE5 : MESSAGES_PHASE2;

            // Find a random spot near the player
            BlockPos playerPos = nearest.blockPosition();
            BlockPos signPos = findSignSpot(level, playerPos);

            if (signPos == null) continue;

            // Place a sign
            BlockState signState = Blocks.OAK_SIGN.defaultBlockState();
            // Flag 3 both updates neighbours and sends the change to clients.
            level.setBlock(signPos, signState, 3);

            BlockEntity be = level.getBlockEntity(signPos);
            if (be instanceof SignBlockEntity sign) {
                String message = messages[level.random.nextInt(messages.length)];
                // The message goes on the second line with the other three cleared, and the true
                // argument writes the front face.
                sign.setText(sign.getText(true)
                        .setMessage(0, Component.literal(""))
                        .setMessage(1, Component.literal(message))
                        .setMessage(2, Component.literal(""))
                        .setMessage(3, Component.literal("")), true);

                FentaFen.LOGGER.info("Whisper sign placed.");
            }
        }
    }

    private static BlockPos findSignSpot(ServerLevel level, BlockPos near) {
        for (int attempt = 0; attempt < 20; attempt++) {
            // nextInt(10) - 5 yields offsets from -5 to 4, so the search covers a 10 by 10 square
            // at the player's own Y.
            int x = near.getX() + level.random.nextInt(10) - 5;
            int z = near.getZ() + level.random.nextInt(10) - 5;
            int y = near.getY();
            BlockPos pos = new BlockPos(x, y, z);

            if (level.getBlockState(pos).isAir() &&
                    level.getBlockState(pos.below()).isSolid()) {
                return pos;
            }
        }
        // After 20 failed tries no sign is placed for this shadow in this cycle.
        return null;
    }
}
