package com.valririx.sttowns.utilities;

import com.valririx.sttowns.Main;

public class ConfigHelper {

	/**
	 * This method is used to load the settings from the config.yml and get them
	 * ready to be used to connect to the MySql database.
	 */
	public static void setMysqlVariables() {
		Main.getInstance().host = Main.getInstance().getConfig().getString("mysql.hostname");
		Main.getInstance().port = Main.getInstance().getConfig().getString("mysql.port");
		Main.getInstance().database = Main.getInstance().getConfig().getString("mysql.database");
		Main.getInstance().username = Main.getInstance().getConfig().getString("mysql.username");
		Main.getInstance().password = Main.getInstance().getConfig().getString("mysql.password");
		Main.getInstance().prefix = Main.getInstance().getConfig().getString("mysql.prefix");
	}

}
