// Stand-in for the publishers' feed servers: serves the sample feeds and thumbnails in stubs/feeds/
// (relative to the working directory) on http://127.0.0.1:47657/.
package feedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class SampleFeedServer {
	public static final int PORT = 47657;

	// Idempotent: a port already bound means the server already runs (in this or another class loader).
	public static synchronized void start() throws IOException {
		HttpServer server;
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		} catch (BindException e) {
			return;
		}
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				File file = new File("stubs/feeds", new File(exchange.getRequestURI().getPath()).getName());
				if (!file.isFile()) {
					exchange.sendResponseHeaders(404, -1);
				} else {
					byte[] body = Files.readAllBytes(file.toPath());
					// not image/*: the JVM's URL.getContent() turns image/* into an image producer, Android gives a stream
					exchange.getResponseHeaders().set("Content-Type",
							file.getName().endsWith(".xml") ? "application/xml" : "application/octet-stream");
					exchange.sendResponseHeaders(200, body.length);
					exchange.getResponseBody().write(body);
				}
				exchange.close();
			}
		});
		server.start();
	}

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("Sample feeds on http://127.0.0.1:" + PORT + "/");
	}
}
