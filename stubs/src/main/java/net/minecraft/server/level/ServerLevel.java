// Stand-in for the game's ServerLevel: the clock, saved data, entities and the level tick.
package net.minecraft.server.level;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.SavedDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final ResourceKey<Level> dimension;
    private final SavedDataStorage dataStorage;
    private long clockTime;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Path dataDir) {
        this.server = server;
        this.dimension = dimension;
        this.dataStorage = new SavedDataStorage(dataDir);
    }

    public boolean isClientSide() {
        return false;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public SavedDataStorage getDataStorage() {
        return dataStorage;
    }

    public long getOverworldClockTime() {
        return server.overworld().clockTime;
    }

    // Host action: sets the clock, as /time set does.
    public void setOverworldClockTime(long time) {
        server.overworld().clockTime = time;
    }

    public void tick() {
        if (this == server.overworld()) clockTime++;
        for (Entity entity : new ArrayList<>(entities)) entity.tick();
        entities.removeIf(Entity::isRemoved);
        ServerTickEvents.END_LEVEL_TICK.invoker().onEndTick(this);
    }

    public List<ServerPlayer> players() {
        return entities.stream().filter(e -> e instanceof ServerPlayer).map(e -> (ServerPlayer) e).toList();
    }

    public void addNewPlayer(ServerPlayer player) {
        entities.add(player);
    }

    @Override
    public boolean addFreshEntity(Entity entity) {
        boolean added = super.addFreshEntity(entity);
        return added;
    }

    public int sendParticles(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy,
            double dz, double speed) {
        // Sends nothing and returns the requested count; the game sends the particles to nearby
        // players and returns how many players received them.
        return count;
    }
}
