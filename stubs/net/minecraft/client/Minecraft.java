// Stand-in of the host (stubs/), not part of the mod: only what the mod, its example and tests call.
package net.minecraft.client;

/** The client; its account is the one running this machine. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final User user = new User(System.getProperty("user.name"));

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public User getUser() {
        return user;
    }

    public record User(String name) {
        public String getName() {
            return name;
        }
    }
}
