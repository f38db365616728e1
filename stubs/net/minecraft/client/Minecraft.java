// Stand-in for Minecraft's client.
package net.minecraft.client;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Minecraft {

    public static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();

    public static void frame(Level level, PoseStack poseStack) {
        Map<EntityType<?>, LivingEntityRenderer> renderers = new HashMap<>();
        for (Entity entity : level.entities) {
            EntityRendererProvider<?> provider = PROVIDERS.get(entity.getType());
            if (provider == null) continue;
            // Builds each renderer anew every frame; Minecraft builds them once when resources
            // load.
            renderers.computeIfAbsent(entity.getType(), type -> provider.create(new EntityRendererProvider.Context()))
                    .render((LivingEntity) entity, entity.getYRot(), 0, poseStack, Minecraft::buffer, 15728880);
        }
    }

    private static VertexConsumer buffer(RenderType type) {
        ResourceLocation texture = type.texture();
        // A texture not on the classpath throws; Minecraft draws its missing-texture pattern
        // instead.
        try {
            ImageIO.read(Minecraft.class.getResource("/assets/" + texture.namespace() + "/" + texture.path())).getWidth();
        } catch (Exception e) {
            throw new IllegalStateException("missing texture " + texture, e);
        }
        return pose -> System.out.println("draw " + type.name() + " " + texture + " scale " + Arrays.toString(pose.last()));
    }
}
