// Stands in for the game's server, which can't be had: a plain HTTP server on this machine (the
// port of the game's db_server_url setting). It keeps each account's last save and answers a load
// with it, and serves the settings and the six gold packs from the data files beside it.
package com.dalvatix.farm_adventure_match.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GameServer
{
	private final Map<String, String> saves = new ConcurrentHashMap<>();
	private HttpServer server;

	public void start(int port) throws IOException
	{
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/settings", exchange -> answer(exchange, 200, resource("settings.txt")));
		server.createContext("/gold", exchange -> answer(exchange, 200, resource("gold.txt")));
		server.createContext("/load", exchange -> answer(exchange, 200, saves.getOrDefault(account(exchange), "")));
		server.createContext("/save", exchange ->
		{
			if (!"POST".equals(exchange.getRequestMethod()))
			{
				answer(exchange, 405, "");
				return;
			}
			saves.put(account(exchange), new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			answer(exchange, 200, "");
		});
		server.start();
	}

	public void stop()
	{
		server.stop(0);
	}

	private static String account(HttpExchange exchange)
	{
		String query = exchange.getRequestURI().getRawQuery();
		if (query != null)
			for (String pair : query.split("&"))
				if (pair.startsWith("account="))
					return URLDecoder.decode(pair.substring(8), StandardCharsets.UTF_8);
		return "";
	}

	private static String resource(String name) throws IOException
	{
		try (InputStream in = GameServer.class.getResourceAsStream("/server/" + name))
		{
			return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
		}
	}

	private static void answer(HttpExchange exchange, int code, String body) throws IOException
	{
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(bytes);
		}
	}
}
