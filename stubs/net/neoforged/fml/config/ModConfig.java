// Stand-in of the host (stubs/), not part of the mod: only what the mod, its example and tests call.
package net.neoforged.fml.config;

public final class ModConfig {
    private ModConfig() {}

    public enum Type {
        COMMON
    }
}
