// Stand-in for the update server behind ZetaUpdateService: answers GET /apps/checkVersion.php on 127.0.0.1 from the settings given to start().
package updateserver;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class UpdateServer {
  public static String start(String latestVersion, String lowestAllowedVersion, String updateLink,
      long remindAfterSeconds) throws IOException {
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/apps/checkVersion.php", exchange -> {
      String asked = "";
      String query = exchange.getRequestURI().getRawQuery();
      for (String pair : query.split("&")) {
        if (pair.startsWith("appVersion=")) {
          asked = URLDecoder.decode(pair.substring("appVersion=".length()), "UTF-8");
        }
      }
      Map<String, Object> update = new LinkedHashMap<>();
      update.put("success", true);
      update.put("update_available", older(asked, latestVersion));
      update.put("forced", older(asked, lowestAllowedVersion));
      update.put("latest_version", latestVersion);
      update.put("update_link", updateLink);
      update.put("remind_after_seconds", remindAfterSeconds);
      byte[] body = new ObjectMapper().writeValueAsBytes(update);
      exchange.getResponseHeaders().set("Content-Type", "application/json");
      exchange.sendResponseHeaders(200, body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    server.start();
    return "http://127.0.0.1:" + server.getAddress().getPort();
  }

  private static boolean older(String a, String b) {
    String[] x = a.split("\\."), y = b.split("\\.");
    for (int i = 0; i < Math.max(x.length, y.length); i++) {
      int d = Integer.compare(part(x, i), part(y, i));
      if (d != 0) {
        return d < 0;
      }
    }
    return false;
  }

  private static int part(String[] parts, int i) {
    return i < parts.length && parts[i].matches("\\d{1,9}") ? Integer.parseInt(parts[i]) : 0;
  }
}
