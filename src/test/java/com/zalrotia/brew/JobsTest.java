package com.zalrotia.brew;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.Test;

/** One test a job of the mod, driven by the events and ticks the host posts. */
class JobsTest {

    @Test
    void loadingAddsTheFiveListenersAndTheConfig() {
        assertSame(Config.SPEC, Pot.MOD.getConfig(ModConfig.Type.COMMON));
        Pot pot = Pot.formed("plains");
        assertNotNull(pot.state(), "place");
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(pot.player));
        assertTrue(pot.player.getInventory().getItem(4).is(Items.WRITTEN_BOOK), "login");
        pot.ticks(2);
        assertNotNull(pot.player.getActionBar(), "server tick");
        ItemStack paper = pot.shiftUse(new ItemStack(Items.PAPER));
        assertTrue(paper.isEmpty(), "right click");
        pot.breakBlock(pot.pos);
        assertNull(pot.state(), "break");
    }
}
