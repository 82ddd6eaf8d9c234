/*
 * Drives the whole mod through the host's event bus and server ticks, using Pot for a level with a
 * cauldron over a campfire and a player three blocks away. Each test covers one job: forming and
 * breaking a pot, adding ingredients by hand or by throwing them in, heating and cooling, cooking
 * and boil-over, stirring, bottling, the paper scroll, the first-login notebook and saving.
 * Results are read from BrewData's state at the pot position and from what the player holds or
 * reads. Player-facing text passes through words, which fails on any untranslated key of the mod.
 */
package com.zalrotia.brew;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** One test a job of the mod, driven by the events and ticks the host posts. */
class JobsTest {

    @BeforeAll
    static void loadTheMod() {
        // Reading Pot.MOD loads the mod once, before any test posts an event.
        assertNotNull(Pot.MOD);
    }

    private static ItemStack item(String id) {
        return new ItemStack(Items.register(id));
    }

    /** Text the player reads: words, never a raw key of the mod. */
    private static String words(Component text) {
        String s = text.getString();
        // A string still holding the mod's key prefix means the text was not translated.
        assertFalse(s.contains("enchantedbrew."), s);
        return s;
    }

    private static String lore(ItemStack potion) {
        StringBuilder out = new StringBuilder();
        for (Component line : potion.get(DataComponents.LORE).lines()) out.append(words(line)).append('\n');
        return out.toString();
    }

    private static List<String> pages(ItemStack book) {
        WrittenBookContent content = book.get(DataComponents.WRITTEN_BOOK_CONTENT);
        // The paper scroll and the login notebook both carry this title.
        assertEquals("Enchant Brew", content.title().raw());
        return content.pages().stream().map(page -> words(page.raw())).toList();
    }

    private static void unlight(Pot pot) {
        // Puts an unlit campfire under the pot, so the pot stays formed but gets no heat.
        pot.level.setBlockAndUpdate(pot.pos.below(), Blocks.CAMPFIRE.defaultBlockState().setValue(CampfireBlock.LIT, false));
    }

