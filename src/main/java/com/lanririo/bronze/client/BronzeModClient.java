/*
 * Client-side setup: registers the mesh builders for the Bronze and earth ball model layers, binds
 * each entity type to its renderer, and starts the one-time sound diagnostic.
 */
package com.lanririo.bronze.client;

import com.lanririo.bronze.BronzeMod;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;

public class BronzeModClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        ModelLayerRegistry.registerModelLayer(BronzeRenderer.LAYER, BronzeModel::createBodyLayer);
        ModelLayerRegistry.registerModelLayer(EarthBallRenderer.LAYER, EarthBallModel::createBodyLayer);

        EntityRendererRegistry.register(BronzeMod.BRONZE, BronzeRenderer::new);
        EntityRendererRegistry.register(BronzeMod.EARTH_BALL, EarthBallRenderer::new);

        // Adds a tick listener that logs sound lookup results once a client world exists.
        BronzeSoundCheck.register();
    }
}
