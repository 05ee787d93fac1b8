package global.stahovani;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import global.Proxy;

/**
 * Downloads from http://soubory.cz/ through the stand-in web server, reached as the JVM's proxy.
 */
class StahovaniTest {

    private static Proxy proxy;
    private static final byte[] DATA = new byte[300_000];

    @BeforeAll
    static void spustServer(@TempDir Path web) throws Exception {
        new Random(1).nextBytes(DATA);
        Files.createDirectories(web.resolve("soubory.cz"));
        Files.write(web.resolve("soubory.cz/velky.bin"), DATA);
        proxy = Proxy.spust(web);
    }

    @AfterAll
    static void zastavServer() throws Exception {
        proxy.close();
    }

    private static Stahovani stahovani(String soubor, Path cil) throws Exception {
        Stahovani s = new Stahovani(new URL("http://soubory.cz/" + soubor));
        s.setCesta(cil + "/");
        return s;
    }

    private static void pockej(Stahovani s, Stav stav) throws InterruptedException {
        for (int i = 0; i < 100 && s.getStav() != stav; i++) {
            Thread.sleep(100);
        }
        assertEquals(stav, s.getStav());
    }

    @Test
    void pozastavAObnovPokracuje(@TempDir Path cil) throws Exception {
        Stahovani s = stahovani("velky.bin", cil);
        AtomicBoolean pozastaveno = new AtomicBoolean();
        s.addObserver((o, arg) -> {
            if (s.getStazeno() > 0 && pozastaveno.compareAndSet(false, true)) {
                s.pozastav();
            }
        });
        s.start();
        pockej(s, Stav.POZASTAVENO);
        Thread.sleep(300);
        assertTrue(s.getStazeno() < DATA.length);
        s.obnov();
        pockej(s, Stav.HOTOVO);
        assertEquals(100, s.getPostup());
        assertArrayEquals(DATA, Files.readAllBytes(cil.resolve("velky.bin")));
    }

    @Test
    void zrusZastavi(@TempDir Path cil) throws Exception {
        Stahovani s = stahovani("velky.bin", cil);
        s.addObserver((o, arg) -> {
            if (s.getStazeno() > 0) {
                s.zrus();
            }
        });
        s.start();
        pockej(s, Stav.ZRUSENO);
        Thread.sleep(300);
        assertEquals(Stav.ZRUSENO, s.getStav());
        assertTrue(s.getStazeno() < DATA.length);
    }

    @Test
    void akceProExistujiciSoubor(@TempDir Path cil) throws Exception {
        byte[] stary = new byte[DATA.length + 5000];
        Files.write(cil.resolve("velky.bin"), stary);

        Stahovani preskoc = stahovani("velky.bin", cil);
        preskoc.setAkce(Akce.PRESKOC);
        preskoc.start();
        pockej(preskoc, Stav.ZRUSENO);
        assertArrayEquals(stary, Files.readAllBytes(cil.resolve("velky.bin")));

        Stahovani prejmenuj = stahovani("velky.bin", cil);
        prejmenuj.setAkce(Akce.PREJMENUJ);
        prejmenuj.start();
        pockej(prejmenuj, Stav.HOTOVO);
        assertArrayEquals(DATA, Files.readAllBytes(cil.resolve("velky_1.bin")));
        assertArrayEquals(stary, Files.readAllBytes(cil.resolve("velky.bin")));

        Stahovani prepis = stahovani("velky.bin", cil);
        prepis.setAkce(Akce.PREPIS);
        prepis.start();
        pockej(prepis, Stav.HOTOVO);
        assertArrayEquals(DATA, Files.readAllBytes(cil.resolve("velky.bin")));
    }

    @Test
    void primaKopieAChybejiciAdresa(@TempDir Path cil) throws Exception {
        Stahovani prima = stahovani("velky.bin", cil);
        prima.setZpusobStahovani(Zpusob.PRIMO_BEZ_POSTUPU_NEOVLADATELNE);
        prima.start();
        pockej(prima, Stav.HOTOVO);
        assertArrayEquals(DATA, Files.readAllBytes(cil.resolve("velky.bin")));

        Stahovani chyba = stahovani("neni.bin", cil);
        chyba.start();
        pockej(chyba, Stav.CHYBA);
    }
}
