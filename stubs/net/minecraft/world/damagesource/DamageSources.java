// Stand-in for Minecraft's DamageSources: the damage source kinds the mod asks for.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class DamageSources {

    public DamageSource mobProjectile(Entity projectile, LivingEntity thrower) {
        return new DamageSource(projectile, thrower);
    }
}
