package com.quavetor.serverconfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Scanner;

/**
 * The purpose of this class is to serialize and deserialize the XML string
 * stream between server and local client. This is done by a connection via
 * TCP/IP.
 * 
 */
public class XMLManager {

	/** caches the last connection exception **/
	private static Exception lastConnectionException = null;

	/**
	 * connect: connects the server and client via tcp/ip
	 * 
	 * @param xml
	 *            the xml string write to socket
	 * @param address
	 *            the address of the server
	 * @param port
	 *            the port of the server
	 * @return returnString the string which is returned by the server
	 * @throws IOException
	 *             catch IO problems
	 */
	private static String connect(String xml, String address, int port)
			throws IOException {

		String returnString = "";

		// setup connection
		Socket socket = new Socket();
		try {
			// A read blocked for 15 s fails. The connect at the next step gives up after 5 s, so one
			// address can cost about 20 s and both about 40 s.
			socket.setSoTimeout(15000);
			socket.setTcpNoDelay(true);

			// try to connect?
			socket.connect(new InetSocketAddress(address, port), 5000);

			PrintWriter socketOut = new PrintWriter(socket.getOutputStream(), true);
			BufferedReader socketIn = new BufferedReader(new InputStreamReader(
					socket.getInputStream()));
			Scanner socketScanner = new Scanner(socketIn);

			/**
			 * write the information to the socket and URL-encode it
			 */

			socketOut.println(java.net.URLEncoder.encode(xml, "UTF-8"));

			// if there is a returnString
			if (socketScanner.hasNext()) {
				returnString = socketScanner.next();
			}

			// Close
			socketOut.close();
			socketIn.close();
			socketScanner.close();

			// URL-decode the returnString coming from server
			return java.net.URLDecoder.decode(returnString, "UTF-8");
		} finally {
			socket.close();
		}

	}

	/**
	 * connect: read the xml information, connect to the primary and secondary
	 * server and return the string
	 * 
	 * @param xml
	 *            information for the server
	 * @param config
	 *            connection information (port, primary, secondary address, etc)
	 * @return returnString the returning xml information from the server
	 */
	public static String connect(String xml, ServerConfig config) {

		String returnString = "";
		// Cleared first so the stored exception reflects only this call.
		setLastConnectionException(null);
		boolean isSecondaryAdressUsed = false;

		// try to connect to primary address
		try {
			// Any exception, not only IOException, sends the request to the secondary address.
			returnString = connect(xml, config.getPrimaryAddress(),
					config.getPortAddress());
		} catch (Exception e) {
			e.printStackTrace();
			/** if faild use the secondary server to connect **/
			try {
				returnString = connect(xml, config.getSecondaryAddress(),
						config.getPortAddress());
				isSecondaryAdressUsed = true;
			} catch (Exception e2) {
				e2.printStackTrace();
				// Only the secondary failure is recorded. When both fail, "" is returned and
				// callers must check getLastConnectionException.
				setLastConnectionException(e2);
			}
			

		}

		// change primary and secondary adress, because the connection worked
		if (isSecondaryAdressUsed) {
			// After the swap, the next call first tries the server that just answered.
			config.changeAdresses();
		}

		return returnString;
	}


	public static Exception getLastConnectionException() {
		return lastConnectionException;
	}


	public static void setLastConnectionException(Exception lastConnectionException) {
		XMLManager.lastConnectionException = lastConnectionException;
	}

}
