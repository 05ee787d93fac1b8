/*
 * Seeds one anime, one series and one film, runs ProhodAnime.main, then checks that the anime and
 * the series swap types while the film stays a Film.
 */
package zenteVan;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import serialy.Serial;
import serialy.Stav;
import serialy.Typ;
import serialy.Zaznamy;

class ProhodAnimeTest {

    @Test
    void prohodiAnimeASerialy() {
        Zaznamy.jen(Zaznamy.serial("Naruto", Typ.Anime, Stav.videno, 1, 1), Zaznamy.serial("Přátelé", Typ.Serial, Stav.videno, 1, 1),
                Zaznamy.serial("Pelíšky", Typ.Film, Stav.videno, 1, 1));

        ProhodAnime.main(new String[0]);

        for (Serial s : Zaznamy.vsechny()) {
            assertEquals(s.getNazev().equals("Naruto") ? Typ.Serial : s.getNazev().equals("Přátelé") ? Typ.Anime : Typ.Film, s.getTyp());
        }
    }
}
