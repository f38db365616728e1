// Stand-in for Minecraft's effect list.
package net.minecraft.world.effect;

public class MobEffects {

    public static final String BLINDNESS = "minecraft:blindness";
}
