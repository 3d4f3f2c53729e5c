// Stands in for the app's store server: answers the app's store requests from a JSON data file (stubs/store-data.json).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.imageio.ImageIO;

public class StoreServer
{
	public final int port;
	private final HttpServer http;
	private final JSONObject data;

	private StoreServer(String data) throws Exception
	{
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		port = http.getAddress().getPort();
		String text = data.trim().startsWith("{") ? data : new String(Files.readAllBytes(Paths.get(data)), StandardCharsets.UTF_8);
		this.data = new JSONObject(text.replace("\"/", "\"http://127.0.0.1:" + port + "/"));
		http.createContext("/", this::handle);
		http.start();
	}
	public static StoreServer start(String data) throws Exception
	{
		return new StoreServer(data);
	}
	public void stop()
	{
		http.stop(0);
	}
	private void handle(HttpExchange exchange) throws IOException
	{
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getQuery();
		String id = query != null && query.startsWith("id=") ? query.substring(3).split("&")[0] : null;
		int status = 200;
		String type = "application/json; charset=utf-8";
		byte[] body;
		try
		{
			JSONObject answer;
			switch (path)
			{
			case "/styles":
				answer = data.getJSONObject("subjects").optJSONObject(String.valueOf(Long.parseLong(id)));
				if (answer == null)
					answer = new JSONObject().put("title", "").put("items", new JSONArray());
				break;
			case "/config":
				answer = items(String.valueOf(Long.parseLong(id)));
				break;
			case "/login":
				answer = items("login");
				break;
			case "/coins":
				answer = value("coinCount");
				break;
			case "/rank/coins":
				answer = value("rankCoins");
				break;
			case "/rank/leader":
				answer = value("leaderName").put("portrait", data.get("leaderPortrait"));
				break;
			case "/account/level":
				answer = value("accountLevel");
				break;
			case "/account/balance":
				answer = value("balance");
				break;
			default:
				answer = null;
			}
			if (answer != null)
				body = answer.toString().getBytes(StandardCharsets.UTF_8);
			else if (path.startsWith("/img/"))
			{
				type = "image/png";
				body = png();
			}
			else if (path.startsWith("/page/"))
			{
				type = "text/html; charset=utf-8";
				body = ("<html><body><h2>" + path + "</h2></body></html>").getBytes(StandardCharsets.UTF_8);
			}
			else
			{
				status = 404;
				body = "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8);
			}
		}
		catch (Exception e)
		{
			status = 400;
			body = "{\"error\":\"bad request\"}".getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
	private JSONObject items(String config) throws Exception
	{
		JSONArray items = data.getJSONObject("configs").optJSONArray(config);
		return new JSONObject().put("items", items != null ? items : new JSONArray());
	}
	private JSONObject value(String key) throws Exception
	{
		return new JSONObject().put("value", data.get(key));
	}
	private static byte[] png() throws IOException
	{
		BufferedImage image = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(new Color(0xE8A33D));
		g.fillRect(0, 0, 120, 40);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
