// Stand-in for the Bukkit API (no registry serves it): only what STTowns calls.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public interface BukkitScheduler {

	void runTaskAsynchronously(JavaPlugin plugin, Runnable task);

	/** Runs the task on the server thread after delay ticks (20 a second). */
	void runTaskLater(JavaPlugin plugin, Runnable task, long delay);
}
