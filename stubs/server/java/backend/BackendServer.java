package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the app's backend, which can't be had: a small in-memory server, written from
 * the app's callers, that answers the app's <name>.do endpoints and serves the files its
 * baseUrl points to. State and catalogue live in {@link Store}.
 * <p>
 * The app reaches it as an HTTP proxy (-Dhttp.proxyHost/-Dhttps.proxyHost=127.0.0.1 and
 * proxyPort=port): a front socket on 127.0.0.1:port takes absolute-form requests and pipes
 * them to an internal HttpServer, and takes CONNECT host:443 and tunnels it to an internal
 * HttpsServer whose key comes from the keystore named by -Dserver.keystore (password changeit).
 * Request targets are percent-escaped on the way through (the app sends query values
 * unencoded, which HttpServer would refuse) and unescaped again in {@link #handle}.
 * <p>
 * Start: {@code java -Dserver.port=8765 -Dserver.keystore=... backend.BackendServer}, or
 * {@link #start(int)} from a test; tests read and reset state through {@link #store}.
 */
public final class BackendServer {

	private static final Map<Integer, BackendServer> RUNNING = new HashMap<>();
	private static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();
	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	/** Header the front adds to requests whose target it escaped. */
	private static final String ESCAPED = "X-Front-Escaped";

	/** The port the front (proxy) socket listens on. */
	public final int port;
	/** Users, records and catalogue; tests read, tweak and reset state here. */
	public final Store store = new Store();
	private final ServerSocket front;
	private final int httpPort;
	private final int httpsPort;
	private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "backend");
		t.setDaemon(true);
		return t;
	});

	/** Starts a server on 127.0.0.1:port (0 = any), or returns the one already running there. */
	public static synchronized BackendServer start(int port) {
		BackendServer s = RUNNING.get(port);
		if (s != null)
			return s;
		try {
			s = new BackendServer(port);
		} catch (IOException | GeneralSecurityException e) {
			throw new IllegalStateException("backend stand-in on port " + port, e);
		}
		RUNNING.put(port, s);
		RUNNING.put(s.port, s);
		return s;
	}

	public static void main(String[] args) throws InterruptedException {
		BackendServer s = start(Integer.getInteger("server.port", 8765));
		System.out.println("Backend stand-in on 127.0.0.1:" + s.port
				+ (s.httpsPort == 0 ? " (no -Dserver.keystore: CONNECT refused)" : ""));
		Thread.currentThread().join();
	}

	private BackendServer(int port) throws IOException, GeneralSecurityException {
		front = new ServerSocket(port, 50, LOOPBACK);
		this.port = front.getLocalPort();
		httpPort = listen(HttpServer.create(new InetSocketAddress(LOOPBACK, 0), 50));
		String keystore = System.getProperty("server.keystore", "");
		if (keystore.isEmpty()) {
			httpsPort = 0;
		} else {
			char[] pass = "changeit".toCharArray();
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(KeyStore.getInstance(new File(keystore), pass), pass);
			SSLContext ssl = SSLContext.getInstance("TLS");
			ssl.init(kmf.getKeyManagers(), null, null);
			HttpsServer https = HttpsServer.create(new InetSocketAddress(LOOPBACK, 0), 50);
			https.setHttpsConfigurator(new HttpsConfigurator(ssl));
			httpsPort = listen(https);
		}
		Thread t = new Thread(this::accept, "backend-front-" + this.port);
		t.setDaemon(true);
		t.start();
	}

	/** Starts s from a daemon thread, so its dispatcher thread is a daemon too and a test JVM can end. */
	private int listen(HttpServer s) {
		s.createContext("/", this::handle);
		s.setExecutor(pool);
		Thread t = new Thread(s::start);
		t.setDaemon(true);
		t.start();
		try {
			t.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return s.getAddress().getPort();
	}

	private void accept() {
		while (!front.isClosed()) {
			try {
				Socket c = front.accept();
				pool.execute(() -> serve(c));
			} catch (IOException e) {
				// accept failed; keep listening
			}
		}
	}

	/** One client connection: CONNECT is tunnelled to the HTTPS listener, anything else piped to the HTTP one. */
	private void serve(Socket c) {
		try (c) {
			InputStream in = new BufferedInputStream(c.getInputStream());
			OutputStream out = c.getOutputStream();
			String line = readLine(in);
			if (line == null)
				return;
			boolean connect = line.regionMatches(true, 0, "CONNECT ", 0, 8);
			if (connect) {
				for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in))
					;
				if (httpsPort == 0) {
					out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".getBytes(ISO_8859_1));
					return;
				}
			}
			try (Socket b = new Socket(LOOPBACK, connect ? httpsPort : httpPort)) {
				if (connect)
					out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(ISO_8859_1));
				out.flush();
				Future<?> back = pool.submit(() -> {
					try (c) {
						b.getInputStream().transferTo(out);
					} catch (IOException e) {
						// either side closed
					}
				});
				OutputStream bo = b.getOutputStream();
				if (connect)
					in.transferTo(bo);
				else
					forward(line, in, bo);
				b.shutdownOutput();
				back.get();
			}
		} catch (Exception e) {
			// connection ended
		}
	}

	/** Passes requests on one keep-alive connection to the HTTP listener, escaping each request target. */
	private static void forward(String line, InputStream in, OutputStream bo) throws IOException {
		byte[] buf = new byte[8192];
		for (; line != null; line = readLine(in)) {
			if (line.isEmpty())
				continue;
			StringBuilder head = new StringBuilder(escape(line)).append("\r\n").append(ESCAPED).append(": 1\r\n");
			long length = 0;
			boolean chunked = false;
			for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
				String l = h.toLowerCase(Locale.ROOT);
				if (l.startsWith("content-length:"))
					length = Long.parseLong(h.substring(15).trim());
				else if (l.startsWith("transfer-encoding:") && l.contains("chunked"))
					chunked = true;
				if (!l.startsWith(ESCAPED.toLowerCase(Locale.ROOT)))
					head.append(h).append("\r\n");
			}
			bo.write(head.append("\r\n").toString().getBytes(ISO_8859_1));
			if (chunked) { // not sent by the app; the rest of the connection passes unparsed
				in.transferTo(bo);
				return;
			}
			for (int n; length > 0 && (n = in.read(buf, 0, (int) Math.min(buf.length, length))) > 0; length -= n)
				bo.write(buf, 0, n);
			bo.flush();
		}
	}

	/** Percent-escapes every byte of the request target that a URI can't hold, '%' included. */
	private static String escape(String line) {
		int a = line.indexOf(' '), z = line.lastIndexOf(' ');
		if (a < 0 || z <= a)
			return line;
		StringBuilder s = new StringBuilder(line.substring(0, a + 1));
		for (char ch : line.substring(a + 1, z).toCharArray()) {
			if (ch < 128 && (Character.isLetterOrDigit(ch) || "-._~!$&'()*+,;=:@/?".indexOf(ch) >= 0))
				s.append(ch);
			else
				s.append(String.format("%%%02X", ch & 0xFF));
		}
		return s.append(line.substring(z)).toString();
	}

	private static String readLine(InputStream in) throws IOException {
		StringBuilder s = new StringBuilder();
		for (int b; (b = in.read()) != '\n';) {
			if (b < 0)
				return s.length() == 0 ? null : s.toString();
			if (b != '\r')
				s.append((char) b);
		}
		return s.toString();
	}

	/** Serves /.../<name>.do from the store and /files/<path> as generated files. */
	private void handle(HttpExchange ex) {
		int code = 200;
		String type = "application/json; charset=utf-8";
		byte[] body;
		try {
			URI uri = ex.getRequestURI();
			String path = uri.getRawPath() == null ? "/" : uri.getRawPath().replaceAll("/{2,}", "/");
			String name = path.substring(path.lastIndexOf('/') + 1);
			String fault = name.endsWith(".do") ? store.faults.get(name.substring(0, name.length() - 3)) : null;
			if (fault != null) {
				code = fault.equals("500") ? 500 : 200;
				type = "text/plain; charset=utf-8";
				body = fault.getBytes(UTF_8);
			} else if (name.endsWith(".do")) {
				Map<String, String> p = new HashMap<>();
				parse(p, text(uri.getRawQuery(), ex.getRequestHeaders().containsKey(ESCAPED)), false);
				parse(p, new String(ex.getRequestBody().readAllBytes(), UTF_8), true);
				JsonObject r = store.handle(name.substring(0, name.length() - 3), p);
				if (r == null) {
					code = 404;
					r = Store.fail(name, "未知接口");
				}
				body = GSON.toJson(r).getBytes(UTF_8);
			} else {
				int i = path.indexOf("/files/");
				body = i < 0 ? null : store.file(path.substring(i + 7));
				if (body == null) {
					code = 404;
					type = "text/plain; charset=utf-8";
					body = "not found".getBytes(UTF_8);
				} else {
					type = path.endsWith(".html") ? "text/html; charset=utf-8"
							: path.endsWith(".apk") ? "application/vnd.android.package-archive"
							: path.endsWith(".jpg") ? "image/jpeg" : "image/png";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			code = 500;
			type = "text/plain; charset=utf-8";
			body = String.valueOf(e).getBytes(UTF_8);
		}
		try {
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(code, body.length);
			ex.getResponseBody().write(body);
		} catch (IOException e) {
			// client went away
		} finally {
			ex.close();
		}
	}

	/** The query as text: escaped targets are unescaped exactly once, others taken byte for byte. */
	private static String text(String raw, boolean escaped) {
		if (raw == null)
			return "";
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		for (int i = 0; i < raw.length(); i++) {
			char ch = raw.charAt(i);
			if (escaped && ch == '%' && i + 2 < raw.length()) {
				b.write(Integer.parseInt(raw.substring(i + 1, i + 3), 16));
				i += 2;
			} else {
				b.write(ch);
			}
		}
		return b.toString(UTF_8);
	}

	/** Splits on '&' and the first '='; form bodies are url-decoded, query values kept as sent. */
	private static void parse(Map<String, String> p, String s, boolean form) {
		for (String kv : s.split("&")) {
			if (kv.isEmpty())
				continue;
			int e = kv.indexOf('=');
			String k = e < 0 ? kv : kv.substring(0, e), v = e < 0 ? "" : kv.substring(e + 1);
			p.putIfAbsent(form ? decode(k) : k, form ? decode(v) : v);
		}
	}

	static String decode(String s) {
		try {
			return URLDecoder.decode(s, UTF_8);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}
}
