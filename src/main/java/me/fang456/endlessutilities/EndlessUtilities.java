/*
 * Main plugin class. On enable it binds command executors and listeners, and makes sure
 * config.yml, inventory.yml and messages.yml exist in the data folder. It then loads the last two
 * into static fields that other classes read directly, and asks the update checker whether to
 * print a banner. Those static fields are null until onEnable creates them, and a reload replaces
 * them with new objects, so readers must go through the fields each time rather than keep a
 * reference. It also handles /endlessutilities with its help and reload subcommands.
 */
package me.fang456.endlessutilities;

import java.io.File;
import java.io.IOException;

import me.fang456.endlessutilities.Commands.UtilitiesCommands;
import me.fang456.endlessutilities.Inventory.InventoryEvents;
import me.fang456.endlessutilities.Inventory.InventoryUI;
import me.fang456.endlessutilities.Versions.PlayerUpdateChecker;
import me.fang456.endlessutilities.Versions.UpdateChecker;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class EndlessUtilities extends JavaPlugin{
    /**
     * Created in onEnable; its answers only decide which console banner is printed.
     */
    private UpdateChecker checker;   
    /**
     * Static handle to the running plugin. It is assigned in onEnable after the listeners are
     * registered and is null before then.
     */
    public static EndlessUtilities plugin;
    /**
     * Fixed text substituted for %pluginversion% in the help lines. It is separate from the
     * plugin.yml version used in the startup log and the update banner.
     */
    String pluginVersion = "1.1 - EndlessUtilities Reborn [New /rules and Fixes]";
    
    public String commandGUI;

      public void onEnable() {
        
       PluginDescriptionFile description = this.getDescription();
       getLogger().info("EndlessUtilities V" + description.getVersion() + " starting...");
       getLogger().info("EndlessUtilities V" + description.getVersion() + " loading commands and config files...");
       getLogger().info("EndlessUtilities V" + description.getVersion() + " started!");
       getLogger().info("EndlessUtilities V" + description.getVersion() + " checking for updates...");
       
      //Commands
      getCommand("website").setExecutor(new UtilitiesCommands(this));
      getCommand("store").setExecutor(new UtilitiesCommands(this));
      getCommand("discord").setExecutor(new UtilitiesCommands(this));
      getCommand("facebook").setExecutor(new UtilitiesCommands(this));
      getCommand("instagram").setExecutor(new UtilitiesCommands(this));
      getCommand("twitter").setExecutor(new UtilitiesCommands(this));
      getCommand("youtube").setExecutor(new UtilitiesCommands(this));
      getCommand("teamspeak").setExecutor(new UtilitiesCommands(this));
      getCommand("reddit").setExecutor(new UtilitiesCommands(this));
      getCommand("skype").setExecutor(new UtilitiesCommands(this));
      getCommand("steam").setExecutor(new UtilitiesCommands(this));
      getCommand("rules").setExecutor(new UtilitiesCommands(this));
      getCommand("broadcast").setExecutor(new UtilitiesCommands(this));
      
      // /links goes to an InventoryUI instance. A separate InventoryUI object is registered below
      // as a listener.
      getCommand("links").setExecutor(new InventoryUI());
            
      //Config file
      this.saveDefaultConfig();
      this.setEnabled(true);
      
      // The static InventoryConfig and MessagesConfig are first filled here.
      createInventoryConfig();
      createMessagesConfig();
      
     //Events
     PluginManager pm = getServer().getPluginManager();
     pm.registerEvents(new InventoryEvents(this), this);
     pm.registerEvents(new InventoryUI(), this);
     // Adds the PlayerUpdateChecker listener on top of the two registered above.
     registerEvents();
    
     //Update Checker
      plugin = this;
   	  checker = new UpdateChecker(this);
   	// Neither banner is printed unless the checker reports a connection.
   	if(checker.isConnected()) {
   	if(checker.hasUpdate()) {
   		getServer().getConsoleSender().sendMessage("------------------------");
   		getServer().getConsoleSender().sendMessage("EndlessUtilities is outdated!");
   		getServer().getConsoleSender().sendMessage("Newest version: " + checker.getLatestVersion());
   		getServer().getConsoleSender().sendMessage("Your version: " + plugin.getDescription().getVersion());
   		getServer().getConsoleSender().sendMessage("Please Update Here: https://www.spigotmc.org/resources/87806");
   		getServer().getConsoleSender().sendMessage("------------------------");
   	}else{
   		getServer().getConsoleSender().sendMessage("------------------------");
   		getServer().getConsoleSender().sendMessage("EndlessUtilities is up to date!");
   		getServer().getConsoleSender().sendMessage("------------------------");
        	   	}
      }
   	  
}
    
    /**
     * Returns the static field, so it gives null before onEnable assigns it.
     */
    public static Plugin getPlugin() {
        return plugin;
    }
    
    //Generate Inventory Config File
    private static File InventoryConfigFile;
    public static FileConfiguration InventoryConfig;

    /**
     * If inventory.yml is missing, creates the data folder and copies the bundled default without
     * overwriting. It then parses the file. A read or YAML error prints a stack trace but leaves a
     * YamlConfiguration object in the field, so it is not null afterwards.
     */
    private void createInventoryConfig() {
        InventoryConfigFile = new File(getDataFolder(), "inventory.yml"); 
        if(!InventoryConfigFile.exists()){
            InventoryConfigFile.getParentFile().mkdirs();
            saveResource("inventory.yml", false);
    }
         InventoryConfig = new YamlConfiguration();
    try {
        InventoryConfig.load(InventoryConfigFile);
    } catch (IOException | InvalidConfigurationException e) {
        e.printStackTrace();
    }
    }
    public static FileConfiguration get(){
        return InventoryConfig;
    }
    /**
     * Writes the in-memory inventory settings back to inventory.yml. On an IOException it only
     * prints a line to standard output, so the change stays in memory but not on disk.
     */
    public static void save(){
        try {
            InventoryConfig.save(InventoryConfigFile);
        } catch (IOException e) {
            System.out.println("Couldn't save file");
        }
    }
    
    /**
     * loadConfiguration reports its own errors and returns a configuration instead of throwing.
     * The fields get new objects, so anything holding an old reference keeps the stale values.
     * config.yml is not reloaded here.
     */
    public static void reload(){
    	InventoryConfig = YamlConfiguration.loadConfiguration(InventoryConfigFile);
    	MessagesConfig = YamlConfiguration.loadConfiguration(MessagesConfigFile);
    }

    //Generate Messages Config File
    private static File MessagesConfigFile;
    public static FileConfiguration MessagesConfig;

    /**
     * Same steps as createInventoryConfig, but for messages.yml, which holds every command's text
     * lines and the help texts.
     */
    private void createMessagesConfig() {
        MessagesConfigFile = new File(getDataFolder(), "messages.yml"); 
        if(!MessagesConfigFile.exists()){
            MessagesConfigFile.getParentFile().mkdirs();
            saveResource("messages.yml", false);
    }
         MessagesConfig = new YamlConfiguration();
    try {
        MessagesConfig.load(MessagesConfigFile);
    } catch (IOException | InvalidConfigurationException e) {
        e.printStackTrace();
    }
    }
    public static FileConfiguration get2(){
        return MessagesConfig;
    }
    /**
     * Writes the messages configuration back to messages.yml, with the same stdout-only handling
     * of an IOException as save.
     */
    public static void save2(){
        try {
            MessagesConfig.save(MessagesConfigFile);
        } catch (IOException e) {
            System.out.println("Couldn't save file");
        }
    }
    
    /**
     * Registers PlayerUpdateChecker; called from onEnable.
     */
    public void registerEvents(){
        PluginManager pm = getServer().getPluginManager();
        pm.registerEvents(new PlayerUpdateChecker(this), this);
    }
    
    /**
     * Reads prefix from config.yml on every call, so it follows the latest reload.
     */
    public String getPrefix(){
        return ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix"));
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
        
        
        // Only /endlessutilities is handled here; the other commands have their own executors set
        // in onEnable.
        if(cmd.getName().equalsIgnoreCase("endlessutilities")){
        	if(args.length == 0){
        		for(String subline : MessagesConfig.getStringList("Help.command")){
        			
        			// Placeholders are replaced before colour translation. For example, "&7Plugin
        			// %pluginversion%" becomes "&7Plugin 1.1 - EndlessUtilities Reborn [New /rules
        			// and Fixes]", and then the &7 is turned into a colour code.
        			subline = subline.replace("%version%", Bukkit.getBukkitVersion());
        			subline = subline.replace("%pluginversion%", pluginVersion);
        			
        			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', subline));
        		}
        		return false;
        	}
        	
                  
        //SUBCOMMANDS
			if (args[0].equalsIgnoreCase("help")) {
              for(String subline : MessagesConfig.getStringList("Help.command-help")){
                      sender.sendMessage(ChatColor.translateAlternateColorCodes('&', subline));
                      }       
           return false; 
			}
					 
            
            else if (args[0].equalsIgnoreCase("reload")) {
                //Reload config
            	reloadConfig();
            	// Rebinds the static fields the same way reload() does. reloadConfig has already
            	// refreshed config.yml, so all three files are current before reload-message is
            	// read from it.
            	InventoryConfig = YamlConfiguration.loadConfiguration(InventoryConfigFile);
            	MessagesConfig = YamlConfiguration.loadConfiguration(MessagesConfigFile);
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("reload-message")));
                return true;
            }else{
                // Any other first argument, such as /endlessutilities foo, sends
                // Help.unknown-command with %prefix% replaced by the translated prefix from
                // config.yml.
                String unknownMessage = MessagesConfig.getString("Help.unknown-command");
                unknownMessage = unknownMessage.replace("%prefix%", getPrefix());
            
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&',unknownMessage));
           }
        }
            
        // Reached after the unknown-subcommand reply, and for any other command name routed to the
        // plugin itself.
        return false;
    }
}
