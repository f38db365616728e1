/*
 * Drives a dedicated-server host tick by tick and checks what the shadow does in each phase, the
 * events it sets off in the world, and the saved flags after a restart. Tests set the day with
 * silence setday, step time with tick step, then inspect entities, block entities near the player
 * or the printed output; event tests repeat rounds of ticks until the event shows or a round cap
 * runs out.
 */
package com.fentafen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.neoforged.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The blackout comes once per JVM: its flags are static. */
class WorldTest {

    @TempDir
    Path worlds;
    private Host host;

    @BeforeEach
    void start() throws Exception {
        host = new Host(Dist.DEDICATED_SERVER, worlds.resolve("world"));
    }

    @Test
    void spawnsOneOnTheGroundBehindThePlayerThenWaitsForTheCooldown() throws Exception {
        // Single ticks, capped at 20000, so the check sees the shadow on the tick it spawns.
        for (int tick = 0; tick < 20000 && host.shadows().isEmpty(); tick++) host.run("tick step 1");
        assertEquals(1, host.shadows().size());
        ShadowEntity shadow = host.shadows().get(0);
        // At 35 blocks, x below 0.5 - 24 puts at least 24 of them along -x, within about 47
        // degrees of straight behind.
        assertEquals(35.0, shadow.distanceTo(host.player()), 0.01);
        assertTrue(shadow.getX() < 0.5 - 24, "behind the player, who faces +x");
        assertEquals(64.0, shadow.getY(), "on the stone floor");

        shadow.discard();
        host.run("tick step 1199");
        assertTrue(host.shadows().isEmpty(), "cooldown");

        // Day 12 is friendly phase 3, in which 4000 ticks must spawn nothing.
        host.run("silence setday 12");
        host.run("tick step 4000");
        assertTrue(host.shadows().isEmpty(), "friendly phase");
    }

    @Test
    void stalkingByPhaseAndGaze() throws Exception {
        // phase 1: looked at, it vanishes; not looked at, it walks slowly closer
        ShadowEntity shadow = summon("10 64 0.5");
        // The player starts facing +x, at the shadow, so one tick removes it; yaw 180 then faces
        // away.
        host.run("tick step 1");
        assertFalse(host.level.entities.contains(shadow));
        host.run("tp 0.5 64 0.5 180 0");
        shadow = summon("10 64 0.5");
        host.run("tick step 10");
        // It starts 9.5 away and walks on 9 of the 10 ticks at 0.3 of its 0.25 speed: 9.5 - 0.675
        // = 8.825.
        assertEquals(9.5 - 9 * 0.3 * 0.25, shadow.distanceTo(host.player()), 0.01, "it walks from the second tick on");

        // phase 2: watched, it stands still; not watched, it comes closer, then teleports at the threshold
        host.run("silence setday 7");
        host.run("tp 0.5 64 0.5 0 0");
        shadow = summon("30 64 0.5");
        host.run("tick step 50");
        assertEquals(30.0, shadow.getX());
        host.run("tp 0.5 64 0.5 180 0");
        host.run("tick step 10");
        assertTrue(shadow.getX() < 30.0);
        // With the 10 ticks above, the teleport comes on the 100th tick after the player turns
        // away, the phase-2 threshold, and lands at the phase-2 distance of 20.
        assertFalse(host.run("tick step 89").contains("teleported"));
        host.run("tick step 1");
        assertEquals(20.0, shadow.distanceTo(host.player()), 0.01);

        // friendly: within 30 blocks it keeps 35 away
        host.run("silence setday 12");
        shadow = summon("10 64 0.5");
        host.run("tick step 1");
        // From 9.5 blocks it is at 35 after one tick, so it jumps rather than walks.
        assertEquals(35.0, shadow.distanceTo(host.player()), 0.01);

        // within 10 blocks, the cave sound every 40 ticks
        host.run("silence setday 7");
        host.run("tp 0.5 64 0.5 0 0");
        summon("5 64 0.5");
        assertTrue(host.run("tick step 40").contains("sound minecraft:ambient.cave"));
    }

    private ShadowEntity summon(String position) throws Exception {
        host.shadows().forEach(Entity::discard);
        host.run("summon fentafen:shadow " + position);
        return host.shadows().get(0);
    }

    @Test
    void whisperSignNearThePlayerInPhaseTwoOnly() throws Exception {
        host.run("silence setday 7");
        host.run("summon fentafen:shadow 30 64 0.5");
        SignBlockEntity sign = null;
        // Up to 40 rounds of 2400 ticks, stopping at the first sign within 5 blocks of the
        // player's column at y 64.
        for (int round = 0; round < 40 && sign == null; round++) {
            host.run("tick step 2400");
            sign = find(SignBlockEntity.class, new BlockPos(0, 64, 0), 5);
        }
        String text = sign.getText(true).toString();
        // The sign text is four lines joined by ' | ': a whisper on the second, the rest empty.
        assertTrue(List.of("it knows you", "you were seen", "do not look", "it was here", "you are not alone").stream()
                .anyMatch(whisper -> text.equals(" | " + whisper + " |  | ")), text);

        host.run("silence setday 12");
        assertFalse(host.run("tick step 24000").contains("sign at"));
    }

    @Test
    void theftTakesOneItemPerChestAndRound() throws Exception {
        host.run("silence setday 7");
        host.run("summon fentafen:shadow 3 64 0.5");
        host.run("setblock 3 64 3 chest");
        for (int slot = 0; slot < 10; slot++) host.run("item 3 64 3 " + slot + " diamond 5");
        ChestBlockEntity chest = (ChestBlockEntity) host.level.getBlockEntity(new BlockPos(3, 64, 3));
        // 50 diamonds in 10 slots; each 1200-tick round may take at most one, and five rounds must
        // take at least one, counting every slot.
        int before = 50, losses = 0;
        for (int round = 0; round < 5; round++) {
            host.run("tick step 1200");
            int after = 0;
            for (int slot = 0; slot < chest.getContainerSize(); slot++) after += chest.getItem(slot).getCount();
            assertTrue(before - after <= 1);
            losses += before - after;
            before = after;
        }
        assertTrue(losses > 0);
    }

