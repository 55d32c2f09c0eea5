// Stand-in for Minecraft's ServerLevel: a server-side level with its server.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {

    private final MinecraftServer server = new MinecraftServer();

    public ServerLevel() {
        super(false);
    }

    public MinecraftServer getServer() {
        return server;
    }

    public void sendParticles(ParticleOptions options, double x, double y, double z, int count,
            double dx, double dy, double dz, double speed) {
        // Spread and speed are dropped here; Minecraft sends the particles to nearby players.
        particles.add(new Particle(options, x, y, z, count));
    }
}
