// Stand-in for Minecraft's BlockEntity: extra data kept beside a placed block.
package net.minecraft.world.level.block.entity;

public abstract class BlockEntity {
}
