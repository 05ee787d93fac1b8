/*
 * STAND-IN, not the real sites: a small web server that replaces the hosts the download and search
 * mains reach (wallpapers.wallbase.cc, www.wallbase.cc, www.google.com and the result pages).
 * The programs reach it through the JVM's proxy setting, so their addresses stay as they are:
 *
 *   java stubs/WebServer.java PORT FOLDER
 *   java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT ...
 *
 * http://HOST/PATH is served from FOLDER/HOST/PATH (index.html for a path ending in /), for HEAD
 * and GET with Content-Length, and a Range "bytes=N-" gets 206 with the rest of the file.
 * http://www.google.com/search?q=...&start=N searches the HTML pages in FOLDER for q and answers a
 * results page, ten hits from the N-th on.
 */
package stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class WebServer {

    public static void main(String[] args) throws IOException {
        ServerSocket server = start(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("WebServer on port " + server.getLocalPort() + ", folder " + args[1]);
    }

    /** Starts the server on the port (0 picks a free one) and returns its socket, accepting. */
    public static ServerSocket start(int port, Path folder) throws IOException {
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Path root = folder.toAbsolutePath().normalize();
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket client = server.accept();
                    new Thread(() -> {
                        try (client) {
                            answer(client, root);
                        } catch (IOException e) {
                            // the client went away, e.g. after reading the headers only
                        }
                    }).start();
                } catch (IOException e) {
                    // closed
                }
            }
        });
        accept.start();
        return server;
    }

    /** One request a connection, answered with Connection: close. */
    private static void answer(Socket client, Path folder) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
        String[] request = String.valueOf(in.readLine()).split(" ");
        Map<String, String> headers = new HashMap<>();
        for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
            int colon = line.indexOf(':');
            if (colon > 0) headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
        }
        OutputStream out = client.getOutputStream();
        if (request.length < 3) {
            send(out, "400 Bad Request", "text/plain", new byte[0], true, "");
            return;
        }
        boolean head = request[0].equals("HEAD");
        URI uri = URI.create(request[1]);
        String host = uri.getHost() != null ? uri.getHost() : String.valueOf(headers.get("host")).replaceFirst(":.*", "");
        String path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
        if (host.equals("www.google.com") && path.equals("/search")) {
            send(out, "200 OK", "text/html; charset=UTF-8", results(folder, uri.getRawQuery()).getBytes(StandardCharsets.UTF_8), !head, "");
            return;
        }
        Path file = folder.resolve(host + (path.endsWith("/") ? path + "index.html" : path)).normalize();
        if (!Files.isRegularFile(file)) {
            send(out, "404 Not Found", "text/plain; charset=UTF-8", ("Not found: " + uri).getBytes(StandardCharsets.UTF_8), !head, "");
            return;
        }
        long length = Files.size(file);
        String range = headers.get("range");
        long from = range != null && range.matches("bytes=\\d+-") ? Long.parseLong(range.substring(6, range.length() - 1)) : -1;
        if (from >= length) {
            send(out, "416 Range Not Satisfiable", "text/plain", new byte[0], true, "Content-Range: bytes */" + length + "\r\n");
            return;
        }
        String type = URLConnection.guessContentTypeFromName(file.getFileName().toString());
        String status = from >= 0 ? "206 Partial Content" : "200 OK";
        String extra = from >= 0 ? "Content-Range: bytes " + from + "-" + (length - 1) + "/" + length + "\r\n" : "";
        from = Math.max(from, 0);
        header(out, status, type != null ? type : "application/octet-stream", length - from, extra + "Accept-Ranges: bytes\r\n");
        if (!head) {
            try (InputStream data = Files.newInputStream(file)) {
                data.skipNBytes(from);
                data.transferTo(out);
            }
        }
        out.flush();
    }

    private static void header(OutputStream out, String status, String type, long length, String extra) throws IOException {
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + length + "\r\n" + extra
                + "Connection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
    }

    private static void send(OutputStream out, String status, String type, byte[] body, boolean withBody, String extra) throws IOException {
        header(out, status, type, body.length, extra);
        if (withBody) out.write(body);
        out.flush();
    }

    /**
     * A results page in the markup of the search page: the result block on the last line, each hit
     * an li of class g with its link in /url?q=LINK&amp;..., its title and its snippet.
     */
    static String results(Path folder, String query) throws IOException {
        String q = "";
        int start = 0;
        for (String pair : (query == null ? "" : query).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && kv[0].equals("q")) q = URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
            if (kv.length == 2 && kv[0].equals("start")) start = Integer.parseInt(kv[1]);
        }
        List<Path> pages;
        try (Stream<Path> files = Files.walk(folder)) {
            pages = files.filter(p -> p.toString().matches("(?i).*\\.html?$")).sorted().collect(Collectors.toList());
        }
        String hledane = q.toLowerCase();
        List<String> hits = new ArrayList<>();
        for (Path page : pages) {
            String html = new String(Files.readAllBytes(page), StandardCharsets.UTF_8);
            String text = html.replaceAll("(?s)<[^>]*>", " ").replaceAll("\\s+", " ");
            int at = text.toLowerCase().indexOf(hledane);
            if (hledane.isEmpty() || at < 0) continue;
            int t = html.toLowerCase().indexOf("<title>");
            String title = t >= 0 ? html.substring(t + 7, html.toLowerCase().indexOf("</title>", t)).trim() : page.getFileName().toString();
            String snippet = text.substring(Math.max(0, at - 60), Math.min(text.length(), at + hledane.length() + 60)).trim();
            String link = "http://" + folder.relativize(page).toString().replace('\\', '/');
            hits.add("<li class=\"g\"><h3 class=\"r\"><a href=\"/url?q=" + link + "&amp;sa=U\">" + title
                    + "</a></h3><div class=\"s\"><span class=\"st\">" + snippet + "</span></div></li>");
        }
        StringBuilder page = new StringBuilder("<!doctype html>\n<html><head><title>" + q + " - Hledat</title></head>\n");
        page.append("<body><div id=\"ires\"><ol>");
        for (int i = start; i < Math.min(hits.size(), start + 10); i++) page.append(hits.get(i));
        return page.append("</ol></div></body></html>\n").toString();
    }
}
