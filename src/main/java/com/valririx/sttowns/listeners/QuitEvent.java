/*
 * Drops a quitting player's cached TownPlayer and any invite list from the plugin's shared maps,
 * so neither keeps the Player object.
 */
package com.valririx.sttowns.listeners;

import com.valririx.sttowns.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitEvent implements Listener {

	@EventHandler
	public void onQuit(PlayerQuitEvent event) {
		Main.getInstance().players.remove(event.getPlayer());
		if (Main.getInstance().townInvites.get(event.getPlayer()) != null)
			Main.getInstance().townInvites.remove(event.getPlayer());
	}
}
