// Stand-in for Bukkit's FishHook.
package org.bukkit.entity;

import org.bukkit.Location;

public class FishHook {
    private final Location location;

    public FishHook(Location location) { this.location = location; }
    public Location getLocation() { return location; }
    /**
     * Hooking an entity does nothing here, unlike Bukkit.
     */
    public void setHookedEntity(Item entity) { }
}
