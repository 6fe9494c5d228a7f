// Stand-in for Bukkit's PluginDescriptionFile.
package org.bukkit.plugin;

import java.util.*;

@SuppressWarnings("unchecked")
public class PluginDescriptionFile {
    private final Map<String, Object> yml;

    public PluginDescriptionFile(Map<String, Object> yml) { this.yml = yml; }
    public String getName() { return (String) yml.get("name"); }
    public String getMain() { return (String) yml.get("main"); }
    public String getVersion() { return String.valueOf(yml.get("version")); }
    /**
     * Without an authors key this gives null, where Bukkit gives an empty list.
     */
    public List<String> getAuthors() { return (List<String>) yml.get("authors"); }
    public Map<String, Object> getCommands() { return (Map<String, Object>) yml.get("commands"); }
}
