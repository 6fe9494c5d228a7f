// Stand-in for Bukkit's Block.
package org.bukkit.block;

public class Block {
    private final Biome biome;

    public Block(Biome biome) { this.biome = biome; }
    public Biome getBiome() { return biome; }
}
