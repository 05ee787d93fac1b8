package elroLio;

import java.util.ArrayList;

/**
 * The generated grid goes into reseni and a copy into sudoku. Holes are cut in reseni, and reseni
 * is what vypis prints.
 */
public class Sudoku_v1 {
/**
 * (char) 0 marks an empty cell, so no symbol may be char 0. New arrays start fully empty.
 */
private char[][] sudoku;
private char[][] reseni;
private int pocetZnaku;
private char[] znaky;//pole charů, primitivum je mi nejblize pro použití různých znaků namísto čísel
//vsechna podporovaná sudoku budou obsahovat v zapisu pouze jednoznakové registry,
// tedy pole musí být namapované dle zapisu v pocetZnaku

    public Sudoku_v1(char[] znaky) {
        // The symbol count must be a perfect square (4, 9, 16) so that boxes of size sqrt(n) tile
        // the grid.
        pocetZnaku = znaky.length;//deklarovat na zacatek - lepe se odhaluji chyby
        this.znaky = znaky;
        sudoku = new char[pocetZnaku][pocetZnaku];
        reseni = new char[pocetZnaku][pocetZnaku];
    }

    /**
     * Vygeneruje nahodny ucelny stav matice
     */
    public void vygenerujSudoku() {
        for (int radek = 0; radek < reseni.length; radek++) {//jeden radek
            long pokusRadku = 0;
            for (int sloupec = 0; sloupec < reseni[radek].length; sloupec++) {//jedno pole
                int indexZnaku = 0;//vrati cislo, které se muze v dalsi bunce vyskytnout
                //pri cele metode je pocet znaku stejny
                int pokus = 0;
                do {
                    indexZnaku = (int) Math.round(Math.random() * (pocetZnaku - 1));//zacatek matice...
                    pokus++;
                    if (pokus > Math.pow(pocetZnaku, 2)) {//chce dana buňka generovat číslo?
                    //pro cislo pri 4x4 --> 256 možností
                    //nemohu mazat nejak - urcite nechci smazat prvky z radku nad aktualnim 
                    // v podstate jen ktere pridaval - neplatnost programu
                    //nejlespe smazat cely radek
                        smazRadek(radek);
                        sloupec = 0;//vraceni na zacatek radku
                        pokusRadku++;
                        //to není idiotské jinak se to zacne cyklit
                        //protoze bud nastavim vse, nebo snazim do radku dat další znaky,
                        // nove stejne vypadajici nez za tyto bunky
                        if (pokusRadku > faktorial(pocetZnaku) * 2) {
                        //to jsou tak velka šance, že jen cisla jsou dobře umístěna
                        // a zbytek se nastaví... to se mi ale nevejde do ifu, jinak snizuju rad...
                            smazRadekCtvercu(radek);
System.out.println("&&&&&&&&&");
// Row 7 in a 9×9 grid gives c = 3 and rc = 2, so radek jumps back to 6.
int c = (int)Math.sqrt(pocetZnaku);//velikost rozmeru tzv. ctverce
int rc = radek / c;//tady je to matematika, celociselne deleni neresi != 0
radek = c * rc;//vraceni rozmeru na zacatek ctverce
System.out.println("000000");
                        }
                    }
                } while (existujeZnakVRadku(indexZnaku, radek)
                        || existujeZnakVeSloupci(indexZnaku, sloupec)
                        || existujeZnakVeCtverci(indexZnaku, radek, sloupec));
//provedeni nastaveni vyjednaneho indexZnaku
                reseni[radek][sloupec] = znaky[indexZnaku];
                sudoku[radek][sloupec] = znaky[indexZnaku];
            }
        }
    }

    private void smazRadek(int radek) {
        for (int sloupec = 0; sloupec < reseni[radek].length; sloupec++) {//jedno pole
            reseni[radek][sloupec] = (char) 0;
        }
    }

    /**
     * Smaze vsechny radky ctverce
     */
    private void smazRadekCtvercu(int indexRadku) {
        int c = (int) Math.sqrt(pocetZnaku);//velikost rozmeru tzv. ctverce
        int rc = indexRadku / c;//tady je to matematika, celociselne deleni neresi != 0
        for (int radek = c * rc; radek < c * (rc + 1); radek++) {
            smazRadek(radek);
        }
    }

