/*
 * Runs a single blackout on the server once the level's day count reaches 20 and the overworld is
 * at night. It removes light blocks around one player and blinds them; after a fixed number of
 * ticks it puts the removed blocks back and brings a shadow entity to that player. The state lives
 * in static fields shared by every level: the tick counter, the chosen player and the map of
 * removed blocks. The SilenceWorldData flag stops a second blackout once it is set. The trigger,
 * restore and spawn steps run in that order from the level tick.
 */
package com.fentafen;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

@EventBusSubscriber(modid = FentaFen.MODID)
public class BlackoutHandler {

    /**
     * Set when the blackout starts and never reset here, so for the rest of the server run the
     * player scan returns early once any player passes the day check.
     */
    private static boolean blackoutTriggered = false;
    /**
     * -1 means no blackout is running; from 0 upward it counts ticks since the trigger, advanced
     * only in the blackout player's level.
     */
    private static int blackoutTimer = -1;
    private static ServerPlayer blackoutPlayer;
    /**
     * 200 ticks at 20 ticks per second; the blindness uses the same duration, so it lasts as long
     * as the countdown.
     */
    private static final int BLACKOUT_DURATION = 200; // 10 seconds
    /**
     * Maps each removed light block's position to its full state; triggerBlackout fills it and
     * restoreTorches empties it.
     */
    private static final Map<BlockPos, BlockState> extinguishedBlocks = new HashMap<>();

    @SubscribeEvent
    public static void onLevelTick(LevelTickEvent.Post event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;

        if (blackoutTimer >= 0) {
            // The tick event fires once per loaded level, so only the blackout player's level
            // advances the timer; otherwise the countdown would run once per dimension each tick.
            if (level != blackoutPlayer.serverLevel()) return;
            blackoutTimer++;
            if (blackoutTimer >= BLACKOUT_DURATION) {
                // The restore comes before the spawn, and the timer goes back to -1 last, so the
                // next tick falls through to the scan, which then stops at blackoutTriggered.
                restoreTorches(level);
                spawnShadowInsideBase(level);
                blackoutTimer = -1;
            }
            return;
        }

        for (ServerPlayer player : level.getServer().getPlayerList().getPlayers()) {
            if (player.serverLevel() != level) continue;
            // Day time divided by 24000 ticks per day gives whole days; for example 480000 gives
            // day 20, the first day that passes.
            long days = level.getDayTime() / 24000L;
            if (days < 20) continue;
            if (blackoutTriggered) return;
            // The night check reads the overworld, not this level. The first player who matches is
            // chosen, and the loop ends.
            if (!level.getServer().overworld().isDay() && !SilenceWorldData.get(level).hasBlackoutHappened()) {
                triggerBlackout(level, player);
                blackoutTriggered = true;
                blackoutPlayer = player;
                SilenceWorldData.get(level).setBlackoutHappened(true);
                blackoutTimer = 0;
                break;
            }
        }
    }

    /**
     * Scans a box 61 blocks wide on x and z and 31 blocks tall, from 10 below to 20 above the
     * player's feet (61*31*61 = 115,351 positions), and logs every non-air block it finds.
     */
    private static void triggerBlackout(ServerLevel level, ServerPlayer player) {
        FentaFen.LOGGER.info("Blackout triggering!");
        FentaFen.LOGGER.info("Level: " + level.dimension().location());
        FentaFen.LOGGER.info("Player level: " + player.level().dimension().location());
        ServerLevel playerLevel = player.serverLevel();
        BlockPos playerPos = player.blockPosition();
        FentaFen.LOGGER.info("Player pos: " + playerPos);
        int radius = 30;
        int torchCount = 0;
        for (int x = -radius; x <= radius; x++) {
            for (int y = -10; y <= 20; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos pos = new BlockPos(
                            playerPos.getX() + x,
                            playerPos.getY() + y,
                            playerPos.getZ() + z
                    );
                    BlockState state = playerLevel.getBlockState(pos);
                    if (!state.isAir()) FentaFen.LOGGER.info("Found block: " + state.getBlock().getDescriptionId());
                    if (state.is(Blocks.TORCH) || state.is(Blocks.WALL_TORCH) ||
                            state.is(Blocks.LANTERN) || state.is(Blocks.SOUL_TORCH) ||
                            state.is(Blocks.SOUL_LANTERN) || state.is(Blocks.CAMPFIRE) ||
                            state.is(Blocks.SOUL_CAMPFIRE)) {
                        // The whole state is saved before removal, so properties such as facing
                        // come back unchanged on restore.
                        extinguishedBlocks.put(pos, state);
                        playerLevel.removeBlock(pos, false);
                        torchCount++;
                    }
                }
            }
        }
        FentaFen.LOGGER.info("Torches extinguished: " + torchCount);
        player.sendSystemMessage(Component.literal("..."));
        // Blindness with amplifier 1 for BLACKOUT_DURATION ticks, with the ambient flag off and
        // particles hidden.
        player.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, BLACKOUT_DURATION, 1, false, false));
    }

    private static void restoreTorches(ServerLevel level) {
        FentaFen.LOGGER.info("Restoring " + extinguishedBlocks.size() + " torches");
        for (Map.Entry<BlockPos, BlockState> entry : extinguishedBlocks.entrySet()) {
            // A block is put back only if its spot is still air, so anything placed there during
            // the blackout stays.
            if (level.getBlockState(entry.getKey()).isAir()) {
                // Flag 3 updates neighbours and sends the change to clients.
                level.setBlock(entry.getKey(), entry.getValue(), 3);
            }
        }
        // Clearing the map keeps a later restore from replaying these positions.
        extinguishedBlocks.clear();
    }

    /**
     * Moves an existing shadow to the blackout player, or creates one at the player if this level
     * has none.
     */
    private static void spawnShadowInsideBase(ServerLevel level) {
        for (ServerPlayer player : level.getServer().getPlayerList().getPlayers()) {
            if (player != blackoutPlayer) continue;
            // The box spans the world border horizontally and y -64 to 320, so it finds shadows
            // anywhere in the level's standard build height; only the first one found is moved.
            List<ShadowEntity> shadows = level.getEntitiesOfClass(
                    ShadowEntity.class,
                    new AABB(
                            level.getWorldBorder().getMinX(), -64,
                            level.getWorldBorder().getMinZ(),
                            level.getWorldBorder().getMaxX(), 320,
                            level.getWorldBorder().getMaxZ()
                    )
            );
            if (!shadows.isEmpty()) {
                shadows.get(0).teleportTo(player.getX(), player.getY(), player.getZ());
                FentaFen.LOGGER.info("Shadow teleported inside base!");
                continue;
            }
            ShadowEntity shadow = FentaFen.SHADOW.get().create(level);
            // create can return null; in that case nothing is spawned.
            if (shadow == null) return;
            // Places the new shadow at the player's exact position with zero yaw and pitch.
            shadow.moveTo(player.getX(), player.getY(), player.getZ(), 0, 0);
            level.addFreshEntity(shadow);
            FentaFen.LOGGER.info("Shadow spawned!");
        }
    }
}
