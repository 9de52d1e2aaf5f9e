/*
 * Builds and opens a chest-style menu of eleven paper items whose names, lore and slots, plus the
 * menu's size and title, all come from the shared static EndlessUtilities.InventoryConfig. A
 * player's command reaches onCommand, which hands the player to openLinksUI. That method builds a
 * new inventory on every call, fills it and then opens it, so config edits show up at the next
 * opening without any other stored state. Colour codes written with '&' in the config become game
 * colours in every text it reads.
 */
package me.fang456.endlessutilities.Inventory;

import java.util.ArrayList;
import java.util.List;

import me.fang456.endlessutilities.EndlessUtilities;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class InventoryUI implements Listener, CommandExecutor {

	
	public EndlessUtilities core;
	
	public void openLinksUI(Player player) {
		
		// The holder is null, so the menu belongs to no block or entity. Bukkit accepts only a
		// multiple of 9, up to 54, for inventory-size: 27, for example, gives three rows with
		// slots 0 to 26. The title is colour-translated, so "&bLinks" shows as an aqua title.
		Inventory linksUI = Bukkit.createInventory(null, EndlessUtilities.InventoryConfig.getInt("inventory-size"), ChatColor.translateAlternateColorCodes('&', EndlessUtilities.InventoryConfig.getString("inventory-name")));
		
		ItemStack website = new ItemStack(Material.PAPER);
		// getItemMeta returns a copy, so the name set here and the lore added further down reach
		// the item only when setItemMeta runs after that item's lore loop.
		ItemMeta websiteMeta = website.getItemMeta();
		websiteMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', EndlessUtilities.InventoryConfig.getString("Inventory.website.name")));
		
		// Every other entry repeats the website pattern, reading the name from its own section
		// under Inventory.
		ItemStack store = new ItemStack(Material.PAPER);
		ItemMeta storeMeta = store.getItemMeta();
		storeMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', EndlessUtilities.InventoryConfig.getString("Inventory.store.name")));
		
		ItemStack discord = new ItemStack(Material.PAPER);
		ItemMeta discordMeta = discord.getItemMeta();
		discordMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', EndlessUtilities.InventoryConfig.getString("Inventory.discord.name")));
		
		ItemStack facebook = new ItemStack(Material.PAPER);
		ItemMeta facebookMeta = facebook.getItemMeta();
		facebookMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', EndlessUtilities.InventoryConfig.getString("Inventory.facebook.name")));
		
		ItemStack instagram = new ItemStack(Material.PAPER);
		ItemMeta instagramMeta = instagram.getItemMeta();
		instagramMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', EndlessUtilities.InventoryConfig.getString("Inventory.instagram.name")));
		
		ItemStack twitter = new ItemStack(Material.PAPER);
		ItemMeta twitterMeta = twitter.getItemMeta();
		twitterMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', EndlessUtilities.InventoryConfig.getString("Inventory.twitter.name")));
		
		ItemStack youtube = new ItemStack(Material.PAPER);
		ItemMeta youtubeMeta = youtube.getItemMeta();
		youtubeMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', EndlessUtilities.InventoryConfig.getString("Inventory.youtube.name")));
		
		ItemStack teamspeak = new ItemStack(Material.PAPER);
		ItemMeta teamspeakMeta = teamspeak.getItemMeta();
		teamspeakMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', EndlessUtilities.InventoryConfig.getString("Inventory.teamspeak.name")));
		
		ItemStack reddit = new ItemStack(Material.PAPER);
		ItemMeta redditMeta = reddit.getItemMeta();
		redditMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', EndlessUtilities.InventoryConfig.getString("Inventory.reddit.name")));
		
		ItemStack skype = new ItemStack(Material.PAPER);
		ItemMeta skypeMeta = skype.getItemMeta();
		skypeMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', EndlessUtilities.InventoryConfig.getString("Inventory.skype.name")));
		
		ItemStack steam = new ItemStack(Material.PAPER);
		ItemMeta steamMeta = steam.getItemMeta();
		steamMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', EndlessUtilities.InventoryConfig.getString("Inventory.steam.name")));
	
		// Each configured lore line is colour-translated and kept in order, so a list of two
		// strings becomes two tooltip lines under the name. A missing lore key yields an empty
		// list and so no lore.
		List<String> websiteLore = new ArrayList<String>();
		for(String all : EndlessUtilities.InventoryConfig.getStringList("Inventory.website.lore")) {
		
			websiteLore.add(ChatColor.translateAlternateColorCodes('&', all));
		
		}
		websiteMeta.setLore(websiteLore);
		// Writes the name and lore back onto the item; skipping this would leave plain, unnamed
		// paper.
		website.setItemMeta(websiteMeta);
		
		List<String> storeLore = new ArrayList<String>();
		for(String all : EndlessUtilities.InventoryConfig.getStringList("Inventory.store.lore")) {
		
			storeLore.add(ChatColor.translateAlternateColorCodes('&', all));
		
		}
		
		storeMeta.setLore(storeLore);
		store.setItemMeta(storeMeta);
		
		List<String> discordLore = new ArrayList<String>();
		for(String all : EndlessUtilities.InventoryConfig.getStringList("Inventory.discord.lore")) {
		
			discordLore.add(ChatColor.translateAlternateColorCodes('&', all));
		
		}
		
		discordMeta.setLore(discordLore);
		discord.setItemMeta(discordMeta);
		
		List<String> facebookLore = new ArrayList<String>();
		for(String all : EndlessUtilities.InventoryConfig.getStringList("Inventory.facebook.lore")) {
		
			facebookLore.add(ChatColor.translateAlternateColorCodes('&', all));
		
		}
		
		facebookMeta.setLore(facebookLore);
		facebook.setItemMeta(facebookMeta);
		
		List<String> instagramLore = new ArrayList<String>();
		for(String all : EndlessUtilities.InventoryConfig.getStringList("Inventory.instagram.lore")) {
		
			instagramLore.add(ChatColor.translateAlternateColorCodes('&', all));
		
		}
		
		instagramMeta.setLore(instagramLore);
		instagram.setItemMeta(instagramMeta);
		
		List<String> twitterLore = new ArrayList<String>();
		for(String all : EndlessUtilities.InventoryConfig.getStringList("Inventory.twitter.lore")) {
		
			twitterLore.add(ChatColor.translateAlternateColorCodes('&', all));
		
		}
		
		twitterMeta.setLore(twitterLore);
		twitter.setItemMeta(twitterMeta);
		
		List<String> youtubeLore = new ArrayList<String>();
		for(String all : EndlessUtilities.InventoryConfig.getStringList("Inventory.youtube.lore")) {
		
			youtubeLore.add(ChatColor.translateAlternateColorCodes('&', all));
		
		}
		
		youtubeMeta.setLore(youtubeLore);
		youtube.setItemMeta(youtubeMeta);
		
		List<String> teamspeakLore = new ArrayList<String>();
		for(String all : EndlessUtilities.InventoryConfig.getStringList("Inventory.teamspeak.lore")) {
		
			teamspeakLore.add(ChatColor.translateAlternateColorCodes('&', all));
		
		}
		
		teamspeakMeta.setLore(teamspeakLore);
		teamspeak.setItemMeta(teamspeakMeta);
		
		List<String> redditLore = new ArrayList<String>();
		for(String all : EndlessUtilities.InventoryConfig.getStringList("Inventory.reddit.lore")) {
		
			redditLore.add(ChatColor.translateAlternateColorCodes('&', all));
		
		}
		
		redditMeta.setLore(redditLore);
		reddit.setItemMeta(redditMeta);
		
		List<String> skypeLore = new ArrayList<String>();
		for(String all : EndlessUtilities.InventoryConfig.getStringList("Inventory.skype.lore")) {
		
			skypeLore.add(ChatColor.translateAlternateColorCodes('&', all));
		
		}
		
		skypeMeta.setLore(skypeLore);
		skype.setItemMeta(skypeMeta);
		
		List<String> steamLore = new ArrayList<String>();
		for(String all : EndlessUtilities.InventoryConfig.getStringList("Inventory.steam.lore")) {
		
			steamLore.add(ChatColor.translateAlternateColorCodes('&', all));
		
		}
		
		steamMeta.setLore(steamLore);
		steam.setItemMeta(steamMeta);
		
		
		// A missing slot key reads as 0. If two entries share a slot, the later setItem wins, so
		// steam, placed last, would cover any other item set on its slot. Every slot must be below
		// inventory-size.
		linksUI.setItem(EndlessUtilities.InventoryConfig.getInt("Inventory.website.slot"), website);
		linksUI.setItem(EndlessUtilities.InventoryConfig.getInt("Inventory.store.slot"), store);
		linksUI.setItem(EndlessUtilities.InventoryConfig.getInt("Inventory.discord.slot"), discord);
		linksUI.setItem(EndlessUtilities.InventoryConfig.getInt("Inventory.facebook.slot"), facebook);
		linksUI.setItem(EndlessUtilities.InventoryConfig.getInt("Inventory.instagram.slot"), instagram);
		linksUI.setItem(EndlessUtilities.InventoryConfig.getInt("Inventory.twitter.slot"), twitter);
		linksUI.setItem(EndlessUtilities.InventoryConfig.getInt("Inventory.youtube.slot"), youtube);
		linksUI.setItem(EndlessUtilities.InventoryConfig.getInt("Inventory.teamspeak.slot"), teamspeak);
		linksUI.setItem(EndlessUtilities.InventoryConfig.getInt("Inventory.reddit.slot"), reddit);
		linksUI.setItem(EndlessUtilities.InventoryConfig.getInt("Inventory.skype.slot"), skype);
		linksUI.setItem(EndlessUtilities.InventoryConfig.getInt("Inventory.steam.slot"), steam);
    	
		// The menu is kept in no field, so each call gives the player a separate inventory built
		// from the config as it stands at that moment.
		player.openInventory(linksUI);
		
	}
	
	//THIS CODE HANDLES THE LINKS COMMAND

		public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
			
			// Only a player can be shown an inventory; console and other senders fall through to
			// the false return.
			if(sender instanceof Player) {
			
					Player player = (Player) sender;
					openLinksUI(player);
					return true;

			}
		
		// Returning false makes Bukkit also send the command's usage text from plugin.yml.
		return false;
		}

	
	
}
