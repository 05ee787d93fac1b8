package elroLio;

import global.Funkce;

import java.util.ArrayList;

/**
 *
 * Třído podporuje pouze industriální a hexadecimální soustavu!
 */
public class Sudoku {
    /**
     * reseni keeps the full generated grid, and zadani is the copy in which holes are made. A
     * removed value can therefore always be read back from reseni.
     */
    private Matice reseni;
    private Matice zadani;
    private Znaky znaky;

    public Sudoku() {
        znaky = Znaky.BEZNE;
        reseni = new Matice(znaky);
        generujPlneSudoku();
        // The copy is taken only after generation, so zadani starts as a complete, valid grid.
        zadani = reseni.vratKopii();//zadani vytvorena z reseni
    }
    public Sudoku(boolean extra) {
        // true selects HEXA and false selects BEZNE. Every loop below sizes itself by
        // znaky.vratPocet().
        if (extra) znaky = Znaky.HEXA;
        else znaky = Znaky.BEZNE;
        reseni = new Matice(znaky);
        generujPlneSudoku();
        zadani = reseni.vratKopii();//zadani vytvorena z reseni
    }
    
    public void vypisReseni() {
        reseni.vypis();
    }
    public void vypisZadani() {
        zadani.vypis();
    }
    
    /**
     * 0 leaves zadani full. 1 makes random holes. 2 adds the row pass. 3 runs all four passes and
     * prints the empty count and grid after each. Any other value runs as 2.
     */
    public void vytvorZadani(int obtiznost) {
            switch (obtiznost) {
                case 0: break;
                case 1: {
                    vytvorDiryVZadaniJednoduse();
                    break;
                }
                case 2: {
                    vytvorDiryVZadaniJednoduse();
                    vytvorDiryDleRadku();
                    break;
                }
                case 3: {
                    //pouze pro ladění jednotlivých metod!
                    System.out.println("Jednoduse:");
                    vytvorDiryVZadaniJednoduse();
                    System.out.println(zadani.vratPocetPrazdnych());
                    zadani.vypis();
                    System.out.println("+ dle radku:");
                    vytvorDiryDleRadku();
                    System.out.println(zadani.vratPocetPrazdnych());
                    zadani.vypis();
                    System.out.println("+ dle sloupce:");
                    vytvorDiryDleSloupce();
                    System.out.println(zadani.vratPocetPrazdnych());
                    zadani.vypis();
                    System.out.println("+ dle ctverce");
                    vytvorDiryDleCtverce();
                    System.out.println(zadani.vratPocetPrazdnych());
                    zadani.vypis();
                    break;
                }
                // This case has no break, so after the square pass execution continues into
                // default and the level-2 passes run as well.
                case 4: {
                    System.out.println("ctverce:");
                    vytvorDiryDleCtverce();
                }
                default: {
                    vytvorZadani(2);
                    break;            
                }                
            }
    }
    
    
    
