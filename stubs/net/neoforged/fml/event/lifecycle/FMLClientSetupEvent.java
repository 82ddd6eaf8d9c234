// Stand-in of the host (stubs/), not part of the mod: only what the mod, its example and tests call.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

/** Posted on the mod bus once the client is ready. */
public class FMLClientSetupEvent extends Event {
}
