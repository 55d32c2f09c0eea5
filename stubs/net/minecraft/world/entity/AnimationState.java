// Stand-in for Minecraft's AnimationState: whether an animation runs, and since which tick.
package net.minecraft.world.entity;

public class AnimationState {

    private boolean started;
    private int startTick;

    public void start(int tickCount) {
        started = true;
        startTick = tickCount;
    }

    public void startIfStopped(int tickCount) {
        if (!started) {
            start(tickCount);
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void copyFrom(AnimationState other) {
        started = other.started;
        startTick = other.startTick;
    }

    /** Time since the start, at 20 ticks a second. */
    public float getTimeInSeconds(float ageInTicks) {
        return (ageInTicks - startTick) / 20f;
    }
}
