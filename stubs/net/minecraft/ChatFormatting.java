// Stand-in of the host (stubs/), not part of the mod: only what the mod, its example and tests call.
package net.minecraft;

public enum ChatFormatting {
    DARK_GREEN, DARK_GRAY, GRAY, BLUE, GREEN, AQUA, LIGHT_PURPLE, GOLD, WHITE
}
