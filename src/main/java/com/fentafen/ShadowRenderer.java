/*
 * Draws the shadow as a player-shaped humanoid with a fixed texture, a translucent render type and
 * a vertical stretch. The renderer keeps no per-entity state, so every shadow gets the same
 * texture and the same 1.2 height scale.
 */
package com.fentafen;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class ShadowRenderer extends MobRenderer<ShadowEntity, HumanoidModel<ShadowEntity>> {

    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath(FentaFen.MODID, "textures/entity/shadow.png");

    public ShadowRenderer(EntityRendererProvider.Context context) {
        // The model is baked from the player inner-armor layer, and 0.5F is the ground shadow
        // radius passed to MobRenderer.
        super(context, new HumanoidModel<>(context.bakeLayer(ModelLayers.PLAYER_INNER_ARMOR)), 0.5F);
    }

    @Override
    public ResourceLocation getTextureLocation(ShadowEntity entity) {
        return TEXTURE;
    }

    @Override
    protected RenderType getRenderType(ShadowEntity entity, boolean bodyVisible,
                                       boolean translucent, boolean glowing) {
        // Render as translucent so it looks transparent
        return RenderType.entityTranslucent(TEXTURE);
    }

    @Override
    public void render(ShadowEntity entity, float entityYaw, float partialTick,
                       PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // The push and pop bracket the scale so the 1.2 stretch applies only to this entity and
        // does not carry into later draws that share the pose stack.
        poseStack.pushPose();
        poseStack.scale(1.0F, 1.2F, 1.0F); // slightly taller
        super.render(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.popPose();
    }
}
