// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientLevel: the client's view of the world. In this
// integrated stand-in it reads the server level's blocks and entities, showing the local player in place of its
// server player, and keeps the particles and sounds the client was sent.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
    private final ServerLevel serverLevel;
    private final List<Particle> particles = new ArrayList<>();

    public ClientLevel(ServerLevel serverLevel) {
        super(true, serverLevel.registryAccess());
        this.serverLevel = serverLevel;
    }

    private LocalPlayer localPlayer() {
        return Minecraft.getInstance().player;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return serverLevel.getBlockState(pos);
    }

    public Iterable<Entity> entitiesForRendering() {
        List<Entity> entities = new ArrayList<>();
        for (Entity entity : serverLevel.getAllEntities()) {
            LocalPlayer player = localPlayer();
            entities.add(player != null && entity == player.getServerPlayer() ? player : entity);
        }
        return entities;
    }

    @Override
    public Entity getEntity(int id) {
        LocalPlayer player = localPlayer();
        return player != null && player.getId() == id ? player : serverLevel.getEntity(id);
    }

    @Override
    public List<? extends Player> players() {
        return localPlayer() == null ? List.of() : List.of(localPlayer());
    }

    /** Makes the particle with its registered provider, when the particle type has one. */
    public void addParticle(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
        Particle particle = Minecraft.getInstance().particleEngine.createParticle(options, this, x, y, z, dx, dy, dz);
        if (particle != null) particles.add(particle);
    }

    public List<Particle> getParticles() {
        return particles;
    }

    /** Ticks the live particles and drops the finished ones. */
    @Override
    public void tickEntities() {
        for (Particle particle : List.copyOf(particles)) particle.tick();
        particles.removeIf(particle -> !particle.isAlive());
    }

    @Override
    public void playSound(Entity except, double x, double y, double z, Holder<SoundEvent> sound, SoundSource source, float volume, float pitch) {
        // There is no sound device; the sounds a player hears are the sound packets its connection received.
    }

    @Override
    public void explode(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
    }
}
