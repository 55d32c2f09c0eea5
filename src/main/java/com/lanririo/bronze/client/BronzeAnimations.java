package com.lanririo.bronze.client;

import org.joml.Vector3f;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;

/**
 * Bronze's keyframe animations. BronzeModel bakes them against its root, so each channel's part name
 * must match a part built in BronzeModel.createBodyLayer.
 */
@Environment(EnvType.CLIENT)
public final class BronzeAnimations {

    /** Seconds for the blocks to make one full turn. */
    private static final float SPIN_SECONDS = 4.0F;

    /**
     * Turns the "blocks" pivot, and with it the three block cubes, a full turn about Y. Looping from
     * 360 back to 0 degrees is seamless, so the spin never visibly restarts.
     */
    public static final AnimationDefinition BLOCKS_ROTATING = AnimationDefinition.Builder.withLength(SPIN_SECONDS)
            .looping()
            .addAnimation("blocks", new AnimationChannel(AnimationChannel.Targets.ROTATION,
                    new Keyframe(0.0F, new Vector3f(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.LINEAR),
                    new Keyframe(SPIN_SECONDS, new Vector3f(0.0F, 360.0F, 0.0F),
                            AnimationChannel.Interpolations.LINEAR)))
            .build();

    /**
     * Only the static definition is used. At four seconds a turn, the blocks are 90 degrees round
     * one second in.
     */
    private BronzeAnimations() {
    }
}
