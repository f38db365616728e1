/*
 * Registers the mod's one entity type, a monster-category mob sized 0.6 by 2.4 blocks, through a
 * deferred register that the constructor attaches to the mod event bus. Once that type exists, the
 * attribute event pairs it with ShadowEntity's attribute set, and a game-bus listener hands the
 * command dispatcher to ShadowCommand. The static logger is shared by the other handlers.
 */
package com.fentafen;

import com.mojang.logging.LogUtils;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;

/**
 * Common entry point. registerAttributes listens on the mod bus; onRegisterCommands is added to the
 * game bus in the constructor.
 */
@Mod(FentaFen.MODID)
@EventBusSubscriber(modid = FentaFen.MODID, bus = EventBusSubscriber.Bus.MOD)
public class FentaFen {

    public static final String MODID = "fentafen";
    public static final Logger LOGGER = LogUtils.getLogger();

    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, MODID);

    /**
     * The holder only resolves after the register has run on the mod bus, so get() belongs in
     * later events such as attribute creation or renderer registration.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<ShadowEntity>> SHADOW =
            ENTITY_TYPES.register("shadow", () -> EntityType.Builder
                    .of(ShadowEntity::new, MobCategory.MONSTER)
                    .sized(0.6F, 2.4F)
                    .build("shadow"));

    public FentaFen(IEventBus modEventBus, ModContainer modContainer) {
        // This has to happen in the constructor so the register sees the registry event; without
        // it SHADOW.get() would have nothing to return later.
        ENTITY_TYPES.register(modEventBus);
        NeoForge.EVENT_BUS.addListener(FentaFen::onRegisterCommands);
        LOGGER.info("The Silence is watching.");
    }

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(SHADOW.get(), ShadowEntity.createAttributes().build());
    }

    public static void onRegisterCommands(RegisterCommandsEvent event) {
        ShadowCommand.register(event.getDispatcher());
    }
}
