// Stand-in of the host (stubs/), not part of the mod: only what the mod, its example and tests call.
package net.minecraft.core.particles;

public final class ParticleTypes {
    private ParticleTypes() {}

    public static final ParticleOptions CAMPFIRE_COSY_SMOKE = new ParticleOptions("campfire_cosy_smoke");
    public static final ParticleOptions SMOKE = new ParticleOptions("smoke");
    public static final ParticleOptions LARGE_SMOKE = new ParticleOptions("large_smoke");
    public static final ParticleOptions SPLASH = new ParticleOptions("splash");
    public static final ParticleOptions SNOWFLAKE = new ParticleOptions("snowflake");
    public static final ParticleOptions END_ROD = new ParticleOptions("end_rod");
    public static final ParticleOptions BUBBLE = new ParticleOptions("bubble");
    public static final ParticleOptions EFFECT = new ParticleOptions("effect");
    public static final ParticleOptions FLAME = new ParticleOptions("flame");
    public static final ParticleOptions CLOUD = new ParticleOptions("cloud");
}
