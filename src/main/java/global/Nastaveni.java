package global;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class Nastaveni {

    private Nastaveni() {
    }
    /**
     * A relative path with backslash separators, resolved against the working directory.
     */
    public static String cestaKDatum = ".\\Data\\";
    /**
     * Nastavení formátu pro data v evidenci. Aktuálně nastaven na formát
     * <b>dd.MM.yyyy</b>
     */
    public static DateFormat formatKalendare = new SimpleDateFormat("dd.MM.yyyy");
}
