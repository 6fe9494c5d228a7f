// Stand-in for Bukkit's PlayerFishEvent.
package org.bukkit.event.player;

import org.bukkit.entity.*;
import org.bukkit.event.Event;

public class PlayerFishEvent extends Event {
    private final Player player;
    private final Item caught;
    private final FishHook hook;
    private final State state;

    public PlayerFishEvent(Player player, Item caught, FishHook hook, State state) {
        this.player = player;
        this.caught = caught;
        this.hook = hook;
        this.state = state;
    }

    public Player getPlayer() { return player; }
    public Item getCaught() { return caught; }
    public FishHook getHook() { return hook; }
    public State getState() { return state; }

    /**
     * Bukkit's State also has values such as BITE and REEL_IN; this stub has only these two.
     */
    public enum State { FISHING, CAUGHT_FISH }
}
