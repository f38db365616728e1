// Stand-in for Minecraft's attribute list.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {

    /**
     * Plain id strings in this stub, unlike Minecraft, where each attribute is an object.
     */
    public static final String MAX_HEALTH = "minecraft:generic.max_health";
    public static final String MOVEMENT_SPEED = "minecraft:generic.movement_speed";
}
