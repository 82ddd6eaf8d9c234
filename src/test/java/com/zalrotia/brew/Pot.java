package com.zalrotia.brew;

import host.Example;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;

/** A level with a player three blocks from where a pot stands; the mod is loaded once for the whole run. */
final class Pot {
    static final ModContainer MOD = Example.load();

    final ServerLevel level;
    final MinecraftServer server;
    final ServerPlayer player;
    final BlockPos pos = new BlockPos(0, 64, 0);

    Pot(String biome) {
        level = new ServerLevel(biome);
        server = new MinecraftServer(level);
        player = new ServerPlayer(level);
        player.setPos(3.5, 64, 0.5);
        level.addFreshEntity(player);
    }

    /** A campfire, then a full water cauldron placed on it. */
    static Pot formed(String biome) {
        return formed(biome, 3);
    }

    /** A campfire, then a cauldron with this many water levels (0: empty) placed on it. */
    static Pot formed(String biome, int water) {
        Pot pot = new Pot(biome);
        pot.place(pot.pos.below(), Blocks.CAMPFIRE);
        Example.place(pot.level, pot.pos, water == 0 ? Blocks.CAULDRON.defaultBlockState()
                : Blocks.WATER_CAULDRON.defaultBlockState().setValue(LayeredCauldronBlock.LEVEL, water));
        return pot;
    }

    void place(BlockPos at, Block block) {
        Example.place(level, at, block.defaultBlockState());
    }

    /** The break event first; the block goes unless a listener cancels it. */
    void breakBlock(BlockPos at) {
        if (!NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, at, level.getBlockState(at))).isCanceled()) {
            level.setBlockAndUpdate(at, Blocks.AIR.defaultBlockState());
        }
    }

    BrewState state() {
        return BrewData.get(level).all().get(pos.asLong());
    }

    ItemStack use(ItemStack held) {
        Example.use(player, pos, held);
        return held;
    }

    ItemStack shiftUse(ItemStack held) {
        player.setShiftKeyDown(true);
        use(held);
        player.setShiftKeyDown(false);
        return held;
    }

    void add(String... ids) {
        for (String id : ids) shiftUse(new ItemStack(Items.register(id)));
    }

    ItemEntity throwIn(ItemStack stack) {
        ItemEntity item = new ItemEntity(level, 0.5, 65.2, 0.5, stack);
        level.addFreshEntity(item);
        return item;
    }

    /** Throws the stack in, lets one intake pass run, takes the entity away and returns what it then holds. */
    ItemStack pass(ItemStack stack) {
        ItemEntity item = throwIn(stack);
        ticks(5);
        item.discard();
        return item.getItem();
    }

    void ticks(int n) {
        for (int i = 0; i < n; i++) server.tickServer();
    }
}
