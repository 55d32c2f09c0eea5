// Stand-in for Minecraft's AnimationChannel: the keyframes of one property of one part.
package net.minecraft.client.animation;

public record AnimationChannel(Targets target, Keyframe... keyframes) {

    /** Only rotation is animated here. */
    public enum Targets {
        ROTATION
    }

    /** Only linear interpolation is done here. */
    public enum Interpolations {
        LINEAR
    }
}