    @Test
    void giftChestBesideThePlayerInAFriendlyPhase() throws Exception {
        host.run("silence setday 12");
        ChestBlockEntity chest = null;
        for (int round = 0; round < 40 && chest == null; round++) {
            host.run("tick step 4800");
            chest = find(ChestBlockEntity.class, new BlockPos(0, 64, 0), 5);
        }
        assertNotNull(chest);
        int stacks = 0;
        for (int slot = 0; slot < chest.getContainerSize(); slot++) stacks += chest.getItem(slot).isEmpty() ? 0 : 1;
        assertEquals(1, stacks);
    }

    @Test
    void graveForAnAnimalKilledInPhaseTwoOnly() throws Exception {
        host.run("silence setday 7");
        host.run("summon pig 3 64 0.5");
        host.run("damage pig 20");
        // The pig, hit for 20 at 2.5 blocks from the player, leaves a sign within 3 of its column
        // reading R.I.P, the mob name, a dd/dd dd:dd stamp and Dev.
        String text = find(SignBlockEntity.class, new BlockPos(3, 64, 0), 3).getText(true).toString();
        assertTrue(text.matches("R\\.I\\.P \\| Pig \\| \\d\\d/\\d\\d \\d\\d:\\d\\d \\| Dev"), text);

        host.run("silence setday 0");
        host.run("summon pig 3 64 0.5");
        assertFalse(host.run("damage pig 20").contains("sign at"));
    }

    @Test
    void indoorTeleportUnderTheRoofInPhaseSix() throws Exception {
        SilenceWorldData.get(host.level).setBlackoutHappened(true);
        host.run("silence setday 20");
        // The blackout flag and day 20 give indoor phase 6; stone at y 67 over x and z from -4 to
        // 3 roofs the player.
        for (int x = -4; x < 4; x++) {
            for (int z = -4; z < 4; z++) host.run("setblock " + x + " 67 " + z + " stone");
        }
        host.run("summon fentafen:shadow 30 64 0.5");
        host.run("tick step 600");
        ShadowEntity shadow = host.shadows().get(0);
        // After 600 ticks the shadow from 29.5 blocks out must stand on the floor within 4 of the
        // origin with solid stone 3 above, under the roof.
        assertTrue(Math.abs(shadow.getX()) <= 4 && Math.abs(shadow.getZ()) <= 4 && shadow.getY() == 64, shadow.toString());
        assertTrue(host.level.getBlockState(shadow.blockPosition().above(3)).isSolid());
    }

    /**
     * Scans only the centre's y level in a (2r+1)-square, 121 positions for radius 5, and returns
     * the first block entity of the type, or null.
     */
    private <T extends BlockEntity> T find(Class<T> type, BlockPos centre, int radius) {
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                BlockEntity found = host.level.getBlockEntity(centre.offset(x, 0, z));
                if (type.isInstance(found)) return type.cast(found);
            }
        }
        return null;
    }

    @Test
    void firstNightFromDayTwentyPutsOutTheLightsThenTheShadowComes() throws Exception {
        host.run("silence setday 20");
        Map<BlockPos, String> lights = Map.of(new BlockPos(2, 64, 0), "torch", new BlockPos(0, 64, 2), "lantern",
                new BlockPos(-2, 64, 0), "campfire", new BlockPos(40, 64, 0), "torch");
        for (Map.Entry<BlockPos, String> light : lights.entrySet()) host.run("setblock " + light.getKey() + " " + light.getValue());

        String night = host.run("tick step 13000");
        // After 13000 ticks, a light must remain exactly when its x is 40: the three near ones are
        // gone and the far torch stays.
        lights.forEach((pos, light) -> assertEquals(pos.getX() == 40, !host.level.getBlockState(pos).isAir(), light + pos));
        assertTrue(night.contains("[Dev] ..."));
        assertTrue(host.player().hasEffect(MobEffects.BLINDNESS));
        assertTrue(SilenceWorldData.get(host.level).hasBlackoutHappened());

        host.run("tick step 200");
        // 200 ticks later every light is back and the shadow stands on the player, distance 0.
        lights.forEach((pos, light) -> assertFalse(host.level.getBlockState(pos).isAir(), light + pos));
        assertEquals(0.0, host.shadows().get(0).distanceTo(host.player()), 0.01);
    }

    @Test
    void flagAndKillCountAreReadBackByTheNextServer() throws Exception {
        SilenceWorldData.get(host.level).setBlackoutHappened(true);
        host.run("save-all");
        // A second server on the same directory reads the saved flag, a third reads the kill count
        // the second saved, and a new directory starts at false and 0.
        Host next = new Host(Dist.DEDICATED_SERVER, worlds.resolve("world"));
        assertTrue(SilenceWorldData.get(next.level).hasBlackoutHappened());
        SilenceWorldData.get(next.level).incrementShadowKillCount();
        next.run("save-all");
        assertEquals(1, SilenceWorldData.get(new Host(Dist.DEDICATED_SERVER, worlds.resolve("world")).level).getShadowKillCount());

        Host fresh = new Host(Dist.DEDICATED_SERVER, worlds.resolve("new"));
        assertFalse(SilenceWorldData.get(fresh.level).hasBlackoutHappened());
        assertEquals(0, SilenceWorldData.get(fresh.level).getShadowKillCount());
    }
}
