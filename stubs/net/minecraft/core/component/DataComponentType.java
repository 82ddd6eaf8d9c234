// Stand-in of the host (stubs/), not part of the mod: only what the mod, its example and tests call.
package net.minecraft.core.component;

/** The key of one kind of data an item stack carries. */
public final class DataComponentType<T> {
}
