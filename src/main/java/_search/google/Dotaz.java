/*
 * Fetches search result pages over HTTP and parses each result into a row of link, title and
 * snippet. All state is static: najdi leaves one raw line in vstup, orizni narrows vstup to the
 * results block, the constructor appends it to data, and roztrid parses data into vysledky.
 * Creating a new Dotaz replaces the results of any earlier one, and vypis and getAdresy then read
 * those results.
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
import java.net.URLEncoder;

public class Dotaz {

    static String data = "";
    static String vstup = "";
    public static String[][] vysledky;

    public Dotaz(String co, int kolik) throws IOException {
        // Each row holds link, title and snippet. For kolik 2 this is 20 rows; pass i asks for the
        // results from i * 10 on.
        vysledky = new String[kolik * 10][3];
        data = "";
        for (int i = 0; i < kolik; i++) {
            najdi(co, i * 10);
            orizni();
            data += vstup;
            // roztrid rescans all of data from the start, so rows are refilled in order and the
            // last pass leaves every item found so far.
            roztrid(kolik * 10);
        }
    }

    public Dotaz(String co) throws IOException {
        vysledky = new String[10][3];
        data = "";
        najdi(co);
        orizni();
        data += vstup;
        roztrid(10);
    }

    public static void roztrid(int kolik) {
        int ukazatel = 0;

        // Stops after kolik items or when no further item start is found, and rows that are never
        // reached stay null.
        for (int i = 0; (i < kolik) && (data.indexOf("<li class=\"g\">", ukazatel) != -1); i++) {

            ukazatel = data.indexOf("<li class=\"g\">", ukazatel);

            // konec + 5 keeps the closing tag, which is 5 characters long.
            int konec = data.indexOf("</li>", ukazatel + 1);
            String polozka = data.substring(ukazatel, konec + 5);
            ukazatel = konec + 1;

            int a = polozka.indexOf("href=\"");
            int b = polozka.indexOf("&amp", a + 1);
            // Skips 13 characters from the href start, the 6 of href=" and 7 more. The link ends
            // before the first &amp.
            vysledky[i][0] = polozka.substring(a + 13, b);

            // The title starts 2 characters after the first "> that follows the link end and runs
            // to </a>, and <b> and </b> are removed from it.
            a = polozka.indexOf("\">", b);
            b = polozka.indexOf("</a>", a + 1);
            vysledky[i][1] = polozka.substring(a + 2, b).replaceAll("<b>", "").replaceAll("</b>", "");

            // 17 is the length of the span opening tag, so the snippet starts right after it.
            a = polozka.indexOf("<span class=\"st\">", b);
            b = polozka.indexOf("</span>", a + 1);
            vysledky[i][2] = polozka.substring(a + 17, b).replaceAll("<b>", "").replaceAll("</b>", "").replaceAll("<br>", "");

        }
    }

    public static void orizni() {

        int i = vstup.indexOf("<div id=\"ires\">");
        int y = vstup.indexOf("</ol></div>", i);
        // vstup keeps the block from the div start through </ol></div>, including its 11
        // characters. If the start is missing or sits at index 0, vstup is left whole.
        if (i > 0 && y > 1) {
            vstup = vstup.substring(i, y + 11);


        }
    }

    /**
     * Only the last line read is kept in vstup. Network errors are swallowed, and vstup is then
     * empty.
     */
    public static void najdi(String co, int od) throws IOException {


        vstup = "";
        try {
            // The query is URL-encoded as UTF-8, start gives the offset of the first result, and
            // hl=cs sets the language parameter.
            URL url = new URL("http://www.google.com/search?q=" + URLEncoder.encode(co, "UTF-8") + "&start=" + od + "&safe=off&hl=cs");
            URLConnection conn = url.openConnection();
            conn.setRequestProperty("User-Agent", "Mozilla/5.0 (X11; U; Linux x86_64; rv:1.8.1.6) Gecko/20070723 Iceweasel/2.0.0.6 (Debian-2.0.0.6-0etch1)");
            try (BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
                String str;
                while ((str = in.readLine()) != null) {
                    vstup = str;
                }
            }
        } catch (MalformedURLException e) {
        } catch (IOException e) {
        }

    }

    public static void najdi(String co) throws IOException {
        najdi(co, 0);

    }

    public void vypis() throws UnsupportedEncodingException {
        // Results are numbered from 1, and a null link is printed as null without being decoded.
        int i = 1;
        for (int y = 0; y < vysledky.length; y++) {
            System.out.println(i++);
            if (vysledky[y][0] != null) {
                System.out.println(URLDecoder.decode(vysledky[y][0], "UTF-8"));
            } else {
                System.out.println(vysledky[y][0]);
            }
            System.out.println(vysledky[y][1]);
            System.out.println(vysledky[y][2]);
            System.out.println("----------------------------------------------------------");
        }
    }

    public String[] getAdresy() {
        // Takes column 0 of every row, so rows that were never filled give null entries.
        String[] adresy = new String[vysledky.length];
        for (int i = 0; i < vysledky.length; i++) {
            adresy[i] = vysledky[i][0];
        }
        return adresy;


    }
}
