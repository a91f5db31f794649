/*
 * Stand-in for the game's website (playtest.example and stats.example), which can't be had here.
 * Not part of the game. It answers the two requests the game sends at every start: GET /version.txt
 * with the version given on the command line, and GET /stats/?... with a one-line acknowledgement
 * (each stats request is also printed). The game reaches it through Java's standard proxy settings,
 * so the URLs in the code stay as they are:
 *
 *   java stubs/Website.java <port> "<version>"
 *   java -Dhttp.proxyHost=localhost -Dhttp.proxyPort=<port> ... com.melbemex.implementation.Starter
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class Website {

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		String version = args[1];
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/version.txt", exchange -> reply(exchange, version + "\n"));
		server.createContext("/stats/", exchange -> {
			System.out.println("stats request: " + exchange.getRequestURI().getRawQuery());
			reply(exchange, "thanks\n");
		});
		server.start();
		System.out.println("website stand-in on port " + port + ", version " + version);
	}

	private static void reply(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
