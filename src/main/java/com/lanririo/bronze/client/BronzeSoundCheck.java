package com.lanririo.bronze.client;

import com.lanririo.bronze.BronzeMod;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.sounds.WeighedSoundEvents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/**
 * One-time dev check: once a client world is up, logs for each Bronze sound plus a vanilla
 * control sound whether it is in the sound event registry, whether the sound manager knows it,
 * whether it resolved to a sound set and that set's weight. Afterwards it logs the namespaces
 * visible to the client resource manager.
 */
@Environment(EnvType.CLIENT)
public final class BronzeSoundCheck {

    /**
     * Set before reporting, so the check runs only once per game session, even across worlds.
     */
    private static boolean reported;

    private BronzeSoundCheck() {
    }

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Waits until a world is loaded and the sound manager exists, since reports need both.
            if (reported || client.level == null || client.getSoundManager() == null) {
                return;
            }
            reported = true;
            for (String path : new String[]{"entity.bronze.hurt", "entity.bronze.death", "entity.bronze.move"}) {
                report(client, BronzeMod.id(path));
            }
            // A vanilla sound as a control, so a failure here points to the check itself rather
            // than the mod's sounds.
            report(client, Identifier.withDefaultNamespace("block.basalt.break"));
            BronzeMod.LOGGER.info("[sound check] namespaces visible to the client resource manager: {}", client.getResourceManager().getNamespaces());
        });
    }

    private static void report(Minecraft client, Identifier id) {
        boolean inRegistry = BuiltInRegistries.SOUND_EVENT.containsKey(id);
        WeighedSoundEvents set = client.getSoundManager().getSoundEvent(id);
        boolean known = client.getSoundManager().getAvailableSounds().contains(id);
        // A weight of -1 marks a missing sound set, not a real weight.
        BronzeMod.LOGGER.info("[sound check] {} -> registry={} known={} set={} weight={}",
                id, inRegistry, known, set != null, set == null ? -1 : set.getWeight());
    }
}
