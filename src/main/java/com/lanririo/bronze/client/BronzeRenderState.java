package com.lanririo.bronze.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.AnimationState;

/**
 * Client only; render states never exist on a dedicated server.
 */
@Environment(EnvType.CLIENT)
public class BronzeRenderState extends LivingEntityRenderState {

    // Copied from BronzeEntity.idleAnimationState in the renderer's extractRenderState.
    // setupAnim applies it as keyframes.
    public final AnimationState spin = new AnimationState();

}
