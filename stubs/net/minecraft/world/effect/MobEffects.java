// Stand-in of the host (stubs/), not part of the mod: only what the mod, its example and tests call.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/** The effects the mod names, under their vanilla ids. */
public final class MobEffects {
    private MobEffects() {}

    public static final Holder<MobEffect> POISON = register("poison");
    public static final Holder<MobEffect> REGENERATION = register("regeneration");
    public static final Holder<MobEffect> LUCK = register("luck");
    public static final Holder<MobEffect> FIRE_RESISTANCE = register("fire_resistance");
    public static final Holder<MobEffect> STRENGTH = register("strength");
    public static final Holder<MobEffect> RESISTANCE = register("resistance");
    public static final Holder<MobEffect> WATER_BREATHING = register("water_breathing");
    public static final Holder<MobEffect> DOLPHINS_GRACE = register("dolphins_grace");
    public static final Holder<MobEffect> CONDUIT_POWER = register("conduit_power");
    public static final Holder<MobEffect> SPEED = register("speed");
    public static final Holder<MobEffect> HASTE = register("haste");
    public static final Holder<MobEffect> JUMP_BOOST = register("jump_boost");
    public static final Holder<MobEffect> SLOW_FALLING = register("slow_falling");
    public static final Holder<MobEffect> HERO_OF_THE_VILLAGE = register("hero_of_the_village");
    public static final Holder<MobEffect> SATURATION = register("saturation");
    public static final Holder<MobEffect> HEALTH_BOOST = register("health_boost");
    public static final Holder<MobEffect> NIGHT_VISION = register("night_vision");
    public static final Holder<MobEffect> WIND_CHARGED = register("wind_charged");
    public static final Holder<MobEffect> WEAVING = register("weaving");
    public static final Holder<MobEffect> OOZING = register("oozing");
    public static final Holder<MobEffect> INFESTED = register("infested");
    public static final Holder<MobEffect> SLOWNESS = register("slowness");
    public static final Holder<MobEffect> NAUSEA = register("nausea");
    public static final Holder<MobEffect> BLINDNESS = register("blindness");
    public static final Holder<MobEffect> WEAKNESS = register("weakness");
    public static final Holder<MobEffect> LEVITATION = register("levitation");
    public static final Holder<MobEffect> WITHER = register("wither");

    /**
     * Each effect is a bare MobEffect under its vanilla id, without the category, colour or
     * behaviour that the game's own effects carry.
     */
    private static Holder<MobEffect> register(String path) {
        return BuiltInRegistries.MOB_EFFECT.register(ResourceLocation.parse(path), new MobEffect());
    }
}
