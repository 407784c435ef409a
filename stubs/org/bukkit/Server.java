// Stand-in for the Bukkit API (no registry serves it): only what STTowns calls.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {

	BukkitScheduler getScheduler();

	PluginManager getPluginManager();

	ServicesManager getServicesManager();

	Player getPlayer(String name);

	Player getPlayer(UUID uuid);

	OfflinePlayer getOfflinePlayer(UUID uuid);

	void broadcastMessage(String message);
}
