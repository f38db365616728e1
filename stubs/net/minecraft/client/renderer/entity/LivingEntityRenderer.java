// Stand-in for Minecraft's living entity renderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends HumanoidModel<T>> {

    protected final M model;

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        this.model = model;
    }

    public abstract ResourceLocation getTextureLocation(T entity);

    protected abstract RenderType getRenderType(T entity, boolean bodyVisible, boolean translucent, boolean glowing);

    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource,
                       int packedLight) {
        // translucent always false; Minecraft sets it for invisible bodies still seen.
        RenderType type = getRenderType(entity, !entity.hasEffect("minecraft:invisibility"), false, entity.hasEffect("minecraft:glowing"));
        // Unlike Minecraft, no pose push or pop.
        if (type != null) model.renderToBuffer(poseStack, bufferSource.getBuffer(type));
    }
}
