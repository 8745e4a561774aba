// Stand-in for the Bukkit API and a Minecraft server: loads one plugin and plays typed lines.
package org.bukkit;

import java.io.File;
import java.net.*;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {
	private static Bukkit server;
	private final File pluginsFolder;
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final JavaPlugin plugin;

	public Bukkit(File pluginsFolder, ClassLoader loader) throws Exception {
		server = this;
		this.pluginsFolder = pluginsFolder;
		String main = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml")).getString("main", null);
		plugin = (JavaPlugin) loader.loadClass(main).getConstructor().newInstance();
		plugin.onEnable();
	}

	public static Collection<Player> getOnlinePlayers() { return server.players.values(); }

	public static Bukkit getServer() { return server; }

	public PluginManager getPluginManager() { return pluginManager; }

	public File getPluginsFolder() { return pluginsFolder; }

	public void run(String line) throws Exception {
		String[] words = line.trim().split(" +");
		Player player = players.get(words[1]);
		if (words[0].equals("join")) {
			players.put(words[1], player = new Player(words[1], Arrays.asList(words).subList(2, words.length)));
			pluginManager.callEvent(new PlayerJoinEvent(player));
		} else if (words[0].equals("click")) {
			pluginManager.callEvent(new PlayerInteractEvent(player, Action.valueOf(words[2]), player.getInventory().getItemInMainHand()));
		} else if (words[0].equals("mode")) {
			player.setGameMode(GameMode.valueOf(words[2]));
		} else {
			CommandSender sender = words[0].equals("console") ? new CommandSender("console") : players.get(words[0]);
			// Only commands listed in plugin.yml reach onCommand, and a false result is dropped.
			// So no usage text is sent, unlike Bukkit, which sends a command's usage when its
			// executor returns false.
			if (plugin.getDescription().getCommands().containsKey(words[1]))
				plugin.onCommand(sender, new Command(words[1]), words[1], Arrays.copyOfRange(words, 2, words.length));
			else
				sender.sendMessage("Unknown command.");
		}
	}

	public static void main(String[] args) throws Exception {
		URL jar = new File(args[0]).toURI().toURL();
		Bukkit bukkit = new Bukkit(new File("plugins"), new URLClassLoader(new URL[] {jar}, Bukkit.class.getClassLoader()));
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine())
			bukkit.run(in.nextLine());
		bukkit.plugin.onDisable();
	}
}
