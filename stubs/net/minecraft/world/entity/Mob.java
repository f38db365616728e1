// Stand-in for Minecraft's mob.
package net.minecraft.world.entity;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Mob extends LivingEntity {

    private final PathNavigation navigation = new PathNavigation(this);

    public Mob(EntityType<?> type, Level level) {
        super(type, level);
        registerGoals();
    }

    protected void registerGoals() {
    }

    public PathNavigation getNavigation() {
        return navigation;
    }

    @Override
    public void tick() {
        super.tick();
        navigation.tick();
    }

    /**
     * Only yaw changes, with no turn limits and without Minecraft's 90-degree offset.
     */
    public void lookAt(Entity target, float maxYaw, float maxPitch) {
        Vec3 way = target.position().subtract(position());
        yRot = (float) Math.toDegrees(Math.atan2(way.z(), way.x()));
    }

    protected SoundEvent getAmbientSound() {
        return null;
    }
}
