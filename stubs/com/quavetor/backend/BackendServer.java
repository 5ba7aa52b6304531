/*
 * Stand-in for the game's backend server, which is not here. It listens on a port of this machine
 * (loopback only), reads each URL-encoded line, keeps and prints it decoded, and answers it with
 * one URL-encoded line: the text it received.
 * Start it with: java -cp target/classes com.quavetor.backend.BackendServer [port]
 */
package com.quavetor.backend;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BackendServer implements Runnable {
	private final ServerSocket serverSocket;
	private final List<String> received = new CopyOnWriteArrayList<String>();

	/** Port 0 takes any free port. */
	public BackendServer(int port) throws IOException {
		serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
	}

	public int getPort() {
		return serverSocket.getLocalPort();
	}

	/** The decoded lines, in the order they came. */
	public List<String> getReceived() {
		return received;
	}

	public BackendServer start() {
		Thread thread = new Thread(this, "BackendServer");
		thread.setDaemon(true);
		thread.start();
		return this;
	}

	public void close() throws IOException {
		serverSocket.close();
	}

	@Override
	public void run() {
		while (!serverSocket.isClosed()) {
			try (Socket client = serverSocket.accept()) {
				BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8"));
				String line = in.readLine();
				if (line == null) {
					continue;
				}
				String text = URLDecoder.decode(line, "UTF-8");
				received.add(text);
				System.out.println("backend received: " + text);
				PrintWriter out = new PrintWriter(new OutputStreamWriter(client.getOutputStream(), "UTF-8"), true);
				out.println(URLEncoder.encode(text, "UTF-8"));
			} catch (IOException e) {
				if (!serverSocket.isClosed()) {
					e.printStackTrace();
				}
			}
		}
	}

	public static void main(String[] args) throws IOException {
		BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 5012);
		System.out.println("backend listening on 127.0.0.1:" + server.getPort());
		server.run();
	}
}
