/*
 * Scores cauldron brewing. Each added item is matched by substring against the RULES table, and
 * its category weights, scaled by the brew's temperature, go into the BrewState passed in. Two
 * per-tick entry points advance that state: tick handles cooking, dirt settling and boil-off, and
 * tickHeat steps the temperature from nearby heat sources, the freeze level and the biome
 * baseline. The remaining methods only read the accumulated categories and gauges to produce a
 * Celsius reading, gauge colors, a name kind, a potion color and the potion effects. The class
 * keeps only constant tables, and both tick and tickHeat write s.lit, so whichever runs last
 * decides what celsius reads.
 */
package com.zalrotia.brew;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockState;

/** The cauldron brewing ruleset. */
public final class BrewCore {
    /**
     * Everything is static and all state lives in the BrewState argument, so there is nothing to
     * construct.
     */
    private BrewCore() {}

    /**
     * Temperature stages run from -2 to 6, nine in all, one per row of CELSIUS.
     */
    public static final int TEMP_MIN = -2, TEMP_MAX = 6;
    /**
     * STEP_UP and STEP_DN are the totals the s.up and s.dn accumulators must reach to move one
     * stage. MAX_ING caps s.n, and COOK_CAP caps s.cook.
     */
    public static final int STEP_UP = 15, STEP_DN = 30, PER_STAGE = 5, MAX_ING = 24, COOK_CAP = 240;

