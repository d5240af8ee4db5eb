package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the maker's content and ad server: serves the files under stubs/server/files (the
 * ads of a package as JSON, wallpaper and ad images) on this machine, on the port of the app's
 * server_url setting. A folder answers with the names of its files. Run from the project's root:
 * java stubs/server/ContentServer.java
 */
public class ContentServer {

    public static void main(String[] args) throws IOException {
        start();
    }

    public static HttpServer start() throws IOException {
        String strings = Files.readString(Paths.get("src/main/res/values/strings.xml"));
        Matcher port = Pattern.compile("name=\"server_url\">http://[^:]+:(\\d+)").matcher(strings);
        port.find();
        Path root = Paths.get("stubs/server/files").toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(port.group(1))), 0);
        server.createContext("/", exchange -> {
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            byte[] body = !Files.exists(file) ? null
                    : Files.isDirectory(file) ? String.join("\n", file.toFile().list()).getBytes()
                    : Files.readAllBytes(file);
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) {
                    out.write(body);
                }
            }
        });
        server.start();
        return server;
    }
}
