// Stand-in for Minecraft's server.
package net.minecraft.server;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/**
 * Unlike Minecraft's server, this holds one overworld and one built-in player named Dev, and it
 * runs no tick loop of its own, so time only moves when a tick line reaches execute.
 */
public class MinecraftServer {

    private final PlayerList playerList = new PlayerList(new ArrayList<>());
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final ServerLevel overworld;
    private final ServerPlayer player;

    public MinecraftServer(Path world) {
        overworld = new ServerLevel(this, Level.OVERWORLD, world.resolve("data"));
        player = new ServerPlayer(overworld, "Dev");
        player.moveTo(0.5, 64, 0.5, 0, 0);
        overworld.players().add(player);
        playerList.getPlayers().add(player);
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public void execute(String line) throws Exception {
        String[] word = line.split(" +");
        switch (word[0]) {
            case "tick" -> {
                for (int i = Integer.parseInt(word[2]); i > 0; i--) overworld.tick();
            }
            case "setblock" -> overworld.setBlock(pos(word), ((Block) Blocks.class.getField(field(word[4])).get(null)).defaultBlockState(), 3);
            case "item" -> ((ChestBlockEntity) overworld.getBlockEntity(pos(word))).setItem(Integer.parseInt(word[4]),
                    new ItemStack((Item) Items.class.getField(field(word[5])).get(null), Integer.parseInt(word[6])));
            case "summon" -> {
                Entity entity = BuiltInRegistries.ENTITY_TYPE.get(word[1]).create(overworld);
                entity.moveTo(Double.parseDouble(word[2]), Double.parseDouble(word[3]), Double.parseDouble(word[4]), 0, 0);
                overworld.addFreshEntity(entity);
            }
            case "tp" -> player.moveTo(Double.parseDouble(word[1]), Double.parseDouble(word[2]), Double.parseDouble(word[3]),
                    Float.parseFloat(word[4]), Float.parseFloat(word[5]));
            case "damage" -> ((LivingEntity) overworld.getEntities(BuiltInRegistries.ENTITY_TYPE.get(word[1]), entity -> true).stream()
                    .min(Comparator.comparingDouble(player::distanceTo)).orElseThrow())
                    .hurt(new DamageSource(player), Float.parseFloat(word[2]));
            case "save-all" -> saveAll();
            default -> dispatcher.execute(line, new CommandSourceStack(player, 4));
        }
    }

    public void saveAll() throws IOException {
        // Only the dimension data storage is written here, while Minecraft's own save also writes
        // chunks and player data.
        overworld.getDataStorage().save();
    }

    private static BlockPos pos(String[] word) {
        return new BlockPos(Integer.parseInt(word[1]), Integer.parseInt(word[2]), Integer.parseInt(word[3]));
    }

    private static String field(String id) {
        return id.replace("minecraft:", "").toUpperCase();
    }
}
