// Stand-in for Minecraft's DustParticleOptions: a coloured dust mote.
package net.minecraft.core.particles;

public record DustParticleOptions(int color, float scale) implements ParticleOptions {
}
