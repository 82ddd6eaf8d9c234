/*
 * Keeps brew states in a map keyed by long and stores it as world saved data through the codec in
 * TYPE. Callers get the instance with get, then read or create entries with state and drop them
 * with removeKey. Both of those mark the data dirty only when the map actually changes. On save
 * each entry becomes one text line inside a single string tag, and loading rebuilds the map from
 * those lines.
 */
package com.zalrotia.brew;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

/** Состояния всех варок по long-ключу. */
public class BrewData extends SavedData {

    /**
     * The codec converts the compound tag through toTag and fromTag, so the string layout below is
     * the stored format.
     */
    public static final SavedDataType<BrewData> TYPE = new SavedDataType<>(
            "enchanted_brew", ctx -> new BrewData(),
            ctx -> CompoundTag.CODEC.xmap(BrewData::fromTag, BrewData::toTag));

    private final Map<Long, BrewState> tanks = new LinkedHashMap<>();

    public static BrewData get(ServerLevel level) {
        return level.getDataStorage().computeIfAbsent(TYPE);
    }

    public boolean has(long key) {
        return tanks.containsKey(key);
    }

    public BrewState state(long key) {
        BrewState s = tanks.get(key);
        if (s == null) {
            s = new BrewState();
            tanks.put(key, s);
            setDirty();
        }
        return s;
    }

    public void removeKey(long key) {
        if (tanks.remove(key) != null) {
            setDirty();
        }
    }

    /**
     * Returns the live map, not a copy, and changes made through it do not call setDirty.
     */
    public Map<Long, BrewState> all() {
        return tanks;
    }

    /* ---- сериализация: компактная строковая (одно поле "tanks", строка на варку: key;state) ---- */
    public CompoundTag toTag() {
        CompoundTag tag = new CompoundTag();
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Long, BrewState> e : tanks.entrySet()) {
            if (sb.length() > 0) sb.append('\n');
            sb.append(e.getKey()).append(';').append(e.getValue().encode());
        }
        tag.putString("tanks", sb.toString());
        return tag;
    }

    public static BrewData fromTag(CompoundTag tag) {
        BrewData data = new BrewData();
        String raw = tag.getStringOr("tanks", "");
        if (raw.isEmpty()) return data;
        for (String line : raw.split("\n")) {
            // Only the first semicolon separates the key, so semicolons inside the encoded state's
            // log survive. Lines with no semicolon or an empty key are skipped, and a key that
            // fails to parse drops only that line.
            int semi = line.indexOf(';');
            if (semi <= 0) continue;
            try {
                long key = Long.parseLong(line.substring(0, semi));
                data.tanks.put(key, BrewState.decode(line.substring(semi + 1)));
            } catch (NumberFormatException ignored) {
            }
        }
        return data;
    }
}
