/*
 * Runs a cauldron-over-campfire brewing mechanic on the server by reacting to block placement,
 * block breaking, right clicks, player login and every server tick. A cauldron becomes a tracked
 * pot when it sits directly on a campfire, and its BrewState is kept in BrewData under the
 * cauldron position's packed long. The tick handler advances heat and brewing, pulls in dropped
 * items and keeps the cauldron block's water level in step with the state. Right clicks and items
 * dropped near the pot change the same state, and bottles, stats books and the action-bar readout
 * are built from it.
 */
package com.zalrotia.brew;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.Filterable;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public final class BrewEvents {

	private static final double NEAR = 8.0;

	private static final String POUR = "_pour";
	private static final String BOOK_TAG = "enchanted_brew_book";
	/**
	 * Maps an item entity id to the game time when a valuable item was first caught over a pot. It
	 * is shared by every level and cauldron, and entries older than 1200 ticks are pruned once per
	 * second from the tick loop.
	 */
	private static final Map<Integer, Long> HOLD = new HashMap<>();

	// ---------- placing & breaking ----------

	@SubscribeEvent
	public static void onPlace(BlockEvent.EntityPlaceEvent event) {
		// Only the server side keeps brew state, so client-level events are ignored.
		if (!(event.getLevel() instanceof ServerLevel level)) {
			return;
		}
		BlockPos pos = event.getPos();
		BlockState placed = event.getPlacedBlock();
		BlockPos pot = null;

		// Either order of building counts: a cauldron placed onto a campfire, or a campfire placed
		// under an existing cauldron. In both cases the pot is the cauldron's position.
		if (placed.is(Blocks.CAULDRON) || placed.is(Blocks.WATER_CAULDRON)) {
			if (isCampfire(level.getBlockState(pos.below()))) {
				pot = pos;
			}
		} else if (isCampfire(placed) && isCauldron(level.getBlockState(pos.above()))) {
			pot = pos.above();
		}

		if (pot == null) {
			return;
		}

		BrewData data = BrewData.get(level);
		long key = pot.asLong();

		// A pot that is already tracked is being re-lit, for example a campfire replaced during
		// the shutdown countdown set in onBreak. Clearing "_off" cancels the countdown and keeps
		// the existing brew.
		if (data.has(key)) {
			data.state(key).w.remove("_off");
			data.setDirty();
			return;
		}

		BrewState st = data.state(key);
		BlockState fire = level.getBlockState(pot.below());
		// A new pot starts from the world: soul fire is remembered, the water level is read from
		// the block, and the temperature begins at the biome baseline.
		st.soul = fire.is(Blocks.SOUL_CAMPFIRE);
		st.lvl = waterLevel(level.getBlockState(pot));
		st.temp = BrewCore.biomeBaseline(level, pot);
		data.setDirty();

		level.sendParticles(ParticleTypes.CAMPFIRE_COSY_SMOKE,
				pot.getX() + 0.5, pot.getY() + 1.2, pot.getZ() + 0.5, 8, 0.2, 0.3, 0.2, 0.01);
	}

	@SubscribeEvent
	public static void onBreak(BlockEvent.BreakEvent event) {
		if (!(event.getLevel() instanceof ServerLevel level)) {
			return;
		}
		BlockPos pos = event.getPos();
		BrewData data = BrewData.get(level);

		// Breaking the cauldron itself drops its state right away.
		if (data.has(pos.asLong())) {
			data.removeKey(pos.asLong());
		}

		BlockState above = level.getBlockState(pos.above());
		// Breaking the campfire under a tracked pot does not end the brew at once. It starts a
		// 60-tick "_off" countdown that onServerTick runs down, and placing a campfire again in
		// that window clears it.
		if (isCauldron(above) && data.has(pos.above().asLong())) {
			BrewState st = data.state(pos.above().asLong());
			st.w.put("_off", 60);
			data.setDirty();
			level.sendParticles(ParticleTypes.SMOKE,
					pos.getX() + 0.5, pos.getY() + 1.5, pos.getZ() + 0.5, 10, 0.3, 0.3, 0.3, 0.02);
		}
	}

	// ---------- right click ----------

	@SubscribeEvent
	public static void onRightClick(PlayerInteractEvent.RightClickBlock event) {
		if (!(event.getLevel() instanceof ServerLevel level)) {
			return;
		}

		BlockPos pos = event.getPos();
		BlockPos pot = null;
		// The player may click either the cauldron or the campfire under it. Both resolve to the
		// cauldron position, and untracked cauldrons are left to vanilla handling.
		if (isCauldron(level.getBlockState(pos))) {
			pot = pos;
		} else if (isCampfire(level.getBlockState(pos)) && isCauldron(level.getBlockState(pos.above()))) {
			pot = pos.above();
		}
		if (pot == null) {
			return;
		}

		BrewData data = BrewData.get(level);
		long key = pot.asLong();
		if (!data.has(key)) {
			return;
		}
		BrewState st = data.state(key);

		Player player = event.getEntity();
		ItemStack held = event.getItemStack();
		boolean shift = player.isShiftKeyDown();

		// Shift with paper turns one sheet into a written book of the pot's stats and log, built
		// by scrollFor. This check comes before the others, so paper never reaches the ingredient
		// branch.
		if (shift && held.is(Items.PAPER)) {
			giveOrDrop(player, scrollFor(st));
			if (!player.isCreative()) {
				held.shrink(1);
			}
			level.playSound(null, pot, SoundEvents.BOOK_PAGE_TURN, SoundSource.PLAYERS, 1.0F, 1.2F);
			finish(event);
			return;
		}

		if (held.is(Items.GLASS_BOTTLE)) {
			// Frozen or empty pots swallow the click without giving a potion, and the event is
			// still cancelled so vanilla bottle filling does not happen either.
			if (frozen(level, pot, st)) {
				finish(event);
				return;
			}
			if (st.lvl <= 0) {
				finish(event);
				return;
			}

			ItemStack potion = potionFor(st);
			if (player.isCreative()) {
				placePotion(player, potion);
			} else {
				// With a single bottle the potion takes its place in the hand that held it. Otherwise
				// one bottle is used up and the potion goes to a nearby hotbar slot.
				if (held.getCount() <= 1) {
					player.setItemInHand(event.getHand(), potion);
				} else {
					held.shrink(1);
					placePotion(player, potion);
				}
			}
			level.playSound(null, pot, SoundEvents.BOTTLE_FILL, SoundSource.BLOCKS, 0.9F, 1.1F);
			level.sendParticles(ParticleTypes.SPLASH, pot.getX() + 0.5, pot.getY() + 1.05, pot.getZ() + 0.5, 6, 0.15, 0.1, 0.15, 0.0);

			// Water goes down only every fifth bottle, counted by pourBottle.
			pourBottle(st, level, pot);
			finish(event);
		} else if (held.is(Items.WATER_BUCKET)) {
			if (frozen(level, pot, st)) {
				finish(event);
				return;
			}
			// Level 3 is the cauldron's maximum, so a full pot refuses more water.
			if (st.lvl >= 3) {
				finish(event);
				return;
			}
			st.lvl++;
			refreshCauldron(level, pot, st);
			if (!player.isCreative()) {
				held.shrink(1);
				giveOrDrop(player, new ItemStack(Items.BUCKET));
			}
			level.playSound(null, pot, SoundEvents.BUCKET_EMPTY, SoundSource.BLOCKS, 1.0F, 1.0F);
			finish(event);
		} else if (shift && held.is(Items.STICK)) {
			stir(player, st, level, pot);
			finish(event);
		} else if (shift && !held.isEmpty() && !held.is(Items.GLASS_BOTTLE) && !held.is(Items.BUCKET)) {
			if (BrewCore.addIngredient(st, held) && !player.isCreative()) {
				held.shrink(1);
			}
			level.sendParticles(ParticleTypes.SPLASH, pot.getX() + 0.5, pot.getY() + 1.05, pot.getZ() + 0.5, 6, 0.15, 0.1, 0.15, 0.0);
			level.playSound(null, pot, SoundEvents.GENERIC_SPLASH, SoundSource.BLOCKS, 0.5F, 1.3F);
			data.setDirty();
			finish(event);
		}
	}

	/**
	 * Cancelling the event with a SUCCESS result stops vanilla cauldron and item behaviour from
	 * also running for the same click.
	 */
	private static void finish(PlayerInteractEvent.RightClickBlock event) {
		event.setCanceled(true);
		event.setCancellationResult(InteractionResult.SUCCESS);
	}

	// ---------- tick ----------

	@SubscribeEvent
	public static void onServerTick(ServerTickEvent.Post event) {
		// Runs at the end of every server tick for every loaded dimension, and each dimension has
		// its own BrewData.
		for (ServerLevel level : event.getServer().getAllLevels()) {
			BrewData data = BrewData.get(level);
			if (data.all().isEmpty()) {
				continue;
			}

			// Work is staggered by game time: heat runs every tick, item intake every 5 ticks,
			// effects and brewing every 20 ticks, and action-bar updates every 2 ticks.
			boolean second = level.getGameTime() % 20L == 0L;
			boolean quarter = level.getGameTime() % 5L == 0L;

			// The keys are copied first because pots can be removed from the data inside the loop.
			for (Long key : List.copyOf(data.all().keySet())) {
				BlockPos pos = BlockPos.of(key);
				BlockState state = level.getBlockState(pos);
				// A tracked position whose block is no longer a cauldron is forgotten.
				if (!isCauldron(state)) {
					data.removeKey(key);
					continue;
				}

				BrewState st = data.state(key);
				int before = st.lvl;

				// The shutdown countdown from onBreak loses one per tick. With the 60 set on
				// break, the pot is reset to an empty cauldron after 60 ticks and its state is
				// deleted.
				Integer off = st.w.get("_off");
				if (off != null) {
					int left = off - 1;
					if (left <= 0) {
						st.w.remove("_off");
						data.removeKey(key);
						level.setBlockAndUpdate(pos, Blocks.CAULDRON.defaultBlockState());
						level.sendParticles(ParticleTypes.LARGE_SMOKE,
								pos.getX() + 0.5, pos.getY() + 1.2, pos.getZ() + 0.5, 10, 0.3, 0.3, 0.3, 0.02);
						level.playSound(null, pos, SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 0.8F, 1.2F);
						continue;
					}
					st.w.put("_off", left);
				}

				// If the state says empty but the block holds water, for example after the
				// cauldron was filled some other way, the state takes the block's level.
				if (st.lvl <= 0 && isCauldron(state)) {
					int actual = waterLevel(state);
					if (actual > 0) {
						st.lvl = actual;
					}
				}

				BlockState below = level.getBlockState(pos.below());

				if (second) {
					// The freeze percentage and the night drop, stored times 100 as an int, are
					// refreshed once per second. The per-tick heat step below reads the cached
					// "_frz" value.
					st.w.put("_frz", BrewCore.freezePercent(level, pos));
					st.w.put("_night", Math.round(BrewCore.nightDrop(level) * 100f));
					steam(level, pos, st);
					hazard(level, pos, st);
					// Removes HOLD entries more than 1200 ticks old. This runs once per pot per
					// second, which only repeats the same pruning.
					HOLD.entrySet().removeIf(e -> level.getGameTime() - e.getValue() > 1200L);
				}
				// Before the first full second a pot has no "_frz" yet, so 0 is used.
				int cachedFrz = st.w.get("_frz") == null ? 0 : st.w.get("_frz");
				int baseline = BrewCore.biomeBaseline(level, pos);
				BrewCore.tickHeat(st, level, pos, cachedFrz, baseline);

				if (second) {
					BrewCore.tick(st, below, level.random);
				}

				if (quarter) {
					suckItems(level, pos, st);
				}

				// Rewrite the block only when brewing or intake actually changed the water level,
				// so it is not set again every tick.
				if (st.lvl != before) {
					refreshCauldron(level, pos, st);
				}
			}

			if (level.getGameTime() % 2L == 0L) {
				updateBars(level, data);
			}
		}
	}


	/**
	 * For each player, picks the tracked pot with the smallest squared block distance below 100,
	 * which means within 10 blocks. Its bar is shown in the action bar, where displayClientMessage
	 * with true places it. Players with no pot that close get no message.
	 */
	private static void updateBars(ServerLevel level, BrewData data) {
		for (ServerPlayer sp : level.players()) {
			BlockPos origin = sp.blockPosition();
			BrewState best = null;
			double bestD = 100.0;
			for (Map.Entry<Long, BrewState> e : data.all().entrySet()) {
				double d = BlockPos.of(e.getKey()).distSqr(origin);
				if (d < bestD) {
					bestD = d;
					best = e.getValue();
				}
			}
			if (best != null) {
				sp.displayClientMessage(bar(best), true);
			}
		}
	}

	/**
	 * Entities are looked up in a 1.4-block inflated box, but only those whose bounding box
	 * touches the cauldron's top, up to 1.25 blocks high, are harmed. Damage is 1 + (temp - 3) *
	 * 1.5 from temp 3 upward, so temp 3 gives 1.0 and temp 5 gives 4.0. From temp 2 upward targets
	 * burn for 60 ticks.
	 */
	private static void hazard(ServerLevel level, BlockPos pos, BrewState st) {
		boolean dirty = false;

		AABB touch = new AABB(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1.25, pos.getZ() + 1);
		for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, new AABB(pos).inflate(1.4))) {
			dirty = true;
			if (!e.getBoundingBox().intersects(touch)) {
				continue;
			}
			if (st.temp >= 3) {
				float dmg = 1.0f + (st.temp - 3) * 1.5f;
				e.hurtServer(level, level.damageSources().hotFloor(), dmg);
			}
			if (st.temp >= 2) {
				e.setRemainingFireTicks(60);
			}
		}
		// Any living entity within the wider box, touching or not, adds 1 to "_dirt" once per
		// second, capped at 100.
		if (dirty) {
			Integer d = st.w.get("_dirt");
			st.w.put("_dirt", Math.min(100, (d == null ? 0 : d) + 1));
		}
	}

	private static void steam(ServerLevel level, BlockPos pos, BrewState st) {
		// Steam appears only on a lit pot at temp 6 or above. It plays a hiss half the time and
		// sets every non-creative player within 1.7 blocks alight for 60 ticks.
		if (!st.lit || st.temp < 6) {
			return;
		}

		level.sendParticles(ParticleTypes.LARGE_SMOKE,
				pos.getX() + 0.5, pos.getY() + 1.2, pos.getZ() + 0.5, 6, 0.3, 0.2, 0.3, 0.01);
		if (level.random.nextInt(100) < 50) {
			level.playSound(null, pos, SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 0.5F, 1.9F);
		}

		for (Player p : level.getEntitiesOfClass(Player.class, new AABB(pos).inflate(1.7))) {
			if (p.isCreative()) {
				continue;
			}
			p.setRemainingFireTicks(60);
		}
	}

	private static boolean frozen(ServerLevel level, BlockPos pos, BrewState st) {
		// A pot at or below -5 °C counts as frozen. Callers treat true as "refuse the action", and
		// this method plays the cracking sound and snowflakes itself.
		if (BrewCore.celsius(st) > -5.0f) {
			return false;
		}

		level.playSound(null, pos, SoundEvents.GLASS_BREAK, SoundSource.BLOCKS, 0.35F, 1.7F);
		level.sendParticles(ParticleTypes.SNOWFLAKE,
				pos.getX() + 0.5, pos.getY() + 1.05, pos.getZ() + 0.5, 8, 0.25, 0.1, 0.25, 0.01);
		return true;
	}

	private static void tossAway(ServerLevel level, BlockPos pos, ItemEntity item) {
		// Items already moving sideways faster than about 0.22 blocks per tick (squared speed
		// 0.05) are left alone, so an item is not pushed again while it is still flying off.
		if (item.getDeltaMovement().horizontalDistanceSqr() > 0.05) {
			return;
		}

		double angle = level.random.nextDouble() * Math.PI * 2;
		// Launches the item in a random horizontal direction at 0.22 to 0.40 blocks per tick with
		// an upward push of 0.25. hurtMarked makes the server send the new motion to clients.
		double speed = 0.22 + level.random.nextDouble() * 0.18;
		item.setDeltaMovement(Math.cos(angle) * speed, 0.25, Math.sin(angle) * speed);
		item.hurtMarked = true;
		level.sendParticles(ParticleTypes.SMOKE,
				pos.getX() + 0.5, pos.getY() + 1.15, pos.getZ() + 0.5, 3, 0.2, 0.1, 0.2, 0.01);
	}

	/**
	 * Plain substring tests on the item key. Any key that contains one of these words counts, so
	 * names with spaces such as "ancient debris" and "fishing rod" must match the key's own
	 * spelling.
	 */
	private static boolean isPrecious(String key) {
		if (key.contains("netherite")
				|| key.contains("diamond")
				|| key.contains("ancient debris")) {
			return true;
		}
		if (key.contains("pickaxe") || key.contains("shovel") || key.contains("hoe") || key.contains("sword")
				|| key.contains("shears") || key.contains("fishing rod") || key.contains("flint and steel")
				|| key.contains("bow") || key.contains("crossbow") || key.contains("trident")
				|| key.contains("elytra") || key.contains("shield")) {
			return true;
		}
		return key.contains("helmet") || key.contains("chestplate")
				|| key.contains("leggings") || key.contains("boots");
	}

	private static void stir(Player player, BrewState st, ServerLevel level, BlockPos pos) {
		// Each player may stir once per 120 ticks. The time is stored in the player's persistent
		// data, and it is stored even when the pot then turns out to be unstirrable.
		int now = (int) level.getGameTime();
		int last = player.getPersistentData().getIntOr("brew_stir", Integer.MIN_VALUE);
		if (last != Integer.MIN_VALUE && now - last < 120) {
			return;
		}
		player.getPersistentData().putInt("brew_stir", now);

		// Stirring does nothing without ingredients or with temp at 1 or below. When it works it
		// adds 4 cook (capped at COOK_CAP), 2 freshness (capped at 100) and 0.25 "c_pure", and
		// logs a "stir" entry.
		if (st.n <= 0 || st.temp <= 1) {
			return;
		}

		st.cook = Math.min(BrewCore.COOK_CAP, st.cook + 4);
		st.fresh = Math.min(100, st.fresh + 2);
		st.bump("c_pure", 0.25f);
		st.logEvent("stir", "");

		level.playSound(null, pos, SoundEvents.GENERIC_SPLASH, SoundSource.BLOCKS, 0.5F, 0.8F);
		level.sendParticles(ParticleTypes.SPLASH,
				pos.getX() + 0.5, pos.getY() + 1.05, pos.getZ() + 0.5, 12, 0.2, 0.1, 0.2, 0.0);
	}

	private static void infusePotion(BrewState st, ServerLevel level, BlockPos pos, ItemStack stack) {
		PotionContents contents = stack.get(DataComponents.POTION_CONTENTS);
		if (contents == null) {
			return;
		}

		// Each effect of the potion adds round(120 * factor) to its "eff:<path>" counter. The
		// counters sum, so two potions carrying the same effect stack. For example, a factor of
		// 0.5 adds 60 per effect.
		float factor = BrewCore.temperatureFactor(st.temp);
		int added = 0;
		for (MobEffectInstance effect : contents.getAllEffects()) {
			String id = BuiltInRegistries.MOB_EFFECT.getKey(effect.getEffect().value()).getPath();
			st.w.merge("eff:" + id, Math.round(120.0f * factor), Integer::sum);
			added++;
		}
		// Potions with no effects give no particles or sound. The caller still turns them into an
		// empty bottle.
		if (added == 0) {
			return;
		}

		level.sendParticles(ParticleTypes.EFFECT,
				pos.getX() + 0.5, pos.getY() + 1.05, pos.getZ() + 0.5, 14, 0.2, 0.1, 0.2, 0.02);
		level.playSound(null, pos, SoundEvents.BREWING_STAND_BREW, SoundSource.BLOCKS, 0.8F, 1.2F);
	}

	/**
	 * Returns true when the stack was a handled bucket and the item entity has become an empty
	 * bucket. The checks go lava, powder snow, mob buckets, then water or milk, and any other item
	 * returns false so suckItems keeps processing it.
	 */
	private static boolean handleBucket(ServerLevel level, BlockPos pos, BrewState st, ItemEntity item, ItemStack stack) {
		if (stack.is(Items.LAVA_BUCKET)) {
			// Power 4 and 6 both become a one-step change, since max(1, power / 4) is 1 for each
			// under integer division.
			scald(st, level, pos, 4);
			item.setItem(new ItemStack(Items.BUCKET));
			return true;
		}
		if (stack.is(Items.POWDER_SNOW_BUCKET)) {
			chill(st, level, pos, 6);
			item.setItem(new ItemStack(Items.BUCKET));
			return true;
		}

		EntityType<?> mob = mobType(stack);
		if (mob != null) {
			BlockPos top = pos.above();
			mob.spawn(level, top, EntitySpawnReason.EVENT);
			// The mob is spawned on the block above the cauldron. Axolotl buckets add 5 "weird",
			// tadpoles 4 and fish 3, and each also adds water, up to level 3.
			float weird = stack.is(Items.AXOLOTL_BUCKET) ? 5f : stack.is(Items.TADPOLE_BUCKET) ? 4f : 3f;
			st.bump("weird", weird);
			st.bump("aqua", 2.0f);
			st.bump("c_pure", 0.15f);
			st.lvl = Math.min(3, st.lvl + 1);
			st.fresh = Math.min(100, st.fresh + 6);

			level.sendParticles(ParticleTypes.SPLASH, top.getX() + 0.5, top.getY() + 0.6, top.getZ() + 0.5, 20, 0.3, 0.2, 0.3, 0.02);
			level.sendParticles(ParticleTypes.CLOUD, top.getX() + 0.5, top.getY() + 0.6, top.getZ() + 0.5, 10, 0.3, 0.2, 0.3, 0.02);
			level.playSound(null, pos, SoundEvents.GENERIC_SPLASH, SoundSource.BLOCKS, 1.0F, 0.8F);
			item.setItem(new ItemStack(Items.BUCKET));
			return true;
		}

		if (stack.is(Items.WATER_BUCKET) || stack.is(Items.MILK_BUCKET)) {
			boolean milk = stack.is(Items.MILK_BUCKET);
			// Water keeps 75% of every positive code value and milk keeps 45%. For example, a
			// value of 40 becomes 30 with water or 18 with milk. Both add one water level, up to
			// 3, and 12 freshness.
			int dil = milk ? 55 : 25;
			float keep = 1.0f - dil / 100f;
			for (String code : BrewCore.CODES) {
				Integer v = st.w.get(code);
				if (v != null && v > 0) {
					st.w.put(code, Math.max(0, Math.round(v * keep)));
				}
			}
			st.lvl = Math.min(3, st.lvl + 1);
			st.fresh = Math.min(100, st.fresh + 12);

			level.sendParticles(ParticleTypes.SPLASH, pos.getX() + 0.5, pos.getY() + 1.05, pos.getZ() + 0.5, 12, 0.2, 0.1, 0.2, 0.0);
			level.playSound(null, pos, SoundEvents.GENERIC_SPLASH, SoundSource.BLOCKS, 0.8F, 1.0F);
			item.setItem(new ItemStack(Items.BUCKET));
			return true;
		}
		return false;
	}

	/**
	 * Maps each mob-carrying bucket to the entity it releases, or null for any other stack.
	 */
	private static EntityType<?> mobType(ItemStack stack) {
		if (stack.is(Items.AXOLOTL_BUCKET)) {
			return EntityType.AXOLOTL;
		}
		if (stack.is(Items.TADPOLE_BUCKET)) {
			return EntityType.TADPOLE;
		}
		if (stack.is(Items.PUFFERFISH_BUCKET)) {
			return EntityType.PUFFERFISH;
		}
		if (stack.is(Items.TROPICAL_FISH_BUCKET)) {
			return EntityType.TROPICAL_FISH;
		}
		if (stack.is(Items.COD_BUCKET)) {
			return EntityType.COD;
		}
		if (stack.is(Items.SALMON_BUCKET)) {
			return EntityType.SALMON;
		}
		return null;
	}

	/**
	 * The temperature rises by at least one step up to TEMP_MAX. Resetting up and dn to zero
	 * clears any heating or cooling progress in flight.
	 */
	private static void scald(BrewState st, ServerLevel level, BlockPos pos, int power) {
		st.up = 0f;
		st.dn = 0f;
		st.temp = Math.min(BrewCore.TEMP_MAX, st.temp + Math.max(1, power / 4));
		level.playSound(null, pos, SoundEvents.LAVA_POP, SoundSource.BLOCKS, 1.0F, 1.0F);
		level.sendParticles(ParticleTypes.FLAME,
				pos.getX() + 0.5, pos.getY() + 1.05, pos.getZ() + 0.5, 12, 0.2, 0.1, 0.2, 0.01);
	}

	/**
	 * The mirror of scald: the temperature drops by at least one step down to TEMP_MIN, and
	 * progress is reset.
	 */
	private static void chill(BrewState st, ServerLevel level, BlockPos pos, int power) {
		st.up = 0f;
		st.dn = 0f;
		st.temp = Math.max(BrewCore.TEMP_MIN, st.temp - Math.max(1, power / 4));
		level.playSound(null, pos, SoundEvents.GLASS_BREAK, SoundSource.BLOCKS, 0.5F, 1.6F);
		level.sendParticles(ParticleTypes.SNOWFLAKE,
				pos.getX() + 0.5, pos.getY() + 1.05, pos.getZ() + 0.5, 12, 0.2, 0.1, 0.2, 0.01);
	}

	/**
	 * Called every 5 ticks. Each pass takes at most one item from each nearby stack, so a dropped
	 * stack of 4 is used up over 4 passes, or 20 ticks.
	 */
	private static void suckItems(ServerLevel level, BlockPos pos, BrewState st) {
		AABB box = new AABB(pos).inflate(1.6);
		for (ItemEntity item : level.getEntitiesOfClass(ItemEntity.class, box)) {
			ItemStack stack = item.getItem();
			if (stack.isEmpty()) {
				continue;
			}

			// Bottles and paper are pushed away instead of being added.
			if (stack.is(Items.GLASS_BOTTLE) || stack.is(Items.PAPER)) {
				tossAway(level, pos, item);
				continue;
			}

			if (handleBucket(level, pos, st, item, stack)) {
				continue;
			}

			if (stack.is(Items.POTION) || stack.is(Items.SPLASH_POTION) || stack.is(Items.LINGERING_POTION)) {
				infusePotion(st, level, pos, stack);
				item.setItem(new ItemStack(Items.GLASS_BOTTLE));
				continue;
			}

			// A valuable item floats for 120 ticks before it can be used. On first sight its time
			// is stored in HOLD and it is lifted. Later passes skip it until the delay has passed,
			// then the entry is removed and the item goes on like any other.
			if (isPrecious(BrewCore.itemKey(stack))) {
				long now = level.getGameTime();
				Long since = HOLD.get(item.getId());
				if (since == null) {
					HOLD.put(item.getId(), now);
					item.setDeltaMovement(item.getDeltaMovement().x, 0.25, item.getDeltaMovement().z);
					level.sendParticles(ParticleTypes.END_ROD, item.getX(), item.getY() + 0.3, item.getZ(), 4, 0.1, 0.1, 0.1, 0.01);
					continue;
				}
				if (now - since < 120L) {
					continue;
				}
				HOLD.remove(item.getId());
			}

			// An item that addIngredient rejects is thrown out of the pot instead of sitting on
			// top of it.
			if (!BrewCore.addIngredient(st, stack)) {
				tossAway(level, pos, item);
				continue;
			}

			stack.shrink(1);
			if (stack.isEmpty()) {
				item.discard();
			}
			level.sendParticles(ParticleTypes.SPLASH,
					pos.getX() + 0.5, pos.getY() + 1.10, pos.getZ() + 0.5, 12, 0.30, 0.15, 0.30, 0.05);
			level.sendParticles(ParticleTypes.BUBBLE,
					pos.getX() + 0.5, pos.getY() + 1.05, pos.getZ() + 0.5, 4, 0.20, 0.05, 0.20, 0.01);
			level.playSound(null, pos, SoundEvents.GENERIC_SPLASH, SoundSource.BLOCKS, 0.45F, 1.3F);
		}
	}

	private static Component bar(BrewState st) {
		// Maps -20 °C to 0 and 160 °C to 1 on the colour gradient, so 70 °C gives 0.5.
		float heat = (BrewCore.celsius(st) + 20f) / 180f;
		String celsius = String.format(Locale.ROOT, "%.1f", BrewCore.celsius(st));
		Component name = Component.translatable("enchantedbrew.temp." + st.temp).withColor(BrewCore.gradient(heat));

		String tail = " " + BrewCore.percent(st) + "% \u00b7 " + celsius + "\u00b0C";
		MutableComponent out = Component.empty();
		for (int i = 0; i < tail.length(); i++) {
			// Each character of the tail is coloured a little further along the gradient, rising
			// evenly from heat to heat + 0.10 between the first and last character. Max(1, ...)
			// avoids dividing by zero for a one-character tail.
			float at = heat + (float) i / Math.max(1, tail.length() - 1) * 0.10f;
			out.append(Component.literal(String.valueOf(tail.charAt(i))).withColor(BrewCore.gradient(at)));
		}
		return name.copy().append(out);
	}

	private static int getPour(BrewState st) {
		Integer v = st.w.get(POUR);
		return v == null ? 0 : v;
	}

	private static void setPour(BrewState st, int v) {
		st.w.put(POUR, v);
	}

	/**
	 * Every fifth bottle lowers the water by one level and resets the counter. Starting from a
	 * count of 0, a full level-3 pot therefore gives 15 bottles before it reaches 0.
	 */
	private static void pourBottle(BrewState st, ServerLevel level, BlockPos pos) {
		setPour(st, getPour(st) + 1);
		if (getPour(st) >= 5) {
			setPour(st, 0);
			st.lvl--;
			refreshCauldron(level, pos, st);
		}
	}

	// ---------- output ----------

	private static ItemStack potionFor(BrewState st) {
		ItemStack stack = new ItemStack(Items.POTION);
		stack.set(DataComponents.POTION_CONTENTS, new PotionContents(
				Optional.empty(),
				Optional.of(BrewCore.color(st)),
				BrewCore.effects(st),
				Optional.empty()));

		String kind = BrewCore.nameKind(st);
		stack.set(DataComponents.CUSTOM_NAME,
				Component.translatable("enchantedbrew.brew.name." + kind).withColor(BrewCore.nameColor(kind)));
		stack.set(DataComponents.LORE, new ItemLore(lore(st)));
		return stack;
	}

	private static List<Component> lore(BrewState st) {
		List<Component> lines = new ArrayList<>();
		String temp = Component.translatable("enchantedbrew.temp." + st.temp).getString();

		lines.add(Component.translatable("enchantedbrew.lore.temp").withStyle(ChatFormatting.GRAY)
				.append(Component.literal(": ").withStyle(ChatFormatting.DARK_GRAY))
				.append(Component.literal(temp).withStyle(ChatFormatting.AQUA))
				.append(Component.literal(" " + BrewCore.percent(st) + "% ").withStyle(ChatFormatting.DARK_GRAY))
				.append(Component.literal(String.format(Locale.ROOT, "%.1f", BrewCore.celsius(st)) + "\u00b0C")
						.withColor(BrewCore.heatColor(st))));

		lines.add(Component.translatable("enchantedbrew.lore.water").withStyle(ChatFormatting.GRAY)
				.append(Component.literal(": " + st.lvl + "/3").withStyle(ChatFormatting.BLUE)));

		// Age is shown as minutes:seconds, so 125 becomes "2:05".
		String time = String.format("%d:%02d", st.age / 60, st.age % 60);
		lines.add(Component.translatable("enchantedbrew.lore.age").withStyle(ChatFormatting.GRAY)
				.append(Component.literal(": " + time).withStyle(ChatFormatting.WHITE)));

		lines.add(Component.translatable("enchantedbrew.lore.fresh").withStyle(ChatFormatting.GRAY)
				.append(Component.literal(": " + st.fresh + "%").withStyle(ChatFormatting.GREEN)));
		lines.add(Component.translatable("enchantedbrew.lore.cook").withStyle(ChatFormatting.GRAY)
				.append(Component.literal(": " + st.cook + "/" + BrewCore.COOK_CAP).withStyle(ChatFormatting.GOLD)));
		lines.add(Component.translatable("enchantedbrew.lore.ing").withStyle(ChatFormatting.GRAY)
				.append(Component.literal(": " + st.n + "/" + BrewCore.MAX_ING).withStyle(ChatFormatting.WHITE)));

		// The cold, shutdown and dirt lines appear only when their values are above zero, and the
		// effects line only when the brew has effects.
		int frz = st.w.getOrDefault("_frz", 0);
		if (frz > 0) {
			lines.add(Component.translatable("enchantedbrew.lore.cold").withStyle(ChatFormatting.GRAY)
					.append(Component.literal(": " + frz + "%").withStyle(ChatFormatting.AQUA)));
		}
		Integer off = st.w.get("_off");
		if (off != null && off > 0) {
			lines.add(Component.translatable("enchantedbrew.lore.off", off).withColor(0xFF7043));
		}
		Integer dirt = st.w.get("_dirt");
		if (dirt != null && dirt > 0) {
			lines.add(Component.translatable("enchantedbrew.lore.dirt").withStyle(ChatFormatting.GRAY)
					.append(Component.literal(": " + dirt + "%").withStyle(ChatFormatting.DARK_GREEN)));
		}

		List<MobEffectInstance> effects = BrewCore.effects(st);
		if (!effects.isEmpty()) {
			StringBuilder sb = new StringBuilder();
			for (MobEffectInstance e : effects) {
				if (!sb.isEmpty()) {
					sb.append(", ");
				}
				sb.append(Component.translatable(e.getEffect().value().getDescriptionId()).getString());
			}
			lines.add(Component.translatable("enchantedbrew.lore.fx").withStyle(ChatFormatting.GRAY)
					.append(Component.literal(": ").withStyle(ChatFormatting.DARK_GRAY))
					.append(Component.literal(sb.toString()).withStyle(ChatFormatting.LIGHT_PURPLE)));
		}
		return lines;
	}

	/**
	 * Builds one "label: value" book line in fixed grey tones, with the value's own colour kept.
	 */
	private static Component stat(String key, Component value) {
		return Component.translatable(key).withColor(0x9AA6A0)
				.append(Component.literal(": ").withColor(0x707070))
				.append(value);
	}

	private static Component logLine(String entry) {
		// Log entries have the form "seconds~kind~argument". Splitting with a limit of 3 keeps any
		// '~' inside the argument. For example, "75~add~apple" becomes "[1:15] + " followed by the
		// apple's name.
		String[] parts = entry.split("~", 3);
		int sec = 0;
		// A seconds field that is not a number is shown as 0:00 instead of failing.
		try { sec = Integer.parseInt(parts[0]); } catch (NumberFormatException ignored) { }
		String time = String.format(Locale.ROOT, "%d:%02d", sec / 60, sec % 60);
		String kind = parts.length > 1 ? parts[1] : "";
		String arg = parts.length > 2 ? parts[2] : "";

		MutableComponent line = Component.literal("[" + time + "] ").withColor(0x8A8A8A);
		switch (kind) {
			case "add"    -> line.append(Component.literal("+ ").withColor(0x66D966)).append(itemName(arg));
			case "heat"   -> line.append(Component.literal("\u25B2 ").withColor(0xFF7A1A))
					.append(Component.translatable("enchantedbrew.temp." + arg));
			case "cool"   -> line.append(Component.literal("\u25BC ").withColor(0x4FC3F7))
					.append(Component.translatable("enchantedbrew.temp." + arg));
			case "freeze" -> line.append(Component.literal("\u2744 ").withColor(0x9AD8FF))
					.append(Component.translatable("enchantedbrew.temp." + arg));
			case "stir"   -> line.append(Component.literal("~ ").withColor(0xFFD24A))
					.append(Component.translatable("enchantedbrew.log.stir"));
			// Unknown kinds show only their raw argument text.
			default       -> line.append(Component.literal(arg));
		}
		return line;
	}

	private static Component itemName(String id) {
		// An id without a namespace is treated as a vanilla item with spaces turned into
		// underscores, so "golden apple" becomes "minecraft:golden_apple". Ids that are not in the
		// item registry are shown as written.
		String full = id.contains(":") ? id : "minecraft:" + id.replace(' ', '_');
		Optional<Holder.Reference<Item>> holder =
				BuiltInRegistries.ITEM.get(ResourceLocation.parse(full));
		if (holder.isEmpty()) {
			return Component.literal(full);
		}
		return Component.translatable(holder.get().value().getDescriptionId()).withColor(0xC8C8C8);
	}

	private static ItemStack scrollFor(BrewState st) {
		String kind = BrewCore.nameKind(st);

		Component page1 = Component.translatable("enchantedbrew.brew.name." + kind).withColor(BrewCore.nameColor(kind))
				.append(Component.literal("\n\n"))
				.append(stat("enchantedbrew.lore.temp", Component.translatable("enchantedbrew.temp." + st.temp)
						.withColor(BrewCore.heatColor(st))
						.append(Component.literal(" " + BrewCore.percent(st) + "% \u00b7 "
								+ String.format(Locale.ROOT, "%.1f", BrewCore.celsius(st)) + "\u00b0C")
								.withColor(0x9AA6A0))))
				.append(Component.literal("\n"))
				.append(stat("enchantedbrew.lore.water", Component.literal(st.lvl + "/3").withColor(0x66E0FF)))
				.append(Component.literal("\n"))
				.append(stat("enchantedbrew.lore.fresh", Component.literal(st.fresh + "%").withColor(0x66D966)))
				.append(Component.literal("\n"))
				.append(stat("enchantedbrew.lore.cook", Component.literal(st.cook + "/" + BrewCore.COOK_CAP).withColor(0xFFD24A)))
				.append(Component.literal("\n"))
				.append(stat("enchantedbrew.lore.ing", Component.literal(st.n + "/" + BrewCore.MAX_ING).withColor(0xC8C8C8)));

		List<Filterable<Component>> pages = new ArrayList<>();
		pages.add(Filterable.passThrough(page1));

		// Log entries and then ingredients are split eight to a page after the stats page. For
		// example, 20 log entries take three pages holding 8, 8 and 4 lines.
		for (int i = 0; i < st.log.size(); i += 8) {
			MutableComponent page = Component.empty();
			for (int j = i; j < Math.min(i + 8, st.log.size()); j++) {
				if (j > i) {
					page.append(Component.literal("\n"));
				}
				page.append(logLine(st.log.get(j)));
			}
			pages.add(Filterable.passThrough(page));
		}
		for (int i = 0; i < st.items.size(); i += 8) {
			MutableComponent page = Component.empty();
			for (int j = i; j < Math.min(i + 8, st.items.size()); j++) {
				if (j > i) {
					page.append(Component.literal("\n"));
				}
				page.append(itemName(st.items.get(j)));
			}
			pages.add(Filterable.passThrough(page));
		}

		// The book is marked resolved, which is the final true argument, with generation 0.
		ItemStack book = new ItemStack(Items.WRITTEN_BOOK);
		book.set(DataComponents.WRITTEN_BOOK_CONTENT, new WrittenBookContent(
				Filterable.passThrough("Enchant Brew"), "Enchant Brew", 0, pages, true));
		return book;
	}

	/**
	 * The guide book has five translated pages. onJoin hands it out, and it is public so it can be
	 * created elsewhere as well.
	 */
	public static ItemStack notebook() {
		List<Filterable<Component>> pages = List.of(
				Filterable.passThrough(Component.translatable("enchantedbrew.notebook.p1")),
				Filterable.passThrough(Component.translatable("enchantedbrew.notebook.p2")),
				Filterable.passThrough(Component.translatable("enchantedbrew.notebook.p3")),
				Filterable.passThrough(Component.translatable("enchantedbrew.notebook.p4")),
				Filterable.passThrough(Component.translatable("enchantedbrew.notebook.p5")));
		ItemStack book = new ItemStack(Items.WRITTEN_BOOK);
		book.set(DataComponents.WRITTEN_BOOK_CONTENT, new WrittenBookContent(
				Filterable.passThrough("Enchant Brew"), "Enchant Brew", 0, pages, true));
		return book;
	}

	@SubscribeEvent
	public static void onJoin(PlayerEvent.PlayerLoggedInEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player)) {
			return;
		}
		// A persistent flag on the player makes sure the guide is handed out only once, on the
		// first login.
		if (player.getPersistentData().getBooleanOr(BOOK_TAG, false)) {
			return;
		}
		player.getPersistentData().putBoolean(BOOK_TAG, true);

		ItemStack book = notebook();
		// Inventory slot 4 is the middle hotbar slot. The book goes there when it is free, and
		// otherwise into the first place the inventory finds.
		if (player.getInventory().getItem(4).isEmpty()) {
			player.getInventory().setItem(4, book);
		} else {
			player.getInventory().add(book);
		}
	}

	private static void placePotion(Player player, ItemStack stack) {
		Inventory inv = player.getInventory();
		int selected = inv.getSelectedSlot();
		// Looks for an empty hotbar slot at growing distance from the selected one, trying right
		// before left at each distance. With slot 2 selected, the order is 3, 1, 4, 0, 5, 6, 7, 8.
		// If no hotbar slot is free, the potion goes to the main inventory, and if that is full it
		// is dropped.
		for (int d = 1; d <= 8; d++) {
			int right = selected + d;
			if (right < 9 && inv.getItem(right).isEmpty()) {
				inv.setItem(right, stack);
				return;
			}
			int left = selected - d;
			if (left >= 0 && inv.getItem(left).isEmpty()) {
				inv.setItem(left, stack);
				return;
			}
		}
		if (!inv.add(stack)) {
			player.drop(stack, false);
		}
	}

	private static void giveOrDrop(Player player, ItemStack stack) {
		if (!player.getInventory().add(stack)) {
			player.drop(stack, false);
		}
	}

	/**
	 * The block is rebuilt from the state: a plain cauldron at level 0 or below, otherwise a water
	 * cauldron with its level clamped to 3.
	 */
	private static void refreshCauldron(ServerLevel level, BlockPos pos, BrewState st) {
		if (st.lvl <= 0) {
			level.setBlockAndUpdate(pos, Blocks.CAULDRON.defaultBlockState());
		} else {
			level.setBlockAndUpdate(pos, Blocks.WATER_CAULDRON.defaultBlockState()
					.setValue(LayeredCauldronBlock.LEVEL, Math.min(3, st.lvl)));
		}
	}

	/**
	 * A plain cauldron and any non-water cauldron read as level 0.
	 */
	private static int waterLevel(BlockState state) {
		if (state.is(Blocks.WATER_CAULDRON) && state.hasProperty(LayeredCauldronBlock.LEVEL)) {
			return state.getValue(LayeredCauldronBlock.LEVEL);
		}
		return 0;
	}

	private static boolean isCauldron(BlockState state) {
		return state.is(Blocks.CAULDRON) || state.is(Blocks.WATER_CAULDRON);
	}

	private static boolean isCampfire(BlockState state) {
		return state.is(Blocks.CAMPFIRE) || state.is(Blocks.SOUL_CAMPFIRE);
	}

	public static void noop(Level level, InteractionHand hand) {
	}
}
