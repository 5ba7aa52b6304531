package com.quavetor.serverconfig;

/**
 * This class has all information to connect with the backend server. Mainly the
 * connection details for the different applications are defined here. The
 * connect method of XMLManager uses it, and if only the secondary address could
 * be reached the addresses are toggled (primary and secondary address) because
 * it is assumed that the connection will work next time.
 * 
 */
public class ServerConfig {

	/**
	 * This port is public while the other two are private.
	 */
	public static final int BRO_ADS_SERVER_CONFIG_PORT = 5002;

	private static final int BRO_CPI_CONFIG_PORT = 7005;
	private static final int BRO_CPI_STAT_CONFIG_PORT = 7006;

	/**
	 * Shared static instances: changeAdresses mutates them, so a swap made by XMLManager.connect
	 * applies to every later caller for the life of the process.
	 */
	public static final ServerConfig BRO_CPI_CONFIG = new ServerConfig("type",
			"cpi1.backend.example", "cpi2.backend.example",
			BRO_CPI_CONFIG_PORT);

	public static final ServerConfig BRO_CPI_STAT_CONFIG = new ServerConfig(
			"type", "cpistat1.backend.example", "cpistat2.backend.example",
			BRO_CPI_STAT_CONFIG_PORT);

	public static final ServerConfig BRO_ADS_SERVER_CONFIG = new ServerConfig(
			"type", "ads1.backend.example", "ads2.backend.example",
			BRO_ADS_SERVER_CONFIG_PORT);

	/**
	 * Both addresses are the same host, so a swap changes nothing here.
	 */
	public static final ServerConfig LOCAL_SERVER_CONFIG = new ServerConfig(
			"type", "node1.backend.example", "node1.backend.example", 5012);

	/** the connection type **/
	private String type = "";
	private String primaryAddress = "";
	private String secondaryAddress = "";
	private int portAddress = 0;

	/**
	 * Values are stored as given, with no check for null, empty host or port range.
	 */
	public ServerConfig(String type, String primaryAddress,
			String secondaryAddress, int portAddress) {
		super();
		this.type = type;
		this.primaryAddress = primaryAddress;
		this.secondaryAddress = secondaryAddress;
		this.portAddress = portAddress;
	}

	/**
	 * changeAdresses: switching primary and secondary address
	 */
	public void changeAdresses() {
		// Swaps the two addresses in place. Calling it twice restores the first order.
		String adress = secondaryAddress;
		secondaryAddress = primaryAddress;
		primaryAddress = adress;
	}

	/**
	 * getType: get connection type
	 * 
	 * @return type
	 */
	public String getType() {
		return type;
	}

	/**
	 * setType: set connection type
	 * 
	 * @param type
	 *            connection type
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * getPrimaryAddress: get primary address
	 * 
	 * @return primaryAddress
	 * */
	public String getPrimaryAddress() {
		return primaryAddress;
	}

	/**
	 * setPrimaryAddress: set primary address
	 * 
	 * @param primaryAddress
	 * */
	public void setPrimaryAddress(String primaryAddress) {
		this.primaryAddress = primaryAddress;
	}

	/**
	 * getSecondaryAddress: get secondary address
	 * 
	 * @return secondaryAddress
	 * */
	public String getSecondaryAddress() {
		return secondaryAddress;
	}

	/**
	 * setSecondaryAddress: set secondary address
	 * 
	 * @param secondaryAddress
	 * */
	public void setSecondaryAddress(String secondaryAddress) {
		this.secondaryAddress = secondaryAddress;
	}

	/**
	 * getPortAddress: get port address
	 * 
	 * @return portAddress
	 * */
	public int getPortAddress() {
		return portAddress;
	}

	/**
	 * setPortAddress: set port address
	 * 
	 * @param portAddress
	 * */
	public void setPortAddress(int portAddress) {
		this.portAddress = portAddress;
	}

}
