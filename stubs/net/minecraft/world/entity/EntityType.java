// Stand-in for Minecraft's EntityType: how to make an entity of this kind, and its hitbox.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {

    private final EntityFactory<T> factory;
    private final ResourceKey<EntityType<?>> key;
    /** The hitbox, read by Entity. */
    final float width;
    final float height;
    final float eyeHeight;

    private EntityType(EntityFactory<T> factory, ResourceKey<EntityType<?>> key, float width, float height,
            float eyeHeight) {
        this.factory = factory;
        this.key = key;
        this.width = width;
        this.height = height;
        this.eyeHeight = eyeHeight;
    }

    public T create(Level level) {
        return factory.create(this, level);
    }

    @Override
    public String toString() {
        return key.location().toString();
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {

        private final EntityFactory<T> factory;
        private float width = 0.6f;
        private float height = 1.8f;
        private float eyeHeight = -1;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            // The category is dropped here; Minecraft keeps it for natural spawning and mob caps.
            return new Builder<>(factory);
        }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder<T> eyeHeight(float eyeHeight) {
            this.eyeHeight = eyeHeight;
            return this;
        }

        public Builder<T> clientTrackingRange(int range) {
            // Ignored here; Minecraft uses it for how far away clients track this entity.
            return this;
        }

        /**
         * Ignored here; Minecraft sends position updates to clients this many ticks apart.
         */
        public Builder<T> updateInterval(int interval) {
            return this;
        }

        /** Without a given eye height, the eyes sit at 85% of the hitbox's height. */
        public EntityType<T> build(ResourceKey<EntityType<?>> key) {
            return new EntityType<>(factory, key, width, height, eyeHeight < 0 ? height * 0.85f : eyeHeight);
        }
    }
}
