// Stand-in of the host (stubs/), not part of the mod: only what the mod, its example and tests call.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

/** A kind of entity: its size, and how to make one where the game spawns it. */
public record EntityType<T extends Entity>(float width, float height, BiFunction<EntityType<T>, Level, T> factory) {
    public static final EntityType<Entity> PLAYER = new EntityType<>(0.6f, 1.8f, null);
    public static final EntityType<Entity> ITEM = new EntityType<>(0.25f, 0.25f, null);
    public static final EntityType<LivingEntity> AXOLOTL = new EntityType<>(0.75f, 0.42f, LivingEntity::new);
    public static final EntityType<LivingEntity> TADPOLE = new EntityType<>(0.4f, 0.3f, LivingEntity::new);
    public static final EntityType<LivingEntity> PUFFERFISH = new EntityType<>(0.7f, 0.7f, LivingEntity::new);
    public static final EntityType<LivingEntity> TROPICAL_FISH = new EntityType<>(0.5f, 0.4f, LivingEntity::new);
    public static final EntityType<LivingEntity> COD = new EntityType<>(0.5f, 0.3f, LivingEntity::new);
    public static final EntityType<LivingEntity> SALMON = new EntityType<>(0.7f, 0.4f, LivingEntity::new);

    /** Makes one standing on the middle of the block and adds it to the level. */
    public T spawn(ServerLevel level, BlockPos pos, EntitySpawnReason reason) {
        T entity = factory.apply(this, level);
        entity.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        level.addFreshEntity(entity);
        return entity;
    }
}
