// Stand-in for NeoForge's player tick event.
package net.neoforged.neoforge.event.tick;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

public class PlayerTickEvent {

    /**
     * Extends Event directly here; NeoForge's Post descends from PlayerEvent, which supplies
     * getEntity.
     */
    public static class Post extends Event {

        private final Player player;

        public Post(Player player) {
            this.player = player;
        }

        public Player getEntity() {
            return player;
        }
    }
}
