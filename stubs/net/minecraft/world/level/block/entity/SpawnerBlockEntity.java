// Stand-in for Minecraft's SpawnerBlockEntity: keeps the entity type the spawner makes.
package net.minecraft.world.level.block.entity;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;

public class SpawnerBlockEntity extends BlockEntity {

    private EntityType<?> entityType;

    public void setEntityId(EntityType<?> type, RandomSource random) {
        this.entityType = type;
    }

    public EntityType<?> getEntityType() {
        return entityType;
    }
}
