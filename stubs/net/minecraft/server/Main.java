// Stand-in for the game's start: loads the mod, then runs typed commands in a flat world.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

public class Main {

    /**
     * Runs typed commands from stdin; Minecraft's Main parses options and starts a dedicated
     * server.
     */
    public static void main(String[] args) throws Exception {
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        List<String> options = List.of(args);
        boolean client = options.contains("--client");
        int world = options.indexOf("--world");
        ModLoader.load(client ? Dist.CLIENT : Dist.DEDICATED_SERVER);
        MinecraftServer server = new MinecraftServer(Path.of(world < 0 ? "world" : args[world + 1]));
        PoseStack poseStack = new PoseStack();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.strip().replaceFirst("^/", "");
            if (line.equals("stop")) break;
            try {
                server.execute(line);
                if (client) Minecraft.frame(server.overworld(), poseStack);
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        }
        server.saveAll();
    }
}
