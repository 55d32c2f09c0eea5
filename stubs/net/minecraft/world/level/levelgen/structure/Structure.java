// Stand-in for Minecraft's Structure: a structure made from its settings, as its data file gives them.
package net.minecraft.world.level.levelgen.structure;

import java.util.function.Function;

import com.mojang.serialization.MapCodec;

public abstract class Structure {

    /**
     * Settings are dropped here; Minecraft keeps them on the structure.
     */
    protected Structure(StructureSettings settings) {
    }

    public abstract StructureType<?> type();

    /** A codec that reads only the settings: the biomes and the generation step. */
    public static <S extends Structure> MapCodec<S> simpleCodec(Function<StructureSettings, S> factory) {
        return new MapCodec<>(json -> factory.apply(
                new StructureSettings(json.get("biomes").getAsString(), json.get("step").getAsString())));
    }

    public record StructureSettings(String biomes, String step) {
    }
}
