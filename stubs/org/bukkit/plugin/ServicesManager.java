// Stand-in for the Bukkit API (no registry serves it): only what STTowns calls.
package org.bukkit.plugin;

public interface ServicesManager {

	/** The provider registered for the service, or null. */
	<T> T load(Class<T> service);
}
