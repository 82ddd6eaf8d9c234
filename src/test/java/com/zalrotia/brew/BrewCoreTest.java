/*
 * Checks BrewCore's brewing rules one path at a time on bare BrewState objects whose fields each
 * test sets directly. Heat and freeze run through tickHeat and freezePercent against a small
 * ServerLevel. Cooking, naming, effects and the gauge are read straight off a state. A state keeps
 * its progress between calls, so within a test each step builds on the last and the order of calls
 * is part of what is checked.
 */
package com.zalrotia.brew;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;

/** The brewing rules, each path once. */
class BrewCoreTest {
    /**
     * The pot position: heat puts the campfire one block below it, and the freeze test places ice
     * and snow at offsets from it.
     */
    private static final BlockPos C = new BlockPos(0, 64, 0);
    private static final BlockState AIR = Blocks.AIR.defaultBlockState();
    /**
     * A campfire's default state is lit, so this stands for a burning fire.
     */
    private static final BlockState LIT = Blocks.CAMPFIRE.defaultBlockState();
    /**
     * Seeded so that any tick drawing on randomness repeats from run to run.
     */
    private static final RandomSource RNG = RandomSource.create(1L);

    private static BrewState brew(int temp) {
        BrewState s = new BrewState();
        s.temp = temp;
        return s;
    }

    /**
     * Returns BrewCore's verdict: true when the ingredient was taken.
     */
    private static boolean add(BrewState s, String id) {
        return BrewCore.addIngredient(s, new ItemStack(Items.register(id)));
    }

    /** Runs tickHeat on a pot over a lit campfire (heated) or with nothing near it. */
    private static int heat(BrewState s, boolean heated, int frz, int baseline, int ticks) {
        // Each call builds a fresh level, so a campfire from an earlier call never carries over;
        // only the state keeps its progress.
        ServerLevel level = new ServerLevel("plains");
        if (heated) level.setBlockAndUpdate(C.below(), LIT);
        // Freeze and baseline are passed in, not read from the level, so each test pins them.
        for (int i = 0; i < ticks; i++) BrewCore.tickHeat(s, level, C, frz, baseline);
        return s.temp;
    }

    private static List<Holder<MobEffect>> effects(BrewState s) {
        return BrewCore.effects(s).stream().map(MobEffectInstance::getEffect).toList();
    }

    @Test
    void matchingRowsStackAndAreScaledByTemperatureSoulFireAndEarth() {
        // Stage 4 scales by 1.2, so 6.0 sweetness is a base of 5; the plains pot in JobsTest gets
        // 5 × 0.7 = 3.5.
        BrewState s = brew(4);
        assertTrue(add(s, "honey_bottle"));
        assertEquals(6.0f, s.get("sweet"), 1e-3f);
        assertEquals(2.4f, s.get("sat"), 1e-3f);
        assertEquals(1.2f, s.get("nutr"), 1e-3f);

        BrewState soul = brew(5);
        soul.soul = true;
        add(soul, "barrier");
        // Soul fire scales the weight as well, yet barrier still counts as a single ingredient.
        assertEquals(3.65f, soul.get("weird"), 1e-3f);
        assertEquals(1, soul.n);

        BrewState earth = brew(1);
        add(earth, "soul_sand");
        // _dirt grows with each earthy item and stops at 100, however much more dirt goes in.
        assertEquals(6, earth.w.get("_dirt"));
        add(earth, "gravel");
        add(earth, "clay_ball");
        assertEquals(13, earth.w.get("_dirt"));
        for (int i = 0; i < 20; i++) add(earth, "dirt");
        assertEquals(100, earth.w.get("_dirt"));
    }

    @Test
    void temperatureFactorByStage() {
        // The nine factors cover stages -2 to 6, the floor and top reached elsewhere here: up to
        // stage 1 it is 0.7, stage 2 is 1.0, and stages 5 and 6 share 1.35.
        float[] expected = {0.7f, 0.7f, 0.7f, 0.7f, 1.0f, 1.1f, 1.2f, 1.35f, 1.35f};
        for (int t = BrewCore.TEMP_MIN; t <= BrewCore.TEMP_MAX; t++) {
            assertEquals(expected[t - BrewCore.TEMP_MIN], BrewCore.temperatureFactor(t), 1e-6f, "stage " + t);
        }
    }

