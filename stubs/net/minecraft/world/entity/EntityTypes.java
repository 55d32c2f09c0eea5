// Stand-in for Minecraft's EntityTypes: the vanilla entity types the mod and the host name. Nothing
// here creates zombies, spiders or skeletons, so they have no factory.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;

public final class EntityTypes {

    /**
     * Minecraft's zombie is 1.95 blocks tall; this stub keeps the default 1.8.
     */
    public static final EntityType<Entity> ZOMBIE = register("zombie", EntityType.Builder.of(null, MobCategory.MONSTER));
    public static final EntityType<Entity> SPIDER =
            register("spider", EntityType.Builder.of(null, MobCategory.MONSTER).sized(1.4f, 0.9f));
    /**
     * Minecraft's skeleton is 1.99 blocks tall; here it stays at 1.8.
     */
    public static final EntityType<Entity> SKELETON = register("skeleton", EntityType.Builder.of(null, MobCategory.MONSTER));
    public static final EntityType<Player> PLAYER = register("player",
            EntityType.Builder.<Player>of((type, level) -> new Player(level), MobCategory.MISC).eyeHeight(1.62f));
    public static final EntityType<ItemEntity> ITEM =
            register("item", EntityType.Builder.<ItemEntity>of(null, MobCategory.MISC).sized(0.25f, 0.25f));

    private EntityTypes() {
    }

    private static <T extends Entity> EntityType<T> register(String name, EntityType.Builder<T> builder) {
        ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, key, builder.build(key));
    }
}
