/*
 * When a server player kills an animal while in phase 2, 5 or 6, places an oak sign near the body.
 * The sign reads R.I.P, the animal's name, the current time and the killer's name. findGraveSpot
 * picks the spot, and nothing is placed when it finds none.
 */
package com.fentafen;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

@EventBusSubscriber(modid = FentaFen.MODID)
public class GraveHandler {

    @SubscribeEvent
    public static void onEntityDeath(LivingDeathEvent event) {
        if (!(event.getEntity().level() instanceof ServerLevel level)) return;
        if (!(event.getEntity() instanceof Animal animal)) return;
        // Only deaths whose source entity is a server player count; environmental deaths and kills
        // by other mobs return here.
        if (!(event.getSource().getEntity() instanceof ServerPlayer player)) return;

        int phase = ShadowPhaseManager.getPhase(player);
        if (phase != 2 && phase != 5 && phase != 6) return;

        // A custom name, such as one from a name tag, takes the place of the default type name.
        String animalName = animal.hasCustomName() ? animal.getCustomName().getString() : animal.getName().getString();
        // Uses the server machine's clock, not the in-game time, formatted as month/day and
        // 24-hour hours:minutes.
        String time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("MM/dd HH:mm"));

        BlockPos deathPos = animal.blockPosition();
        BlockPos gravePos = findGraveSpot(level, deathPos);
        if (gravePos == null) return;

        level.setBlock(gravePos, Blocks.OAK_SIGN.defaultBlockState(), 3);
        BlockEntity be = level.getBlockEntity(gravePos);
        if (be instanceof SignBlockEntity sign) {
            sign.setText(
                    sign.getText(true)
                            .setMessage(0, Component.literal("R.I.P"))
                            .setMessage(1, Component.literal(animalName))
                            .setMessage(2, Component.literal(time))
                            .setMessage(3, Component.literal(player.getName().getString())),
                    true
            );
        }
        FentaFen.LOGGER.info("Grave placed for " + animalName);
    }

    /**
     * Scans x, then z, from -3 to 3 at the animal's y and returns the first air block above a
     * solid one, so the -3,-3 corner is tried first; returns null if none of the 49 spots fit.
     */
    private static BlockPos findGraveSpot(ServerLevel level, BlockPos near) {
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                BlockPos pos = near.offset(x, 0, z);
                if (level.getBlockState(pos).isAir() && level.getBlockState(pos.below()).isSolid()) return pos;
            }
        }
        return null;
    }
}
