package _search.google;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Objects;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.WebServer;

/**
 * Search and result pages through the stand-in web server, reached as the JVM's proxy.
 */
class HledaniTest {

    private static ServerSocket server;

    @BeforeAll
    static void spustServer(@TempDir Path web) throws Exception {
        for (int i = 1; i <= 12; i++) {
            Path stranka = web.resolve(String.format("strana%02d.cz/index.html", i));
            Files.createDirectories(stranka.getParent());
            Files.writeString(stranka, String.format("<html><head><title>Strana %02d</title></head>\n<body>\n<p>\nStatutární město Pardubice, strana %02d\n</p>\n<p>Perník</p>\n</body></html>\n", i, i));
        }
        Files.createDirectories(web.resolve("www.wallbase.cc"));
        Files.writeString(web.resolve("www.wallbase.cc/index.html"), "<html><body>Wallbase</body></html>");
        server = WebServer.start(0, web);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", Integer.toString(server.getLocalPort()));
    }

    @AfterAll
    static void zastavServer() throws Exception {
        server.close();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private static String vypis(Runnable co) {
        PrintStream out = System.out;
        ByteArrayOutputStream vypis = new ByteArrayOutputStream();
        System.setOut(new PrintStream(vypis, true));
        try {
            co.run();
        } finally {
            System.setOut(out);
        }
        return vypis.toString();
    }

    @Test
    void mainVypiseRadkyPrvniStrankySHledanym() {
        String vypis = vypis(() -> {
            try {
                Main.main(new String[0]);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertTrue(vypis.startsWith("http://strana01.cz/index.html"), vypis);
        assertTrue(vypis.contains("Statutární město Pardubice, strana 01"), vypis);
        assertFalse(vypis.contains("Perník") || vypis.contains("strana 02"), vypis);
    }

    @Test
    void dotazNaDveStrankyVysledku() throws Exception {
        Dotaz dotaz = new Dotaz("Pardubice", 2);
        String[] adresy = dotaz.getAdresy();
        assertEquals(20, adresy.length);
        assertEquals("http://strana01.cz/index.html", adresy[0]);
        assertEquals("http://strana12.cz/index.html", adresy[11]);
        assertEquals(12, Arrays.stream(adresy).filter(Objects::nonNull).distinct().count());
        assertEquals("Strana 11", Dotaz.vysledky[10][1]);
        assertTrue(Dotaz.vysledky[10][2].contains("Pardubice, strana 11"));
    }

    @Test
    void odkazEditorVypiseDokument() {
        assertTrue(vypis(() -> Odkaz_Editor.main(new String[0])).startsWith("javax.swing.text.html.HTMLDocument"));
    }
}
