package com.valririx.sttowns.utilities;

import com.valririx.sttowns.Main;
import com.valririx.sttowns.objects.Nation;

import java.util.Map;

public class NationHelper {
	
	/**
	 * Method that returns the nation given a nation name string
	 * @param nation : String -> The nation to search for
	 * @return Nation : The nation found with the given nation name
	 */
	public static Nation getNationFromString(String nation) {
		//Iterates through all the loaded nations
		for (Map.Entry<Integer, Nation> nationLoop : Main.getInstance().nations.entrySet())
			if (nationLoop.getValue().getName().equalsIgnoreCase(nation))
				return nationLoop.getValue();
		return null;
	}

}
