// Stand-in of the host (stubs/), not part of the mod: only what the mod, its example and tests call.
package net.minecraft.server;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    private final List<ServerLevel> levels;

    public MinecraftServer(ServerLevel... levels) {
        this.levels = List.of(levels);
    }

    public Iterable<ServerLevel> getAllLevels() {
        return levels;
    }

    /** One tick: each level's game and day time advance, then ServerTickEvent.Post is posted. */
    public void tickServer() {
        for (ServerLevel level : levels) level.tickTime();
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }
}
