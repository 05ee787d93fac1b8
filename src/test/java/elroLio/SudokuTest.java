/*
 * Checks Sudoku through its private reseni and zadani matrices, read by reflection, for both the
 * 9-symbol and the 16-symbol sets. The solution must be a full, valid grid, and every level's
 * puzzle must agree with it. The row and column passes of vytvorZadani must each add holes in some
 * run. Matice must refuse a write to a filled field, and a Matice_v2 copy must not share fields
 * with its original.
 */
package elroLio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

import global.Vypis;

class SudokuTest {

    /**
     * Reads a private field by name. Renaming reseni or zadani in Sudoku makes this throw
     * NoSuchFieldException.
     */
    private static Matice matice(Sudoku sudoku, String ktera) throws Exception {
        Field pole = Sudoku.class.getDeclaredField(ktera);
        pole.setAccessible(true);
        return (Matice) pole.get(sudoku);
    }

    @Test
    void reseniJePlnaPlatnaMrizka() throws Exception {
        for (boolean hexa : new boolean[] { false, true }) {
            Matice reseni = matice(new Sudoku(hexa), "reseni");
            char[] znaky = (hexa ? Znaky.HEXA : Znaky.BEZNE).ZNAKY_POLE;
            int n = znaky.length;
            // Box side: sqrt(9) = 3 and sqrt(16) = 4.
            int c = (int) Math.sqrt(n);
            Set<String> videno = new HashSet<>();
            for (int r = 0; r < n; r++) {
                for (int s = 0; s < n; s++) {
                    char z = reseni.vratHodnotu(new Pozice(r, s));
                    assertTrue(new String(znaky).indexOf(z) >= 0);
                    // Each key joins the kind, the index and the symbol, and add returns false on
                    // a repeat, so a symbol seen twice in a row, a column or a box fails. For
                    // example, r = 4, s = 7 in the 9 grid with c = 3 gives the box key "c12" plus
                    // the symbol.
                    assertTrue(videno.add("r" + r + z) && videno.add("s" + s + z) && videno.add("c" + (r / c) + (s / c) + z), "twice " + z);
                }
            }
            assertEquals(0, reseni.vratPocetPrazdnych());
        }
    }

    @Test
    void zadaniKazdeUrovneSouhlasiSReseni() throws Exception {
        // Output is caught only to keep vytvorZadani's printing out of the test log.
        Vypis.zachyt(() -> {
            for (boolean hexa : new boolean[] { false, true }) {
                for (int uroven : new int[] { 0, 1, 2, 3, 4 }) {
                    Sudoku sudoku = new Sudoku(hexa);
                    sudoku.vytvorZadani(uroven);
                    Matice reseni = matice(sudoku, "reseni");
                    Matice zadani = matice(sudoku, "zadani");
                    int n = (hexa ? Znaky.HEXA : Znaky.BEZNE).vratPocet();
                    int prazdnych = 0;
                    for (int r = 0; r < n; r++) {
                        for (int s = 0; s < n; s++) {
                            Pozice p = new Pozice(r, s);
                            if (zadani.jePolePrazdne(p)) {
                                prazdnych++;
                            } else {
                                assertEquals(reseni.vratHodnotu(p), zadani.vratHodnotu(p));
                            }
                        }
                    }
                    assertEquals(prazdnych, zadani.vratPocetPrazdnych());
                    // Level 0 must leave no empty field, and levels 1 to 4 at least one.
                    assertTrue(uroven == 0 ? prazdnych == 0 : prazdnych > 0);
                }
            }
        });
    }

    @Test
    void pruchodyDleRadkuASloupceDelajiDiry() throws Exception {
        int radkyPridaly = 0;
        int sloupcePridaly = 0;
        for (int i = 0; i < 10; i++) {
            // vytvorZadani prints each marker line followed by a line holding a number; the number
            // after each marker is read into pocty in the same order.
            String[] radky = Vypis.zachyt(() -> new Sudoku().vytvorZadani(3)).split("\\R");
            int[] pocty = new int[3];
            String[] znacky = { "Jednoduse:", "+ dle radku:", "+ dle sloupce:" };
            for (int r = 0; r < radky.length; r++) {
                for (int k = 0; k < 3; k++) {
                    if (radky[r].equals(znacky[k])) {
                        pocty[k] = Integer.parseInt(radky[r + 1].trim());
                    }
                }
            }
            // A run counts when a pass printed more than the step before it. Ten runs are needed
            // because a random puzzle may gain no hole from a pass.
            radkyPridaly += pocty[1] > pocty[0] ? 1 : 0;
            sloupcePridaly += pocty[2] > pocty[1] ? 1 : 0;
        }
        assertTrue(radkyPridaly > 0, "the row pass made no hole in 10 runs");
        assertTrue(sloupcePridaly > 0, "the column pass made no hole in 10 runs");
    }

    @Test
    void zapisDoPlnehoPoleSeOdmitne() {
        Matice matice = new Matice(Znaky.BEZNE);
        int prazdnych = matice.vratPocetPrazdnych();
        // Index 0 is stored as the symbol '1'. The second write to the same field must return
        // false and change neither the value nor the empty count.
        assertTrue(matice.nastavHodnotu(0, new Pozice(0, 0)));
        assertFalse(matice.nastavHodnotu(1, new Pozice(0, 0)));
        // Comparing as one list reports both values in a single failure message.
        assertEquals(List.of('1', prazdnych - 1), List.of(matice.vratHodnotu(new Pozice(0, 0)), matice.vratPocetPrazdnych()));
    }

    @Test
    void maticeV2KopieAMoznostiVRadku() {
        char[][] mrizka = new char[9][9];
        mrizka[0][0] = '1';
        Matice_v2 matice = new Matice_v2(Znaky.BEZNE.ZNAKY_POLE, mrizka);
        Matice_v2 kopie = matice.vratKopii();
        // Clearing the field in the copy must leave the original's '1' in place.
        kopie.smazPole(0, 0);
        assertEquals('1', matice.vratHodnotu(0, 0));
        assertEquals(8, matice.vratMoznostiZnakuVRadku(1, 0).size()); // '2' fits every empty field of row 0, not the filled one
    }
}
