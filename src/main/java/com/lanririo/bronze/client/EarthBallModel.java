/*
 * Builds the earth ball's client model. createBodyLayer describes a single part, "ball", on a 32
 * by 16 texture. The constructor wraps the ModelPart baked from that layer, which
 * EarthBallRenderer obtains through its LAYER location.
 */
package com.lanririo.bronze.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.entity.state.EntityRenderState;

@Environment(EnvType.CLIENT)
public class EarthBallModel extends EntityModel<EntityRenderState> {

    /**
     * root must come from baking createBodyLayer's definition, because the part named "ball" there
     * is what ClientTest reads back through root().getChild("ball").
     */
    public EarthBallModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        // One 5x5x5 cube, 0.3125 blocks like the hitbox, centred on its pivot.
        mesh.getRoot().addOrReplaceChild(
                "ball",
                CubeListBuilder.create()
                        .texOffs(0, 0)
                        .addBox(-2.5F, -2.5F, -2.5F, 5.0F, 5.0F, 5.0F),
                PartPose.ZERO
        );
        // A 5-wide cube unwraps to 20x10 texels, which fits in 32x16.
        return LayerDefinition.create(mesh, 32, 16);
    }
}
