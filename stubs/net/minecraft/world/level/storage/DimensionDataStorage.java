// Stand-in of the host (stubs/), not part of the mod: only what the mod, its example and tests call.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

/** A level's saved data, by type: built new, or decoded from the tags the last save wrote. */
public class DimensionDataStorage {
    private final SavedData.Context context;
    private final Map<String, CompoundTag> saved;
    private final Map<SavedDataType<?>, SavedData> loaded = new LinkedHashMap<>();

    public DimensionDataStorage(SavedData.Context context, Map<String, CompoundTag> saved) {
        this.context = context;
        this.saved = saved;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
        return (T) loaded.computeIfAbsent(type, t -> {
            CompoundTag tag = saved.get(type.id());
            return tag == null ? type.constructor().apply(context) : type.codec().apply(context).decode(tag);
        });
    }

    /** Saving the world: every data encoded through its type's codec, by id. */
    public Map<String, CompoundTag> save() {
        Map<String, CompoundTag> out = new HashMap<>(saved);
        loaded.forEach((type, data) -> out.put(type.id(), encode(type, data)));
        return out;
    }

    @SuppressWarnings("unchecked")
    private <T extends SavedData> CompoundTag encode(SavedDataType<T> type, SavedData data) {
        return (CompoundTag) type.codec().apply(context).encode((T) data);
    }
}
