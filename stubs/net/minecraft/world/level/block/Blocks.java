// Stand-in of the host (stubs/), not part of the mod: only what the mod, its example and tests call.
package net.minecraft.world.level.block;

public final class Blocks {
    private Blocks() {}

    public static final Block AIR = new Block();
    public static final Block CAULDRON = new Block();
    public static final Block WATER_CAULDRON = new LayeredCauldronBlock();
    public static final Block CAMPFIRE = new CampfireBlock();
    public static final Block SOUL_CAMPFIRE = new CampfireBlock();
    public static final Block LAVA = new Block();
    public static final Block FIRE = new Block();
    public static final Block SOUL_FIRE = new Block();
    public static final Block MAGMA_BLOCK = new Block();
    public static final Block ICE = new Block();
    public static final Block PACKED_ICE = new Block();
    public static final Block BLUE_ICE = new Block();
    public static final Block POWDER_SNOW = new Block();
    public static final Block SNOW_BLOCK = new Block();
}
