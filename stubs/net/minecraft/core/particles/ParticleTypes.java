// Stand-in for Minecraft's ParticleTypes: the particle types the mod names.
package net.minecraft.core.particles;

public final class ParticleTypes {

    public static final String BLOCK = "minecraft:block";

    private ParticleTypes() {
    }
}