    @Test
    void heatingTakesThreeHundredTicksAStageLessInASmallVesselAndStopsAtTheTop() {
        BrewState s = brew(1);
        // Over a fire a stage takes 300 ticks: 295 leave it at 1, and ten more cross into 2.
        assertEquals(1, heat(s, true, 0, 1, 295));
        assertEquals(2, heat(s, true, 0, 1, 10));
        // lvl 1 is the small vessel: the next stage comes after more than 90 but at most 110
        // further ticks.
        s.lvl = 1;
        assertEquals(2, heat(s, true, 0, 1, 90));
        assertEquals(3, heat(s, true, 0, 1, 20));
        // 6 is the top stage; a thousand ticks of fire leave it there.
        assertEquals(6, heat(brew(6), true, 0, 1, 1000));
    }

    @Test
    void coolingIsFasterFromABoilAndStopsAtTheBaselineOneLowerAtNight() {
        BrewState s = brew(5);
        // Off the fire the first drop from a boil comes between 395 and 405 ticks.
        assertEquals(5, heat(s, false, 0, 1, 395));
        assertEquals(4, heat(s, false, 0, 1, 10));
        // The next stage down takes longer: 485 more ticks are not enough, but 505 are.
        assertEquals(4, heat(s, false, 0, 1, 485));
        assertEquals(3, heat(s, false, 0, 1, 20));
        assertEquals(1, heat(s, false, 0, 1, 5000));
        // The last log entry splits on ~ into three fields; the third holds the stage the cooling
        // stopped at.
        assertEquals("1", s.log.get(s.log.size() - 1).split("~")[2]);

        BrewState night = brew(1);
        // _night is a counter in the weight map: 999 keeps the plains baseline of 1, and 1000
        // lowers it by one.
        night.w.put("_night", 999);
        assertEquals(1, heat(night, false, 0, 1, 2000));
        night.w.put("_night", 1000);
        assertEquals(0, heat(night, false, 0, 1, 2000));
    }

    @Test
    void belowTheBaselineOnlyEnoughFreezeLowersTheStage() {
        BrewState s = brew(1);
        // At baseline 1 the resting stage follows freeze: 4 leaves it at 1, 14 gives 0, 29 gives
        // -1, and both 30 and 60 give the floor of -2.
        assertEquals(1, heat(s, false, 4, 1, 3000));
        assertEquals(0, heat(s, false, 14, 1, 3000));
        assertEquals(-1, heat(s, false, 29, 1, 3000));
        assertEquals(-2, heat(s, false, 30, 1, 3000));
        assertEquals(-2, heat(s, false, 60, 1, 3000));
        assertTrue(s.log.get(s.log.size() - 1).contains("~freeze~"));
        // With a baseline of 3, even the highest freeze leaves the stage at 3.
        assertEquals(3, heat(brew(3), false, 60, 3, 3000));
    }

    @Test
    void biomeBaselineByName() {
        // The baseline goes by the biome name: frozen and snowy names give -1, taiga and
        // jagged_peaks 0, desert 2 and plains 1.
        String[] biomes = {"frozen_peaks", "snowy_taiga", "taiga", "jagged_peaks", "desert", "plains"};
        int[] expected = {-1, -1, 0, 0, 2, 1};
        for (int i = 0; i < biomes.length; i++) {
            assertEquals(expected[i], BrewCore.biomeBaseline(new ServerLevel(biomes[i]), C), biomes[i]);
        }
    }

