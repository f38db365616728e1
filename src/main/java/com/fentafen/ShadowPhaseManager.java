package com.fentafen;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/**
 * Phases 1, 2, 5 and 6 are active and 3 and 4 are friendly. Every call recomputes the phase from
 * the level's day time and saved blackout flag, so nothing is cached per player.
 */
public class ShadowPhaseManager {

    // Get current phase based on total day count
    public static int getPhase(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        // Day time is in ticks at 24000 per day and follows sleeping and /time set. For example,
        // 130000 gives day 5, which is phase 2.
        long days = level.getDayTime() / 24000L;
        SilenceWorldData data = SilenceWorldData.get(level);
        boolean blackout = data.hasBlackoutHappened();

        if (days < 5) return 1;        // active
        if (days < 10) return 2;       // active
        if (days < 15) return 3;       // friendly
        if (days < 20) return 4;       // friendly
        // Here days is always at least 20, so only the blackout flag separates phase 5 from phase
        // 6.
        if (days >= 20 && !blackout) return 5; // active again until the blackout
        return 6;                      // active after the blackout
    }

    // Is the shadow active this phase?
    public static boolean isActive(ServerPlayer player) {
        int phase = getPhase(player);
        return phase == 1 || phase == 2 || phase == 5 || phase == 6;
    }

    // Is the shadow friendly this phase?
    public static boolean isFriendly(ServerPlayer player) {
        int phase = getPhase(player);
        return phase == 3 || phase == 4;
    }

    // Get teleport distance for current phase
    public static double getTeleportDistance(ServerPlayer player) {
        int phase = getPhase(player);
        if (phase == 1) return 35.0;
        if (phase == 2) return 20.0;
        if (phase == 5 || phase == 6) return 5.0;
        // Reached only by the friendly phases 3 and 4.
        return 35.0;
    }

    // Get teleport threshold in ticks for current phase
    public static int getTeleportThreshold(ServerPlayer player) {
        int phase = getPhase(player);
        if (phase == 1) return 100;  // 5 seconds in Phase 1
        if (phase == 2) return 100;  // 5 seconds in Phase 2
        if (phase == 5 || phase == 6) return 30; // faster in Phases 5 and 6
        return 200; // longer in friendly phases
    }

    // Is indoor mode active?
    public static boolean isIndoorPhase(ServerPlayer player) {
        int phase = getPhase(player);
        return phase == 6; // only Phase 6
    }
}
