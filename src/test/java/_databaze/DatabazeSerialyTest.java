/*
 * Loads three known records through Zaznamy.jen, then checks counts and aggregate functions
 * through DatabazeSerialy and then DatabazeSerialy_2. Each one is started, queried and closed
 * before the next is opened.
 */
package _databaze;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import serialy.Stav;
import serialy.Typ;
import serialy.Zaznamy;

class DatabazeSerialyTest {

    @Test
    void pocitaZaznamyAFunkce() {
        Zaznamy.jen(Zaznamy.serial("Naruto", Typ.Anime, Stav.videno, 3, 10), Zaznamy.serial("Přátelé", Typ.Serial, Stav.nevideno, 10, 24),
                Zaznamy.serial("Pelíšky", Typ.Film, Stav.videno, 1, 1));

        DatabazeSerialy starsi = new DatabazeSerialy();
        starsi.start();
        assertEquals(3, starsi.vratPocetSerialu());
        // Naruto and Pelíšky are videno, so the count is 2.
        assertEquals(2, starsi.vratVysledekFce("COUNT(s)", "s.stav = serialy.Stav.videno"));
        // s.serie > 1 matches Naruto (serie 3, dil 10) and Přátelé (serie 10, dil 24): 10 + 24 =
        // 34. Pelíšky has serie 1 and is left out.
        assertEquals(34, starsi.vratVysledekFce("SUM(s.dil)", "s.serie > 1"));
        starsi.konec();

        DatabazeSerialy_2 druha = new DatabazeSerialy_2();
        druha.start();
        assertEquals(3, druha.vratPocetSerialu());
        assertEquals(1, druha.vratVysledekFce("MAX(s.serie)", "s.typ = serialy.Typ.Film"));
        // No record has serie above 100, and the expected result is 0, so a SUM over no rows must
        // come back as 0.
        assertEquals(0, druha.vratVysledekFce("SUM(s.dil)", "s.serie > 100"));
        druha.konec();
    }
}
