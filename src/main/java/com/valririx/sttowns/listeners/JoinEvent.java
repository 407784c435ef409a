/*
 * Passes each joining player to MysqlHelper.loadPlayer, which fills the shared player cache and
 * invite map from the database.
 */
package com.valririx.sttowns.listeners;

import com.valririx.sttowns.utilities.MysqlHelper;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinEvent implements Listener {

	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		MysqlHelper.loadPlayer(event.getPlayer());
	}

}
