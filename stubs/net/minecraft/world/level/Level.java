// Stand-in for Minecraft's level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public class Level {

    public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", "overworld"));

    public final boolean isClientSide = false;
    public final Random random = new Random();
    public final List<Entity> entities = new ArrayList<>();
    private final List<ServerPlayer> players = new ArrayList<>();
    private final ResourceKey<Level> dimension;

    public Level(ResourceKey<Level> dimension) {
        this.dimension = dimension;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public List<ServerPlayer> players() {
        return players;
    }

    /**
     * A negative distance matches no player here, while Minecraft treats it as no limit.
     */
    public Player getNearestPlayer(Entity entity, double distance) {
        return players.stream().filter(player -> player.distanceTo(entity) <= distance)
                .min(Comparator.comparingDouble(player -> player.distanceTo(entity))).orElse(null);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return entities.stream().filter(entity -> type.isInstance(entity) && entity.getBoundingBox().intersects(box))
                .map(type::cast).toList();
    }

    /**
     * Only prints a line, and no sound is sent to any player.
     */
    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
                          float volume, float pitch) {
        System.out.printf("sound %s at %.1f %.1f %.1f%n", sound.id(), x, y, z);
    }
}
