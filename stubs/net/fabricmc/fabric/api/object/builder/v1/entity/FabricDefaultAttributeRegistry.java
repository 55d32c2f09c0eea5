// Stand-in for Fabric API's FabricDefaultAttributeRegistry: each entity type's attributes, which a
// living entity reads when it is made.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;

public final class FabricDefaultAttributeRegistry {

    private static final Map<EntityType<?>, AttributeSupplier> ATTRIBUTES = new HashMap<>();

    private FabricDefaultAttributeRegistry() {
    }

    public static void register(EntityType<? extends LivingEntity> type, AttributeSupplier.Builder builder) {
        ATTRIBUTES.put(type, builder.build());
    }

    public static AttributeSupplier get(EntityType<?> type) {
        return ATTRIBUTES.get(type);
    }
}
