/*
 * Static helpers for making directories, computing factorials, sleeping and decoding Base64 text.
 * The private constructor keeps the class from being instantiated.
 */
package global;

import java.io.File;

public class Funkce {

    private Funkce() {
    }

    /**
     * Vytvoří adresář nazev v adresáři cesta.
     *
     * @return cesta k adresáři, nebo null, pokud jej nelze vytvořit
     */
    public static String vytvorAdresar(String cesta, String nazev) {
        File adresar = new File(cesta, nazev);
        // An existing directory is returned as it is. mkdirs also creates missing parents, and a
        // plain file already at that path makes it fail, which returns null.
        if (!adresar.isDirectory() && !adresar.mkdirs()) {
            return null;
        }
        return adresar.getPath();
    }

    /**
     * Vypočítá faktoriál zadanéhé čísla.
     *
     * @param n číslo, z kterého chceme faktoriál
     * @return výsledek faktoriálu
     */
    public final static int faktorial(int n) {
        int f = 1;
        // n of 0 or less gives 1, and n = 5 gives 120. Above 12 the product exceeds the int range
        // and wraps.
        for (int i = 1; i <= n; i++) {
            f *= i;
        }
        return f;

    }

    /**
     * Počká zadaný počet milisekund.
     */
    public final static void cekej(int doba) {
        try {
            Thread.sleep(doba);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so that callers can still see it.
            Thread.currentThread().interrupt();
        }
    }

    public final static String decodeBase64(String a) {
        final String b = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=";
        String n = "";
        int k = 0;
        int c, d, e, f, g, h, i, j;
        if (a.isEmpty()) {
            return "";
        }

        do {
            // Reads four characters per step, so the input length must be a multiple of four or
            // charAt throws. Index 64 is the = padding.
            f = b.indexOf(a.charAt(k++));
            g = b.indexOf(a.charAt(k++));
            h = b.indexOf(a.charAt(k++));
            i = b.indexOf(a.charAt(k++));
            // Packs four 6-bit indices into 24 bits and splits them into three bytes. Indices 1,
            // 2, 3 and 4 give 270532, which splits into bytes 4, 32 and 196.
            j = f << 18 | g << 12 | h << 6 | i;
            c = j >> 16 & 0xFF;
            d = j >> 8 & 0xFF;
            e = j & 0xFF;

            if (h == 64) {
                n = n + (char) c;
            } else if (i == 64) {
                n = n + (char) c;
                n = n + (char) d;
            } else {
                n = n + (char) c;
                n = n + (char) d;
                n = n + (char) e;
            }

        } while (k < a.length());
        return n.trim();
    }
}
