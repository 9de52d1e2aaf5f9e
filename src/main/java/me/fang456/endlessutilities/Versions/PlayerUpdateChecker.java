/*
 * Tells server operators about a newer plugin release when they join. On each join by an op,
 * onJoin builds a new UpdateChecker from the plugin instance. Only if that checker reports both a
 * connection and an update does it send a fixed, colour-coded notice line by line.
 */
package me.fang456.endlessutilities.Versions;

import me.fang456.endlessutilities.EndlessUtilities;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerUpdateChecker implements Listener {
	
	private final EndlessUtilities core;
		
		public PlayerUpdateChecker(EndlessUtilities core) {
			this.core = core;
		}
		
		public String getPrefix() {
			return ChatColor.translateAlternateColorCodes('&', core.getConfig().getString("prefix")); 
		}
		
	    private static final int ID = 61662;
	    private static final String UPDATE_MSG = "&3&m&l---------------------------------------------\n"
	    		+ "&3&lEndless&b&lUtilities\n"
	    		+ "&c&l(!) &c&oA new update is available at:\n"
	    		+ "&e&ohttps://www.spigotmc.org/resources/61662/updates\n "; 
	    
	    public UpdateChecker checker;
	    
	    @EventHandler
	    public void onJoin(PlayerJoinEvent event) {
	    	
	        Player player = event.getPlayer();
	        if(player.isOp()) {
	        	// A new checker is made on every op join and stored in the public field, replacing
	        	// the one from the previous join.
	        	checker = new UpdateChecker(core);
	        	// hasUpdate is called only when isConnected returned true, because && stops at the
	        	// first false.
	        	if(checker.isConnected() && checker.hasUpdate()) {
	        		// Colours are translated before splitting, so each line of the notice arrives
	        		// as its own chat message with its codes intact.
	        		for(String line : ChatColor.translateAlternateColorCodes('&', UPDATE_MSG).split("\n")) {
	        			player.sendMessage(line);
	        		}
	        	}
	        }
	    }
	    
	}
