// Stand-in for the Bukkit API's Bukkit: static access to the one running Server.
package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public final class Bukkit {
	private static Server server;

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static String getBukkitVersion() {
		return server.getBukkitVersion();
	}

	public static int broadcastMessage(String message) {
		return server.broadcastMessage(message);
	}

	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		if (size <= 0 || size > 54 || size % 9 != 0) {
			throw new IllegalArgumentException("A chest's size must be a multiple of 9 from 9 to 54, not " + size);
		}
		// The owner argument is dropped here, while Bukkit's inventory keeps it for getHolder.
		return new Inventory(size, title);
	}
}
