// Stand-in for Bukkit's Plugin, which bStats' Metrics keeps its plug-in as.
package org.bukkit.plugin;

public interface Plugin {
}
