package com.valririx.sttowns.utilities;

import com.valririx.sttowns.Main;
import com.valririx.sttowns.objects.Town;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class TownHelper {

	/**
	 * Method that returns the town given a town name string
	 * 
	 * @param town : String -> The town to search for
	 * @return Town : The town found with the given town name
	 */
	public static Town getTownFromString(String town) {
		// Iterates through all the loaded towns
		for (Map.Entry<Integer, Town> townLoop : Main.getInstance().towns.entrySet())
			if (townLoop.getValue().getName().equalsIgnoreCase(town))
				return townLoop.getValue();
		return null;
	}

	/**
	 * Method used to find if there is a town with the given town name
	 * 
	 * @param town : String -> The town to search for
	 * @return true or false : If the town was found or not
	 */
	public static boolean doesTownExists(String town) {
		boolean success = false;
		// Iterates through all the loaded towns
		for (Map.Entry<Integer, Town> loopTown : Main.getInstance().towns.entrySet())
			if (loopTown.getValue().getName().equalsIgnoreCase(town)) {
				success = true;
				break;
			}
		return success;
	}

	/**
	 * Gets called when a town needs to be sent a message
	 * 
	 * @param town : The town object to send the message to
	 * @param message : The the message to send to the town
	 */
	public static void broadcastToTown(Town town, String message) {
		for (Player player : town.getAllOnline())
			player.sendMessage(message);
	}

	/**
	 * Gets called when the town assistants of a town need to be sent a message
	 * 
	 * @param town : The town object to send the message to
	 * @param message : The the message to send to the town's assistants
	 */
	public static void broadcastToTownAssisstants(Town town, String message) {
		for (Player player : town.getOnlineAssistants())
			player.sendMessage(message);
	}

	/**
	 * Builds a comma separated list of the player names for the given uuids
	 */
	public static String displayList(List<UUID> list) {
		StringBuilder output = new StringBuilder();
		for (UUID loopUuid : list)
			if (output.length() == 0)
				output.append(Bukkit.getOfflinePlayer(loopUuid).getName());
			else
				output.append(", " + Bukkit.getOfflinePlayer(loopUuid).getName());
		return output.toString();
	}

}
