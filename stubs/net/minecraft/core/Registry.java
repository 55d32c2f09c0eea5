// Stand-in for Minecraft's Registry: values stored by id.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> {

    /**
     * Entries can be added at any time here; Minecraft's built-in registries refuse them once
     * frozen.
     */
    private final Map<Identifier, T> entries = new LinkedHashMap<>();

    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        return register(registry, key.location(), value);
    }

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        if (registry.entries.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Already registered: " + id);
        }
        return value;
    }

    public boolean containsKey(Identifier id) {
        return entries.containsKey(id);
    }

    public T getValue(Identifier id) {
        return entries.get(id);
    }

    public Holder<T> getOrThrow(ResourceKey<T> key) {
        if (!containsKey(key.location())) {
            throw new IllegalStateException("Missing: " + key);
        }
        return new Holder<>(key);
    }
}
