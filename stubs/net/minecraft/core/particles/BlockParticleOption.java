// Stand-in for Minecraft's BlockParticleOption: a particle made of a block's texture.
package net.minecraft.core.particles;

import net.minecraft.world.level.block.state.BlockState;

public record BlockParticleOption(String type, BlockState state) implements ParticleOptions {
}
