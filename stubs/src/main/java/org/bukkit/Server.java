// Stand-in for a Minecraft server (an interface in the Bukkit API): it keeps the console, the online
// players and the plug-in's commands, and does the host's part: loading a plug-in, a player joining,
// a command typed, a click in the menu a player has open.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final File pluginsFolder;
	private final PluginManager pluginManager = new PluginManager();
	private final CommandSender console = new CommandSender("console", true);
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Set<String> operators = new HashSet<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();

	/** A server whose plug-ins keep their files in pluginsFolder; it becomes the one Bukkit answers. */
	public Server(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
		Bukkit.setServer(this);
	}

	public String getBukkitVersion() {
		// A fixed string here. A real server gives the version it runs.
		return "1.0-STAND-IN";
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public int broadcastMessage(String message) {
		for (Player player : players.values()) {
			player.sendMessage(message);
		}
		console.sendMessage(message);
		return players.size() + 1;
	}

	/** Loads the plug-in whose plugin.yml the loader holds: creates its main class, then enables it. */
	public JavaPlugin loadPlugin(ClassLoader loader) throws Exception {
		PluginDescriptionFile description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new PluginDescriptionFile(in);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(pluginsFolder, description.getName()));
		description.getCommands().forEach((name, properties) -> commands.put(name, new PluginCommand(name, (String) properties.get("usage"), plugin)));
		plugin.setEnabled(true);
		return plugin;
	}

	/** The online player of that name; a new name joins first, firing PlayerJoinEvent. */
	public Player join(String name) {
		Player player = players.get(name);
		if (player == null) {
			player = new Player(name);
			player.setOp(operators.contains(name));
			players.put(name, player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
		}
		return player;
	}

	/** Runs a command line that a sender typed after '/'; /op is the server's own. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		String label = words[0].toLowerCase();
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		if (label.equals("op") && sender.isOp() && args.length == 1) {
			operators.add(args[0]);
			if (players.containsKey(args[0])) {
				players.get(args[0]).setOp(true);
			}
			sender.sendMessage("Made " + args[0] + " a server operator");
			return true;
		}
		// Only the declared name is looked up here. A real server also takes the aliases that
		// plugin.yml declares.
		PluginCommand command = commands.get(label);
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		return command.execute(sender, label, args);
	}

	/** A click on a slot of the menu the player has open; unless a listener cancels it, the item is taken out. */
	public InventoryClickEvent click(Player player, int rawSlot) {
		InventoryView view = player.getOpenInventory();
		InventoryClickEvent event = new InventoryClickEvent(view, rawSlot);
		pluginManager.callEvent(event);
		Inventory top = view.getTopInventory();
		if (!event.isCancelled() && rawSlot < top.getSize() && top.getItem(rawSlot) != null) {
			System.out.println("[" + player.getName() + "] takes " + top.getItem(rawSlot).getItemMeta().getDisplayName());
			top.setItem(rawSlot, null);
		}
		return event;
	}
}
