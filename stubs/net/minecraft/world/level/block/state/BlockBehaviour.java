// Stand-in for Minecraft's BlockBehaviour: block settings; only the id is kept.
package net.minecraft.world.level.block.state;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;

/**
 * Only setId stores anything here; strength, sound and requiresCorrectToolForDrops change nothing,
 * unlike Minecraft.
 */
public final class BlockBehaviour {

    private BlockBehaviour() {
    }

    public static class Properties {

        public ResourceKey<Block> id;

        public static Properties of() {
            return new Properties();
        }

        public Properties setId(ResourceKey<Block> id) {
            this.id = id;
            return this;
        }

        public Properties strength(float destroyTime, float explosionResistance) {
            return this;
        }

        public Properties requiresCorrectToolForDrops() {
            return this;
        }

        public Properties sound(SoundType soundType) {
            return this;
        }
    }
}
