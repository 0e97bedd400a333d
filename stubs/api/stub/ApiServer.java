/*
 * Stand-in for the photo-album web API that the app reads (the paths of NatGeoService), for runs
 * and tests on this machine. It ships its data in stubs/api/albums.json and computes each answer
 * from it: jiekou/main/p{page}.html pages the albums, jiekou/albums/a{id}.html lists an album's
 * pictures under "picture", and pictures/*.png serves every picture address it hands out as a plain
 * image of one solid colour. An unknown page, album or picture gets 404; while failing is set,
 * every request gets 503.
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class ApiServer {
  private static final Pattern PAGE = Pattern.compile("/jiekou/main/p(\\d+)\\.html");
  private static final Pattern ALBUM = Pattern.compile("/jiekou/albums/a(\\d+)\\.html");
  private static final Pattern PICTURE = Pattern.compile("/pictures/a(\\d+)(?:-(\\d+))?\\.png");
  private static ApiServer running;

  /** Every path asked for, in order. */
  public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
  public volatile boolean failing;
  private final JsonObject data;
  private final String base;

  /** Starts the server once on a free loopback port and points the app's setting at it. */
  public static synchronized ApiServer start() throws IOException {
    if (running == null) {
      running = new ApiServer();
    }
    System.setProperty("onepicture.api", running.base);
    return running;
  }

  private ApiServer() throws IOException {
    String json = new String(Files.readAllBytes(Paths.get("stubs/api/albums.json")), StandardCharsets.UTF_8);
    data = new Gson().fromJson(json, JsonObject.class);
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    server.createContext("/", this::handle);
    server.setExecutor(Executors.newCachedThreadPool());
    server.start();
  }

  private void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath();
    requests.add(path);
    byte[] body = null;
    String type = "application/json";
    Matcher m;
    if ((m = PAGE.matcher(path)).matches()) {
      body = page(Integer.parseInt(m.group(1)));
    } else if ((m = ALBUM.matcher(path)).matches()) {
      body = pictures(Integer.parseInt(m.group(1)));
    } else if ((m = PICTURE.matcher(path)).matches()) {
      body = image(Integer.parseInt(m.group(1)), m.group(2));
      type = "image/png";
    }
    int status = failing ? 503 : body == null ? 404 : 200;
    if (status != 200) {
      body = ("HTTP " + status).getBytes(StandardCharsets.UTF_8);
      type = "text/plain";
    }
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(status, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  private byte[] page(int page) {
    JsonArray albums = data.getAsJsonArray("albums");
    int pageCount = data.get("pagecount").getAsInt();
    int from = (page - 1) * pageCount;
    if (page < 1 || from >= albums.size()) {
      return null;
    }
    JsonArray list = new JsonArray();
    for (int i = from; i < Math.min(from + pageCount, albums.size()); i++) {
      JsonObject album = copy(albums.get(i));
      album.remove("pictures");
      album.remove("color");
      album.addProperty("url", base + "pictures/a" + album.get("id").getAsInt() + ".png");
      list.add(album);
    }
    JsonObject result = new JsonObject();
    result.add("album", list);
    result.addProperty("page", page);
    result.addProperty("pagecount", pageCount);
    result.addProperty("total", albums.size());
    return result.toString().getBytes(StandardCharsets.UTF_8);
  }

  private byte[] pictures(int albumId) {
    JsonObject album = album(albumId);
    if (album == null) {
      return null;
    }
    JsonArray list = new JsonArray();
    JsonArray pictures = album.getAsJsonArray("pictures");
    for (int n = 1; n <= pictures.size(); n++) {
      JsonObject picture = copy(pictures.get(n - 1));
      picture.remove("color");
      picture.addProperty("albumid", albumId);
      picture.addProperty("id", albumId * 100 + n);
      picture.addProperty("sort", n);
      picture.addProperty("url", base + "pictures/a" + albumId + "-" + n + ".png");
      list.add(picture);
    }
    JsonObject result = new JsonObject();
    result.add("picture", list);
    return result.toString().getBytes(StandardCharsets.UTF_8);
  }

  private byte[] image(int albumId, String number) throws IOException {
    JsonObject album = album(albumId);
    JsonArray pictures = album == null ? null : album.getAsJsonArray("pictures");
    int n = number == null ? 0 : Integer.parseInt(number);
    if (pictures == null || n > pictures.size()) {
      return null;
    }
    JsonObject owner = n == 0 ? album : pictures.get(n - 1).getAsJsonObject();
    BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    g.setColor(Color.decode(owner.get("color").getAsString()));
    g.fillRect(0, 0, 320, 240);
    g.dispose();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(image, "png", out);
    return out.toByteArray();
  }

  private static JsonObject copy(JsonElement element) {
    return new JsonParser().parse(element.toString()).getAsJsonObject();
  }

  private JsonObject album(int id) {
    for (JsonElement album : data.getAsJsonArray("albums")) {
      if (album.getAsJsonObject().get("id").getAsInt() == id) {
        return album.getAsJsonObject();
      }
    }
    return null;
  }
}
