package com.valririx.sttowns.utilities;

import com.valririx.sttowns.Main;
import com.valririx.sttowns.objects.TownPlayer;

import org.bukkit.entity.Player;

public class PlayerHelper {
	
	/**
	 * Method to get TownPlayer from Player object
	 * @param player Player object to get the TownPlayer from
	 * @return The TownPlayer
	 */
	public static TownPlayer getTownPlayer(Player player) {
		return Main.getInstance().players.get(player);
	}
	
	/**
	 * Method that returns whether both the TownPlayer's towns are the same or not
	 * @param player1 : TownPlayer #1
	 * @param player2 : TownPlayer #2
	 * @return True or false : If the two TownPlayer's towns are the same
	 */
	public static boolean inSameTown(TownPlayer player1, TownPlayer player2) {
		if (player1.hasTown() && player2.hasTown() && player1.getTownId() == player2.getTownId())
			return true;
		return false;
	}

}
