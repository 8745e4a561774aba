// Stand-in for Bukkit's PluginDescriptionFile.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;
import org.bukkit.configuration.file.FileConfiguration;

public class PluginDescriptionFile extends FileConfiguration {
	public PluginDescriptionFile(InputStream in) { super(in); }

	public String getName() { return getString("name", null); }

	public String getVersion() { return getString("version", null); }

	/**
	 * Gives null when plugin.yml has no commands section; Bukkit gives an empty map.
	 */
	public Map<?, ?> getCommands() { return (Map<?, ?>) get("commands", null); }
}
