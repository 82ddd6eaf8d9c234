package com.zalrotia.brew;

import net.neoforged.neoforge.common.ModConfigSpec;

// The mod has no settings of its own yet; EnchantedBrew registers this empty COMMON spec.
public class Config
{
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    static final ModConfigSpec SPEC = BUILDER.build();
}
