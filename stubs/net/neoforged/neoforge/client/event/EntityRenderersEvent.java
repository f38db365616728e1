// Stand-in for NeoForge's renderer events.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class EntityRenderersEvent {

    public static class RegisterRenderers extends Event implements IModBusEvent {

        /**
         * Accepts only living entity types, while NeoForge accepts any entity type.
         */
        public <T extends LivingEntity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
            Minecraft.PROVIDERS.put(type, provider);
        }
    }
}
