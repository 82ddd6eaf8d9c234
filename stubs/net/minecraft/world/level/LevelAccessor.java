// Stand-in of the host (stubs/), not part of the mod: only what the mod, its example and tests call.
package net.minecraft.world.level;

/** What block events hand out; the level behind it is a ServerLevel. */
public interface LevelAccessor {
}
