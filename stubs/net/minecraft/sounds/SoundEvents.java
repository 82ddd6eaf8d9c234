// Stand-in of the host (stubs/), not part of the mod: only what the mod, its example and tests call.
package net.minecraft.sounds;

public final class SoundEvents {
    private SoundEvents() {}

    public static final SoundEvent BOOK_PAGE_TURN = new SoundEvent("book_page_turn");
    public static final SoundEvent BOTTLE_FILL = new SoundEvent("bottle_fill");
    public static final SoundEvent BUCKET_EMPTY = new SoundEvent("bucket_empty");
    public static final SoundEvent GENERIC_SPLASH = new SoundEvent("generic_splash");
    public static final SoundEvent FIRE_EXTINGUISH = new SoundEvent("fire_extinguish");
    public static final SoundEvent GLASS_BREAK = new SoundEvent("glass_break");
    public static final SoundEvent BREWING_STAND_BREW = new SoundEvent("brewing_stand_brew");
    public static final SoundEvent LAVA_POP = new SoundEvent("lava_pop");
}
