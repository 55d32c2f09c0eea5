// Stand-in for Minecraft's KeyframeAnimation: an animation bound to the parts of one model; applying
// it interpolates the keyframes linearly and adds the result to each part's rotation.
package net.minecraft.client.animation;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joml.Vector3f;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.AnimationState;

public class KeyframeAnimation {

    private final AnimationDefinition definition;
    private final Map<ModelPart, List<AnimationChannel>> parts = new LinkedHashMap<>();

    KeyframeAnimation(AnimationDefinition definition, ModelPart root) {
        this.definition = definition;
        definition.boneAnimations().forEach((bone, channels) ->
                root.getAnyDescendantWithName(bone).ifPresent(part -> parts.put(part, channels)));
    }

    public void apply(AnimationState state, float ageInTicks) {
        if (!state.isStarted()) {
            return;
        }
        float seconds = state.getTimeInSeconds(ageInTicks);
        if (definition.looping()) {
            seconds %= definition.lengthInSeconds();
        }
        for (Map.Entry<ModelPart, List<AnimationChannel>> entry : parts.entrySet()) {
            ModelPart part = entry.getKey();
            for (AnimationChannel channel : entry.getValue()) {
                Vector3f degrees = valueAt(channel.keyframes(), seconds);
                part.xRot += (float) Math.toRadians(degrees.x);
                part.yRot += (float) Math.toRadians(degrees.y);
                part.zRot += (float) Math.toRadians(degrees.z);
            }
        }
    }

    private static Vector3f valueAt(Keyframe[] keyframes, float seconds) {
        int next = 0;
        while (next < keyframes.length - 1 && keyframes[next].timestamp() <= seconds) {
            next++;
        }
        Keyframe before = keyframes[Math.max(0, next - 1)];
        Keyframe after = keyframes[next];
        float span = after.timestamp() - before.timestamp();
        float delta = span <= 0 ? 0 : Math.min(1, (seconds - before.timestamp()) / span);
        return new Vector3f(before.target()).lerp(after.target(), delta);
    }
}
