/*
 * Searches one results page for a fixed term, then scans the first result's page for that term.
 */
package _search.google;

import java.io.IOException;

public class Main {

    public static void main(String[] args) throws IOException {
        int vysledku = 1;
        String hledej = "Pardubice";

        Dotaz dotaz = new Dotaz(hledej, vysledku);
        new Odkaz(hledej, dotaz.getAdresy());

    }
}
