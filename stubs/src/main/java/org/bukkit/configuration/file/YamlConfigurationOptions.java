// Stand-in for Bukkit's YamlConfigurationOptions.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {
    private final YamlConfiguration configuration;

    YamlConfigurationOptions(YamlConfiguration configuration) { this.configuration = configuration; }

    /**
     * Ignores the header, which Bukkit writes atop saved files.
     */
    public YamlConfigurationOptions header(String header) { return this; }

    public YamlConfigurationOptions copyDefaults(boolean copy) {
        if (copy) {
            configuration.copyDefaults();
        }
        return this;
    }
}