    @Test
    void loadingAddsTheFiveListenersAndTheConfig() {
        // Loading registers the empty COMMON spec; each check below fires one of the five
        // listeners: place, login, server tick, right click and break.
        assertSame(Config.SPEC, Pot.MOD.getConfig(ModConfig.Type.COMMON));
        Pot pot = Pot.formed("plains");
        assertNotNull(pot.state(), "place");
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(pot.player));
        // The notebook goes to hotbar slot 4.
        assertTrue(pot.player.getInventory().getItem(4).is(Items.WRITTEN_BOOK), "login");
        pot.ticks(2);
        // Two server ticks are enough for the player three blocks away to get the gauge.
        assertNotNull(pot.player.getActionBar(), "server tick");
        ItemStack paper = pot.shiftUse(new ItemStack(Items.PAPER));
        // Shift-using paper takes it from the hand.
        assertTrue(paper.isEmpty(), "right click");
        pot.breakBlock(pot.pos);
        assertNull(pot.state(), "break");
    }

    @Test
    void clientLoadRegistersTheConfigScreen() {
        IConfigScreenFactory factory = Pot.MOD.getCustomExtension(IConfigScreenFactory.class).orElseThrow();
        // The config screen is the host's ConfigurationScreen built for this mod.
        assertInstanceOf(ConfigurationScreen.class, factory.createScreen(Pot.MOD, new Screen()));
    }

    @Test
    void aPotFormsInEitherOrderAndKeepsItsBrewWhenItsFireComesBack() {
        Pot plain = Pot.formed("plains");
        BrewState st = plain.state();
        assertFalse(st.soul);
        // A full cauldron gives lvl 3, and the pot starts at the plains baseline of 1.
        assertEquals(3, st.lvl);
        assertEquals(1, st.temp);

        Pot snowy = new Pot("snowy_plains");
        // Cauldron first with two levels, then a soul campfire: the pot still forms, marks soul
        // fire and starts at the snowy baseline of -1.
        snowy.level.setBlockAndUpdate(snowy.pos, Blocks.WATER_CAULDRON.defaultBlockState().setValue(LayeredCauldronBlock.LEVEL, 2));
        snowy.place(snowy.pos.below(), Blocks.SOUL_CAMPFIRE);
        assertTrue(snowy.state().soul);
        assertEquals(2, snowy.state().lvl);
        assertEquals(-1, snowy.state().temp);

        plain.add("sugar");
        plain.breakBlock(plain.pos.below());
        // Breaking the fire starts a 60-tick _off countdown in the weights.
        assertEquals(60, st.w.get("_off"));
        plain.place(plain.pos.below(), Blocks.CAMPFIRE);
        // Relighting in time keeps the same state object and its ingredient, and removes _off.
        assertSame(st, plain.state());
        assertNull(st.w.get("_off"));
        assertEquals(1, st.n);

        Pot bare = new Pot("plains");
        bare.place(bare.pos, Blocks.WATER_CAULDRON);
        // A water cauldron with nothing beneath it never becomes a pot.
        assertNull(bare.state(), "no campfire, no pot");
    }

    @Test
    void breakingTheCauldronDropsTheBrewAndBreakingTheFireEmptiesItAfterSixtyTicks() {
        Pot pot = Pot.formed("plains");
        pot.breakBlock(pot.pos);
        assertNull(pot.state());

        Pot fire = Pot.formed("plains");
        fire.breakBlock(fire.pos.below());
        // After 59 ticks the brew is still there; the 60th removes it and leaves an empty
        // cauldron.
        fire.ticks(59);
        assertNotNull(fire.state());
        fire.ticks(1);
        assertNull(fire.state());
        assertTrue(fire.level.getBlockState(fire.pos).is(Blocks.CAULDRON));
    }

    @Test
    void shiftClickingAddsIngredientsUntilTheLimitAndNeverToADryPot() {
        Pot pot = Pot.formed("plains");
        ItemStack honey = pot.shiftUse(item("honey_bottle"));
        assertTrue(honey.isEmpty());
        BrewState st = pot.state();
        // Honey at plains stage 1 gives 5 × 0.7 = 3.5 sweetness, and the item id and an add entry
        // are recorded.
        assertEquals(3.5f, st.get("sweet"), 0.001f);
        assertEquals(List.of("minecraft:honey_bottle"), st.items);
        assertTrue(st.log.get(0).endsWith("~add~minecraft:honey_bottle"));

        pot.player.setCreative(true);
        // A creative player keeps the item.
        assertEquals(1, pot.shiftUse(item("sugar")).getCount());
        pot.player.setCreative(false);
        for (int i = 0; i < 30; i++) pot.add("apple");
        // Thirty apples stop at MAX_ING, which the lore shows as 24.
        assertEquals(BrewCore.MAX_ING, st.n);

        Pot dry = Pot.formed("plains", 0);
        // A cauldron with no water takes nothing, and the held item stays in hand.
        assertEquals(1, dry.shiftUse(item("sugar")).getCount(), "a rejected item is kept");
        assertEquals(0, dry.state().n);
        assertTrue(dry.state().w.isEmpty());
    }

    @Test
    void thrownItemsAreTakenOneAPassBottlesKickedPreciousHeldRejectsKicked() {
        Pot pot = Pot.formed("plains");
        // A stack of two, a glass bottle and a diamond all land on the pot together.
        ItemEntity sugar = pot.throwIn(new ItemStack(Items.register("sugar"), 2));
        ItemEntity bottle = pot.throwIn(new ItemStack(Items.GLASS_BOTTLE));
        ItemEntity diamond = pot.throwIn(item("diamond"));
        pot.ticks(5);
        // An intake pass takes a single item from a stack, so one sugar is left.
        assertEquals(1, sugar.getItem().getCount());
        assertEquals(1, pot.state().n);
        // Glass bottles are kicked out sideways, not taken.
        assertTrue(bottle.getDeltaMovement().horizontalDistanceSqr() > 0.05);
        assertEquals(1, bottle.getItem().getCount());
        pot.ticks(5);
        assertTrue(sugar.isRemoved());
        pot.ticks(110);
        // The diamond is held 120 ticks before it is taken, so n stays at 2 until five more ticks
        // bring it to 3.
        assertEquals(2, pot.state().n, "the diamond is held 120 ticks");
        pot.ticks(5);
        assertTrue(diamond.isRemoved());
        assertEquals(3, pot.state().n);

        Pot dry = Pot.formed("plains", 0);
        ItemEntity apple = dry.throwIn(item("apple"));
        dry.ticks(5);
        assertFalse(apple.isRemoved());
        // A dry pot kicks thrown items away instead of taking them.
        assertTrue(apple.getDeltaMovement().horizontalDistanceSqr() > 0.05);
    }

    @Test
    void bucketsAndPotionsThrownInChangeTheBrewAndLeaveTheirContainers() {
        Pot pot = Pot.formed("plains");
        pot.add("honey_bottle");
        BrewState st = pot.state();

        ItemStack potion = new ItemStack(Items.POTION);
        potion.set(DataComponents.POTION_CONTENTS, new PotionContents(Optional.empty(), Optional.empty(),
                List.of(new MobEffectInstance(MobEffects.SPEED, 200, 0)), Optional.empty()));
        // A potion's custom effects go in as eff: weights, and the glass bottle is left behind.
        assertTrue(pot.pass(potion).is(Items.GLASS_BOTTLE));
        assertEquals(0.84f, st.get("eff:speed"), 0.001f);

        assertTrue(pot.pass(new ItemStack(Items.WATER_BUCKET)).is(Items.BUCKET));
        // Water thins the honey's 350 hundredths of sweetness to 263, and milk then thins it to
        // 118.
        assertEquals(263, st.w.get("sweet"));
        assertTrue(pot.pass(new ItemStack(Items.MILK_BUCKET)).is(Items.BUCKET));
        assertEquals(118, st.w.get("sweet"));

        assertTrue(pot.pass(new ItemStack(Items.AXOLOTL_BUCKET)).is(Items.BUCKET));
        List<LivingEntity> mobs = pot.level.getEntitiesOfClass(LivingEntity.class, new AABB(pot.pos.above()));
        // An axolotl bucket releases the axolotl above the pot and adds weird 5 and aqua 2.
        assertEquals(EntityType.AXOLOTL, mobs.get(0).getType());
        assertEquals(5f, st.get("weird"), 0.001f);
        assertEquals(2f, st.get("aqua"), 0.001f);

        assertTrue(pot.pass(new ItemStack(Items.LAVA_BUCKET)).is(Items.BUCKET));
        // Lava raises the stage by one; powder snow lowers it by one.
        assertEquals(2, st.temp);
        assertTrue(pot.pass(new ItemStack(Items.POWDER_SNOW_BUCKET)).is(Items.BUCKET));
        assertEquals(1, st.temp);

        Pot low = Pot.formed("plains", 1);
        low.pass(new ItemStack(Items.WATER_BUCKET));
        low.pass(new ItemStack(Items.COD_BUCKET));
        // Water and fish buckets each add a level, and the cauldron block's level follows lvl.
        assertEquals(3, low.state().lvl);
        assertEquals(3, low.level.getBlockState(low.pos).getValue(LayeredCauldronBlock.LEVEL), "the block shows the water");
    }

    @Test
    void firesHeatThePotColdCoolsAndFreezesItAndNearPlayersSeeTheGauge() {
        Pot pot = Pot.formed("plains");
        ServerPlayer far = new ServerPlayer(pot.level);
        far.setPos(20.5, 64, 0.5);
        pot.level.addFreshEntity(far);
        pot.ticks(310);
        // 300 ticks over the fire, plus a margin, take plains stage 1 to 2.
        assertEquals(2, pot.state().temp);
        // The gauge shows the stage name, a percent and a °C figure with one decimal.
        assertTrue(words(pot.player.getActionBar()).matches("Warm \\d+% · \\d+\\.\\d°C"), pot.player.getActionBar().getString());
        // A player 20 blocks away gets no gauge.
        assertNull(far.getActionBar());

        unlight(pot);
        pot.level.setDayTime(18000);
        pot.ticks(1300);
        // With the fire out at night the pot cools to one below the plains baseline.
        assertEquals(0, pot.state().temp, "one below the plains at night");

        Pot snowy = Pot.formed("snowy_plains");
        unlight(snowy);
        snowy.place(snowy.pos.offset(1, 0, 0), Blocks.BLUE_ICE);
        snowy.place(snowy.pos.offset(-1, 0, 0), Blocks.BLUE_ICE);
        snowy.ticks(480);
        // Two blue ice blocks beside an unlit snowy pot bring it to -2 within 480 ticks.
        assertEquals(-2, snowy.state().temp);
    }

    @Test
    void aHotPotCooksSettlesBoilsOverAndBurns() {
        Pot pot = Pot.formed("plains");
        pot.add("sugar", "dirt");
        BrewState st = pot.state();
        pot.ticks(20);
        assertEquals(99, st.fresh);
        assertEquals(0, st.cook);
        // At stage 1 nothing cooks, freshness loses one point over 20 ticks, and the dirt weight
        // stays at 6.
        assertEquals(6, st.w.get("_dirt"));

        for (int i = 0; i < 5; i++) pot.pass(new ItemStack(Items.LAVA_BUCKET));
        ServerPlayer near = new ServerPlayer(pot.level);
        near.setPos(1.5, 64, 0.5);
        pot.level.addFreshEntity(near);
        // A player one block away and a cod above the pot are there to catch the boil.
        LivingEntity cod = EntityType.COD.spawn(pot.level, pot.pos.above(), null);
        int cook = st.cook, lvl = st.lvl;
        // Five lava buckets take stage 1 to 6; 20 ticks there cook 3, clear the dirt and boil off
        // one water level.
        pot.ticks(20);
        assertEquals(6, st.temp);
        assertEquals(cook + 3, st.cook);
        assertEquals(0, st.w.get("_dirt"));
        assertEquals(lvl - 1, st.lvl);
        assertEquals(lvl - 1, pot.level.getBlockState(pot.pos).getValue(LayeredCauldronBlock.LEVEL));
        // The boil sets things near the pot alight for 60 fire ticks and hurts the cod; the player
        // three blocks away is not set alight.
        assertEquals(14.5f, cod.getHealth(), 0.001f);
        assertEquals(60, cod.getRemainingFireTicks());
        assertEquals(60, near.getRemainingFireTicks());
        assertEquals(0, pot.player.getRemainingFireTicks());
    }

    @Test
    void stirringCooksAndFreshensAWarmBrewOnceInACooldown() {
        Pot pot = Pot.formed("plains");
        pot.add("sugar");
        BrewState st = pot.state();
        pot.shiftUse(new ItemStack(Items.STICK));
        // Stage 1 is too cold to stir.
        assertEquals(0, st.cook, "a cold brew is not stirred");

        pot.pass(new ItemStack(Items.LAVA_BUCKET));
        // Lava lifts the stage to 2, warm enough to stir.
        pot.ticks(120);
        int fresh = st.fresh;
        pot.shiftUse(new ItemStack(Items.STICK));
        // A stir adds 4 cook and 2 freshness and logs a stir entry.
        assertEquals(4, st.cook);
        assertEquals(fresh + 2, st.fresh);
        assertTrue(st.log.get(st.log.size() - 1).contains("~stir~"));
        pot.shiftUse(new ItemStack(Items.STICK));
        // A second stir straight after does nothing.
        assertEquals(4, st.cook, "inside the cooldown");
    }

    @Test
    void aBottleFillsANamedPotionWithEffectsAndLoreAndEveryFifthTakesWater() {
        Pot pot = Pot.formed("plains");
        pot.add("honey_bottle", "honey_bottle");
        // The bottle becomes a potion in the selected slot.
        pot.use(new ItemStack(Items.GLASS_BOTTLE));
        ItemStack potion = pot.player.getInventory().getSelectedItem();
        assertTrue(potion.is(Items.POTION));
        assertEquals("Sweet Brew", words(potion.get(DataComponents.CUSTOM_NAME)));
        PotionContents contents = potion.get(DataComponents.POTION_CONTENTS);
        assertEquals(Optional.of(BrewCore.color(pot.state())), contents.customColor());
        assertEquals(List.of(MobEffects.SPEED), contents.customEffects().stream().map(MobEffectInstance::getEffect).toList());
        String lore = lore(potion);
        assertTrue(lore.startsWith("Temperature: Cool "), lore);
        // Lore lines run temperature, water, age, freshness, cook out of 240 and ingredients out
        // of 24.
        assertTrue(lore.contains("Water: 3/3\nAge: 0:00\nFreshness: 100%\nCooked: 0/240\nIngredients: 2/24\n"), lore);
        assertTrue(lore.contains("Effects: "), lore);

        ItemStack bottles = pot.use(new ItemStack(Items.GLASS_BOTTLE, 4));
        // From a stack of four one bottle is used, and the potion goes to slot 1.
        assertEquals(3, bottles.getCount());
        assertTrue(pot.player.getInventory().getItem(1).is(Items.POTION));
        for (int i = 0; i < 3; i++) pot.use(bottles);
        // Five bottles in all take one water level, and the block's level follows.
        assertEquals(2, pot.state().lvl);
        assertEquals(2, pot.level.getBlockState(pot.pos).getValue(LayeredCauldronBlock.LEVEL));

        ItemStack stick = new ItemStack(Items.STICK);
        pot.player.getInventory().setSelectedItem(stick);
        pot.player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.GLASS_BOTTLE));
        // A click with the off hand fills the bottle held there and leaves the stick in the main
        // hand alone.
        NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(pot.player, InteractionHand.OFF_HAND, pot.pos));
        assertSame(stick, pot.player.getInventory().getSelectedItem(), "the other hand is untouched");
        assertTrue(pot.player.getItemInHand(InteractionHand.OFF_HAND).is(Items.POTION));

        for (int i = 0; i < 3; i++) pot.pass(new ItemStack(Items.POWDER_SNOW_BUCKET));
        // Three powder snow buckets take stage 1 down to -2, where bottling is refused.
        assertEquals(-2, pot.state().temp);
        ItemStack refused = new ItemStack(Items.GLASS_BOTTLE);
        pot.use(refused);
        assertSame(refused, pot.player.getInventory().getSelectedItem(), "frozen");

        Pot dry = Pot.formed("plains", 0);
        dry.use(refused);
        // An empty cauldron refuses a bottle too.
        assertSame(refused, dry.player.getInventory().getSelectedItem(), "empty");
    }

    @Test
    void coldPotionCarriesTheFreezePercent() {
        Pot pot = Pot.formed("snowy_plains");
        pot.place(pot.pos.offset(1, 0, 0), Blocks.ICE);
        pot.ticks(20);
        pot.use(new ItemStack(Items.GLASS_BOTTLE));
        int frz = BrewCore.freezePercent(pot.level, pot.pos);
        // Snowy plains give 12 and the adjacent ice adds 3; the potion's lore repeats that figure.
        assertEquals(15, frz);
        assertTrue(lore(pot.player.getInventory().getSelectedItem()).contains("\nCold: " + frz + "%\n"));
    }

    @Test
    void aWaterBucketAddsOneWaterLevelUpToThreeAndAnEmptyOneNone() {
        Pot pot = Pot.formed("plains", 1);
        pot.use(new ItemStack(Items.BUCKET));
        // An empty bucket adds no water.
        assertEquals(1, pot.state().lvl, "an empty bucket brings no water");
        ItemStack bucket = pot.use(new ItemStack(Items.WATER_BUCKET));
        assertEquals(2, pot.state().lvl);
        assertEquals(2, pot.level.getBlockState(pot.pos).getValue(LayeredCauldronBlock.LEVEL));
        assertTrue(bucket.isEmpty());
        // The water bucket is spent, and an empty bucket goes to slot 0.
        assertTrue(pot.player.getInventory().getItem(0).is(Items.BUCKET));
        pot.use(new ItemStack(Items.WATER_BUCKET));
        pot.use(new ItemStack(Items.WATER_BUCKET));
        // The third water bucket, at level 3, adds nothing.
        assertEquals(3, pot.state().lvl);
    }

    @Test
    void paperGivesAScrollOfTheSummaryTheLogAndTheIngredients() {
        Pot pot = Pot.formed("plains");
        for (int i = 0; i < 5; i++) pot.add("sugar", "apple");
        // Shift-using paper hands over a book in slot 1.
        pot.shiftUse(new ItemStack(Items.PAPER));
        List<String> pages = pages(pot.player.getInventory().getItem(1));
        // Pages hold eight lines: the summary, ten log entries over two pages, then ten
        // ingredients over two more.
        assertEquals(5, pages.size());
        assertTrue(pages.get(0).contains("Ingredients: 10/24"), pages.get(0));
        // Log lines show age as m:ss, a + for each add, and the item's translation key.
        assertTrue(pages.get(1).startsWith("[0:00] + item.minecraft.sugar\n"), pages.get(1));
        assertEquals(8, pages.get(1).split("\n").length);
        assertEquals("item.minecraft.sugar\nitem.minecraft.apple", pages.get(4));
    }

    @Test
    void theFirstLoginHandsTheNotebookOnce() {
        Pot pot = new Pot("plains");
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(pot.player));
        List<String> pages = pages(pot.player.getInventory().getItem(4));
        // The notebook has five pages and opens with the title.
        assertEquals(5, pages.size());
        assertTrue(pages.get(0).startsWith("Enchant Brew"));
        pot.player.getInventory().setItem(4, ItemStack.EMPTY);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(pot.player));
        // A player who has had it once does not get it again, even with slot 4 empty.
        assertTrue(pot.player.getInventory().getItem(4).isEmpty(), "never twice");

        ServerPlayer busy = new ServerPlayer(pot.level);
        busy.getInventory().setItem(4, new ItemStack(Items.STICK));
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(busy));
        // If slot 4 is taken, the book goes to slot 0.
        assertTrue(busy.getInventory().getItem(0).is(Items.WRITTEN_BOOK));
    }

    @Test
    void brewsComeBackWhenTheWorldIsOpenedAgain() {
        Pot pot = Pot.formed("plains");
        pot.add("sugar", "dirt");
        pot.ticks(40);
        Map<String, CompoundTag> saved = pot.level.getDataStorage().save();
        ServerLevel opened = new ServerLevel("plains", saved);
        // Reopening the level from its saved data restores the brew under the pot's packed
        // position.
        BrewState back = BrewData.get(opened).all().get(pot.pos.asLong());
        assertEquals(pot.state().encode(), back.encode());
        assertEquals(List.of("minecraft:sugar", "minecraft:dirt"), back.items);
    }

    @Test
    void everyStageAndBrewKindReadsAsWords() {
        for (int t = BrewCore.TEMP_MIN; t <= BrewCore.TEMP_MAX; t++) {
            // Every stage from TEMP_MIN to TEMP_MAX has a name.
            words(Component.translatable("enchantedbrew.temp." + t));
        }
        for (String kind : List.of("water", "monument", "noble", "magic", "fire", "weird", "awful", "sweet",
                "herbal", "nutri", "ideal", "curious", "weak", "plain")) {
            words(Component.translatable("enchantedbrew.brew.name." + kind));
        }
        // The fire-out lore fills in the number of ticks left.
        assertEquals("Fire out: the pot empties in 42 ticks", words(Component.translatable("enchantedbrew.lore.off", 42)));
    }
}
