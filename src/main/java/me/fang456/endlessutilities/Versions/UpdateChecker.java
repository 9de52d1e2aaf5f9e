package me.fang456.endlessutilities.Versions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import me.fang456.endlessutilities.EndlessUtilities;

/**
 * Asks the update API once for the latest version of the plugin's resource, 87806. The system
 * property endlessutilities.update-url replaces the API's address.
 */
public class UpdateChecker {
	
	private static final String UPDATE_URL = "https://api.spigotmc.org/legacy/update.php?resource=87806";
	
	private final EndlessUtilities core;
	
	/**
	 * Null when the API could not be reached.
	 */
	private String latestVersion;
	
	public UpdateChecker(EndlessUtilities core) {
		this.core = core;
		try {
			URLConnection connection = new URL(System.getProperty("endlessutilities.update-url", UPDATE_URL)).openConnection();
			// Each wait ends after 5 seconds with an IOException, which leaves latestVersion null
			// instead of stalling the constructor.
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
				// Only the first line is kept. An empty answer reads as null and so counts as not
				// connected.
				latestVersion = reader.readLine();
			}
		} catch (IOException e) {
			latestVersion = null;
		}
	}
	
	public boolean isConnected() {
		return latestVersion != null;
	}
	
	public String getLatestVersion() {
		return latestVersion;
	}
	
	public boolean hasUpdate() {
		// Versions are compared as text, so any difference, an older one too, counts as an update.
		return isConnected() && !latestVersion.equals(core.getDescription().getVersion());
	}
}
