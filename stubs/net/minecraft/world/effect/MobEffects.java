// Stand-in for Minecraft's MobEffects: the effect names the mod gives.
package net.minecraft.world.effect;

public final class MobEffects {

    public static final String SLOWNESS = "slowness";

    private MobEffects() {
    }
}
