// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;
import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {
	private final List<String> permissions;
	private final PlayerInventory inventory = new PlayerInventory(getName());
	private GameMode gameMode = GameMode.SURVIVAL;

	public Player(String name, List<String> permissions) {
		super(name);
		this.permissions = permissions;
	}

	/**
	 * Only the names given at join count here, with no operator or default permissions as in
	 * Bukkit.
	 */
	public boolean hasPermission(String permission) { return permissions.contains(permission); }

	public UUID getUniqueId() { return UUID.nameUUIDFromBytes(getName().getBytes()); }

	public PlayerInventory getInventory() { return inventory; }

	public GameMode getGameMode() { return gameMode; }

	public void setGameMode(GameMode gameMode) { this.gameMode = gameMode; }

	public void hidePlayer(Player other) { see(other, " hides "); }

	public void showPlayer(Player other) { see(other, " shows "); }

	private void see(Player other, String how) {
		if (other != this)
			System.out.println(getName() + how + other.getName());
	}
}
