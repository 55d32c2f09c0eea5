// Stand-in for Minecraft's Attributes: the attribute names the mod sets.
package net.minecraft.world.entity.ai.attributes;

/**
 * Minecraft's attributes are registered holders, not names.
 */
public final class Attributes {

    public static final String MAX_HEALTH = "max_health";
    public static final String MOVEMENT_SPEED = "movement_speed";
    public static final String FOLLOW_RANGE = "follow_range";
    public static final String KNOCKBACK_RESISTANCE = "knockback_resistance";
    public static final String ATTACK_DAMAGE = "attack_damage";
    public static final String JUMP_STRENGTH = "jump_strength";

    private Attributes() {
    }
}
