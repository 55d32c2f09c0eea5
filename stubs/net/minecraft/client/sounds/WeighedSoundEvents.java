// Stand-in for Minecraft's WeighedSoundEvents: the sounds an event picks from, by total weight.
package net.minecraft.client.sounds;

public class WeighedSoundEvents {

    private final int weight;

    public WeighedSoundEvents(int weight) {
        this.weight = weight;
    }

    public int getWeight() {
        return weight;
    }
}
