// Stand-in for Minecraft's living entity.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

public class LivingEntity extends Entity {

    private final AttributeSupplier attributes;
    private final Map<String, MobEffectInstance> effects = new HashMap<>();
    private float health;
    public float yHeadRot, yBodyRot;

    public LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
        attributes = DefaultAttributes.SUPPLIERS.get(type);
        if (attributes == null) throw new IllegalStateException("No attributes for entity type " + type);
        health = (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public double getAttributeValue(String attribute) {
        return attributes.getValue(attribute);
    }

    /**
     * The full amount is taken off with no armour, invulnerability time or damage events, and the
     * result is always true; unlike Minecraft, a second hit after death posts the death event
     * again.
     */
    public boolean hurt(DamageSource source, float amount) {
        health -= amount;
        if (health <= 0) {
            NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
            discard();
        }
        return true;
    }

    public boolean addEffect(MobEffectInstance effect) {
        effects.put(effect.effect(), effect);
        System.out.println("effect " + effect.effect() + " for " + effect.duration() + " ticks on " + getName().getString());
        return true;
    }

    public boolean hasEffect(String effect) {
        return effects.containsKey(effect);
    }

    protected SoundEvent getHurtSound(DamageSource source) {
        return null;
    }

    protected SoundEvent getDeathSound() {
        return null;
    }
}
