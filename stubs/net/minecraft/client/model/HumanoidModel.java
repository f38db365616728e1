// Stand-in for Minecraft's humanoid model.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> {

    private final ModelPart root;

    public HumanoidModel(ModelPart root) {
        this.root = root;
    }

    /**
     * Takes no light or overlay, unlike Minecraft's.
     */
    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer) {
        root.render(poseStack, buffer);
    }
}
