package serialy;

import global.databaze.DatabazeSerialy;

import java.util.Date;
import java.util.List;

/**
 * Records for the tests, in the database the programs open (./Data in the working directory).
 */
public class Zaznamy {

    /** Deletes every record, then stores the given ones. */
    public static void jen(Serial... serialy) {
        DatabazeSerialy db = new DatabazeSerialy();
        db.start();
        for (Serial s : db.vratVsechny()) {
            db.smaz(s);
        }
        for (Serial s : serialy) {
            db.uloz(s);
        }
        db.konec();
    }

    public static Serial serial(String nazev, Typ typ, Stav stav, int serie, int dil) {
        Serial s = new Serial(nazev, typ, stav, "http://" + nazev.toLowerCase() + ".cz");
        s.setDne(new Date(0));
        s.setSerie(serie);
        s.setDil(dil);
        return s;
    }

    /** All stored records, read afresh. */
    public static List<Serial> vsechny() {
        DatabazeSerialy db = new DatabazeSerialy();
        db.start();
        List<Serial> vsechny = db.vratVsechny();
        db.konec();
        return vsechny;
    }
}
