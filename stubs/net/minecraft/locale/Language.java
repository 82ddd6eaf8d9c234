// Stand-in of the host (stubs/), not part of the mod: only what the mod, its example and tests call.
package net.minecraft.locale;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/** The loaded translation table: key to English text. */
public final class Language {
    private Language() {}

    private static final Map<String, String> TABLE = new HashMap<>();

    public static void load(InputStream json) {
        TABLE.putAll(new Gson().fromJson(new InputStreamReader(json, StandardCharsets.UTF_8),
                new TypeToken<Map<String, String>>() {}.getType()));
    }

    /** The text of a key, or the key itself when no table has it. */
    public static String getOrDefault(String key) {
        return TABLE.getOrDefault(key, key);
    }
}
