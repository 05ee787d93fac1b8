/*
 * Checks three helpers of Funkce: the factorial at 0, 5 and 12, Base64 decoding with no, one and
 * two padding characters and of empty input, and folder creation. A new folder's path comes back,
 * an existing folder gives the same path again, and a parent that is a regular file gives null.
 */
package global;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FunkceTest {

    @Test
    void faktorial() {
        assertEquals(1, Funkce.faktorial(0));
        assertEquals(120, Funkce.faktorial(5));
        // 12! = 479001600 is the largest factorial below 2^31; 13! = 6227020800 does not fit in an
        // int.
        assertEquals(479001600, Funkce.faktorial(12));
    }

    @Test
    void decodeBase64() {
        assertEquals("Man", Funkce.decodeBase64("TWFu"));
        assertEquals("Ma", Funkce.decodeBase64("TWE="));
        assertEquals("M", Funkce.decodeBase64("TQ=="));
        assertEquals("", Funkce.decodeBase64(""));
    }

    @Test
    void vytvorAdresar(@TempDir Path kde) throws Exception {
        // The TempDir folder and everything made in it are removed after the test.
        String cesta = Funkce.vytvorAdresar(kde.toString(), "novy");
        assertEquals(kde.resolve("novy").toString(), cesta);
        assertTrue(Files.isDirectory(Path.of(cesta)));
        // an existing folder gives its path again
        assertEquals(cesta, Funkce.vytvorAdresar(kde.toString(), "novy"));
        // inside a file no folder can be made
        Files.writeString(kde.resolve("soubor"), "x");
        assertNull(Funkce.vytvorAdresar(kde.resolve("soubor").toString(), "novy"));
    }
}
