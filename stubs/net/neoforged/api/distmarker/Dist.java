// Stand-in of the host (stubs/), not part of the mod: only what the mod, its example and tests call.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
