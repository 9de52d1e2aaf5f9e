// Stand-in for the Bukkit API's Player (an interface there): a CommandSender that can have one menu open.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Player extends CommandSender {
	private InventoryView openInventory;

	public Player(String name) {
		super(name, false);
	}

	/** Opens the menu and prints its title and each filled slot. */
	public InventoryView openInventory(Inventory inventory) {
		openInventory = new InventoryView(this, inventory);
		System.out.println("[" + getName() + "] opens menu " + inventory.getTitle() + ", " + inventory.getSize() + " slots");
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if (item != null) {
				ItemMeta meta = item.getItemMeta();
				System.out.println("  slot " + slot + ": " + item.getType() + " " + meta.getDisplayName() + " " + meta.getLore());
			}
		}
		return openInventory;
	}

	/** The open menu's view, or null when none is open. */
	public InventoryView getOpenInventory() {
		return openInventory;
	}

	public void closeInventory() {
		openInventory = null;
		System.out.println("[" + getName() + "] closes the menu");
	}
}
