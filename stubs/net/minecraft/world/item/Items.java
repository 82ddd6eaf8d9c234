// Stand-in of the host (stubs/), not part of the mod: only what the mod, its example and tests call.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/** The items the mod names; the host registers any other it hands out with {@link #register}. */
public final class Items {
    private Items() {}

    public static final Item AIR = register("air");
    public static final Item PAPER = register("paper");
    public static final Item GLASS_BOTTLE = register("glass_bottle");
    public static final Item BUCKET = register("bucket");
    public static final Item STICK = register("stick");
    public static final Item WATER_BUCKET = register("water_bucket");
    public static final Item LAVA_BUCKET = register("lava_bucket");
    public static final Item POWDER_SNOW_BUCKET = register("powder_snow_bucket");
    public static final Item AXOLOTL_BUCKET = register("axolotl_bucket");
    public static final Item TADPOLE_BUCKET = register("tadpole_bucket");
    public static final Item PUFFERFISH_BUCKET = register("pufferfish_bucket");
    public static final Item TROPICAL_FISH_BUCKET = register("tropical_fish_bucket");
    public static final Item COD_BUCKET = register("cod_bucket");
    public static final Item SALMON_BUCKET = register("salmon_bucket");
    public static final Item MILK_BUCKET = register("milk_bucket");
    public static final Item POTION = register("potion");
    public static final Item SPLASH_POTION = register("splash_potion");
    public static final Item LINGERING_POTION = register("lingering_potion");
    public static final Item WRITTEN_BOOK = register("written_book");

    /** The item of this id, registered on first use ("sugar" is "minecraft:sugar"). */
    public static Item register(String id) {
        ResourceLocation key = ResourceLocation.parse(id);
        return BuiltInRegistries.ITEM.get(key).map(Holder::value)
                .orElseGet(() -> BuiltInRegistries.ITEM.register(key, new Item()).value());
    }
}
