/*
 * Writes three comma-separated lines to E:\serialy_2.txt and runs ImportSerialu.main on them. It
 * then checks every field of the first record, the empty fields of the second and the fallback
 * type and state of the third.
 */
package zenteVan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import serialy.Serial;
import serialy.Stav;
import serialy.Typ;
import serialy.Zaznamy;

class ImportSerialuTest {

    @Test
    void importujeKazdyRadekSouboru() throws Exception {
        // With no arguments this leaves the database empty, so only imported records are counted.
        Zaznamy.jen();
        // Type and state are written as the codes getTyp and getStav give, and the third line uses
        // 99, which matches no constant.
        Files.writeString(Path.of("E:\\serialy_2.txt"), String.join("\n",
                "1,\"Naruto\",\"http://naruto.cz\",\"" + Typ.Anime.getTyp() + "\",\"" + Stav.rozkoukano.getStav() + "\",\"2012-05-03\",\"http://titulky.cz/naruto\",\"2\",\"15\"",
                "2,\"Pelíšky\",,\"" + Typ.Film.getTyp() + "\",\"" + Stav.n_videno.getStav() + "\",\"2010-12-24\",,\"1\",\"1\"",
                "3,\"Neznámé\",\"\",\"99\",\"99\",\"2013-02-28\",\"\",\"3\",\"7\""), StandardCharsets.UTF_8);

        ImportSerialu.main(new String[0]);

        // toMap throws on a repeated name, so the three names must stay distinct.
        Map<String, Serial> ulozene = Zaznamy.vsechny().stream().collect(Collectors.toMap(Serial::getNazev, Function.identity()));
        assertEquals(3, ulozene.size());
        Serial naruto = ulozene.get("Naruto");
        assertEquals(Typ.Anime, naruto.getTyp());
        assertEquals(Stav.rozkoukano, naruto.getStav());
        assertEquals("http://naruto.cz", naruto.getAdresa());
        assertEquals("http://titulky.cz/naruto", naruto.getTitulky());
        assertEquals("03.05.2012", new SimpleDateFormat("dd.MM.yyyy").format(naruto.getDne()));
        assertEquals(2, naruto.getSerie());
        assertEquals(15, naruto.getDil());
        // a line without an address or subtitles
        Serial pelisky = ulozene.get("Pelíšky");
        // Fields left empty between commas are stored as null.
        assertNull(pelisky.getAdresa());
        assertNull(pelisky.getTitulky());
        assertEquals(Typ.Film, pelisky.getTyp());
        assertEquals(Stav.n_videno, pelisky.getStav());
        // codes that match no constant keep Zadny and videno
        assertEquals(Typ.Zadny, ulozene.get("Neznámé").getTyp());
        assertEquals(Stav.videno, ulozene.get("Neznámé").getStav());
    }
}
