// Stand-in for Minecraft's Holder: a reference to a registry entry, equal by its key.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public record Holder<T>(ResourceKey<T> key) {
}
