// Stand-in of the host (stubs/), not part of the mod: only what the mod, its example and tests call.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

/** Campfires are placed lit. */
public class CampfireBlock extends Block {
    public static final Property<Boolean> LIT = new Property<>("lit");

    public CampfireBlock() {
        registerDefaultState(defaultBlockState().setValue(LIT, true));
    }

    public static boolean isLitCampfire(BlockState state) {
        return state.getBlock() instanceof CampfireBlock && state.getValue(LIT);
    }
}
