/*
 * Wraps one server and its overworld per instance. run returns everything a command prints to
 * standard output, plus one rendered frame's draw lines on a client host, and player() and
 * shadows() expose the world.
 */
package com.fentafen;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/** Starts the stand-in host as its Main does and runs typed lines, returning what they print. */
class Host {

    private static boolean loaded;

    final MinecraftServer server;
    final ServerLevel level;
    /**
     * One pose stack lives across every frame, so a pose left scaled by one frame carries into the
     * next.
     */
    final PoseStack poseStack = new PoseStack();
    private final boolean client;

    Host(Dist dist, Path world) throws Exception {
        // loaded is static, so only the first Host in a JVM loads the mod, with its Dist; later
        // hosts reuse that load whatever Dist they pass.
        if (!loaded) ModLoader.load(dist);
        loaded = true;
        client = dist == Dist.CLIENT;
        server = new MinecraftServer(world);
        level = server.overworld();
    }

    String run(String line) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            server.execute(line);
            if (client) Minecraft.frame(level, poseStack);
        } finally {
            System.setOut(console);
        }
        return printed.toString();
    }

    ServerPlayer player() {
        return server.getPlayerList().getPlayers().get(0);
    }

    List<ShadowEntity> shadows() {
        return level.getEntities(FentaFen.SHADOW.get(), e -> true);
    }
}
