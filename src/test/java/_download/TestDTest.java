/*
 * Serves a 200,000-byte random file at the address TestD downloads from. It runs TestD.main with
 * its output caught and expects exactly 100 progress lines, the last one "100.0", and a written
 * file whose bytes match.
 */
package _download;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Random;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import global.Proxy;
import global.Vypis;

class TestDTest {

    @Test
    void stahneObrazekSPostupemDo100(@TempDir Path web) throws Exception {
        byte[] obrazek = new byte[200_000];
        // The fixed seed gives the same bytes on every run.
        new Random(2).nextBytes(obrazek);
        Path soubor = web.resolve("wallpapers.wallbase.cc/manga-anime/wallpaper-946824.jpg");
        Files.createDirectories(soubor.getParent());
        Files.write(soubor, obrazek);
        // The root-relative path where TestD is expected to write the file. It is deleted first so
        // that a file left by an earlier run cannot pass the byte check.
        Path cil = Path.of("\\wallpaper-946824.jpg");
        Files.deleteIfExists(cil);
        String vypis;
        // try-with-resources closes the server and clears the proxy properties even if main
        // throws.
        try (Proxy proxy = Proxy.spust(web)) {
            vypis = Vypis.zachyt(() -> TestD.main(new String[0]));
        }
        String[] postup = vypis.split("\\R");
        assertEquals(100, postup.length);
        assertEquals("100.0", postup[99]);
        assertArrayEquals(obrazek, Files.readAllBytes(cil));
    }
}
