// Stand-in for Minecraft's Item: an item type with its id, stack size and durability.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;

public class Item {

    private final ResourceKey<Item> key;
    private final int maxStackSize;
    private final int maxDamage;

    public Item(Properties properties) {
        this.key = properties.id;
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
    }

    public int getDefaultMaxStackSize() {
        return maxStackSize;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    @Override
    public String toString() {
        return key == null ? "item" : key.location().toString();
    }

    public static class Properties {

        private ResourceKey<Item> id;
        private int maxStackSize = 64;
        private int maxDamage;

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        /** A pickaxe stacks to one and wears out after the material's uses. */
        public Properties pickaxe(ToolMaterial material, float attackDamage, float attackSpeed) {
            // Attack damage and speed go unused; the game's sets them as modifiers.
            this.maxStackSize = 1;
            this.maxDamage = material.durability();
            return this;
        }
    }
}