    @Test
    void freezeAddsBiomeNightRainAltitudeAndIceAndStopsAtSixty() {
        ServerLevel level = new ServerLevel("snowy_plains");
        // Snowy plains alone give 12.
        assertEquals(12, BrewCore.freezePercent(level, C));
        level.setDayTime(24000 + 13000);
        level.setRaining(true);
        assertEquals(24, BrewCore.freezePercent(level, C));
        level.setBlockAndUpdate(C.offset(0, 5, 0), Blocks.SNOW_BLOCK.defaultBlockState());
        // Night and rain added 6 each; a snow block five above counts as a roof and takes away the
        // rain's 6.
        assertEquals(18, BrewCore.freezePercent(level, C), "a roof keeps the rain off");
        level.setBlockAndUpdate(C.offset(3, 0, 0), Blocks.BLUE_ICE.defaultBlockState());
        // Blue ice three blocks away adds 4.
        assertEquals(18 + 4, BrewCore.freezePercent(level, C));
        // At y 120, clear of the roof and the ice, snowy night rain gives 24 and the altitude adds
        // 2.
        assertEquals(24 + 2, BrewCore.freezePercent(level, C.offset(20, 56, 0)));
        for (int x = -1; x <= 1; x++) level.setBlockAndUpdate(C.offset(x, -1, 1), Blocks.BLUE_ICE.defaultBlockState());
        // Three blue ice blocks one below and one to the side count 10 each: 22 + 30 = 52.
        assertEquals(22 + 30, BrewCore.freezePercent(level, C), "adjacent blue ice counts 10");
        level.setBlockAndUpdate(C.offset(0, 1, 1), Blocks.BLUE_ICE.defaultBlockState());
        // A fourth pushes the sum past 60, which is the cap.
        assertEquals(60, BrewCore.freezePercent(level, C));
    }

    @Test
    void tickCooksByStageSettlesDirtStalesColdBrewsAndBoilsOver() {
        // Stage 3 cooks 1 a tick and settles 2 dirt; freshness stays at 100 and age counts 1.
        BrewState s = brew(3);
        s.n = 1;
        s.w.put("_dirt", 5);
        BrewCore.tick(s, AIR, RNG);
        assertEquals(List.of(1, 3, 100, 1), List.of(s.cook, s.w.get("_dirt"), s.fresh, s.age));
        // Stage 4 cooks 2 a tick and clears the last 3 dirt.
        s.temp = 4;
        BrewCore.tick(s, AIR, RNG);
        assertEquals(List.of(3, 0), List.of(s.cook, s.w.get("_dirt")));
        s.temp = 5;
        // Cooking stops at 240, however hot the pot.
        s.cook = 238;
        BrewCore.tick(s, AIR, RNG);
        assertEquals(240, s.cook);
        // Stage 2 no longer cooks; it settles one dirt and costs one point of freshness.
        s.temp = 2;
        s.w.put("_dirt", 5);
        BrewCore.tick(s, AIR, RNG);
        assertEquals(List.of(240, 4, 99), List.of(s.cook, s.w.get("_dirt"), s.fresh));
        // Freshness never goes below 0.
        s.temp = -2;
        s.fresh = 0;
        BrewCore.tick(s, AIR, RNG);
        assertEquals(0, s.fresh);

        // With n at 0 even a stage-5 pot has nothing to cook.
        BrewState water = brew(5);
        BrewCore.tick(water, AIR, RNG);
        assertEquals(0, water.cook, "nothing to cook");

        // A one-level pot at stage 6 over a lit fire boils over: water goes to 0, the stage back
        // to 1, the contents are cleared and freshness resets to 100.
        BrewState boil = brew(6);
        boil.lvl = 1;
        add(boil, "sugar");
        BrewCore.tick(boil, LIT, RNG);
        assertEquals(List.of(0, 1, 0, 100), List.of(boil.lvl, boil.temp, boil.n, boil.fresh));
        assertTrue(boil.w.isEmpty() && boil.items.isEmpty());
        // The boil-over tick itself counted age 1; the empty pot stays there.
        BrewCore.tick(boil, LIT, RNG);
        assertEquals(1, boil.age, "an empty pot does not age");
    }

