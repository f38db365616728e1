/*
 * Client-only counterpart, loaded just on the physical client: it logs once at client setup and
 * binds ShadowRenderer to the SHADOW entity type so spawned shadows can be drawn.
 */
package com.fentafen;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@Mod(value = FentaFen.MODID, dist = Dist.CLIENT)
@EventBusSubscriber(modid = FentaFen.MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class FentaFenClient {

    public FentaFenClient(ModContainer container) {
    }

    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
        FentaFen.LOGGER.info("The Silence client loaded.");
    }

    @SubscribeEvent
    static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // This runs on the mod bus after registries are built, so SHADOW.get() resolves here.
        event.registerEntityRenderer(FentaFen.SHADOW.get(), ShadowRenderer::new);
    }
}
