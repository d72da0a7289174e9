// Stand-in for Minecraft's net.minecraft.server.level.ServerLevel: the server's world; sounds and particles go to
// the players in it as packets, and explosions hurt entities and break blocks.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false, server.registryAccess());
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public List<ServerPlayer> players() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity entity : getAllEntities()) {
            if (entity instanceof ServerPlayer player && !player.isRemoved()) players.add(player);
        }
        return players;
    }

    public Entity getEntity(UUID uuid) {
        for (Entity entity : getAllEntities()) {
            if (entity.getUUID().equals(uuid)) return entity;
        }
        return null;
    }

    /** Sends the particles to every player within 32 blocks; returns how many players got them. */
    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count,
            double xDist, double yDist, double zDist, double speed) {
        int sent = 0;
        for (ServerPlayer player : players()) {
            if (player.position().distanceToSqr(new Vec3(x, y, z)) < 32 * 32) {
                player.connection.send(new ClientboundLevelParticlesPacket(particle, x, y, z, (float) xDist, (float) yDist,
                        (float) zDist, (float) speed, count));
                sent++;
            }
        }
        return sent;
    }

    @Override
    public void playSound(Entity except, double x, double y, double z, Holder<SoundEvent> sound, SoundSource source, float volume, float pitch) {
        // Every player in the level gets the sound, however far away; the real level sends it only
        // to players in the same dimension within a range that grows with volume.
        for (ServerPlayer player : players()) {
            if (player != except) player.connection.send(new ClientboundSoundPacket(sound, source, x, y, z, volume, pitch));
        }
    }

    /** Hurts living entities within twice the radius (less further out) and breaks the weaker blocks within the radius. */
    @Override
    public void explode(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        Vec3 center = new Vec3(x, y, z);
        double reach = radius * 2.0;
        // Damage uses the real distance formula but assumes full exposure, with no ray-cast for
        // cover and no knockback; every interaction other than NONE breaks blocks by a plain
        // distance test, without drops, fire or the mob-griefing rule.
        for (LivingEntity entity : getEntitiesOfClass(LivingEntity.class, new AABB(x, y, z, x, y, z).inflate(reach), LivingEntity::isAlive)) {
            double impact = 1.0 - entity.position().distanceTo(center) / reach;
            if (impact > 0.0) {
                entity.hurtServer(this, damageSources().explosion(source, source), (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0));
            }
        }
        if (interaction != ExplosionInteraction.NONE) {
            int r = (int) Math.ceil(radius);
            BlockPos origin = BlockPos.containing(x, y, z);
            for (BlockPos pos : BlockPos.betweenClosed(origin.offset(-r, -r, -r), origin.offset(r, r, r))) {
                double strength = radius * (1.0 - Math.sqrt(pos.distSqr(origin)) / radius);
                if (strength > 0.0 && getBlockState(pos).getExplosionResistance() < strength * 2.0) destroyBlock(pos, false, source);
            }
        }
        playSound(null, x, y, z, SoundEvents.GENERIC_EXPLODE, SoundSource.BLOCKS, 4.0f, 1.0f);
        sendParticles(ParticleTypes.EXPLOSION_EMITTER, x, y, z, 1, 0.0, 0.0, 0.0, 0.0);
    }

    /** A flat world: stone below y 64, air above. */
    @Override
    protected BlockState generatedBlock(BlockPos pos) {
        return pos.getY() < 64 ? Blocks.STONE.defaultBlockState() : Blocks.AIR.defaultBlockState();
    }

    /** Ticks the entities, then the furnaces. */
    public void tick() {
        // Only furnaces tick among block entities; the real level also ticks other block entities,
        // scheduled ticks, weather and time.
        tickEntities();
        for (BlockEntity blockEntity : getBlockEntities()) {
            if (blockEntity instanceof AbstractFurnaceBlockEntity furnace) {
                AbstractFurnaceBlockEntity.serverTick(this, furnace.getBlockPos(), furnace.getBlockState(), furnace);
            }
        }
    }
}
