package global;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Path;

import stubs.WebServer;

/**
 * The stand-in web server on a free port, set as the JVM's HTTP proxy until it is closed.
 */
public class Proxy implements AutoCloseable {

    private final ServerSocket server;

    private Proxy(ServerSocket server) {
        this.server = server;
    }

    /** Serves the folder (FOLDER/HOST/PATH) to every http:// address the tests open. */
    public static Proxy spust(Path web) throws IOException {
        ServerSocket server = WebServer.start(0, web);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", Integer.toString(server.getLocalPort()));
        return new Proxy(server);
    }

    @Override
    public void close() throws IOException {
        server.close();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }
}
