/*
 * Stand-in for the servers the app fetches from: the back office (backoffice.example, version
 * file), the material host (files.example, wallpaper list), the photo gallery (www.gallery.example,
 * cdn.gallery.example) and the app catalogue (apps.example, over https). A static file server:
 * GET http://<host>/<path> answers the file <root>/<host>/<path>, on port 80 and, with a key made
 * at the first start, on 443. The JVM maps the host names to 127.0.0.1 (-Djdk.net.hosts.file) and
 * trusts the key (javax.net.ssl.trustStore); see <stub.jvm.args> in pom.xml.
 */
package com.quavofen.stubs.server;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.net.ServerSocketFactory;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
	/** Set once the ports are served in this JVM; Robolectric may load this class more than once. */
	private static final String UP = "stub.server.up";
	/** "true": every connection is closed unanswered, as if the servers were down. */
	public static final String DOWN = "stub.server.down";
	/** Folders holding one folder per host name, separated by File.pathSeparator; first match wins. */
	public static final String ROOT = "stub.server.root";

	private static final char[] PASSWORD = "changeit".toCharArray();

	/** Serves http on 80 and https on 443 until the JVM ends; returns at once if already serving. */
	public static synchronized void start() {
		if (System.getProperty(UP) != null) {
			return;
		}
		try {
			SSLContext ssl = sslContext(new File(System.getProperty("stub.keystore")));
			serve(bind(ServerSocketFactory.getDefault(), 80));
			serve(bind(ssl.getServerSocketFactory(), 443));
		} catch (Exception e) {
			throw new IllegalStateException("stub server did not start: " + e, e);
		}
		System.setProperty(UP, "80,443");
	}

	/** Loads the key, made first by keytool for every name in the hosts file when missing. */
	private static SSLContext sslContext(File keystore) throws Exception {
		if (!keystore.isFile()) {
			StringBuilder san = new StringBuilder();
			for (String line : Files.readAllLines(new File(System.getProperty("jdk.net.hosts.file")).toPath())) {
				String[] fields = line.trim().split("\\s+");
				if (fields.length >= 2 && !fields[0].startsWith("#")) {
					san.append(san.length() == 0 ? "SAN=" : ",").append("dns:").append(fields[1]);
				}
			}
			keystore.getAbsoluteFile().getParentFile().mkdirs();
			Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
					"-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
					"-dname", "CN=stub server", "-ext", san.toString(), "-storetype", "PKCS12",
					"-keystore", keystore.getPath(), "-storepass", "changeit", "-keypass", "changeit")
					.redirectErrorStream(true).start();
			String output = new String(readAll(keytool.getInputStream()), StandardCharsets.UTF_8);
			if (keytool.waitFor() != 0) {
				throw new IOException("keytool: " + output);
			}
		}
		KeyStore keys = KeyStore.getInstance("PKCS12");
		InputStream in = new FileInputStream(keystore);
		try {
			keys.load(in, PASSWORD);
		} finally {
			in.close();
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, PASSWORD);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		return ssl;
	}

	/** Another JVM on this machine (a second test run) may hold the port for a while: wait for it. */
	private static ServerSocket bind(ServerSocketFactory factory, int port) throws Exception {
		for (int second = 0;; second++) {
			ServerSocket server = factory.createServerSocket();
			server.setReuseAddress(true);
			try {
				server.bind(new InetSocketAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, 1}), port));
				return server;
			} catch (BindException e) {
				server.close();
				if (second >= 300) {
					throw e;
				}
				if (second == 0) {
					System.err.println("stub server: port " + port + " is busy, waiting for it");
				}
				Thread.sleep(1000);
			}
		}
	}

	private static void serve(final ServerSocket server) {
		Thread acceptor = new Thread("stub-server-" + server.getLocalPort()) {
			@Override
			public void run() {
				while (true) {
					try {
						final Socket socket = server.accept();
						Thread answer = new Thread("stub-server-answer") {
							@Override
							public void run() {
								answer(socket);
							}
						};
						answer.setDaemon(true);
						answer.start();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		};
		acceptor.setDaemon(true);
		acceptor.start();
	}

	private static void answer(Socket socket) {
		try {
			if (!"true".equals(System.getProperty(DOWN))) {
				socket.setSoTimeout(10000);
				InputStream in = new BufferedInputStream(socket.getInputStream());
				String[] request = readLine(in).split(" ");
				String host = "";
				for (String line = readLine(in); line.length() > 0; line = readLine(in)) {
					if (line.regionMatches(true, 0, "Host:", 0, 5)) {
						host = line.substring(5).trim().replaceFirst(":\\d+$", "").toLowerCase();
					}
				}
				File file = find(host, new URI(request[1]).getPath());
				OutputStream out = socket.getOutputStream();
				byte[] body = file == null ? "Not Found\n".getBytes(StandardCharsets.UTF_8)
						: Files.readAllBytes(file.toPath());
				String head = (file == null ? "HTTP/1.1 404 Not Found" : "HTTP/1.1 200 OK")
						+ "\r\nContent-Type: " + (file == null ? "text/plain" : contentType(file.getName()))
						+ "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
				out.write(head.getBytes(StandardCharsets.US_ASCII));
				if (!"HEAD".equals(request[0])) {
					out.write(body);
				}
				out.flush();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private static File find(String host, String path) {
		if (host.length() == 0 || host.contains("..") || path.contains("..")) {
			return null;
		}
		for (String root : System.getProperty(ROOT).split(File.pathSeparator)) {
			File file = new File(new File(root, host), path);
			if (file.isFile()) {
				return file;
			}
		}
		return null;
	}

	private static String contentType(String name) {
		String extension = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "html";
		switch (extension) {
		case "txt":
			return "text/plain; charset=UTF-8";
		case "json":
			return "application/json; charset=UTF-8";
		case "html":
			return "text/html; charset=UTF-8";
		case "png":
			return "image/png";
		default:
			return "application/octet-stream";
		}
	}

	/** One header line without its CR LF; "" at the end of the stream. */
	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
			if (c != '\r') {
				line.write(c);
			}
		}
		return new String(line.toByteArray(), StandardCharsets.ISO_8859_1);
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream all = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
			all.write(buffer, 0, n);
		}
		return all.toByteArray();
	}
}
