// Stand-in for Minecraft's navigation.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {

    private final Mob mob;
    private Entity target;
    private double speed;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    public void moveTo(Entity target, double speed) {
        this.target = target;
        this.speed = speed;
    }

    public void stop() {
        target = null;
    }

    /**
     * The mob moves in a straight line toward the target each tick, with no pathfinding around
     * terrain.
     */
    public void tick() {
        if (target == null) return;
        Vec3 way = target.position().subtract(mob.position());
        double step = Math.min(speed * mob.getAttributeValue(Attributes.MOVEMENT_SPEED), way.length());
        Vec3 to = mob.position().add(way.normalize().scale(step));
        mob.setPos(to.x(), to.y(), to.z());
    }
}
