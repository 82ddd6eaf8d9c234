// Stand-in of the host (stubs/), not part of the mod: only what the mod, its example and tests call.
package net.minecraft.world.item.alchemy;

import java.util.List;
import java.util.Optional;

import net.minecraft.world.effect.MobEffectInstance;

/** A potion's contents; the stand-in has no vanilla potions, so only custom effects count. */
public record PotionContents(Optional<?> potion, Optional<Integer> customColor,
                             List<MobEffectInstance> customEffects, Optional<String> customName) {
    public Iterable<MobEffectInstance> getAllEffects() {
        return customEffects;
    }
}
