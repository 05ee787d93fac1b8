/*
 * Runs Databaze<Serial> on the "serialy" unit after resetting its records with Zaznamy.jen. The
 * first test saves a new record, closes, then saves the same object after a change through a
 * second instance. The second test calls aktualizuj both while start's transaction is open and
 * when none is.
 */
package global.databaze;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

import serialy.Serial;
import serialy.Stav;
import serialy.Typ;
import serialy.Zaznamy;

class DatabazeTest {

    @Test
    void ulozDavaIdHnedAPrepiseUlozeny() {
        // No records are given, so the count of 1 below comes only from this test's saves.
        Zaznamy.jen();
        Databaze<Serial> db = new Databaze<Serial>("serialy", Serial.class);
        db.start();
        Serial novy = Zaznamy.serial("Naruto", Typ.Anime, Stav.videno, 1, 1);
        db.uloz(novy);
        // persist assigns the generated id at once, without a later query.
        assertNotEquals(0, novy.getId());
        db.konec();

        // a record loaded elsewhere (detached here) overwrites the stored one
        novy.setDil(7);
        Databaze<Serial> dalsi = new Databaze<Serial>("serialy", Serial.class);
        dalsi.start();
        // novy has a non-zero id, the new manager does not hold it and find locates it, so uloz
        // merges. The count stays 1 instead of rising to 2.
        dalsi.uloz(novy);
        assertEquals(1, dalsi.vratPocet());
        assertEquals(7, dalsi.vratJeden(novy.getId()).getDil());
        dalsi.konec();
    }

    @Test
    void aktualizujSTransakciIBezNi() {
        Zaznamy.jen(Zaznamy.serial("Naruto", Typ.Anime, Stav.videno, 1, 1));
        Databaze<Serial> db = new Databaze<Serial>("serialy", Serial.class);
        db.start();
        // s is managed by db's entity manager, so setDil is tracked without calling uloz.
        Serial s = db.vratVsechny().get(0);
        s.setDil(2);
        db.aktualizuj(); // commits the transaction that start opened
        s.setDil(3);
        db.aktualizuj(); // none is active now
        db.aktualizuj();
        db.konec();
        // Read through Zaznamy after konec, which rolls back anything open, so 3 shows that the
        // later aktualizuj calls committed.
        assertEquals(3, Zaznamy.vsechny().get(0).getDil());
    }
}