    /**
     * Each row is {category code, '|'-separated substrings, weight}. A key gains a row's weight
     * once if any substring occurs in it, and it can match many rows. For example, "sugar cane"
     * gets org 2 ("cane") plus org 1, pure 1 ("sugar") and sweet 2, for a total of 6.
     */
    private static final String[][] RULES = {
            {"org","flower|poppy|tulip|orchid|allium|bluet|daisy|cornflower|lily|rose|dandelion|lilac|peony|petal|pitcher|torchflower","2"},
            {"org","sapling|leaves|seeds|wheat|kelp|vine|grass|fern|moss|bamboo|cane|cactus","2"},
            {"org","berries|cocoa|mushroom|fungus|roots|sprouts|pickle|lichen|azalea|dripleaf","2"},
            {"org","carrot|potato|beetroot|apple|melon|pumpkin|hay|chorus","1.5"},
            {"org","sugar cane|nether wart","1"},
            {"nutr","bread|cooked|stew|soup|pie|cookie|cake","2"},
            {"nutr","beef|porkchop|chicken|mutton|rabbit|egg|milk","1.5"},
            {"nutr","cod|salmon|tropical fish|dried kelp|glow berries|honey","1"},
            {"nutr","golden apple|golden carrot|enchanted golden apple","2.5"},
            {"bad","rotten flesh|poisonous potato|spider eye|fermented","3"},
            {"bad","wither rose|ominous bottle","4"},
            {"bad","pufferfish|infested|silverfish|bogged|creaking","2"},
            {"bad","bone meal|phantom|gunpowder|cobweb|bone","1"},
            {"bad","zombie|husk|drowned|skeleton","1"},
            {"wart","nether wart","3"},
            {"wart","wart block","4"},
            {"wart","warped wart|shroomlight|weeping vines|twisting vines","2"},
            {"wart","crimson","1"},
            {"magic","nether star|end crystal|totem","6"},
            {"magic","heart of the sea|dragon breath","5"},
            {"magic","ender eye|eye of ender|ghast tear|echo shard|experience|enchanted","4"},
            {"magic","ender pearl|shulker|elytra|trident|nautilus","3"},
            {"magic","glowstone|amethyst|lapis|blaze|prismarine|sculk","2"},
            {"magic","soul|candle|book|chorus|purpur|end stone|end rod","1"},
            {"magic","heavy core|breeze rod|wind charge|mace|trial key|vault|ominous","4"},
            {"magic","conduit|beacon|bell|goat horn|music disc|resin brick","3"},
            {"noble","netherite ingot","5"},
            {"noble","netherite block","7"},
            {"noble","netherite scrap|ancient debris|heavy core|diamond","4"},
            {"noble","iron","2"},
            {"noble","gold|golden|emerald","1.5"},
            {"noble","copper|raw iron|raw gold|raw copper","1"},
            {"noble","emerald block|diamond block|gold block|iron block","2"},
            {"murk","mud|soul sand|soul soil|dirt|sand|gravel|clay","3"},
            {"murk","podzol|coarse|cobble|netherrack|packed mud|mud brick|farmland","2"},
            {"murk","stone|deepslate|andesite|granite|diorite|tuff|basalt|blackstone|calcite","1"},
            {"murk","coal|charcoal|dripstone","1"},
            {"pure","milk","3"},
            {"pure","snow|ice|quartz|powder snow|blue ice|packed ice|calcite","2"},
            {"pure","sugar|glass|water bottle|white|pearlescent|sponge|bone block","1"},
            {"sweet","honey|honeycomb","3"},
            {"sweet","sugar|cake|honey block|honey bottle|glow berries","2"},
            {"sweet","cookie|pie|berries|melon|apple|golden carrot|beetroot","1"},
            {"dark","ink sac|wither|sculk catalyst|sculk shrieker|sculk sensor","3"},
            {"dark","black|obsidian|echo|sculk|ominous|trial spawner|vault","2"},
            {"dark","coal|phantom|soul|crying|blackstone|basalt|deepslate|pale oak","1"},
            {"fire","lava|netherite","4"},
            {"fire","blaze|magma|fire charge|lava bucket|blaze rod|blaze powder|magma cream","3"},
            {"fire","flint and steel|campfire|torch|coal|charcoal|netherrack","2"},
            {"fire","fire coral|shroomlight|glowstone|lantern","1"},
            {"aqua","kelp|prismarine|nautilus|coral|sponge|sea|water|tube|sea pickle|sea lantern|bubble|dolphin","2"},
            {"aqua","heart of the sea|conduit|turtle|scute","3"},
            {"aqua","cod|salmon|fish|lily pad|snow|ice|puffer","1"},
            {"luck","rabbit|emerald|trial key|vault|rabbit foot","3"},
            {"luck","glow|diamond|lapis|amethyst|echo shard|nautilus|heart of the sea","1"},
            {"weird","pufferfish|tnt|music disc","4"},
            {"weird","clock|compass|shulker|elytra|head|skull|spawn egg|bundle|goat horn","3"},
            {"weird","ink sac|slime|magma cream|egg|wool|book|paper|redstone|bucket|bed|banner|armor|sherd|template","2"},
            {"weird","feather|leather|string|stick|spyglass|lodestone","1"},
            {"wind","breeze rod|wind charge","4"},
            {"wind","elytra|phantom membrane|feather","2"},
            {"wind","mace|heavy core|banner","1"},
            {"slime","slime ball|slime block","4"},
            {"slime","magma cream|honey block|dripstone","2"},
            {"slime","sea pickle|frogspawn|tadpole","1"},
            {"web","cobweb","4"},
            {"web","string|spider eye|bogged|wool|lead|bundle","2"},
            {"infest","infested","4"},
            {"infest","silverfish|spawn egg|suspicious|stone bricks|deepslate bricks|cracked","2"},
            {"dig","pickaxe|shovel","3"},
            {"dig","amethyst|copper|raw gold|gold ingot|coal|iron ingot|flint|tuff","2"},
            {"sea","heart of the sea|conduit|nautilus","4"},
            {"sea","prismarine|sea lantern|turtle|trident|coral|kelp|sponge|scute","2"},
            {"hero","emerald|bell|totem","3"},
            {"hero","ominous bottle|trial key|villager|book|paper|bread|hay","2"},
            {"feath","feather|phantom membrane","3"},
            {"feath","elytra|chorus fruit|popped chorus|wind charge|breeze rod|snowball","2"},
            {"sat","golden carrot|enchanted golden apple","3"},
            {"sat","cooked|stew|soup|pie|bread|golden apple|cake|honey bottle","2"},
            {"void","ender pearl|ender eye|eye of ender","3"},
            {"void","chorus|purpur|end stone|end rod|end crystal|shulker|elytra|dragon","2"},
            {"crystal","amethyst","3"},
            {"crystal","prismarine|sea lantern|quartz|beacon|conduit","2"},
            {"crystal","glowstone|glass|calcite","1"},
            {"spore","mushroom|fungus|mycelium","3"},
            {"spore","moss|vine|roots|dripleaf|spore blossom|nether sprouts","2"},
            {"spore","crimson|warped|shroomlight","1"},
            {"music","music disc","4"},
            {"music","note block|jukebox|goat horn|bell","3"},
            {"music","amethyst","1"},
            {"celestial","nether star","6"},
            {"celestial","end crystal|dragon breath|beacon|conduit|totem","5"},
            {"celestial","star","3"},
            {"resin","resin","4"},
            {"resin","pale oak|pale moss|pale hanging","3"},
            {"resin","amber|honeycomb|sapling|planks","2"},
            {"bone","bone|skeleton|skull","3"},
            {"bone","wither|bone block","4"},
            {"bone","bone meal|armadillo scute","1"},
            {"copper","copper","3"},
            {"copper","lightning rod|oxidized|weathered|exposed","2"},
    };

