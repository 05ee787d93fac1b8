package _download;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Random;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.WebServer;

class TestDTest {

    @Test
    void stahneObrazekSPostupemDo100(@TempDir Path web) throws Exception {
        byte[] obrazek = new byte[200_000];
        new Random(2).nextBytes(obrazek);
        Path soubor = web.resolve("wallpapers.wallbase.cc/manga-anime/wallpaper-946824.jpg");
        Files.createDirectories(soubor.getParent());
        Files.write(soubor, obrazek);
        Path cil = Path.of("\\wallpaper-946824.jpg");
        Files.deleteIfExists(cil);
        PrintStream out = System.out;
        ByteArrayOutputStream vypis = new ByteArrayOutputStream();
        try (ServerSocket server = WebServer.start(0, web)) {
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", Integer.toString(server.getLocalPort()));
            System.setOut(new PrintStream(vypis, true));
            TestD.main(new String[0]);
        } finally {
            System.setOut(out);
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        String[] postup = vypis.toString().split("\\R");
        assertEquals(100, postup.length);
        assertEquals("100.0", postup[99]);
        assertArrayEquals(obrazek, Files.readAllBytes(cil));
    }
}
