// Stand-in for Fabric API's ServerTickEvents.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.level.ServerLevel;

/**
 * Only the end-of-level-tick event exists in this stub.
 */
public final class ServerTickEvents {
    public static final Event<EndLevelTick> END_LEVEL_TICK =
            new Event<>(listeners -> level -> listeners.forEach(l -> l.onEndTick(level)));

    public interface EndLevelTick {
        void onEndTick(ServerLevel level);
    }
}
