// Stand-in for Minecraft's entity.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {

    private final EntityType<?> type;
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private Component customName;
    private double x, y, z;
    protected float yRot, xRot;
    public double xOld, yOld, zOld;
    public int tickCount;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public void tick() {
        tickCount++;
    }

    public Level level() {
        return level;
    }

    public EntityType<?> getType() {
        return type;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Component getName() {
        // Minecraft gives the custom name first and otherwise the type's translated description,
        // while this stub only upper-cases the first letter of the type's name.
        return Component.literal(Character.toUpperCase(type.name.charAt(0)) + type.name.substring(1));
    }

    public boolean hasCustomName() {
        return customName != null;
    }

    public Component getCustomName() {
        return customName;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public float getYRot() {
        return yRot;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public float getBbHeight() {
        return type.height;
    }

    public AABB getBoundingBox() {
        double half = type.width / 2;
        return new AABB(x - half, y, z - half, x + half, y + type.height, z + half);
    }

    public double distanceTo(Entity other) {
        return position().subtract(other.position()).length();
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Leaves xOld, yOld and zOld alone, while Minecraft also resets the old position here.
     */
    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public void teleportTo(double x, double y, double z) {
        setPos(x, y, z);
        System.out.println("teleported " + this);
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        // no physics here: an entity only moves when it is moved
    }

    public void discard() {
        level.entities.remove(this);
        System.out.println("removed " + this);
    }

    @Override
    public String toString() {
        return String.format("%s at %.1f %.1f %.1f", type, x, y, z);
    }
}