    private void vytvorDiryDleRadku2() {
        for (int indexRadku = 0; indexRadku < znaky.vratPocet(); indexRadku++) {
            for (int indexZnaku = 0; indexZnaku < znaky.vratPocet(); indexZnaku++) {
                if (zadani.existujeZnakVRadku(indexZnaku, new Pozice(indexRadku,0))) {
                }//ne, tohle je na houby
            }
        }
    }
    /**
     * For each row and symbol, the cell holding that symbol is cleared and then refilled unless
     * its candidate list allows only that cell.
     */
    private void vytvorDiryDleRadku() {
        for (int indexRadku = 0; indexRadku < znaky.vratPocet(); indexRadku++) {
            //zjisti, kde je kazde znacka a nastav prazdne znacky
            Pozice pozice = new Pozice(indexRadku, 0);
            for (int indexZnaku = 0; indexZnaku < znaky.vratPocet(); indexZnaku++) {
                for (int indexSloupce = 0; indexSloupce < znaky.vratPocet(); indexSloupce++) {
                    Pozice poziceZnaku = null;
                    //pokud je indexZnaku stejny jako pri cteni, tak zmenit
                    if (zadani.existujeZnakVRadku(indexZnaku, pozice)) {
                        // Empty cells are skipped before their value index is read.
                        if (!zadani.jePolePrazdne(new Pozice(indexRadku, indexSloupce))) {
                            if (indexZnaku == zadani.vratIndexHodnoty(new Pozice(indexRadku, indexSloupce))) {
                                poziceZnaku = new Pozice(indexRadku, indexSloupce);
                                zadani.smazPole(poziceZnaku);
                                //zjistit pocet moznosti--> pokud není jen jedna, tak vratit hodnotu
                                ArrayList<Pozice> moznosti = zadani.vratMoznostiZnakuVRadku(indexZnaku, poziceZnaku);
                                // equals compares the row and column, so the hole stays when this
                                // cell is the only place left for the symbol.
                                if (!(moznosti.size() == 1 && moznosti.get(0).equals(poziceZnaku))) {
                                    zadani.nastavHodnotu(indexZnaku, poziceZnaku);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    
    private void vytvorDiryDleSloupce() {
       for (int indexSloupce = 0; indexSloupce < znaky.vratPocet(); indexSloupce++) {
            //zjisti, kde je kazde znacka a nastav prazdne znacky
            Pozice pozice = new Pozice(0, indexSloupce);
            for (int indexZnaku = 0; indexZnaku < znaky.vratPocet(); indexZnaku++) {
                for (int indexRadku = 0; indexRadku < znaky.vratPocet(); indexRadku++) {
                    Pozice poziceZnaku = null;
                    //pokud je indexZnaku stejny jako pri cteni, tak zmenit
                    if (zadani.existujeZnakVeSloupci(indexZnaku, pozice)) {
                                if (indexZnaku == zadani.vratIndexHodnoty(new Pozice(indexRadku, indexSloupce))) {
                                    poziceZnaku = new Pozice(indexRadku, indexSloupce);
                                    zadani.smazPole(poziceZnaku);
                                    //zjistit pocet moznosti--> pokud není jen jedna, tak vratit hodnotu
                                    ArrayList<Pozice> moznosti = zadani.vratMoznostiZnakuVeSloupci(indexZnaku, poziceZnaku);
                                    if (!(moznosti.size() == 1 && moznosti.get(0).equals(poziceZnaku))) {
                                        zadani.nastavHodnotu(indexZnaku, poziceZnaku);
                                    }
                                }
                            }
                        }
                    }
        }
    }
    
    //ctverce jsou 3x3 ke 3x3 - diry - ale jak to resit?
    private void vytvorDiryDleCtverce() {
        // 9 symbols give boxes of 3 and 16 give boxes of 4. pocetCtvercu is then 3 or 4 boxes per
        // side.
        int velikostCtverce = (int) Math.sqrt(znaky.vratPocet());//je vzdy 3 nebo 4, neco2x2 bych asi ani nezvladl
        int pocetCtvercu = znaky.vratPocet()/velikostCtverce;                
            for (int indexCtverceVRadku = 0; indexCtverceVRadku < pocetCtvercu; indexCtverceVRadku++) {
                for (int indexCtverceVeSloupci = 0; indexCtverceVeSloupci < pocetCtvercu; indexCtverceVeSloupci++) {
                    //je treba prohledat tzv ctverce...
                    for (int indexZnaku = 0; indexZnaku < znaky.vratPocet(); indexZnaku++) {
                        // Box (1, 2) of a 9×9 grid covers rows 3–5 and columns 6–8.
                        for (int indexRadku = velikostCtverce * indexCtverceVRadku; indexRadku < velikostCtverce * (indexCtverceVRadku + 1); indexRadku++) {
                            for (int indexSloupce = velikostCtverce * indexCtverceVeSloupci ; indexSloupce < velikostCtverce * (indexCtverceVeSloupci + 1); indexSloupce++) {
                                    Pozice pozice = new Pozice(indexRadku, indexSloupce);
                                    if (zadani.existujeZnakVeCtverci(indexZnaku, pozice)) {
                                        if (indexZnaku == zadani.vratIndexHodnoty(pozice)) {                                        
                                            zadani.smazPole(pozice);
                                            //zjistit pocet moznosti--> pokud není jen jedna, tak vratit hodnotu
                                            ArrayList<Pozice> moznosti = zadani.vratMoznostiZnakuVeCtverci(indexZnaku, pozice);
                                            // The cell stays empty when there is one candidate,
                                            // none, or the first is this same object. Otherwise
                                            // the symbol is put back. An empty list is caught by
                                            // isEmpty before get(0) is evaluated.
                                            if (!(moznosti.size() == 1 || moznosti.isEmpty() || moznosti.get(0)==pozice || pozice == null)) {
                                                zadani.nastavHodnotu(indexZnaku, pozice);
                                            }
                                        }
                                    }
                            }
                        }
                    }              
                }
            }
    }
    
    /**
     * Vytvoří díry v matici "zadani" - libovolné z matice "reseni"
     */
    private void vytvorDiryVZadaniJednoduse() {
        // The counter restarts after every successful hole. The loop ends only after n² failed
        // tries in a row: 81 for 9 symbols, 256 for 16.
        int pokusu = 0;
        while (pokusu < Math.pow(znaky.vratPocet(), 2)) {//==počet viditelných buněk v matici
            if (vytvorDiruNahodne()) pokusu = 0;
            else pokusu++;
        }
    }
    
    /**
     * Pokusi se vytvorit nahodnou diru v matici zadani, pokud je jednoznačné řešení pro tento stav
     * pak vrati true, jinak false.
     * @return boolean true, pokud doslo alespon ke smazani jedne buňky nahodne, jinak false
     */
    private boolean vytvorDiruNahodne() {
        // (int)(random * n) gives each index 0..n-1 an equal chance.
        int indexRadku = (int) (Math.random() * znaky.vratPocet());
        int indexSloupce = (int) (Math.random() * znaky.vratPocet());
        Pozice pozice = new Pozice(indexRadku, indexSloupce);
            // Hitting an already empty cell changes nothing and counts as a failed try.
            if (!zadani.jePolePrazdne(pozice)) {
                zadani.smazPole(pozice);
                //zjistit pocet moznosti--> pokud je jen jedna, tak true, jinak vratit hodnotu
                if (zadani.vratMoznostiPole(pozice).size() == 1) return true;
                else {//zadani ma vic moznosti, musi byt nastavena puvodni hodnota...
                    // The value is restored from reseni because the zadani cell was just erased.
                    zadani.nastavHodnotu(reseni.vratIndexHodnoty(pozice), pozice);
                }
            }//jinak puvodni stav tabulky...nemuzu nahodne trefit policko co je prazdne as stokrat takhle...
        return false;
    }
    
    
    /**
     * Vygeneruje nahodny, platny stav matice, 0 = prazdne pole
     * Vhodné tvořit při vytvoření matice, aby vně nedocházelo k 
     * přístupu k neinicializované matici
     */
    private void generujPlneSudoku() {
        // Fills reseni row by row, left to right. Each cell draws random symbols until one is
        // absent from its row, column and box.
        Pozice pozice = new Pozice(0, 0);
        for (int indexRadku = 0; indexRadku < znaky.vratPocet(); indexRadku++) {//jeden radek
            long pokusRadku = 0;
            for (int indexSloupce = 0; indexSloupce < znaky.vratPocet(); indexSloupce++) {//jedno pole
                int indexZnaku = 0;//vrati cislo, které se muze v dalsi bunce vyskytnout
                int pokus = 0;
                do {
                    // Math.round over 0..n-1 makes the two end indices half as likely. For 9
                    // symbols, 0 and 8 each come up 1/16 of the time and the others 1/8.
                    indexZnaku = (int) Math.round(Math.random() * (znaky.vratPocet() - 1));//zacatek matice...
                    pokus++;
                    // After n² misses (81 or 256), the current row is cleared. Only cells in this
                    // row are removed, and rows above are kept.
                    if (pokus > Math.pow(znaky.vratPocet(), 2)) {//chce dana buňka generovat číslo?
                    //pro cislo pri 4x4 --> 256 možností
                    //nemohu mazat nejak - urcite nechci smazat prvky z radku nad aktualnim 
                    // v podstate jen ktere pridaval - neplatnost programu
                    //nejlespe smazat cely radek
                        reseni.smazRadek(new Pozice(indexRadku, indexSloupce));
                        // The same do-while then fills column 0 of the cleared row, and the for
                        // loop continues from column 1.
                        indexSloupce = 0;//vraceni na zacatek radku
                        pokusRadku++;
                        //to není idiotské jinak se to zacne cyklit
                        //protoze bud nastavim vse, nebo snazim do radku dat další znaky,
                        // nove stejne vypadajici nez za tyto bunky
                        if (pokusRadku > Funkce.faktorial(znaky.vratPocet()) * 2) {
                        //to jsou tak velka šance, že jen cisla jsou dobře umístěna
                        // a zbytek se nastaví... to se mi ale nevejde do ifu, jinak snizuju rad...
                            reseni.smazRadekCtvercu(new Pozice(indexRadku, indexSloupce));
                            int c = (int) Math.sqrt(znaky.vratPocet());//velikost rozmeru tzv. ctverce
                            int rc = indexRadku / c;//tady je to matematika, celociselne deleni neresi != 0
                            // Row 5 of a 9×9 grid gives rc = 1, so filling restarts at row 3.
                            indexRadku = c * rc;//vraceni rozmeru na zacatek ctverce
                            //aby se indexRadku++ vratil na cas na zacatek ctverce
                        }
                    }
                // pozice is rebuilt on every try because the resets above may have moved
                // indexRadku or indexSloupce.
                pozice = new Pozice(indexRadku, indexSloupce);
                } while (reseni.existujeZnakVRadku(indexZnaku, pozice)
                        || reseni.existujeZnakVeSloupci(indexZnaku, pozice)
                        || reseni.existujeZnakVeCtverci(indexZnaku, pozice));
                // Prints each placed symbol index, one grid row per output line.
                System.out.print(indexZnaku + "  ");
                reseni.nastavHodnotu(indexZnaku, pozice);
            }
            System.out.println("");
        }
    }
    
    
    
    
    
    //ZKOUSKA!
    public static void main(String[] args) {
        // Builds a 9-symbol grid and runs level 3, which prints every stage.
        Sudoku s = new Sudoku();//false = industrial, true = hexa
        s.vypisReseni();
        s.vytvorZadani(3);
        s.vypisZadani();
        System.out.println(s.reseni.vratPocetPrazdnych());
        System.out.println(s.zadani.vratPocetPrazdnych());
    }
}
