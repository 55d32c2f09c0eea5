/*
 * Fabric entry point for the mod, and the owner of the two entity types, which are registered in
 * static initializers when this class loads. id() builds every identifier under the "bronze"
 * namespace, and the other content classes use it for their keys. onInitialize then gives Bronze
 * its default attributes and calls the other classes' register methods in turn.
 */
package com.lanririo.bronze;

import com.lanririo.bronze.worldgen.BronzeStructures;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BronzeMod implements ModInitializer {

    public static final String MOD_ID = "bronze";

    /** Shared logger. */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * The hitbox is 0.6 blocks wide and 1.77 tall, with the eyes at 1.3. Clients track it within a
     * range of 10.
     */
    public static final EntityType<BronzeEntity> BRONZE = register(
            "bronze",
            EntityType.Builder.of(BronzeEntity::new, MobCategory.MONSTER)
                    .sized(0.6f, 1.77f)
                    .eyeHeight(1.3f)
                    .clientTrackingRange(10));

    /**
     * The earth ball Bronze throws.
     */
    public static final EntityType<EarthBall> EARTH_BALL = register(
            "earth_ball",
            EntityType.Builder.<EarthBall>of(EarthBall::new, MobCategory.MISC)
                    .sized(0.3125f, 0.3125f)
                    .clientTrackingRange(4)
                    .updateInterval(10));

    /**
     * For example, id("earth_ball") gives the identifier bronze:earth_ball.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    private static <T extends Entity> EntityType<T> register(
            String name, EntityType.Builder<T> builder) {
        ResourceKey<EntityType<?>> key =
                ResourceKey.create(Registries.ENTITY_TYPE, id(name));
        // The key is passed both to build and to the registry, so the type's stored id matches its
        // registry entry.
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, key, builder.build(key));
    }

    @Override
    public void onInitialize() {
        // Gives the Bronze type the attribute set from createAttributes, such as 30 health and
        // zero jump strength, before any Bronze can be created.
        FabricDefaultAttributeRegistry.register(BRONZE, BronzeEntity.createAttributes());
        BronzeStructures.register();
        BronzeContent.register();
        BronzeSounds.register();
        DwarvenFortune.register();
        LOGGER.info("Bronze ready");
    }
}
