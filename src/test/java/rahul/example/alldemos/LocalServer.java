/*
 * Lets tests exchange real HTTP with the code under test without leaving the machine. serve
 * registers a body for a path and returns its full url. Each request is answered from that table
 * on the server's own thread, and requests, lastContentType and lastBody expose what arrived.
 * waitUntil pumps the main looper while worker threads talk to the server. Closing the server, as
 * try-with-resources does, frees the port.
 */
package rahul.example.alldemos;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * An HTTP server on 127.0.0.1 for the tests: answers each path with the bytes given for it, or
 * 404, and records the requests it receives.
 */
public class LocalServer implements AutoCloseable {

	/**
	 * The handler adds entries from the server thread while the test reads from its own. Each
	 * entry is the method plus the request URI, for example POST /post.
	 */
	public final List<String> requests = new CopyOnWriteArrayList<>();
	/**
	 * Volatile, so the test thread sees the values from the latest request; only the last request
	 * is kept.
	 */
	public volatile String lastContentType;
	public volatile String lastBody;
	private final Map<String, byte[]> bodies = new ConcurrentHashMap<>();
	private final HttpServer server;

	public LocalServer() throws IOException {
		// Port 0 lets the system pick a free port, and url reads back the one chosen.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			lastBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			lastContentType = exchange.getRequestHeaders().getFirst("Content-Type");
			requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
			// The lookup uses only the path, so a query string does not change which body is
			// served.
			byte[] body = bodies.get(exchange.getRequestURI().getPath());
			// Length -1 tells HttpServer there is no body, which fits the 404 case; for 200 the
			// exact length is sent.
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) {
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		});
		server.start();
	}

	public String serve(String path, byte[] body) {
		bodies.put(path, body);
		return url(path);
	}

	public String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	@Override
	public void close() {
		server.stop(0);
	}

	/** The app's own placeholder image, served as a download. */
	public static byte[] image() throws IOException {
		// The path is relative to the working directory, so tests must run from the module root.
		return Files.readAllBytes(Paths.get("src/main/res/drawable/android.png"));
	}

	/** Runs the main looper until the condition holds, while background threads do their work. */
	public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		// Each round sleeps 20 ms and then runs pending main-thread work, such as runnables posted
		// by background threads. After 500 rounds, about 10 seconds, the final assert fails.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}
}
