/*
 * Reads a version string once, from the configured update-url, when this listener is built. On
 * each join, it tells players holding playerhider.update when that string differs from the running
 * version.
 */
package me.alvolix.playerhider;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Updater implements Listener {

    private Main plugin;
    private String latest;

    public Updater(Main plugin)
    {
        this.plugin = plugin;
        String url = plugin.getConfig().getString("update-url", "");
        // If update-url is empty or absent, no request is made and latest stays null, so no join
        // message is ever sent.
        if(url.isEmpty()) return;
        try(BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(url).openStream())))
        {
            // Only the first line is read. An empty response leaves latest null, and a malformed
            // URL or a read failure is logged and also leaves it null.
            latest = reader.readLine();
        } catch(IOException e) {
            plugin.getLogger().warning("Could not check for updates: " + e);
        }
    }
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e)
    {
        String version = plugin.getDescription().getVersion();
        if(latest != null && !latest.equals(version) && e.getPlayer().hasPermission("playerhider.update"))
            e.getPlayer().sendMessage(ChatColor.GREEN + "PlayerHider " + latest + " is out! This server runs " + version + ".");
    }
}
