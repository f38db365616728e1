// Stand-in for Minecraft's projectile helper.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class ProjectileUtil {

    /**
     * Compares plain distances, while Minecraft takes the last argument as a squared distance.
     */
    public static EntityHitResult getEntityHitResult(Entity shooter, Vec3 start, Vec3 end, AABB box,
                                                     Predicate<Entity> filter, double distance) {
        Entity nearest = null;
        double nearestDistance = distance;
        for (Entity entity : shooter.level().getEntitiesOfClass(Entity.class, box)) {
            if (entity == shooter || !filter.test(entity)) continue;
            Optional<Vec3> hit = entity.getBoundingBox().clip(start, end);
            if (hit.isPresent() && hit.get().subtract(start).length() <= nearestDistance) {
                nearest = entity;
                nearestDistance = hit.get().subtract(start).length();
            }
        }
        return nearest == null ? null : new EntityHitResult(nearest);
    }
}
