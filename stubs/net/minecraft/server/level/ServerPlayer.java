// Stand-in of the host (stubs/), not part of the mod: only what the mod, its example and tests call.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private Component actionBar;

    public ServerPlayer(ServerLevel level) {
        super(EntityType.PLAYER, level);
    }

    /** Overlay messages go to the action bar, kept here for reading. */
    public void displayClientMessage(Component message, boolean overlay) {
        if (overlay) actionBar = message;
    }

    public Component getActionBar() {
        return actionBar;
    }
}
