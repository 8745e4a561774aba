/*
 * Adds a hub item and commands that let each player hide or show everyone else. The join and
 * interact events and the commands all share the toggled map, which records each player's last
 * choice: the item and /toggleplayers write it, and joining reads it. Messages, item names and the
 * join setting come from the plugin config. Hiding only changes what the acting player sees; other
 * players' views are untouched.
 */
package me.alvolix.playerhider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

    private FileConfiguration config = getConfig();
    /**
     * Maps a player's UUID to true when they chose to show players and false when they chose to
     * hide them; a player with no entry has never toggled and counts as not hiding anyone.
     */
    private Map<UUID, Boolean> toggled = new HashMap<>();
    /**
     * Both message strings are read once, when the plugin object is built, with '&' codes turned
     * into colours.
     */
    private String hideplayers = ChatColor.translateAlternateColorCodes('&', config.getString("hideplayers", ChatColor.GREEN + "Players are now hidden."));
    private String showplayers = ChatColor.translateAlternateColorCodes('&', config.getString("showplayers", ChatColor.GREEN + "Players are now visible again."));

    @Override
    public void onEnable()
    {
        saveDefaultConfig();
        // Registers this class so the join and interact handlers receive events.
        getServer().getPluginManager().registerEvents(this, this);
        getServer().getPluginManager().registerEvents(new Updater(this), this);
    }
    @Override
    public void onDisable()
    {
        toggled.clear();
    }
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e)
    {
        Player player = e.getPlayer();
        // item-on-join missing from the config reads as false, so no item is given in that case.
        if(isHubItemEnabled())
            player.getInventory().setItem(config.getInt("onItem.slot", 0), getOnItem());
        // Players whose entry is false hide the newcomer; players with true or no entry still see
        // them.
        for(Player players : Bukkit.getOnlinePlayers())
            if(Boolean.FALSE.equals(toggled.get(players.getUniqueId())))
                players.hidePlayer(player);
    }
    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent e)
    {
        // These checks return before getItemMeta() or getDisplayName() can be reached on a missing
        // item or meta.
        if(!e.hasItem()) return;
        if(e.getItem() == null) return;
        if(e.getItem().getItemMeta() == null) return;
        // Creative players are ignored entirely, so the item does nothing for them.
        if(e.getPlayer().getGameMode() == GameMode.CREATIVE) return;
        Player player = e.getPlayer();
        if(isHubItemEnabled())
            if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK)
                if(ChatColor.translateAlternateColorCodes('&', config.getString("onItem.name",  "Player Toggler")).equals(e.getItem().getItemMeta().getDisplayName()))
                {
                    player.sendMessage(hideplayers);
                    player.getInventory().setItemInMainHand(getOffItem());
                    // Stored as false so later joiners are also hidden from this player by
                    // onPlayerJoin.
                    toggled.put(player.getUniqueId(), false);
                    for(Player players : Bukkit.getOnlinePlayers())
                        player.hidePlayer(players);
               } else if(ChatColor.translateAlternateColorCodes('&', config.getString("offItem.name",  "Player Toggler")).equals(e.getItem().getItemMeta().getDisplayName()))
                {
                    player.sendMessage(showplayers);
                    player.getInventory().setItemInMainHand(getOnItem());
                    // Clicking the off item swaps the held item back to the on item and marks the
                    // player as showing everyone.
                    toggled.put(player.getUniqueId(), true);
                    for(Player players : Bukkit.getOnlinePlayers())
                        player.showPlayer(players);
               }
    }
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
        // Every command needs a Player, since visibility is per viewer.
        if(!(sender instanceof Player)) {
            sender.sendMessage("Console cannot use PlayerHider commands!");
            return true;
        }
        Player player = (Player)sender;
        String noperm = ChatColor.translateAlternateColorCodes('&', config.getString("no-permission", ChatColor.RED + "You do not have permission to use that command!"));
        // Each command name is tested separately, and all paths end by returning true, so Bukkit
        // never prints the command's usage text.
        if(cmd.getName().equalsIgnoreCase("playerhider"))
        {
            player.sendMessage("");
            player.sendMessage(ChatColor.AQUA + "PlayerHider " + getDescription().getVersion() + " - by Example Author");
            player.sendMessage(ChatColor.DARK_AQUA + "/showplayers" + ChatColor.GRAY + " - Show players!");
            player.sendMessage(ChatColor.DARK_AQUA + "/hideplayers" + ChatColor.GRAY + " - Hide players!");
            player.sendMessage(ChatColor.DARK_AQUA + "/toggleplayers" + ChatColor.GRAY + " - Toggle players!");
            player.sendMessage("");
        }
        // Without playerhider.toggle this command silently does nothing, unlike /showplayers and
        // /hideplayers, which send the no-permission message.
        if(cmd.getName().equalsIgnoreCase("toggleplayers"))
            if(player.hasPermission("playerhider.toggle"))
            {
                // true means players are currently visible
                if(Boolean.TRUE.equals(toggled.get(player.getUniqueId())))
                {
                    player.sendMessage(hideplayers);
                    toggled.put(player.getUniqueId(), false);
                    for(Player players : Bukkit.getOnlinePlayers())
                        player.hidePlayer(players);
                } else {
                    // No entry or false both lead here, so a player's first /toggleplayers shows
                    // everyone.
                    toggled.put(player.getUniqueId(), true);
                    player.sendMessage(showplayers);
                    for(Player players : Bukkit.getOnlinePlayers())
                        player.showPlayer(players);
                }
        }

        // /showplayers and /hideplayers do not update toggled, so onPlayerJoin still follows the
        // last item or /toggleplayers choice.
        if(cmd.getName().equalsIgnoreCase("showplayers"))
            if(player.hasPermission("playerhider.show")) {
                for(Player players : Bukkit.getOnlinePlayers())
                    player.showPlayer(players);
                player.sendMessage(showplayers);
            } else {
                if(!player.hasPermission("playerhider.show"))
                    player.sendMessage(noperm);
            }

        if(cmd.getName().equalsIgnoreCase("hideplayers"))
            if(player.hasPermission("playerhider.hide")) {
                for(Player players : Bukkit.getOnlinePlayers())
                {
                    // Players with playerhider.stay are explicitly shown even while everyone else
                    // is hidden.
                    if(players.hasPermission("playerhider.stay"))
                        player.showPlayer(players);
                    else
                        player.hidePlayer(players);
                }
                player.sendMessage(hideplayers);
            } else {
                if(!player.hasPermission("playerhider.hide"))
                    player.sendMessage(noperm);
            }
        return true;
    }
    private ItemStack getOnItem()
    {
        // Builds the item from a numeric id, an amount of 1 and a data value, all read from the
        // config with defaults 345 and 0.
        ItemStack itemStack = new ItemStack(config.getInt("onItem.itemId", 345), 1, (short) config.getInt("onItem.data", 0));
        ItemMeta itemMeta = itemStack.getItemMeta();
        itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString("onItem.name", ChatColor.BLUE + "" + ChatColor.AQUA +"Player Toggler")));
        List<String> lore = new ArrayList<>();
        // getStringList yields an empty list when the key is absent, so the lore is then simply
        // empty.
        for (String string : config.getStringList("onItem.lore")) {
            lore.add(ChatColor.translateAlternateColorCodes('&', string));
        }
        itemMeta.setLore(lore);
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }
    private ItemStack getOffItem()
    {
        // The same construction as getOnItem, but reading the offItem keys.
        ItemStack itemStack = new ItemStack(config.getInt("offItem.itemId", 345), 1, (short) config.getInt("offItem.data", 0));
        ItemMeta itemMeta = itemStack.getItemMeta();
        itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString("offItem.name", ChatColor.BLUE + "" + ChatColor.AQUA +"Player Toggler")));
        List<String> lore = new ArrayList<>();
        for (String string : config.getStringList("offItem.lore")) {
            lore.add(ChatColor.translateAlternateColorCodes('&', string));
        }
        itemMeta.setLore(lore);
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }
    private boolean isHubItemEnabled()
    {
        // This is read from the live config on each call, unlike the cached message strings.
        return config.getBoolean("item-on-join");
    }
}
