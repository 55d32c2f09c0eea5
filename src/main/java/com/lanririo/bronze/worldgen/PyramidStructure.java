package com.lanririo.bronze.worldgen;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.levelgen.structure.SinglePieceStructure;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;

public class PyramidStructure extends SinglePieceStructure {
    /**
     * Codec built only from StructureSettings, so datapack JSON for this structure carries no
     * extra fields.
     */
    public static final MapCodec<PyramidStructure> CODEC = simpleCodec(PyramidStructure::new);

    public PyramidStructure(Structure.StructureSettings settings) {
        // Both footprint dimensions are the piece's own SIZE (45), so the single PyramidPiece
        // occupies the whole 45 by 45 area.
        super(PyramidPiece::new, PyramidPiece.SIZE, PyramidPiece.SIZE, settings);
    }

    @Override
    public StructureType<?> type() {
        return BronzeStructures.PYRAMID;
    }
}
