// The host's part, done by hand (stubs/), not part of the mod: load the mod as FML would, form a pot,
// play a few player actions, tick the server and print the potion that comes out.
package host;

import com.zalrotia.brew.EnchantedBrew;
import com.zalrotia.brew.EnchantedBrewClient;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

/**
 * Drives the mod as the game would. load constructs its classes on a fresh mod bus and posts
 * client setup, and place and use change the world or hand before posting the matching event. main
 * sets a full water cauldron over a campfire, uses four items on it while sneaking, runs 1200
 * ticks, then prints the gauge and the bottled potion.
 */
public final class Example {
    private Example() {}

    /** Constructs the mod's classes on a client, as FML does, and runs client setup. */
    public static ModContainer load() {
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(EnchantedBrew.MODID);
        new EnchantedBrew(modBus, container);
        new EnchantedBrewClient(container);
        modBus.register(EnchantedBrewClient.class);
        modBus.post(new FMLClientSetupEvent());
        return container;
    }

    /** Sets the block, then posts its place event, as the game does. */
    public static void place(ServerLevel level, BlockPos pos, BlockState state) {
        level.setBlockAndUpdate(pos, state);
        NeoForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, state));
    }

    /** A right click on the block with the stack in hand. */
    public static void use(ServerPlayer player, BlockPos pos, ItemStack held) {
        player.getInventory().setSelectedItem(held);
        NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos));
    }

    public static void main(String[] args) {
        load();
        ServerLevel level = new ServerLevel("plains");
        MinecraftServer server = new MinecraftServer(level);
        BlockPos pot = new BlockPos(0, 64, 0);
        place(level, pot.below(), Blocks.CAMPFIRE.defaultBlockState());
        place(level, pot, Blocks.WATER_CAULDRON.defaultBlockState().setValue(LayeredCauldronBlock.LEVEL, 3));

        ServerPlayer player = new ServerPlayer(level);
        player.setPos(2.5, 64, 0.5);
        level.addFreshEntity(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));

        player.setShiftKeyDown(true);
        for (String id : new String[] {"honey_bottle", "sugar", "sweet_berries", "apple"}) {
            use(player, pot, new ItemStack(Items.register(id)));
        }
        player.setShiftKeyDown(false);
        for (int i = 0; i < 1200; i++) server.tickServer();
        System.out.println("Gauge: " + player.getActionBar().getString());

        use(player, pot, new ItemStack(Items.GLASS_BOTTLE));
        ItemStack potion = player.getInventory().getSelectedItem();
        System.out.println("Potion: " + potion.get(DataComponents.CUSTOM_NAME).getString());
        for (MobEffectInstance e : potion.get(DataComponents.POTION_CONTENTS).getAllEffects()) {
            System.out.println("  effect " + e.getEffect().unwrapKey().get().location()
                    + " amplifier " + e.getAmplifier() + ", " + e.getDuration() + " ticks");
        }
        for (Component line : potion.get(DataComponents.LORE).lines()) System.out.println("  " + line.getString());
    }
}