    private boolean existujeZnakVRadku(int indexZnaku, int indexRadku) {
        for (int sloupec = 0; sloupec < reseni[indexRadku].length; sloupec++) {
            if (reseni[indexRadku][sloupec] == znaky[indexZnaku]) {
                return true;
            }
        }
        return false;
    }

    private boolean existujeZnakVeSloupci(int indexZnaku, int indexSloupce) {
        for (int radek = 0; radek < reseni.length; radek++) {
            if (reseni[radek][indexSloupce] == znaky[indexZnaku]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Cell (4, 7) of a 9×9 grid lies in box rc = 1, sc = 2, which covers rows 3–5 and columns 6–8.
     */
    private boolean existujeZnakVeCtverci(int indexZnaku, int indexRadku, int indexSloupce) {
        int c = (int) Math.sqrt(pocetZnaku);//velikost rozmeru tzv. ctverce
        int rc = indexRadku / c;//tady je to matematika, celociselne deleni neresi != 0
        int sc = indexSloupce / c;
        for (int radek = c * rc; radek < c * (rc + 1); radek++) {
            for (int sloupec = c * sc; sloupec < c * (sc + 1); sloupec++) {
                if (reseni[radek][sloupec] == znaky[indexZnaku]) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * An int holds n! exactly only up to n = 12. For 16 symbols the product wraps around.
     */
    public static int faktorial(int n) {//nejspis to neni uplne presne.... nejake menší... ale neměst se mi to do integeru i tak should work
        int f = 1;
        for (int i = 1; i <= n; i++) {
            f *= i;
        }
        return f;
    }

    public void vypis() {
        System.out.println("-------------------------");
        for (int i = 0; i < pocetZnaku; i++) {
            System.out.print("| ");
            for (int j = 0; j < pocetZnaku; j++) {
                System.out.print(reseni[i][j]);
                // A separator follows every sqrt(n)-th symbol. The double remainder is exact for
                // these small integers.
                if (j % Math.sqrt(pocetZnaku) == Math.sqrt(pocetZnaku) - 1) {
                    System.out.print(" | ");
                } else {
                    System.out.print(" ");
                }
            }
            if (i % Math.sqrt(pocetZnaku) == (Math.sqrt(pocetZnaku) - 1)) {
                System.out.println("");
                System.out.println("-------------------------");
            } else {
                System.out.println("");
            }
        }
        System.out.println("***********************************");
    }

    /**
     * uroven is not read. The loop runs until 35 cells are cleared, each accepted only when it has
     * a single candidate.
     */
    public void vytvorZadani(int uroven) {
        //uroven slozitosti, to si vsechno ukladat nebudu pamet jsem vypnul, nechci to komplikovat... 
        int der = 0;
        while (der < 35) {
            if (vytvorDiru()) {
                der++;
            }
            System.out.println(der);

        }
    }

    private boolean vytvorDiru() {
        int radek = (int) (Math.random() * pocetZnaku);
        int sloupec = (int) (Math.random() * pocetZnaku);
        if (reseni[radek][sloupec] != (char) 0) {
            // The value is saved so it can be put back when the cleared cell allows more than one
            // symbol.
            char pamet = reseni[radek][sloupec];//je treba ukladat momentalni hodnotu
            // The cell is cleared before asking for candidates. Otherwise its own symbol would
            // exclude itself through its row, column and box.
            reseni[radek][sloupec] = (char) 0;
            if (vratMoznosti(radek, sloupec).size() == 1) {
                return true;
            } else {
                reseni[radek][sloupec] = pamet;
            }
        }
        return false;
    }

    /**
     * Candidates are the symbols missing from the cell's row, column and box, in the order of
     * znaky.
     */
    private ArrayList vratMoznosti(int radek, int sloupec) {
        ArrayList<Character> moznosti = new ArrayList<Character>();
        for (int i = 0; i < pocetZnaku; i++) {
            if (!existujeZnakVRadku(i, radek)
                    && !existujeZnakVeSloupci(i, sloupec)
                    && !existujeZnakVeCtverci(i, radek, sloupec)) {
                moznosti.add(znaky[i]);
            }
        }
        return moznosti;
    }

//ZKOUSKA!
    public static void main(String[] args) {
        char[] znaky = {'1', '2', '3', '4', '5', '6', '7', '8', '9'};
        // 16 symbols give 4×4 boxes.
        char[] znaky2 = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        Sudoku_v1 s = new Sudoku_v1(znaky2);
        s.vygenerujSudoku();
        s.vypis();
        s.vytvorZadani(0);
        s.vypis();
    }
}
