// Stand-in of the host (stubs/), not part of the mod: only what the mod, its example and tests call.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.Property;

/** A cauldron holding 1 to 3 levels of water. */
public class LayeredCauldronBlock extends Block {
    public static final Property<Integer> LEVEL = new Property<>("level");

    public LayeredCauldronBlock() {
        registerDefaultState(defaultBlockState().setValue(LEVEL, 1));
    }
}
