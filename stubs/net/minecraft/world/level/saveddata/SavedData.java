// Stand-in of the host (stubs/), not part of the mod: only what the mod, its example and tests call.
package net.minecraft.world.level.saveddata;

import net.minecraft.server.level.ServerLevel;

/** Data kept with a level and written when the world is saved. */
public abstract class SavedData {
    private boolean dirty;

    public void setDirty() {
        dirty = true;
    }

    public boolean isDirty() {
        return dirty;
    }

    public record Context(ServerLevel level) {
    }
}
