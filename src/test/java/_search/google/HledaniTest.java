/*
 * Writes twelve pages strana01.cz to strana12.cz, a hrad.cz page and a wallbase page into a
 * temporary folder served through Proxy. It then runs the search and result classes against them.
 * The server is started once in BeforeAll and closed in AfterAll, so every test shares it. The
 * Dotaz tests read the static Dotaz.vysledky right after a query.
 */
package _search.google;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Objects;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import global.Proxy;
import global.Vypis;

/**
 * Search and result pages through the stand-in web server, reached as the JVM's proxy.
 */
class HledaniTest {

    /**
     * Static because the BeforeAll and AfterAll methods that set and close it are static.
     */
    private static Proxy proxy;

    @BeforeAll
    static void spustServer(@TempDir Path web) throws Exception {
        for (int i = 1; i <= 12; i++) {
            Path stranka = web.resolve(String.format("strana%02d.cz/index.html", i));
            Files.createDirectories(stranka.getParent());
            // Each page has the title "Strana NN", the searched line in its own paragraph, and a
            // second paragraph "Perník" that Main must not print.
            Files.writeString(stranka, String.format("<html><head><title>Strana %02d</title></head>\n<body>\n<p>\nStatutární město Pardubice, strana %02d\n</p>\n<p>Perník</p>\n</body></html>\n", i, i));
        }
        Files.createDirectories(web.resolve("hrad.cz"));
        // The phrase, with a space and diacritics, comes before the html tag, so the search must
        // also find text outside any markup.
        Files.writeString(web.resolve("hrad.cz/index.html"), "Kunětická hora u Pardubic\n<html><body><p>hrad</p></body></html>\n");
        Files.createDirectories(web.resolve("www.wallbase.cc"));
        Files.writeString(web.resolve("www.wallbase.cc/index.html"), "<html><body>Wallbase</body></html>");
        proxy = Proxy.spust(web);
    }

    @AfterAll
    static void zastavServer() throws Exception {
        proxy.close();
    }

    @Test
    void mainVypiseRadkyPrvniStrankySHledanym() throws Exception {
        String vypis = Vypis.zachyt(() -> Main.main(new String[0]));
        assertTrue(vypis.startsWith("http://strana01.cz/index.html"), vypis);
        assertTrue(vypis.contains("Statutární město Pardubice, strana 01"), vypis);
        // Only the first page's matching line may be printed: neither the other paragraph nor any
        // other page.
        assertFalse(vypis.contains("Perník") || vypis.contains("strana 02"), vypis);
    }

    @Test
    void dotazNaDveStrankyVysledku() throws Exception {
        Dotaz dotaz = new Dotaz("Pardubice", 2);
        String[] adresy = dotaz.getAdresy();
        // Two result pages give 20 slots but only 12 pages exist, so 8 stay null. The distinct
        // count of 12 shows that no address repeats.
        assertEquals(20, adresy.length);
        assertEquals("http://strana01.cz/index.html", adresy[0]);
        assertEquals("http://strana12.cz/index.html", adresy[11]);
        assertEquals(12, Arrays.stream(adresy).filter(Objects::nonNull).distinct().count());
        // Index 10 is the eleventh result; column 1 holds the page title and column 2 its text.
        assertEquals("Strana 11", Dotaz.vysledky[10][1]);
        assertTrue(Dotaz.vysledky[10][2].contains("Pardubice, strana 11"));
    }

    @Test
    void hledaniSMezerouADiakritikouNaStranceBezZnacekNaZacatku() throws Exception {
        String[] adresy = new Dotaz("Kunětická hora", 1).getAdresy();
        assertEquals("http://hrad.cz/index.html", adresy[0]);
        // The Odkaz constructor prints the matched line, so it is caught with Vypis.
        assertTrue(Vypis.zachyt(() -> new Odkaz("Kunětická", adresy)).contains("Kunětická hora u Pardubic"));
    }

    @Test
    void odkazEditorVypiseDokument() throws Exception {
        // Expects the printed text to begin with the HTMLDocument class name.
        assertTrue(Vypis.zachyt(() -> Odkaz_Editor.main(new String[0])).startsWith("javax.swing.text.html.HTMLDocument"));
    }
}