    @Test
    void theFirstMatchingKindNamesTheBrew() {
        // Kinds are tried in order and the first match wins: n 0 is water, ingredients with no
        // weights are weak, and pure 400 is plain below 70 freshness and ideal from 70.
        BrewState s = brew(1);
        assertEquals("water", BrewCore.nameKind(s));
        s.n = 1;
        assertEquals("weak", BrewCore.nameKind(s));
        s.w.put("pure", 400);
        s.fresh = 69;
        assertEquals("plain", BrewCore.nameKind(s));
        s.fresh = 70;
        assertEquals("ideal", BrewCore.nameKind(s));
        s.w.put("magic", 300);
        s.w.put("celestial", 200);
        // Magic 300 wins over celestial 200, noble wins over magic, and 12 ingredients make a
        // monument whatever the weights.
        assertEquals("magic", BrewCore.nameKind(s));
        s.w.put("noble", 400);
        assertEquals("noble", BrewCore.nameKind(s));
        s.n = 12;
        assertEquals("monument", BrewCore.nameKind(s));
    }

    @Test
    void effectsFollowTheirThresholdsAndCookTime() {
        BrewState s = brew(1);
        // Fire resistance begins at a fire weight of 228.
        s.w.put("fire", 227);
        assertEquals(List.of(), effects(s));
        s.w.put("fire", 228);
        assertEquals(List.of(MobEffects.FIRE_RESISTANCE), effects(s));
        s.w.clear();
        s.w.put("slime", 600);
        // Slime 600 gives two effects, jump boost before oozing.
        assertEquals(List.of(MobEffects.JUMP_BOOST, MobEffects.OOZING), effects(s));

        // Each row is cook, amplifier, duration: the amplifier steps up at cook 90 and 180, and at
        // this weight duration is 600 plus two per cook point (89 → 778, 240 → 1080).
        int[][] cookAmpDur = {{89, 0, 778}, {90, 1, 780}, {180, 2, 960}, {240, 2, 1080}};
        for (int[] c : cookAmpDur) {
            s.cook = c[0];
            MobEffectInstance e = BrewCore.effects(s).get(0);
            assertEquals(List.of(c[1], c[2]), List.of(e.getAmplifier(), e.getDuration()), "cook " + c[0]);
        }

        s.w.clear();
        // eff: keys name effects directly: an unknown name is dropped, and both bare and
        // minecraft: names resolve; slime's jump boost still comes first.
        s.w.put("eff:speed", 500);
        s.w.put("eff:nonsense", 500);
        s.w.put("eff:haste", 199);
        s.w.put("eff:minecraft:luck", 3000);
        s.w.put("slime", 300);
        List<MobEffectInstance> out = BrewCore.effects(s);
        assertEquals(List.of(MobEffects.JUMP_BOOST, MobEffects.SPEED, MobEffects.HASTE, MobEffects.LUCK),
                out.stream().map(MobEffectInstance::getEffect).toList());
        // Speed 500 gives amplifier 1 for 500 ticks, haste 199 amplifier 0 for 319, and luck 3000
        // amplifier 1 for 1800.
        assertEquals(List.of(1, 500, 0, 319, 1, 1800), List.of(out.get(1).getAmplifier(), out.get(1).getDuration(),
                out.get(2).getAmplifier(), out.get(2).getDuration(), out.get(3).getAmplifier(), out.get(3).getDuration()));
    }

    @Test
    void theGaugeStaysInsideItsBandsAndEnds() {
        BrewState cold = brew(-2);
        cold.lit = false;
        // At stage -2 an unlit pot reads -10.1 °C and a lit one -19.9, with percent 0.
        assertEquals(-10.1f, BrewCore.celsius(cold), 1e-3f);
        cold.lit = true;
        assertEquals(-19.9f, BrewCore.celsius(cold), 1e-3f);
        assertEquals(0, BrewCore.percent(cold));
        cold.w.put("_night", 1500);
        // Night cold pushes the reading further, but it stops at -20.
        assertEquals(-20f, BrewCore.celsius(cold), 1e-3f);

        BrewState hot = brew(9);
        hot.lit = true;
        hot.up = 30f;
        // At stage 9 with up at 30 the lit gauge reads 159.9 and percent stops at 100.
        assertEquals(159.9f, BrewCore.celsius(hot), 1e-3f);
        assertEquals(100, BrewCore.percent(hot));

        // gradient maps -1, 0.6 and 1 to these fixed colours.
        assertEquals(0x4FC3F7, BrewCore.gradient(-1f));
        assertEquals(0xFFBC50, BrewCore.gradient(0.6f));
        assertEquals(0xE53935, BrewCore.gradient(1f));
    }
}
