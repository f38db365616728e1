// Stand-in for Minecraft's model part.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.resources.ResourceLocation;

public record ModelPart(ResourceLocation layer) {

    public void render(PoseStack poseStack, VertexConsumer buffer) {
        // One call; no cubes or children.
        buffer.addVertex(poseStack);
    }
}