    /**
     * The order here fixes the index of each category in the per-ingredient add array built in
     * addIngredient.
     */
    public static final String[] CODES = {"org","nutr","bad","wart","magic","noble","murk","pure","sweet","dark","fire","aqua","luck","weird",
            "wind","slime","web","infest","dig","sea","hero","feath","sat","void","crystal","spore","music","celestial","resin","bone","copper"};

    /** Normalized registry key: registry path with underscores as spaces. */
    public static String itemKey(ItemStack stack) {
        // For example, an item id whose path is golden_apple gives "golden apple". The namespace
        // is dropped, so items from different namespaces that share a path score the same.
        return BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath().replace('_', ' ');
    }

    private static boolean any(String s, String alternatives) {
        // This is a plain substring test, so "bone" also matches "bone meal" and "bone block".
        // Empty alternatives are skipped, so stray separators never match everything.
        for (String alt : alternatives.split("\\|")) if (!alt.isEmpty() && s.contains(alt)) return true;
        return false;
    }

    /** Adds one ingredient. Returns whether it was accepted. */
    public static boolean addIngredient(BrewState s, ItemStack stack) {
        // An empty cauldron (level 0) and a full one (MAX_ING ingredients) both reject the item
        // without touching the state.
        if (s.lvl <= 0) return false;
        if (s.n >= MAX_ING) return false;
        String key = itemKey(stack);
        float raw = 0;
        float[] add = new float[CODES.length];
        // The first pass sums each row's weight into its category's slot. Rows whose code is not
        // in CODES are ignored.
        for (String[] r : RULES) {
            if (any(key, r[1])) {
                int idx = codeIndex(r[0]);
                if (idx >= 0) add[idx] += Float.parseFloat(r[2]);
            }
        }
        for (float v : add) raw += v;
        // The count and item list are updated before the weights are applied. The list stores the
        // full namespaced id, not the space-separated key.
        s.n++;
        s.items.add(BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
        // earthiness muddies the brew
        int eth = earthiness(key);
        if (eth > 0) {
            Integer cur = s.w.get("_dirt");
            // Earthiness adds to a "_dirt" entry capped at 100. tick later drains it according to
            // temperature.
            s.w.put("_dirt", Math.min(100, (cur == null ? 0 : cur) + eth));
        }
        // An item that matched no rule still counts as 2 "weird" before temperature scaling.
        if (raw <= 0) add[codeIndex("weird")] += 2;
        // Cold brews take in less and hot ones more. For example, a cobweb (bad 1, web 4) at
        // temperature 0 adds bad 0.7 and web 2.8, and at 3 it adds 1.1 and 4.4.
        float factor = temperatureFactor(s.temp);
        for (int i = 0; i < CODES.length; i++) {
            float v = add[i];
            if (s.soul && "weird".equals(CODES[i])) v *= 1.35f;   // soul fire wakes the strange bottles
            // Every category is passed to bump, including those with zero weight.
            s.bump(CODES[i], v * factor);
        }
        s.logEvent("add", BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
        return true;
    }

    /** How much an ingredient is just... dirt. */
    private static int earthiness(String key) {
        // The checks run in order, so "soul sand" scores 6 here before the broader "sand" test
        // below can give it 4.
        if (key.contains("dirt") || key.contains("mud") || key.contains("podzol")
                || key.contains("soul sand") || key.contains("soul soil")) return 6;
        // Any key containing "sand" or "gravel", such as "sandstone", scores 4.
        if (key.contains("sand") || key.contains("gravel")) return 4;
        if (key.contains("clay") || key.contains("farmland")) return 3;
        return 0;
    }

    private static int codeIndex(String code) {
        for (int i = 0; i < CODES.length; i++) if (CODES[i].equals(code)) return i;
        return -1;
    }

    /**
     * The factor is 0.7 at 1 and below, 1.0 at 2, 1.1 at 3, 1.2 at 4 and 1.35 from 5 up.
     */
    public static float temperatureFactor(int t) {
        if (t <= 1) return 0.7f;
        if (t == 3) return 1.1f;
        if (t == 4) return 1.2f;
        if (t >= 5) return 1.35f;
        return 1.0f;
    }

    /** Server tick for a cauldron. {@code below} is the block beneath it. */
    public static void tick(BrewState s, BlockState below, RandomSource rng) {
        if (s.lvl <= 0) return;
        // Only a lit campfire directly below counts here. tickHeat overwrites s.lit using the
        // wider heated check.
        boolean lit = CampfireBlock.isLitCampfire(below);
        s.lit = lit;
        s.age++;
        if (s.n > 0) {
            // Cooking advances only with ingredients in and at temperature 3 or above, gaining 1,
            // 2 or 3 per tick, up to COOK_CAP, which is reached in 80 ticks at 5.
            if (s.temp == 3) s.cook += 1;
            else if (s.temp == 4) s.cook += 2;
            else if (s.temp >= 5) s.cook += 3;
            if (s.cook > COOK_CAP) s.cook = COOK_CAP;
        }
        // the earth slowly settles out of a hot, simmering brew
        Integer dirt = s.w.get("_dirt");
        if (dirt != null && dirt > 0) {
            int d = dirt;
            // At 4 and above, dirt clears at once. At 3 it drops 2 per tick and at 2 it drops 1.
            // Below 2 it stays as it is.
            if (s.temp >= 4) d = 0;
            else if (s.temp == 3) d = Math.max(0, d - 2);
            else if (s.temp == 2) d = Math.max(0, d - 1);
            s.w.put("_dirt", d);
        }
        // Freshness decays only in a brew at 2 or cooler and never goes below 0.
        if (s.temp <= 2) s.fresh -= 1;
        if (s.fresh < 0) s.fresh = 0;
        if (lit && s.temp >= 4) {
            // This is a chance out of 1000 per tick to lose one level: 2.5% at 4 and 6.7% at 5. At
            // 6, nextInt(1000) is always below 1000, so a level is lost every tick.
            int chance = s.temp == 4 ? 25 : s.temp == 5 ? 67 : 1000;
            if (rng.nextInt(1000) < chance) {
                s.lvl -= 1;
                // Boiling dry resets the brew to an empty cauldron at temperature 1 with freshness
                // 100, and clears all categories and items.
                if (s.lvl <= 0) { s.lvl = 0; s.temp = 1; s.cook = 0; s.n = 0; s.fresh = 100; s.w.clear(); s.items.clear(); }
            }
        }
    }

    // freezing world is cheap; deep frozen containment is worth far more.

    /** Ambient freeze intensity (0–60) at the cauldron. Biome + time of day + rain + altitude + nearby frozen blocks. */
    public static int freezePercent(Level level, BlockPos pos) {
        int freeze = 0;
        // This reads the biome's registry path, lowercased, for the substring tests below.
        String biome = level.getBiome(pos).unwrapKey()
                .map(k -> k.location().getPath().toLowerCase()).orElse("");
        // A biome matching several words, such as snowy_taiga, still adds 12 only once.
        if (biome.contains("snow") || biome.contains("frozen") || biome.contains("ice")
                || biome.contains("grove") || biome.contains("peaks") || biome.contains("cold")
                || biome.contains("taiga")) freeze += 12;
        long tod = level.getDayTime() % 24000;
        // The night window of day time 13000–23000 is the same one nightDrop uses.
        if (tod >= 13000 && tod <= 23000) freeze += 6;
        if (level.isRaining() && level.canSeeSky(pos.above())) freeze += 6;
        if (pos.getY() >= 120) freeze += 2;
        // frozen things superlinearly increase chilliness (blue ice >> packed ice >> ice >> snow)
        for (BlockPos p : BlockPos.betweenClosed(pos.offset(-4, -4, -4), pos.offset(4, 4, 4))) {
            // The scan covers a 9×9×9 cube centred on the cauldron. Only the five frozen block
            // types listed below count.
            BlockState st = level.getBlockState(p);
            int w = 0, boost = 0;
            if (st.is(Blocks.BLUE_ICE)) { w = 4; boost = 10; }
            else if (st.is(Blocks.PACKED_ICE)) { w = 3; boost = 6; }
            else if (st.is(Blocks.ICE)) { w = 2; boost = 3; }
            else if (st.is(Blocks.POWDER_SNOW)) { w = 1; boost = 2; }
            else if (st.is(Blocks.SNOW_BLOCK)) { w = 1; boost = 1; }
            if (w == 0) continue;
            double d = Math.sqrt(p.distSqr(pos));
            // The 1.9 cutoff takes in all 26 blocks touching the cauldron, since corner neighbours
            // lie at √3 ≈ 1.73. For example, one blue ice block beside the cauldron adds 10, but
            // three blocks away it adds 4.
            freeze += (d <= 1.9 ? boost : w);   // directly adjacent ice is the main threat
        }
        // For example, a cold biome at night gives 18, one adjacent blue ice raises it to 28, and
        // the total is capped at 60.
        return Math.min(60, freeze);
    }

    // ── heat is set by what keeps the cauldron hot, freeze by the world around it ──

    /** True when a heat source is close to the cauldron. */
    public static boolean heated(Level level, BlockPos pos) {
        // A lit campfire directly below, or lava, fire, soul fire, magma or a lit campfire
        // within two blocks sideways and one block up or down.
        BlockState floor = level.getBlockState(pos.below());
        // The floor is also inside the scanned box, so this is only an early exit.
        if (CampfireBlock.isLitCampfire(floor)) return true;
        // The box is 5×3×5 around the cauldron, including the cauldron's own position.
        for (BlockPos p : BlockPos.betweenClosed(pos.offset(-2, -1, -2), pos.offset(2, 1, 2))) {
            BlockState st = level.getBlockState(p);
            if (st.is(Blocks.LAVA)
                    || st.is(Blocks.FIRE)
                    || st.is(Blocks.SOUL_FIRE)
                    || st.is(Blocks.MAGMA_BLOCK)) return true;
            if (CampfireBlock.isLitCampfire(st)) return true;
        }
        return false;
    }

    /** Heat tick: heat gauge + temperature from {@link #heated}, freeze cadence from the world. */
    public static void tickHeat(BrewState s, Level level, BlockPos pos,
                                int frz, int baseline) {
        if (s.lvl <= 0) return;
        boolean lit = heated(level, pos);
        s.lit = lit;
        // Lower fill levels heat and cool faster: 3.0 at level 1 or less, 1.5 at level 2, and 1.0
        // otherwise.
        float heatSpeed = (s.lvl == 2 ? 1.5f : (s.lvl <= 1 ? 3.0f : 1.0f));   // vessel size
        if (s.soul) heatSpeed *= 1.15f;   // soul fire burns a touch fiercer than red
        // For freezePercent's 0–60 range, the multiplier runs from 1.0 to 1.6. It slows heating
        // and speeds cooling.
        float frzMult = 1.0f + (frz / 100.f);   // cold worlds freeze the brew faster
        if (lit) {
            s.dn = 0;
            // Only one accumulator runs at a time, so the other is zeroed. For example, at level 3
            // without soul fire and with frz 0, up gains 0.05 per call and needs 300 calls to
            // reach STEP_UP.
            s.up += (heatSpeed / frzMult) / 20f;    // a wider vessel takes longer to rise the boil
            // Reaching the threshold resets up to 0 even at TEMP_MAX, so a brew held at 6 keeps
            // cycling without rising.
            if (s.up >= STEP_UP) { s.up = 0; if (s.temp < TEMP_MAX) { s.temp++; s.logEvent("heat", String.valueOf(s.temp)); } }
        } else {
            s.up = 0;
            s.dn += (heatSpeed * frzMult) / 20f;
            // For example, at level 3 with frz 20, dn gains 0.06 per call, so a brew at 3 or below
            // needs 500 calls per cooling check.
            int dnNeed = s.temp == 4 ? 25 : s.temp >= 5 ? 20 : STEP_DN;   // a boil cools faster than a blaze
            if (s.dn >= dnNeed) {
                s.dn = 0;
                // cooling never drops below the biome's standing baseline; nightfall lowers it by one
                int effBase = baseline - (s.get("_night") >= 10 ? 1 : 0);
                // This lowers the baseline by one when the "_night" entry, which celsius subtracts
                // as degrees, is at least 10.
                if (s.temp > effBase) { s.temp--; s.logEvent("cool", String.valueOf(s.temp)); }
                else {
                // At or below the baseline, the brew drops further only if the freeze level meets
                // the stage's need: 5 at 1, 15 at 0 and 30 at -1. Any other stage, including 2 at
                // a warm baseline, never freezes.
                int need = s.temp == 1 ? 5 : s.temp == 0 ? 15 : s.temp == -1 ? 30 : Integer.MAX_VALUE;
                // With these needs, -2 is reachable only from -1 with frz of 30 or more.
                if (s.temp > TEMP_MIN && frz >= need) { s.temp--; s.logEvent("freeze", String.valueOf(s.temp)); }
                }
            }
        }
    }

    /** Standing temperature baseline for a biome: −1 frozen, 0 cold, 1 temperate, 2 warm. */
    public static int biomeBaseline(Level level, BlockPos pos) {
        String b = level.getBiome(pos).unwrapKey()
                .map(k -> k.location().getPath().toLowerCase()).orElse("");
        // Tests run in order, so "frozen_peaks" and "snowy_taiga" both give -1 before the cold
        // checks are reached.
        if (b.contains("frozen") || b.contains("ice") || b.contains("snow") || b.contains("glacier")) return -1;
        if (b.contains("taiga") || b.contains("cold") || b.contains("grove")
                || b.contains("peaks") || b.contains("mountain")) return 0;
        if (b.contains("desert") || b.contains("badlands") || b.contains("jungle")
                || b.contains("savanna") || b.contains("mesa")) return 2;
        return 1;
    }

    /* ── the temperature gauge (a mercury thermometer) ──────────── */
    // Celsius range of each temperature stage, starting at TEMP_MIN.
    private static final int[][] CELSIUS = {
            {-20,-10},{-5,0},{2,8},{5,15},{20,40},{50,75},{90,100},{110,140},{150,160}
    };

    /** Celsius of the cold a night sheds this moment: 0 by day, up to 15 at the darkest hour. */
    public static float nightDrop(Level level) {
        // The result rises linearly from 0 at 13000 to 15 at 18000 and falls back to 0 at 23000.
        // For example, 15500 gives 7.5.
        long tod = level.getDayTime() % 24000;
        if (tod < 13000 || tod > 23000) return 0f;
        float f = 1.0f - Math.abs(tod - 18000) / 5000f;   // midnight = full dark
        return 15f * Math.max(0f, Math.min(1f, f));
    }

    /** °C within the current stage's band, placed by heating or cooling progress, minus the night chill. */
    public static float celsius(BrewState s) {
        // Example: temperature 3 (band 50–75), lit with up 7.5, gives p 0.5 and
        // 50.1 + 24.8 × 0.5 = 62.5 °C before the night chill.
        float p = s.lit ? (s.up / STEP_UP) : (1f - (s.dn / STEP_DN));
        // p is clamped because dn is measured against STEP_DN even at stages where tickHeat steps
        // down at 25 or 20.
        p = Math.max(0f, Math.min(1f, p));
        // The stage maps to a CELSIUS row by offset from TEMP_MIN, clamped to the table.
        int i = Math.max(0, Math.min(CELSIUS.length - 1, s.temp - TEMP_MIN));
        int lo = CELSIUS[i][0], hi = CELSIUS[i][1];
        // The 0.1 margins keep the reading just inside its band. For example, an unlit brew at 1
        // (band 5–15) with dn 15 reads 5.1 + 9.8 × 0.5 = 10.0.
        float c = lo + 0.1f + (hi - lo - 0.2f) * p;
        c -= s.get("_night");
        // The result is clamped to the −20–160 °C span that heatColor and percent scale over.
        return Math.max(-20f, Math.min(160f, c));
    }

    /** Thermometer gradient stops (blue → red) and lerp between them. */
    private static final int[] STOPS = {0x4FC3F7, 0x66BB6A, 0xFFEE58, 0xFF7043, 0xE53935};

    public static int gradient(float t) {
        t = Math.max(0f, Math.min(1f, t));
        // The five stops split [0,1] into four segments, so t = 0.5 lands exactly on the middle
        // stop.
        float f = t * (STOPS.length - 1);
        int i = (int) Math.floor(f);
        // This is reached only at t = 1, where i would index past the last pair.
        if (i >= STOPS.length - 1) return STOPS[STOPS.length - 1];
        float k = f - i;
        int a = STOPS[i], b = STOPS[i + 1];
        int ar = (a >> 16) & 0xFF, ag = (a >> 8) & 0xFF, ab = a & 0xFF;
        int br = (b >> 16) & 0xFF, bg = (b >> 8) & 0xFF, bb = b & 0xFF;
        // Each channel is interpolated separately and rounded, then the channels are packed back
        // into RGB.
        return (Math.round(ar + (br - ar) * k) << 16) | (Math.round(ag + (bg - ag) * k) << 8)
                | Math.round(ab + (bb - ab) * k);
    }

    /** Gauge color for the brew's current temperature. */
    public static int heatColor(BrewState s) {
        // The −20–160 °C span maps onto 0–1, so 70 °C sits at 0.5.
        return gradient((celsius(s) + 20f) / 180f);
    }

    /** Temperature as 0–100% of the −20°C to 160°C range. */
    public static int percent(BrewState s) {
        float c = celsius(s);
        // For example, 62.5 °C gives 82.5 / 180 × 100 ≈ 45.8, which rounds to 46.
        return Math.round((c + 20f) / 180f * 100f);
    }

    /**
     * The checks run in priority order and the first one that passes wins. Twelve or more
     * ingredients always give "monument", whatever their categories.
     */
    public static String nameKind(BrewState s) {
        if (s.n <= 0) return "water";
        float maxCat = 0f;
        // maxCat is the strongest single category, used only by the final "weak" test.
        for (String c : CODES) maxCat = Math.max(maxCat, s.get(c));
        if (s.n >= 12) return  "monument";
        if (s.get("noble") >= 4) return "noble";
        if (s.get("magic") + s.get("celestial") >= 5) return "magic";
        if (s.get("fire") >= 5)    return "fire";
        if (s.get("weird") >= 4)   return "weird";
        if (s.get("bad") + s.get("murk") >= 5) return "awful";
        if (s.get("sweet") >= 5)   return "sweet";
        if (s.get("org") >= 5)     return "herbal";
        if (s.get("nutr") + s.get("sat") >= 4) return "nutri";
        // "ideal" also needs freshness of at least 70, which tick erodes in cool brews.
        if (s.get("pure") >= 4 && s.fresh >= 70) return "ideal";
        if (s.get("luck") + s.get("hero") >= 4) return "curious";
        if (maxCat < 2)            return "weak";
        // For example, a single cobweb at temperature 0 (web 2.8, bad 0.7) passes no test above
        // and has a maxCat of 2.8, so it is "plain".
        return "plain";
    }

    public static int nameColor(String kind) {
        // Unknown kinds, including "plain", take the default, which equals color's base with no
        // categories.
        return switch (kind) {
            case "water" -> 0x6FC7E8; case "weird" -> 0xB06FD4; case "noble" -> 0xD4AF37;
            case "magic" -> 0x9B59FF; case "fire" -> 0xFF7A1A; case "awful" -> 0x8A7A55;
            case "sweet" -> 0xE86FA8; case "herbal" -> 0x7FB069;
            case "nutri" -> 0xC9822E; case "ideal" -> 0xC2D4FF; case "monument" -> 0xE0C060;
            case "curious" -> 0x3CB8E6; case "weak" -> 0x9AA6A0;
            default -> 0x3AA168;
        };
    }

    /* ── effects ──────────── */

    /** The brew's effects: bonus amplifier 0..2 for long boils, duration from cook time. */
    public static List<MobEffectInstance> effects(BrewState s) {
        List<MobEffectInstance> out = new ArrayList<>();
        // Amplifier bonus is 0 below cook 90, 1 from 90 and 2 from 180. Duration runs from 600 to
        // 1080 ticks as cook goes from 0 to COOK_CAP.
        int bonus = Math.min(2, s.cook / 90);
        int dur = 600 + s.cook * 2;
        // Each rule is tested on its own, so one brew can carry many effects at the same bonus and
        // duration. For example, a cobweb added at 3 (web 4.4) gives Weaving, while its bad 1.1
        // gives only 0.99 toward Poison.
        rule(out, s.get("wart") + s.get("bad") * 0.9f >= 2, MobEffects.POISON, bonus, dur);
        rule(out, s.get("org") + s.get("nutr") * 0.6f >= 2.5f, MobEffects.REGENERATION, bonus, dur);
        rule(out, s.get("luck") * 1.2f + s.get("noble") * 0.5f >= 2.5f, MobEffects.LUCK, bonus, dur);
        rule(out, s.get("fire") * 1.1f >= 2.5f, MobEffects.FIRE_RESISTANCE, bonus, dur);
        rule(out, s.get("fire") * 0.6f + s.get("noble") * 0.7f >= 3, MobEffects.STRENGTH, bonus, dur);
        rule(out, s.get("noble") * 0.9f >= 3, MobEffects.RESISTANCE, bonus, dur);
        rule(out, s.get("aqua") * 1.1f >= 2.5f, MobEffects.WATER_BREATHING, bonus, dur);
        rule(out, s.get("sea") >= 3, MobEffects.DOLPHINS_GRACE, bonus, dur);
        rule(out, s.get("sea") * 0.6f + s.get("aqua") * 0.6f >= 5, MobEffects.CONDUIT_POWER, bonus, dur);
        rule(out, s.get("sweet") + s.get("pure") * 0.4f >= 2.5f, MobEffects.SPEED, bonus, dur);
        rule(out, s.get("dig") >= 2.5f, MobEffects.HASTE, bonus, dur);
        rule(out, s.get("slime") >= 2.5f, MobEffects.JUMP_BOOST, bonus, dur);
        rule(out, s.get("feath") >= 2.5f, MobEffects.SLOW_FALLING, bonus, dur);
        rule(out, s.get("hero") >= 4, MobEffects.HERO_OF_THE_VILLAGE, bonus, dur);
        rule(out, s.get("sat") >= 3, MobEffects.SATURATION, bonus, dur);
        rule(out, s.get("nutr") * 0.5f + s.get("noble") * 0.4f >= 3.5f, MobEffects.HEALTH_BOOST, bonus, dur);
        rule(out, s.get("magic") * 0.5f + s.get("dark") * 0.5f >= 2.5f, MobEffects.NIGHT_VISION, bonus, dur);
        rule(out, s.get("wind") >= 3, MobEffects.WIND_CHARGED, bonus, dur);
        rule(out, s.get("web") >= 3, MobEffects.WEAVING, bonus, dur);
        rule(out, s.get("slime") >= 6, MobEffects.OOZING, bonus, dur);
        rule(out, s.get("infest") >= 3, MobEffects.INFESTED, bonus, dur);
        rule(out, s.get("murk") * 0.8f >= 2.5f, MobEffects.SLOWNESS, bonus, dur);
        rule(out, s.get("weird") * 0.8f >= 2.5f, MobEffects.NAUSEA, bonus, dur);
        rule(out, s.get("dark") * 0.9f >= 3.5f, MobEffects.BLINDNESS, bonus, dur);
        rule(out, s.get("bad") * 0.7f + s.get("murk") * 0.3f >= 2.5f, MobEffects.WEAKNESS, bonus, dur);
        rule(out, s.get("weird") >= 9, MobEffects.LEVITATION, bonus, dur);
        rule(out, s.get("wart") * 0.5f + s.get("dark") * 0.5f >= 7, MobEffects.WITHER, bonus, dur);

        // Entries keyed "eff:" followed by an effect id add effects directly. The loop walks a
        // copy of the key set rather than the live view.
        for (String key : new ArrayList<>(s.w.keySet())) {
            if (!key.startsWith("eff:")) continue;
            float total = s.get(key);
            if (total <= 0) continue;
            // A malformed id after the prefix makes ResourceLocation.parse throw, and nothing here
            // catches it. A well-formed but unregistered id is skipped.
            ResourceLocation id = ResourceLocation.parse(key.substring(4));
            Optional<Holder.Reference<MobEffect>> ref = BuiltInRegistries.MOB_EFFECT.get(id);
            if (ref.isEmpty()) continue;
            // Amplifier is 0 below a total of 2 and 1 from 2 up. Duration is 200 + 60 × total,
            // capped at 1800. For example, a total of 3 gives amplifier 1 for 380 ticks.
            int amp = Math.min(1, (int)(total / 2));
            int duration = Math.min(1800, 200 + Math.round(total * 60));
            out.add(new MobEffectInstance(ref.get(), duration, amp));
        }
        return out;
    }

    private static void rule(List<MobEffectInstance> out, boolean ok, Holder<MobEffect> e, int bonus, int dur) {
        if (!ok) return;
        // Duration is floored at 200 ticks and the amplifier capped at 3.
        out.add(new MobEffectInstance(e, Math.max(200, dur), Math.min(3, bonus)));
    }

    /** Visual color of the brew (RGB, no alpha). */
    public static int color(BrewState s) {
        // With no categories, the base channels give the same value as nameColor's default.
        float r = 0x3A + s.get("org") * 6 + s.get("fire") * 8;
        float g = 0xA1 + s.get("pure") * 6 + s.get("aqua") * 5;
        float b = 0x68 + s.get("noble") * 7 + s.get("magic") * 9;
        // For example, murk 3 adds 30 red, 12 green and 24 blue before clamping.
        r += s.get("murk") * 10; g += s.get("murk") * 4; b += s.get("murk") * 8;
        r += s.get("dark") * 4; g -= s.get("dark") * 6; b += s.get("wart") * 6;
        // Each channel is truncated to int and clamped to 0–255 before packing, so large or
        // negative sums saturate rather than spilling into other channels.
        return Mth.clamp((int) r, 0, 255) << 16 | Mth.clamp((int) g, 0, 255) << 8 | Mth.clamp((int) b, 0, 255);
    }
}
