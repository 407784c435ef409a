// Stand-in for the Bukkit API (no registry serves it): only what STTowns calls.
package org.bukkit.event;

public interface Listener {
}
