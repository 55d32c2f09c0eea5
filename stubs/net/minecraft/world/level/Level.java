// Stand-in for Minecraft's Level: blocks, block entities and entities in plain maps, and a record of
// the sounds and particles played, since there is no audio or render device here.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Level implements WorldGenLevel {

    public record PlayedSound(SoundEvent sound, SoundSource source, double x, double y, double z,
            float volume, float pitch) {
    }

    public record Particle(ParticleOptions options, double x, double y, double z, int count) {
    }

    public final List<PlayedSound> sounds = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();

    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final RandomSource random = RandomSource.create(0L);
    private final RegistryAccess registryAccess = new RegistryAccess();

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public RandomSource getRandom() {
        return random;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /** Placing a spawner or a chest gives it its block entity. */
    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // Ignores the flags and always returns true; the game applies neighbour and client updates
        // by the flags and returns false when the state did not change.
        blocks.put(pos, state);
        blockEntities.remove(pos);
        // Only these two blocks get a block entity here.
        if (state.is(Blocks.SPAWNER)) {
            blockEntities.put(pos, new SpawnerBlockEntity());
        } else if (state.is(Blocks.CHEST)) {
            blockEntities.put(pos, new ChestBlockEntity());
        }
        return true;
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public Map<BlockPos, BlockState> getBlocks() {
        return blocks;
    }

    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }

    public List<Entity> getEntities() {
        return entities;
    }

    /** One host tick: ticks every entity that is still there, then drops the removed ones. */
    public void tick() {
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved()) {
                entity.tick();
            }
        }
        entities.removeIf(Entity::isRemoved);
    }

    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
            float volume, float pitch) {
        // The except player is ignored here.
        if (sound != null) {
            sounds.add(new PlayedSound(sound, source, x, y, z, volume, pitch));
        }
    }

    public void addParticle(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
        // Velocities are dropped and it records on either side; on a server level the game's call
        // does nothing.
        particles.add(new Particle(options, x, y, z, 1));
    }
}
