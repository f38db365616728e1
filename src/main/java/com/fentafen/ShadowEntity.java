/*
 * A monster with no AI goals that acts each server tick toward the nearest player within 64
 * blocks, using that player's phase from ShadowPhaseManager. In friendly mode it stays away from
 * the player. Otherwise it freezes and faces the player while watched, and moves toward them while
 * unwatched, teleporting near them once lookAwayTicks reaches the phase's threshold. In phase 1,
 * being watched removes it. isPlayerLooking uses a view cone in phase 1 and a look ray in the
 * other phases.
 */
package com.fentafen;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class ShadowEntity extends Monster {

    /**
     * Counts consecutive ticks the nearest player has not been looking; it resets to 0 when the
     * shadow is seen and after each teleport.
     */
    private int lookAwayTicks = 0;

    public ShadowEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    @Override
    protected void registerGoals() {
        // no AI goals; movement is driven from tick()
    }

    /**
     * Starts from the default monster attributes and sets 100 health and 0.25 movement speed.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 100.0)
                .add(Attributes.MOVEMENT_SPEED, 0.25);
    }

    @Override
    public void tick() {
        super.tick();
        // Clients run only the base tick; every decision is made on the server.
        if (level().isClientSide) return;

        Player nearest = level().getNearestPlayer(this, 64.0);
        if (nearest == null) return;
        // The cast gives the ShadowPhaseManager calls the ServerPlayer they take.
        if (!(nearest instanceof ServerPlayer serverPlayer)) return;

        int phase = ShadowPhaseManager.getPhase(serverPlayer);

        // friendly mode: keep away from the player
        if (ShadowPhaseManager.isFriendly(serverPlayer)) {
            double dist = this.distanceTo(nearest);
            // When closer than 30 blocks, it jumps to a random point on a 35-block circle around
            // the player at the player's y; for example, angle 0 puts it 35 blocks along +x.
            if (dist < 30.0) {
                double angle = level().random.nextDouble() * Math.PI * 2;
                double x = nearest.getX() + Math.cos(angle) * 35;
                double z = nearest.getZ() + Math.sin(angle) * 35;
                teleportTo(x, nearest.getY(), z);
            }
            return;
        }

        // idle sound
        double dist = this.distanceTo(nearest);
        // Plays every 40 ticks (two seconds) while within 10 blocks; the sound plays at the
        // player's position at volume 0.5 and pitch 0.3.
        if (dist < 10.0 && this.tickCount % 40 == 0) {
            level().playSound(null, nearest.getX(), nearest.getY(), nearest.getZ(),
                    SoundEvents.AMBIENT_CAVE.value(), SoundSource.AMBIENT, 0.5f, 0.3f);
        }

        boolean isWatching = isPlayerLooking(nearest, phase);

        if (isWatching) {
            lookAwayTicks = 0;
            if (phase == 1) {
                // discard removes the entity outright, with no death.
                this.discard();
                return;
            }
            // Clears velocity, stops the path and sets the old position equal to the current one,
            // so no motion carries over from earlier ticks.
            this.setDeltaMovement(Vec3.ZERO);
            this.getNavigation().stop();
            this.setPos(this.getX(), this.getY(), this.getZ());
            this.xOld = this.getX();
            this.yOld = this.getY();
            this.zOld = this.getZ();
            // Turns to face the player with no turn limit and matches the head to the body
            // rotation.
            this.lookAt(nearest, 360f, 360f);
            this.yHeadRot = this.yBodyRot;
        } else {
            lookAwayTicks++;
            if (phase == 1) {
                // Phase 1 only follows slowly and never teleports.
                this.getNavigation().moveTo(nearest, 0.3);
                return;
            }
            this.getNavigation().moveTo(nearest, 0.8);

            // The threshold is in ticks; a threshold of 100 means a teleport after five seconds
            // unseen.
            int threshold = ShadowPhaseManager.getTeleportThreshold(serverPlayer);
            if (lookAwayTicks >= threshold) {
                lookAwayTicks = 0;
                double teleportDist = ShadowPhaseManager.getTeleportDistance(serverPlayer);
                double angle = level().random.nextDouble() * Math.PI * 2;
                double x = nearest.getX() + Math.cos(angle) * teleportDist;
                double z = nearest.getZ() + Math.sin(angle) * teleportDist;
                // Lands at the player's y on a circle of radius teleportDist around them.
                teleportTo(x, nearest.getY(), z);
            }
        }
    }

    /**
     * In phase 1, a dot product above 0.85 means the entity's centre lies within about 31.8
     * degrees of the look direction.
     */
    private boolean isPlayerLooking(Player player, int phase) {
        if (phase == 1) {
            // phase 1: view-cone check against the entity's center
            Vec3 lookVec = player.getLookAngle().normalize();
            Vec3 toEntity = this.position()
                    .add(0, this.getBbHeight() / 2, 0)
                    .subtract(player.getEyePosition())
                    .normalize();
            double dot = lookVec.dot(toEntity);
            return dot > 0.85;
        } else {
            // other phases: the player's look ray must hit the entity
            EntityHitResult hit =
                    ProjectileUtil.getEntityHitResult(
                            player,
                            player.getEyePosition(),
                            player.getEyePosition().add(player.getLookAngle().scale(64.0)),
                            player.getBoundingBox().expandTowards(player.getLookAngle().scale(64.0)).inflate(1.0),
                            e -> e == this,
                            64.0
                    );
            // The ray reaches 64 blocks from the eyes and only this entity can match;
            // getEntityHitResult tests entity boxes only, so blocks in between do not stop it.
            return hit != null && hit.getEntity() == this;
        }
    }

    /**
     * Null ambient, hurt and death sounds keep the mob silent apart from the cave sound played in
     * tick.
     */
    @Override
    protected SoundEvent getAmbientSound() { return null; }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) { return null; }

    @Override
    protected SoundEvent getDeathSound() { return null; }
}
