/*
 * Draws Bronze with BronzeModel and one fixed texture, scaled up 1.4 times, with a 0.5 shadow
 * radius. Each frame, extractRenderState copies the entity's idle animation state into a
 * BronzeRenderState, and the model reads that state in setupAnim.
 */
package com.lanririo.bronze.client;

import com.lanririo.bronze.BronzeEntity;
import com.lanririo.bronze.BronzeMod;
import com.mojang.blaze3d.vertex.PoseStack;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;

@Environment(EnvType.CLIENT)
public class BronzeRenderer extends MobRenderer<BronzeEntity, BronzeRenderState, BronzeModel> {

    /**
     * Same layer key that BronzeModClient registers the mesh under; the constructor bakes it.
     */
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(BronzeMod.id("bronze"), "main");
    static final Identifier TEXTURE = BronzeMod.id("textures/entity/bronze/bronze.png");

    private static final float SCALE = 1.4F;

    public BronzeRenderer(EntityRendererProvider.Context context) {
        super(context, new BronzeModel(context.bakeLayer(LAYER)), 0.5F);
    }

    @Override
    public Identifier getTextureLocation(BronzeRenderState state) {
        return TEXTURE;
    }

    @Override
    public BronzeRenderState createRenderState() {
        return new BronzeRenderState();
    }

    @Override
    public void extractRenderState(BronzeEntity entity, BronzeRenderState state, float partialTicks) {
        super.extractRenderState(entity, state, partialTicks);
        // Copy the entity's idle spin animation state into the render state for BronzeModel.setupAnim.
        state.spin.copyFrom(entity.idleAnimationState);
    }

    @Override
    protected void scale(BronzeRenderState state, PoseStack poseStack) {
        // Scales rendering only, not the hitbox: the 6-pixel head (0.375 blocks) is drawn 0.525
        // blocks wide.
        poseStack.scale(SCALE, SCALE, SCALE);
    }

}
