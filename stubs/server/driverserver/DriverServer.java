/* Stand-in for the app's driver server (README). Alone: java stubs/server/driverserver/DriverServer.java PORT */
package driverserver;

import com.sun.net.httpserver.*;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.*;
import java.util.function.ToDoubleFunction;
import java.util.stream.Collectors;

public class DriverServer {
	static final double RADIUS = 0.1;
	static final Path HOME = Paths.get("stubs/server");

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
	}

	/** GET /drivers?lon=&lat=&qty= answers the qty drivers nearest to lon / lat within RADIUS degrees. */
	public static HttpServer start(int port) throws IOException {
		List<String[]> drivers = Files.readAllLines(HOME.resolve("drivers.txt")).stream().map(line -> line.split("\t"))
				.collect(Collectors.toList());
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/drivers", exchange -> {
			Properties query = new Properties();
			query.load(new StringReader(String.valueOf(exchange.getRequestURI().getQuery()).replace('&', '\n')));
			String json;
			try {
				double lat = Double.parseDouble(query.getProperty("lat")), lon = Double.parseDouble(query.getProperty("lon"));
				ToDoubleFunction<String[]> distance = d -> Math.hypot(Double.parseDouble(d[3]) - lat, Double.parseDouble(d[4]) - lon);
				json = drivers.stream().filter(d -> distance.applyAsDouble(d) <= RADIUS)
						.sorted(Comparator.comparingDouble(distance)).limit(Integer.parseInt(query.getProperty("qty")))
						.map(d -> String.format("{\"bh\":\"%s\",\"name\":\"%s\",\"status\":\"%s\",\"lat\":\"%s\","
								+ "\"lon\":\"%s\",\"level\":\"%s\",\"photo\":\"%s\"}", (Object[]) d))
						.collect(Collectors.joining(",", "[", "]"));
			} catch (RuntimeException e) {
				send(exchange, 400, "lon, lat, qty?".getBytes());
				return;
			}
			send(exchange, 200, json.getBytes("UTF-8"));
		});
		server.createContext("/photos/", exchange -> send(exchange, 200,
				Files.readAllBytes(HOME.resolve(exchange.getRequestURI().getPath().substring(1)))));
		server.start();
		return server;
	}

	static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
