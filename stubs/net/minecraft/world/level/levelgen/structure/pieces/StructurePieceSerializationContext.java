// Stand-in for Minecraft's StructurePieceSerializationContext: passed along when pieces are saved.
package net.minecraft.world.level.levelgen.structure.pieces;

public class StructurePieceSerializationContext {
}
