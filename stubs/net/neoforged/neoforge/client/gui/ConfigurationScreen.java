// Stand-in of the host (stubs/), not part of the mod: only what the mod, its example and tests call.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;

/** The generated config screen of a mod; nothing is drawn here. */
public class ConfigurationScreen extends Screen {
    public ConfigurationScreen(ModContainer mod, Screen parent) {
    }
}
