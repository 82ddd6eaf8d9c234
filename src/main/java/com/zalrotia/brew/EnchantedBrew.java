/*
 * Mod entry point: its constructor attaches the brewing handlers to the NeoForge game event bus
 * and registers the common config spec.
 */
package com.zalrotia.brew;

import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.slf4j.Logger;

@Mod(EnchantedBrew.MODID)
public class EnchantedBrew
{
    // Define mod id in a common place for everything to reference
    public static final String MODID = "enchantedbrew";
    // Directly reference a slf4j logger
    public static final Logger LOGGER = LogUtils.getLogger();

    public EnchantedBrew(IEventBus modEventBus, ModContainer modContainer)
    {
        // Five handlers go on the game bus rather than modEventBus, one each for block placement,
        // block breaking, right-clicking a block, the end of each server tick and player login,
        // and each calls a static method of BrewEvents.
        NeoForge.EVENT_BUS.addListener(BlockEvent.EntityPlaceEvent.class, BrewEvents::onPlace);
        NeoForge.EVENT_BUS.addListener(BlockEvent.BreakEvent.class, BrewEvents::onBreak);
        NeoForge.EVENT_BUS.addListener(PlayerInteractEvent.RightClickBlock.class, BrewEvents::onRightClick);
        NeoForge.EVENT_BUS.addListener(ServerTickEvent.Post.class, BrewEvents::onServerTick);
        NeoForge.EVENT_BUS.addListener(PlayerEvent.PlayerLoggedInEvent.class, BrewEvents::onJoin);

        // Registered as COMMON, so Config.SPEC is loaded on both the client and the server.
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        LOGGER.info("Enchant Brew: 5 обработчиков варки подключены");
    }
}
