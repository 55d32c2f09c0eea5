// Stand-in for Fabric API's ModelLayerRegistry: the layer definitions that renderers bake.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public final class ModelLayerRegistry {

    private static final Map<ModelLayerLocation, Supplier<LayerDefinition>> LAYERS = new HashMap<>();

    private ModelLayerRegistry() {
    }

    public static void registerModelLayer(ModelLayerLocation location, Supplier<LayerDefinition> provider) {
        LAYERS.put(location, provider);
    }

    public static LayerDefinition getLayer(ModelLayerLocation location) {
        Supplier<LayerDefinition> provider = LAYERS.get(location);
        if (provider == null) {
            throw new IllegalArgumentException("No model layer " + location);
        }
        return provider.get();
    }
}
