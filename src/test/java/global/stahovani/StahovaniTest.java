/*
 * Exercises Stahovani on a 300,000-byte random file served from a temporary folder through Proxy,
 * and once on a separate HttpServer that ignores Range. Every download gets an observer that
 * records each state it is told, kept in OZNAMENO under that download, and pockej polls that list.
 * Pause and cancel are fired from an observer on the first stored bytes, so they happen while the
 * transfer is running. The tests cover pause and resume for each Akce, cancelling, the actions for
 * an existing file, the direct mode, and a missing file in every Zpusob.
 */
package global.stahovani;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.EnumSource;

import com.sun.net.httpserver.HttpServer;

import global.Proxy;

/**
 * Downloads from http://soubory.cz/ through the stand-in web server, reached as the JVM's proxy.
 */
class StahovaniTest {

    private static Proxy proxy;
    /**
     * pozastavAObnov and zrusZastavi assert that fewer bytes than this arrived before the pause or
     * cancel took hold.
     */
    private static final byte[] DATA = new byte[300_000];
    /** The states each download told its observers. */
    private static final Map<Stahovani, List<Stav>> OZNAMENO = new ConcurrentHashMap<>();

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
        return stahovani(new URL("http://soubory.cz/" + soubor), cil);
    }

    private static Stahovani stahovani(URL adresa, Path cil) throws Exception {
        Stahovani s = new Stahovani(adresa);
        // Only the folder is given, with a trailing slash; the tests then expect the file under
        // the name taken from the URL.
        s.setCesta(cil + "/");
        List<Stav> oznameno = new CopyOnWriteArrayList<>();
        // Stores the state at the moment of notification and ignores arg.
        s.addObserver((o, arg) -> oznameno.add(s.getStav()));
        OZNAMENO.put(s, oznameno);
        return s;
    }

    /** Waits until the download is in the state and has told its observers so. */
    private static void pockej(Stahovani s, Stav stav) throws InterruptedException {
        // Polls at most 100 times every 100 ms, about 10 s in all.
        for (int i = 0; i < 100 && !OZNAMENO.get(s).contains(stav); i++) {
            Thread.sleep(100);
        }
        // The state must still be current after it was reported; for example, a paused download
        // must not have moved on.
        assertEquals(stav, s.getStav());
        assertTrue(OZNAMENO.get(s).contains(stav), "observers were not told " + stav);
    }

    @ParameterizedTest
    @EnumSource(Akce.class)
    void pozastavAObnovPokracuje(Akce akce, @TempDir Path cil) throws Exception {
        if (akce == Akce.PREJMENUJ) {
            // A 10-byte file already in place makes PREJMENUJ write to velky_1.bin.
            Files.write(cil.resolve("velky.bin"), new byte[10]);
        }
        Stahovani s = stahovani("velky.bin", cil);
        s.setAkce(akce);
        pozastavAObnov(s);
        assertArrayEquals(DATA, Files.readAllBytes(cil.resolve(akce == Akce.PREJMENUJ ? "velky_1.bin" : "velky.bin")));
    }

    @Test
    void obnovaUServeruBezRange(@TempDir Path cil) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The handler answers 200 with the whole body even to a Range request, so a resume must
        // still end with exactly DATA.
        server.createContext("/", x -> { // the whole file with 200, whatever the Range asks
            x.getResponseHeaders().set("Content-Length", Integer.toString(DATA.length));
            // -1 tells HttpServer that a HEAD reply has no body.
            x.sendResponseHeaders(200, x.getRequestMethod().equals("HEAD") ? -1 : DATA.length);
            try (OutputStream out = x.getResponseBody()) {
                out.write(x.getRequestMethod().equals("HEAD") ? new byte[0] : DATA);
            } catch (IOException e) {
                // the paused download closed its connection
            }
        });
        server.start();
        try {
            pozastavAObnov(stahovani(new URL("http://localhost:" + server.getAddress().getPort() + "/velky.bin"), cil));
            assertArrayEquals(DATA, Files.readAllBytes(cil.resolve("velky.bin")));
        } finally {
            server.stop(0);
        }
    }

    /** Starts the download and runs akce once, when the first bytes are stored. */
    private static void spustAPoPrvnichDatech(Stahovani s, Runnable akce) {
        AtomicBoolean probehlo = new AtomicBoolean();
        s.addObserver((o, arg) -> {
            // compareAndSet runs the action once, even if later or concurrent notifications also
            // see stored bytes.
            if (s.getStazeno() > 0 && probehlo.compareAndSet(false, true)) {
                akce.run();
            }
        });
        s.start();
    }

    /** Pauses at the first stored bytes, resumes and waits for the end. */
    private static void pozastavAObnov(Stahovani s) throws Exception {
        spustAPoPrvnichDatech(s, s::pozastav);
        pockej(s, Stav.POZASTAVENO);
        // The wait gives a pause that did not really stop the transfer time to finish the file,
        // which the next check would catch.
        Thread.sleep(300);
        assertTrue(s.getStazeno() < DATA.length);
        s.obnov();
        pockej(s, Stav.HOTOVO);
        // A finished download must report 100 as its progress.
        assertEquals(100, s.getPostup());
    }

    @Test
    void zrusZastavi(@TempDir Path cil) throws Exception {
        Stahovani s = stahovani("velky.bin", cil);
        spustAPoPrvnichDatech(s, s::zrus);
        pockej(s, Stav.ZRUSENO);
        // The wait likewise shows that a cancelled download stays cancelled and does not complete.
        Thread.sleep(300);
        assertEquals(Stav.ZRUSENO, s.getStav());
        assertTrue(s.getStazeno() < DATA.length);
    }

    @Test
    void akceProExistujiciSoubor(@TempDir Path cil) throws Exception {
        // The old file is 5,000 bytes longer than DATA, so PREPIS must shorten it; a leftover tail
        // would make the arrays differ.
        byte[] stary = new byte[DATA.length + 5000];
        Files.write(cil.resolve("velky.bin"), stary);

        Stahovani preskoc = stahovani("velky.bin", cil);
        preskoc.setAkce(Akce.PRESKOC);
        preskoc.start();
        // PRESKOC ends in ZRUSENO and leaves the old file as it was.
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
        // The direct mode reports no progress, so only the final state and the bytes are checked.
        prima.setZpusobStahovani(Zpusob.PRIMO_BEZ_POSTUPU_NEOVLADATELNE);
        prima.start();
        pockej(prima, Stav.HOTOVO);
        assertArrayEquals(DATA, Files.readAllBytes(cil.resolve("velky.bin")));

        // A missing file must end in CHYBA in every Zpusob.
        for (Zpusob zpusob : Zpusob.values()) {
            Stahovani chyba = stahovani("neni.bin", cil);
            chyba.setZpusobStahovani(zpusob);
            chyba.start();
            pockej(chyba, Stav.CHYBA);
        }
    }
}
