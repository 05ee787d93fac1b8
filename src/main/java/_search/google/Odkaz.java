/*
 * Fetches a web page line by line, prints the lines that contain a search term, and collects the
 * lines lying between the nearest tag marks around each match. The constructor stores the term in
 * the static informace, which projdiStranku reads. It then fetches and scans only the first
 * address.
 */
package _search.google;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;

public class Odkaz {

    static String informace;
    static String[] data;

    public static String projdiStranku(String[] stranka) {
        final String co = informace;
        String vysledek = "";
        int a;
        int aI;
        int b;
        int bI;

        // Line arrays start at index 1, as getStranku fills them, so index 0 is left empty.
        for (int j = 1; j < stranka.length; j++) {
            if (stranka[j] != null && stranka[j].toLowerCase().indexOf(co.toLowerCase()) != -1) {
                System.out.println(stranka[j]);
                a = 0;
                aI = 0;
                b = 0;
                bI = 0;
                for (int k = j; k > 0; k--) {
                    a = stranka[k].lastIndexOf("<");
                    if (a != -1) {
                        aI = k;
                        break;
                    }
                }
                for (int l = j; l < stranka.length && stranka[l] != null; l++) {
                    b = stranka[l].indexOf(">");
                    if (b != -1) {
                        bI = l;
                        break;
                    }
                }
                if (aI != bI) {
                    for (int k = aI + 1; k < bI; k++) {
                        vysledek += stranka[k];
                        vysledek += System.getProperty("line.separator");
                    }
                }
            }
        }
        return vysledek;
    }

    /**
     * Stores lines from index 1 up, so at most 9999 lines fit in the array and the rest is left
     * out. Fetch errors are swallowed, and the result is then an array of nulls.
     */
    public static String[] getStranku(String vstup) throws UnsupportedEncodingException {
        // Prints the decoded address before fetching it.
        System.out.println(URLDecoder.decode(vstup, "UTF-8"));
        String[] stranka = new String[10000];
        int index = 1;
        try {
            URL url = new URL(vstup);
            URLConnection conn = url.openConnection();
            conn.setRequestProperty("User-Agent", "Mozilla/5.0 (X11; U; Linux x86_64; rv:1.8.1.6) Gecko/20070723 Iceweasel/2.0.0.6 (Debian-2.0.0.6-0etch1)");
            try (BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
                String str;
                while (index < stranka.length && (str = in.readLine()) != null) {
                    stranka[index] = str;
                    index++;
                }
            }
        } catch (MalformedURLException e) {
        } catch (IOException e) {
        }
        return stranka;


    }

    public Odkaz(String co, String[] adresy) throws UnsupportedEncodingException {
        informace = co;

        // adresy must hold at least one entry. The string projdiStranku returns is not kept, since
        // its matches are printed as it runs.
        String[] stranka = getStranku(adresy[0]);
        projdiStranku(stranka);

        for (int i = 0; i < adresy.length; i++) {

        }



    }
}
