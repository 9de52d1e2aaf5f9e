/*
 * Answers the informational chat commands. For each one it checks an on/off switch in config.yml
 * under enabled_commands, then sends the matching list of lines from EndlessUtilities' static
 * MessagesConfig, with & colour codes translated. /broadcast instead relays its own arguments to
 * the whole server. The blocks are independent: the first that matches returns true, and a
 * disabled switch or an unmatched name falls through to the final false. Messages are read from
 * the shared field on every call, so they follow the latest /endlessutilities reload without a
 * restart.
 */
package me.fang456.endlessutilities.Commands;

import java.util.List;

import me.fang456.endlessutilities.EndlessUtilities;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Executor for the social-link commands and /rules, which send their list of lines from
 * messages.yml, and /broadcast; all with & colour codes translated.
 */
public class UtilitiesCommands implements CommandExecutor {
	
	/**
	 * Plugin instance whose config.yml supplies the enabled_commands switches. It is read fresh on
	 * every command, so a reloadConfig takes effect at once.
	 */
	private final EndlessUtilities core;
	
	public UtilitiesCommands(EndlessUtilities core){
		this.core = core;
	}
	
	/**
	 * Looks up the loaded plugin instance through Bukkit's plugin registry rather than the core
	 * field, so it needs no UtilitiesCommands object.
	 */
	public static EndlessUtilities getInstance() {
        return JavaPlugin.getPlugin(EndlessUtilities.class);
    }
	  
    /**
     * Dispatch uses cmd.getName(), the registered name, not label, so an alias a player types
     * still reaches its block. Each block reads its switch first and then compares the name. For
     * example, /store with enabled_commands.store set to false skips the store block, matches no
     * later block, and reaches the final false.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {


 
//Website command
    if(core.getConfig().getBoolean("enabled_commands.website")){
     // The name comparison ignores case, matching how Bukkit registers command names.
     if(cmd.getName().equalsIgnoreCase("website")){
         
         // getStringList returns an empty list for a missing path. An absent key therefore sends
         // nothing but still returns true.
         List<String> website = EndlessUtilities.MessagesConfig.getStringList("Command-Messages.website.message");
             for(String websiteline : website){
                    // Each line is translated on its own. For example, "&6Visit us" gets a gold
                    // colour code in place of &6, and an & not followed by a valid code stays as
                    // typed.
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', websiteline));
               }
             return true;
            }
        }
         
//Store command
     if(core.getConfig().getBoolean("enabled_commands.store")){ 
         if(cmd.getName().equalsIgnoreCase("store")){
             List<String> store = EndlessUtilities.MessagesConfig.getStringList("Command-Messages.store.message"); 
             for(String storeline : store){
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', storeline));
               }
             return true;
            }
        }
//Discord command
     if(core.getConfig().getBoolean("enabled_commands.discord")){
         if(cmd.getName().equalsIgnoreCase("discord")){
             List<String> discord = EndlessUtilities.MessagesConfig.getStringList("Command-Messages.discord.message");
             for(String discordline : discord){
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', discordline));
               }
             return true;
            }
        }
//Facebook command
     if(core.getConfig().getBoolean("enabled_commands.facebook")){
         if(cmd.getName().equalsIgnoreCase("facebook")){
             List<String> facebook = EndlessUtilities.MessagesConfig.getStringList("Command-Messages.facebook.message");
             for(String facebookline : facebook){
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', facebookline));
               }
             return true;
            }
        }
//Instagram command     
     if(core.getConfig().getBoolean("enabled_commands.instagram")){	 
         if(cmd.getName().equalsIgnoreCase("instagram")){
             List<String> instagram = EndlessUtilities.MessagesConfig.getStringList("Command-Messages.instagram.message");
             for(String instagramline : instagram){
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', instagramline));
               }
             return true;
            }
        }
//Twitter command     
     if(core.getConfig().getBoolean("enabled_commands.twitter")){     
         if(cmd.getName().equalsIgnoreCase("twitter")){
             List<String> twitter = EndlessUtilities.MessagesConfig.getStringList("Command-Messages.twitter.message");
             for(String twitterline : twitter){
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', twitterline));
               }
             return true;
            }
        }
//Youtube command
     if(core.getConfig().getBoolean("enabled_commands.youtube")){  
         if(cmd.getName().equalsIgnoreCase("youtube")){
             List<String> youtube = EndlessUtilities.MessagesConfig.getStringList("Command-Messages.youtube.message");
             for(String youtubeline : youtube){
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', youtubeline));
               }
             return true;
            }
        }
    
//Teamspeak command     
     if(core.getConfig().getBoolean("enabled_commands.teamspeak")){        
         if(cmd.getName().equalsIgnoreCase("teamspeak")){
             List<String> teamspeak = EndlessUtilities.MessagesConfig.getStringList("Command-Messages.teamspeak.message");
             for(String teamspeakline : teamspeak){
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', teamspeakline));
               }
             return true;
            }
        }
    
//Reddit command    
     if(core.getConfig().getBoolean("enabled_commands.reddit")){     
         if(cmd.getName().equalsIgnoreCase("reddit")){
             List<String> reddit = EndlessUtilities.MessagesConfig.getStringList("Command-Messages.reddit.message");
             for(String redditline : reddit){
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', redditline));
               }
             return true;
            }
        }
    
//Skype command     
     if(core.getConfig().getBoolean("enabled_commands.skype")){     
         if(cmd.getName().equalsIgnoreCase("skype")){
             List<String> skype = EndlessUtilities.MessagesConfig.getStringList("Command-Messages.skype.message");
             for(String skypeline : skype){
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', skypeline));
               }
             return true;
            }
        }
 
//Steam Command    
     if(core.getConfig().getBoolean("enabled_commands.steam")){     
         if(cmd.getName().equalsIgnoreCase("steam")){
             List<String> steam = EndlessUtilities.MessagesConfig.getStringList("Command-Messages.steam.message");
             for(String steamline : steam){
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', steamline));
               }
             return true;
            }
        }
//Rules command    
     if(core.getConfig().getBoolean("enabled_commands.rules")){     
         if(cmd.getName().equalsIgnoreCase("rules")){
             // Unlike the link commands, the rules lines sit at the top-level path Rules.message,
             // not under Command-Messages.
             List<String> rules = EndlessUtilities.MessagesConfig.getStringList("Rules.message");
             for(String rulesline : rules){
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', rulesline));
               }
             return true;
            }
        }
//Broadcast command
     if(core.getConfig().getBoolean("enabled_commands.broadcast")){
         // Arguments are joined with single spaces before translation: ["Restart","in","&c5m"]
         // becomes "Restart in &c5m", and the &c turns into a red code. With no arguments this
         // condition fails and control falls to the final false.
         if(cmd.getName().equalsIgnoreCase("broadcast") && args.length > 0){
             // Every online player and the console get the words after the command.
             Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', String.join(" ", args)));
             return true;
            }
        }
    
        // Reached when the invoked command's switch is off, no block matched its name, or
        // /broadcast had no words. Bukkit then sends the command's usage text from plugin.yml.
        return false; 
    }
}
