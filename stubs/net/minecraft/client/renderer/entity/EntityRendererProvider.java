// Stand-in for Minecraft's renderer provider and its context.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public interface EntityRendererProvider<T extends LivingEntity> {

    LivingEntityRenderer<T, ?> create(Context context);

    class Context {

        public ModelPart bakeLayer(ResourceLocation layer) {
            // Wraps the layer; Minecraft looks up baked geometry.
            return new ModelPart(layer);
        }
    }
}
