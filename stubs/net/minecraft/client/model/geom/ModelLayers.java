// Stand-in for Minecraft's model layer list.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {

    public static final ResourceLocation PLAYER_INNER_ARMOR = ResourceLocation.fromNamespaceAndPath("minecraft", "player_inner_armor");
}
