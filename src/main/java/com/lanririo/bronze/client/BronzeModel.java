/*
 * Defines Bronze's client model: a head cube, a body post and three small tilted cubes grouped
 * under one part, all textured from a 64x32 sheet. The constructor bakes the spin keyframes
 * against the built part tree. Each frame, setupAnim resets the pose and applies those keyframes
 * using the spin AnimationState that BronzeRenderer copies from the entity.
 */
package com.lanririo.bronze.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.animation.KeyframeAnimation;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

@Environment(EnvType.CLIENT)
public class BronzeModel extends EntityModel<BronzeRenderState> {

    private final KeyframeAnimation spinAnimation;

    public BronzeModel(ModelPart root) {
        super(root);
        // Baking resolves the animation's bone names against this part tree, so renaming a part
        // below needs the same change in BronzeAnimations.
        this.spinAnimation = BronzeAnimations.BLOCKS_ROTATING.bake(root);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();

        // Head: a 6x6x6 cube attached directly to the model root.
        root.addOrReplaceChild(
            "head_cube",
            CubeListBuilder.create()
                    .texOffs(0, 0)
                    .addBox(-5.0F, -6.0F, -1.0F, 6.0F, 6.0F, 6.0F),
            PartPose.offset(2.0F, 10.0F, -1.0F)
        );

        // Empty group with its origin at model y 24, ground level in entity model space, so the
        // three cube pivots below are placed relative to the feet and any transform on this part
        // carries all three.
        PartDefinition blocks = root.addOrReplaceChild(
                "blocks",
                CubeListBuilder.create(),
                PartPose.offset(0.0F, 24.0F, 1.0F)
        );

        // The block cubes are grouped under "blocks" so the spin keyframes can animate them;
        // each cube sits in its own pivot part.

        // --- obsidian ---
        PartDefinition obsidian = blocks.addOrReplaceChild(
                "obsidian",
                CubeListBuilder.create(),
                PartPose.offset(3.0F, -10.0F, 5.0F)
        );

        // The 0.7854 rad (45 degree) rotations tilt the cube onto an edge; because the tilt sits
        // on this child, a transform on the obsidian pivot turns the already tilted cube as one
        // piece.
        obsidian.addOrReplaceChild(
                "obsidian_cube",
                CubeListBuilder.create()
                        .texOffs(48, 0)
                        .addBox(-1.2929F, -1.7929F, -1.2071F, 3.0F, 3.0F, 3.0F),
                PartPose.offsetAndRotation(-0.1298F, -0.7017F, -1.1791F, -0.7854F, 0.0F, 0.7854F)
        );

        // --- grass ---
        PartDefinition grass = blocks.addOrReplaceChild(
                "grass",
                CubeListBuilder.create(),
                PartPose.offset(3.0F, -11.0F, -3.0F)
        );

        // UVs are packed side by side: a 3x3x3 cube unwraps to 12x6 pixels, so grass at u 24,
        // stone at 36 and obsidian at 48 fill u 24 to 60, after the head's 24x12 region at u 0.
        grass.addOrReplaceChild(
                "grass_cube",
                CubeListBuilder.create()
                        .texOffs(24, 0)
                        .addBox(-1.0F, -3.0F, -1.0F, 3.0F, 3.0F, 3.0F),
                PartPose.offsetAndRotation(-1.0F, 2.0F, -1.0F, 0.0F, -0.7854F, 0.7854F)
        );

        // --- stone ---
        PartDefinition stone = blocks.addOrReplaceChild(
                "stone",
                CubeListBuilder.create(),
                PartPose.offset(-5.0F, -10.0F, 1.0F)
        );

        stone.addOrReplaceChild(
                "stone_cube",
                CubeListBuilder.create()
                        .texOffs(36, 0)
                        .addBox(-2.0F, -3.0F, -1.0F, 3.0F, 3.0F, 3.0F),
                PartPose.offsetAndRotation(2.0F, 1.0F, -1.0F, -0.7854F, -0.7854F, 0.0F)
        );
        PartDefinition body = root.addOrReplaceChild(
                "body",
                CubeListBuilder.create(),
                PartPose.offset(0.0F, 24.0F, 1.0F)
        );

        body.addOrReplaceChild(
                "body_cube",
                CubeListBuilder.create()
                        .texOffs(0, 12)
                        .addBox(-1.0F, -2.0F, 1.0F, 2.0F, 7.0F, 2.0F),
                PartPose.offset(0.0F, -11.0F, -2.0F)
        );

        // UV offsets above are divided by these sizes, so they assume a 64x32 texture.
        return LayerDefinition.create(mesh, 64, 32);
    }

    @Override
    public void setupAnim(BronzeRenderState state) {
        // The base call resets every part to its layer-definition pose, so the keyframe offsets
        // below start fresh each frame instead of piling up.
        super.setupAnim(state);

        // Apply the spin keyframes driven by the render state's animation state.
        this.spinAnimation.apply(state.spin, state.ageInTicks);
    }


}
