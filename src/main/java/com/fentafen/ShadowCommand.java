/*
 * Builds the /silence command tree: debug reports the caller's day, phase and ShadowPhaseManager
 * values, and setday moves the caller's level clock to the start of a given day. The commands
 * exist only once register is called with the server's command dispatcher.
 */
package com.fentafen;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class ShadowCommand {

    /**
     * debug has no permission requirement; setday needs permission level 2.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.literal("silence")
                        .then(Commands.literal("debug")
                                .executes(context -> {
                                    CommandSourceStack source = context.getSource();
                                    // Throws a command error when the source is not a player, for
                                    // example the console.
                                    ServerPlayer player = source.getPlayerOrException();
                                    int phase = ShadowPhaseManager.getPhase(player);
                                    // Whole days from day time; for example 500000 / 24000 gives
                                    // 20.
                                    long days = player.serverLevel().getDayTime() / 24000L;
                                    boolean active = ShadowPhaseManager.isActive(player);
                                    boolean friendly = ShadowPhaseManager.isFriendly(player);
                                    // The text is built in a supplier, and false keeps the message
                                    // from being broadcast to operators.
                                    source.sendSuccess(() -> Component.literal(
                                            "=== The Silence Debug ===\n" +
                                                    "Day: " + days + "\n" +
                                                    "Phase: " + phase + "\n" +
                                                    "Active: " + active + "\n" +
                                                    "Friendly: " + friendly + "\n" +
                                                    "Teleport Distance: " + ShadowPhaseManager.getTeleportDistance(player) + "\n" +
                                                    "Teleport Threshold: " + ShadowPhaseManager.getTeleportThreshold(player)
                                    ), false);
                                    // Returns 1 as the success count.
                                    return 1;
                                })
                        )
                        .then(Commands.literal("setday")
                                .requires(source -> source.hasPermission(2))
                                .then(Commands.argument("day", IntegerArgumentType.integer(0))
                                        .executes(context -> {
                                            ServerPlayer player = context.getSource().getPlayerOrException();
                                            // integer(0) rejects negative days before this runs.
                                            int day = IntegerArgumentType.getInteger(context, "day");
                                            // Multiplying by a long avoids int overflow; day 20
                                            // gives 480000, the start of day 20.
                                            player.serverLevel().setDayTime(day * 24000L);
                                            context.getSource().sendSuccess(
                                                    () -> Component.literal("Set day to " + day), false);
                                            return 1;
                                        })
                                )
                        )
        );
    }
}
