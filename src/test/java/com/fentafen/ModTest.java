/*
 * Checks, on dedicated-server hosts, the shadow's registration and attributes, the silence setday
 * and debug commands, the phase rules at each day boundary, and command errors for bad input. Each
 * test builds a host on its own world directory.
 */
package com.fentafen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModTest {

    private Host host;

    @BeforeEach
    void start(@TempDir Path world) throws Exception {
        host = new Host(Dist.DEDICATED_SERVER, world);
    }

    @Test
    void loadRegistersTheShadowWithItsAttributesAndSummonMakesOne() throws Exception {
        // Goes through the id string, so this also proves the type is registered as
        // fentafen:shadow.
        AttributeSupplier attributes = DefaultAttributes.SUPPLIERS.get(BuiltInRegistries.ENTITY_TYPE.get("fentafen:shadow"));
        assertEquals(100.0, attributes.getValue(Attributes.MAX_HEALTH));
        assertEquals(0.25, attributes.getValue(Attributes.MOVEMENT_SPEED));
        host.run("summon fentafen:shadow 5 64 5");
        assertEquals(1, host.shadows().size());
    }

    @Test
    void setdayThenDebugShowsTheDayAndPhase() throws Exception {
        host.run("silence setday 7");
        // Day 7 lies in phase 2, days 5 to 9 in the table below, so debug shows that phase's
        // values.
        assertTrue(host.run("silence debug").contains("Day: 7\nPhase: 2\nActive: true\nFriendly: false\nTeleport Distance: 20.0\nTeleport Threshold: 100"));
    }

    @Test
    void phaseRulesAtEachBoundary() throws Exception {
        // Columns: day, phase, active, friendly, teleport distance, teleport threshold, indoor;
        // rows stand on each side of the changes at days 5, 10, 15 and 20.
        String[] expected = {"4 1 true false 35.0 100 false", "5 2 true false 20.0 100 false", "9 2 true false 20.0 100 false",
                "10 3 false true 35.0 200 false", "14 3 false true 35.0 200 false", "15 4 false true 35.0 200 false",
                "19 4 false true 35.0 200 false", "20 5 true false 5.0 30 false"};
        for (String row : expected) {
            assertEquals(row, rulesAt(row.split(" ")[0]));
        }
        // Once setBlackoutHappened(true) is saved, day 20 turns from phase 5 into phase 6, with
        // the same values but indoor true.
        SilenceWorldData.get(host.level).setBlackoutHappened(true);
        assertEquals("20 6 true false 5.0 30 true", rulesAt("20"));
    }

    private String rulesAt(String day) throws Exception {
        // Sets the day by command and joins the first player's rules in the table's column order.
        host.run("silence setday " + day);
        ServerPlayer player = host.player();
        return day + " " + ShadowPhaseManager.getPhase(player) + " " + ShadowPhaseManager.isActive(player) + " "
                + ShadowPhaseManager.isFriendly(player) + " " + ShadowPhaseManager.getTeleportDistance(player) + " "
                + ShadowPhaseManager.getTeleportThreshold(player) + " " + ShadowPhaseManager.isIndoorPhase(player);
    }

    @Test
    void negativeDaySetdayByANonOperatorAndDebugWithoutAPlayerAreCommandErrors() throws Exception {
        // Day 3 comes first so the final time check, 3 * 24000 = 72000 ticks, proves the refused
        // setday 5 changed nothing.
        host.run("silence setday 3");
        assertThrows(CommandSyntaxException.class, () -> host.run("silence setday -1"));
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        // A dispatcher of its own, filled by the registration event, lets the test choose the
        // source: permission 0 for setday, then no player for debug.
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("silence setday 5", new CommandSourceStack(host.player(), 0)));
        assertEquals(3 * 24000L, host.level.getDayTime());
        assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("silence debug", new CommandSourceStack(null, 4)));
    }
}
