// Stand-in for Vault's Economy, as the in-memory economy an economy plug-in provides.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class Economy {
    private final Map<String, Double> balances = new HashMap<>();

    public double getBalance(Player player) { return balances.getOrDefault(player.getName(), 0.0); }

    public EconomyResponse depositPlayer(Player player, double amount) {
        balances.merge(player.getName(), amount, Double::sum);
        return new EconomyResponse(true);
    }
}
