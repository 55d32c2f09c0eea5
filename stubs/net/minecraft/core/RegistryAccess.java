// Stand-in for Minecraft's RegistryAccess: the server's data-driven registries; only enchantments,
// holding Fortune, are needed here.
package net.minecraft.core;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;

public class RegistryAccess {

    private final Registry<Enchantment> enchantments = new Registry<>();

    public RegistryAccess() {
        Registry.register(enchantments, Enchantments.FORTUNE, new Enchantment());
    }

    @SuppressWarnings("unchecked")
    public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
        // Any other key throws in this stub; Minecraft's RegistryAccess also serves its other
        // registries.
        if (!key.equals(Registries.ENCHANTMENT)) {
            throw new IllegalStateException("Missing registry: " + key);
        }
        return (Registry<T>) enchantments;
    }
}
