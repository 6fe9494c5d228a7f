/*
 * Holds the settings of one drop: the constructor assigns each argument to a package-private field
 * that other classes in the package read directly, and keeps the passed lists as the same objects.
 */
package nf.noonefishing;

import java.util.List;

/**
 * One configured drop, read from a key of the "drops" section.
 */
public class Fish {

    String itemname;
    List<String> itemlore;
    double minweight;
    double maxweight;
    List<String> biome;
    String material;
    String rarity;
    boolean glow;
    /**
     * Null when a drop has no texture; the tests expect none on the first default drop and one on
     * the fourth.
     */
    String texture;
    boolean shiny;
    boolean hideenchants;
    List<String> enchants;

    public Fish(String itemname, List<String> itemlore, double minweight, double maxweight, List<String> biome,
                String material, String rarity, boolean glow, String texture, boolean shiny, boolean hideenchants,
                List<String> enchants) {
        this.itemname = itemname;
        this.itemlore = itemlore;
        this.minweight = minweight;
        this.maxweight = maxweight;
        this.biome = biome;
        this.material = material;
        this.rarity = rarity;
        this.glow = glow;
        this.texture = texture;
        this.shiny = shiny;
        this.hideenchants = hideenchants;
        this.enchants = enchants;
    }
}
