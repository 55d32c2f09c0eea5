/*
 * Draws the earth ball on the client. The constructor bakes LAYER into one EarthBallModel, reused
 * for every frame. createRenderState gives a plain EntityRenderState to be filled from the entity.
 * submit poses the model from that state and passes it, with TEXTURE, to the collector.
 */
package com.lanririo.bronze.client;

import com.lanririo.bronze.BronzeMod;
import com.lanririo.bronze.EarthBall;
import com.mojang.blaze3d.vertex.PoseStack;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.resources.Identifier;

@Environment(EnvType.CLIENT)
public class EarthBallRenderer extends EntityRenderer<EarthBall, EntityRenderState> {

    public static final ModelLayerLocation LAYER = new ModelLayerLocation(BronzeMod.id("earth_ball"), "main");
    /**
     * Package-private so ClientTest can check that the submitted texture is this one and that the
     * image file fits the layer's texture size.
     */
    static final Identifier TEXTURE = BronzeMod.id("textures/entity/earth_ball.png");

    private final EarthBallModel model;

    public EarthBallRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new EarthBallModel(context.bakeLayer(LAYER));
    }

    @Override
    public EntityRenderState createRenderState() {
        return new EntityRenderState();
    }

    @Override
    public void submit(EntityRenderState state, PoseStack poseStack, SubmitNodeCollector collector) {
        // setupAnim runs before submitModel, so the model is handed over already posed for this
        // frame's state.
        this.model.setupAnim(state);
        collector.submitModel(this.model, TEXTURE);
    }
}
