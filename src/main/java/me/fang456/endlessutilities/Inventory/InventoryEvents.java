package me.fang456.endlessutilities.Inventory;

import me.fang456.endlessutilities.EndlessUtilities;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Handles clicks in the links menu that InventoryUI opens: nothing can be taken out of it, and a
 * click on a link's item closes it and sends that link's lines from messages.yml.
 */
public class InventoryEvents implements Listener {
	
	private static final String[] LINKS = {"website", "store", "discord", "facebook", "instagram", "twitter",
			"youtube", "teamspeak", "reddit", "skype", "steam"};
	
	private final EndlessUtilities core;
	
	public InventoryEvents(EndlessUtilities core) {
		this.core = core;
	}
	
	@EventHandler
	public void onClick(InventoryClickEvent event) {
		
		// The menu is known by its title, made the same way as in InventoryUI.
		String title = ChatColor.translateAlternateColorCodes('&', EndlessUtilities.InventoryConfig.getString("inventory-name"));
		if(!event.getView().getTitle().equals(title)) {
			return;
		}
		// Cancelling before the slot check keeps every item where it is, including slots that hold
		// no link and the player's own inventory while this menu is open.
		event.setCancelled(true);
		
		// The raw slot counts the menu's slots first, so a click in the player's own inventory
		// never matches a link's slot.
		for(String link : LINKS) {
			// A link without a slot key reads as 0, so it answers clicks on slot 0.
			if(event.getRawSlot() == EndlessUtilities.InventoryConfig.getInt("Inventory." + link + ".slot")) {
				Player player = (Player) event.getWhoClicked();
				player.closeInventory();
				for(String line : EndlessUtilities.MessagesConfig.getStringList("Command-Messages." + link + ".message")) {
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', line));
				}
				// Links sharing a slot send only the first listed in LINKS.
				return;
			}
		}
	}
}
