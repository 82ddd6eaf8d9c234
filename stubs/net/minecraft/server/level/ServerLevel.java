// Stand-in of the host (stubs/), not part of the mod: only what the mod, its example and tests call.
package net.minecraft.server.level;

import java.util.List;
import java.util.Map;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.phys.AABB;

public class ServerLevel extends Level {
    private final DimensionDataStorage dataStorage;

    public ServerLevel(String biome) {
        this(biome, Map.of());
    }

    /** A level opened on the data tags that an earlier save wrote. */
    public ServerLevel(String biome, Map<String, CompoundTag> savedData) {
        super(biome);
        dataStorage = new DimensionDataStorage(new SavedData.Context(this), savedData);
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    /** Every player in the level, wherever it stands. */
    public List<ServerPlayer> players() {
        return getEntitiesOfClass(ServerPlayer.class, new AABB(-3e7, -3e7, -3e7, 3e7, 3e7, 3e7));
    }

    /** Nothing is drawn. */
    public int sendParticles(ParticleOptions type, double x, double y, double z, int count,
                             double dx, double dy, double dz, double speed) {
        return count;
    }
}
