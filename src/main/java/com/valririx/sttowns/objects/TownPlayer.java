/*
 * Links a player's name and UUID to the Town they belong to, and caches that town's id so it can
 * be written to the players table. The role checks compare the UUID with the town's owner and
 * assistant list, and promote and demote move it between the town's lists.
 */
package com.valririx.sttowns.objects;

import java.util.UUID;

public class TownPlayer {

	public String playerName = null;
	public UUID playerUuid = null;
	public Town playerTown;
	public int playerTownId;

	public TownPlayer(String name, UUID uuid, Town town) {
		this.playerName = name;
		this.playerUuid = uuid;
		this.playerTown = town;
		// With a null town the id keeps the int default of 0, the same value setTown(null)
		// assigns.
		if (town != null)
			this.playerTownId = town.getId();
	}

	public String getName() {
		return this.playerName;
	}

	public UUID getUuid() {
		return this.playerUuid;
	}

	public Town getTown() {
		return this.playerTown;
	}

	public int getTownId() {
		return this.playerTownId;
	}

	public void setTown(Town town) {
		this.playerTown = town;
		if (town != null)
			this.playerTownId = town.getId();
		else
			this.playerTownId = 0;
	}

	public boolean hasTown() {
		if (this.playerTown != null)
			return true;
		return false;
	}

	public boolean isOwner() {
		if (hasTown() && this.playerTown.getOwner().equals(this.playerUuid))
			return true;
		return false;
	}

	public boolean isAssistant() {
		if (hasTown() && this.playerTown.getAssistants().contains(this.playerUuid))
			return true;
		return false;
	}

	/**
	 * This needs a town: with none, playerTown is null and the call throws a NullPointerException.
	 */
	public void demoteAssistant() {
		this.playerTown.removeAssistant(this.playerUuid);
		this.playerTown.addMember(this.playerUuid);
	}

	public void promoteMember() {
		this.playerTown.removeMember(this.playerUuid);
		this.playerTown.addAssistant(this.playerUuid);
	}

}
