package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in base: the services that the components call over HTTP run here as a JDK HttpServer on
 * an ephemeral localhost port. A subclass answers each request with a text body.
 */
public abstract class LocalServer {
  private final HttpServer server;

  /** Thrown by a subclass to answer with an HTTP error status and a message. */
  protected static class Status extends RuntimeException {
    final int code;

    protected Status(int code, String message) {
      super(message);
      this.code = code;
    }
  }

  protected LocalServer() throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", this::handle);
    server.start();
  }

  /** The service's address, to put in a component's URL setting. */
  public String url() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
  }

  public void stop() {
    server.stop(0);
  }

  protected abstract String respond(HttpExchange exchange, Map<String, String> params, String body)
      throws Exception;

  private synchronized void handle(HttpExchange exchange) throws IOException {
    int code = 200;
    String answer;
    try {
      Map<String, String> params = new HashMap<>();
      String query = exchange.getRequestURI().getRawQuery();
      for (String pair : query == null ? new String[0] : query.split("&")) {
        String[] kv = pair.split("=", 2);
        params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
            kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
      }
      String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
      answer = respond(exchange, params, body);
    } catch (Status status) {
      code = status.code;
      answer = status.getMessage();
    } catch (Exception e) {
      code = 500;
      answer = String.valueOf(e);
    }
    byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
    exchange.sendResponseHeaders(code, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }
}
