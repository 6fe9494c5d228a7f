// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material {
    AIR, STONE, FISHING_ROD, COD, SALMON, TROPICAL_FISH, PLAYER_HEAD, WOODEN_PICKAXE, BLACK_STAINED_GLASS_PANE, EMERALD;

    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
