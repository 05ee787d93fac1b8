package elroLio;

import java.util.ArrayList;

/**
 * Matice obsahující prvky Sudoku.
 */
public class Matice implements Cloneable {

	/**
	 * Znak prázdného pole.
	 */
	private static final char PRAZDNE_POLE = '\0';
	/**
	 * Matice obsahující prvky Sudoku.
	 */
	private final char[][] matice;
	/**
	 * Pole znaků. (Sudoku lze řešit i s jinými znaky než čísly.)
	 */
	private final char[] ZNAKY;

	/**
	 * Počet znaků v matici. Je tedy počtem řádků i sloupců matice.
	 */
	private final int POCET_ZNAKU;
	/**
	 * Počet prázdných polí v matici
	 */
	private int pocetPrazdnych;

	/**
	 * Konstruktor vytvoří prázdnou matici pro dané znaky.
	 */
	public Matice(Znaky znaky) {
		// Every field starts as '\0', the default char of a new array, which this class treats as
		// empty, so no fill loop is needed.
		ZNAKY = znaky.ZNAKY_POLE;
		POCET_ZNAKU = ZNAKY.length;
		matice = new char[POCET_ZNAKU][POCET_ZNAKU];

		// The counter starts at the field count, the square of the symbol count: 81 for 9 symbols.
		NastavPocetPrazdnych((int) Math.round(Math.pow(POCET_ZNAKU, 2)));
	}

	/**
	 * 
	 * 
	 * @param znaky
	 * @param matice
	 */
	public Matice(char[] znaky, char[][] matice) {
		// The array is used as given, so later writes through the caller's reference show up here.
		// pocetPrazdnych stays 0 in this constructor; clone sets it right afterwards.
		this.matice = matice;
		this.ZNAKY = znaky;
		this.POCET_ZNAKU = ZNAKY.length;
	}

	////////////////////////////////////
	// Metody pro mazání
	////////////////////////////////////


	/**
	 * Smaže pole na dané pozici.
	 * 
	 * @param pozice
	 */
	public void smazPole(Pozice pozice) {
		// The guard makes the counter rise only when a filled field is cleared, so clearing an
		// empty field again leaves it unchanged.
		if (!jePolePrazdne(pozice)) {
			this.matice[pozice.getIndexRadku()][pozice.getIndexSloupce()] = PRAZDNE_POLE;
			NastavPocetPrazdnych(vratPocetPrazdnych()+1);
		}
	}

	/**
	 * Smaže celý řádek na dané pozici.
	 * 
	 * @param pozice
	 */
	public void smazRadek(Pozice pozice) {
		// Each field is cleared through smazPole so the empty counter stays in step.
		for (int sloupec = 0; sloupec < this.matice[pozice.getIndexRadku()].length; sloupec++) {
			smazPole(new Pozice(pozice.getIndexRadku(), sloupec));

		}
	}

	/**
	 * Smaže všechny řádky pásu čtverců, do kterého patří řádek na dané pozici.
	 * 
	 * @param pozice
	 */
	public void smazRadekCtvercu(Pozice pozice) {
		// The box side is the integer square root of the symbol count. For 9 symbols it is 3, and
		// row 5 gives band 1, so rows 3 to 5 are cleared. The column of pozice is not used.
		int c = (int) Math.sqrt(POCET_ZNAKU);
		int rc = pozice.getIndexRadku() / c;
		for (int radek = c * rc; radek < c * (rc + 1); radek++) {
			smazRadek(new Pozice(radek, pozice.getIndexSloupce()));
		}
	}

	
	////////////////////////////////////
	// Zjišťování existence
	////////////////////////////////////

	/**
	 * Zjistí zda se zadaný znak nachází v řádku dané pozice.
	 * 
	 * @param indexZnaku
	 * @param pozice
	 * @return Informace zda existuje (nebo neexistuje) daný znak v řádku.
	 */
	public boolean existujeZnakVRadku(int indexZnaku, Pozice pozice) {
		// indexZnaku must lie in 0 to POCET_ZNAKU-1, or the ZNAKY lookup throws.
		for (int sloupec = 0; sloupec < this.matice[pozice.getIndexRadku()].length; sloupec++) {
			if (this.matice[pozice.getIndexRadku()][sloupec] == ZNAKY[indexZnaku]) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Zjistí zda se obsahuje zadaný znak ve sloupci. (Znaku a sloupci) zadaných na
	 * pozici. Návratová hodnota je informace zda existuje znak, tedy true/false.
	 * 
	 * @param indexZnaku
	 * @param pozice
	 * @return Informace zda existuje (nebo neexistuje) daný znak ve sloupci.
	 */
	public boolean existujeZnakVeSloupci(int indexZnaku, Pozice pozice) {
		for (char[] radek : matice) {
			if (radek[pozice.getIndexSloupce()] == this.ZNAKY[indexZnaku]) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Zjistí zda se obsahuje zadaný znak v daném čtverci. (Znaku a sloupci) zadaných na
	 * pozici. Návratová hodnota je informace zda existuje znak, tedy true/false.
	 * 
	 * @param indexZnaku
	 * @param pozice
	 * @return Informace zda existuje (nebo neexistuje) daný znak ve čtverci.
	 */
	public boolean existujeZnakVeCtverci(int indexZnaku,Pozice pozice) {
		// For 9 symbols and position (4,7), rc=1 and sc=2, so rows 3-5 and columns 6-8 are
		// scanned.
		int velikostCtverce = (int) Math.sqrt(POCET_ZNAKU);

		// index čtverce v hlavní matici
		int rc = pozice.getIndexRadku() / velikostCtverce; //rc means ctverec v radku
		int sc = pozice.getIndexSloupce() / velikostCtverce; //sc means ctverec ve sloupci

		for (int radek = velikostCtverce * rc; radek < velikostCtverce * (rc + 1); radek++) {
			for (int sloupec = velikostCtverce * sc; sloupec < velikostCtverce * (sc + 1); sloupec++) {
				if (this.matice[radek][sloupec] == ZNAKY[indexZnaku]) {
				  return true;
				}
			}
		}
		return false;
	}


	////////////////////////////////////
	// Dotazy aplikaci
	////////////////////////////////////

	/**
	 * Vrátí pozice v řádku, kam lze daný znak vložit.
	 * 
	 * @param indexZnaku
	 * @param pozice
	 * @return
	 */
	public ArrayList<Pozice> vratMoznostiZnakuVRadku(int indexZnaku, Pozice pozice) {
		ArrayList<Pozice> moznosti = new ArrayList<>();
		ArrayList<Integer> moznostiPole;
		// Each field is tested with the full rule check. An index appears at most once per field,
		// so each position is added at most once.
		for (int indexSloupce = 0; indexSloupce < this.matice[pozice.getIndexRadku()].length; indexSloupce++) {
			moznostiPole = vratMoznostiPole(new Pozice(pozice.getIndexRadku(), indexSloupce));
			for (int i = 0; i < moznostiPole.size(); i++) {
				if (moznostiPole.get(i)==indexZnaku) {
					moznosti.add(new Pozice(pozice.getIndexRadku(), indexSloupce));
				}
			}

		}
		return moznosti;
	}

	
	/**
	 * Vrátí pozice ve sloupci, kam lze daný znak vložit.
	 * 
	 * @param indexZnaku
	 * @param pozice
	 * @return
	 */
	public ArrayList<Pozice> vratMoznostiZnakuVeSloupci(int indexZnaku, Pozice pozice) {
		ArrayList<Pozice> moznosti = new ArrayList<>();
		ArrayList<Integer> moznostiPole;
		for (int indexRadku = 0; indexRadku < this.matice.length; indexRadku++) {
			// matice.length => počet řádků
			moznostiPole = this.vratMoznostiPole(new Pozice(indexRadku, pozice.getIndexSloupce()));
			for (int i = 0; i < moznostiPole.size(); i++) {
				if (moznostiPole.get(i)==indexZnaku) {
					moznosti.add(new Pozice(indexRadku, pozice.getIndexSloupce()));
				}
			}

		}
		return moznosti;
	}
	
	/**
	 * Vrátí pozice kde je možno daný znak vložit do daného čtverce.
	 * 
	 * @param indexZnaku
	 * @param pozice
	 * @return Seznam pozic ve čtverci, kam lze znak vložit.
	 */
	public ArrayList<Pozice> vratMoznostiZnakuVeCtverci(int indexZnaku, Pozice pozice) {
		int velikostCtverce = (int) Math.sqrt(POCET_ZNAKU);
        int indexCtverceVRadku = pozice.getIndexRadku() / velikostCtverce;  // index čtverce v hlavní matici
        int indexCtverceVeSloupci = pozice.getIndexSloupce() / velikostCtverce;
        
		ArrayList<Pozice> moznosti = new ArrayList<>();
		ArrayList<Integer> moznostiPole;
		
		for (int indexRadku = indexCtverceVRadku * velikostCtverce; indexRadku < (indexCtverceVRadku + 1) * velikostCtverce; indexRadku++) { 
			for (int indexSloupce = indexCtverceVeSloupci * velikostCtverce; indexSloupce < (indexCtverceVeSloupci + 1) * velikostCtverce; indexSloupce++) { 
				moznostiPole = vratMoznostiPole(new Pozice(indexRadku,indexSloupce));
				for (int i = 0; i < moznostiPole.size(); i++) {
					if (moznostiPole.get(i)==indexZnaku) {
						moznosti.add(new Pozice(indexRadku,indexSloupce));
					}
				}
				
			}
		}
		return moznosti;
	}

	
	/**
	 * Vrátí indexy všech znaků, které mohou být legálně vloženy na danou pozici v matici.
	 * 
	 * @return Seznam indexů znaků
	 */
	public ArrayList<Integer> vratMoznostiPole(Pozice pozice) {
		// A filled field gives an empty list, because the emptiness test fails for every index.
		// Indices come out in ascending order.
		ArrayList<Integer> moznosti = new ArrayList<>();
		for (int indexZnaku = 0; indexZnaku < POCET_ZNAKU; indexZnaku++) {
			if (jePolePrazdne(pozice) && !existujeZnakVRadku(indexZnaku, pozice) && !existujeZnakVeSloupci(indexZnaku, pozice)
					&& !existujeZnakVeCtverci(indexZnaku, pozice)) {
				moznosti.add(indexZnaku);
			}
		}
		return moznosti;
	}

	/**
	 * Vrací hodnotu z matice na dané pozici
	 * 
	 * @param pozice
	 * @return
	 */
	public char vratHodnotu(Pozice pozice) {
		return this.matice[pozice.getIndexRadku()][pozice.getIndexSloupce()];

	}
	
	/**
	 * Vrátí index znaku na dané pozici. Pokud hodnota mezi znaky není
	 * (např. prázdné pole), vrací 0.
	 *
	 * @param pozice
	 * @return
	 */
	public int vratIndexHodnoty(Pozice pozice) {
	    // 0 is returned both for ZNAKY[0] and for a value not among the symbols, including an
	    // empty field, so callers cannot tell them apart from this result alone.
	    for (int i =0;i<this.POCET_ZNAKU;i++) {
		if(this.matice[pozice.getIndexRadku()][pozice.getIndexSloupce()]==ZNAKY[i]) {
        	return i;
        }
	   }
	  return 0;
	}

	/**
	 * Vloží znak na zadanou pozici. (Pokud lze)
	 *
	 * @param indexZnaku
	 * @param pozice
	 */
	public boolean nastavHodnotu(int indexZnaku,Pozice pozice) {
		// Only an empty field is written, so the counter drops by one on every successful write
		// and stays correct.
		if (jePolePrazdne(pozice) && !existujeZnakVRadku(indexZnaku, pozice) && !existujeZnakVeSloupci(indexZnaku, pozice) && !existujeZnakVeCtverci(indexZnaku, pozice)) {
				this.matice[pozice.getIndexRadku()][pozice.getIndexSloupce()] = ZNAKY[indexZnaku];
				NastavPocetPrazdnych(vratPocetPrazdnych()-1);
				return true;
		}
		return false;
	}

	/**
	 * Zjistí zda je pole na pozici prázdné.
	 * 
	 * @param pozice
	 * @return
	 */
	public boolean jePolePrazdne(Pozice pozice) {
		boolean jePrazdne = false;
		if (this.matice[pozice.getIndexRadku()][pozice.getIndexSloupce()] == PRAZDNE_POLE) {
			jePrazdne = true;
		}
		return jePrazdne;
	}

	/**
	 * Vrátí velikost matice.
	 * 
	 * @return Velikost: počet řádků (výška) a počet sloupců (šířka)
	 */
	public ArrayList<Integer> vratRozmery(Pozice pozice) {
		// The list holds rows first, then columns. pozice is not read. matice[0] needs at least
		// one row.
		ArrayList<Integer> rozmery = new ArrayList<>();
		rozmery.add(matice.length); // pocet radku vys
		rozmery.add(matice[0].length); // pocet sloupcu sirka
		return rozmery;
	}



	//POUZE MANUALNI VYPIS V RAMCI TESTU ZE KONZOLE
    public void vypis(){
         System.out.println("-------------------------");
         for(int i = 0; i< POCET_ZNAKU; i++){
            System.out.print("| ");
            for(int j = 0; j< POCET_ZNAKU; j++){
				// An empty field prints as a space to keep the columns aligned.
				if(this.matice[i][j]==PRAZDNE_POLE) {
					System.out.print(" ");
				}else {
				 System.out.print(this.matice[i][j]);
				}
				// A divider follows every box-width column: for 9 symbols, after j = 2, 5 and 8.
				// sqrt returns a double, so the comparison is made in double.
				if(j%Math.sqrt(POCET_ZNAKU)== Math.sqrt(POCET_ZNAKU)-1){
                   System.out.print(" | ");
                }else{
                   System.out.print(" ");
                }
            }
            if(i%Math.sqrt(POCET_ZNAKU)== Math.sqrt(POCET_ZNAKU)-1){
                System.out.println("");
                System.out.println("-------------------------");
            }else{
                System.out.println("");
            }
         }
         System.out.println("***********************************");
    }

	/**
	 * Vrátí aktuální počet prázdných polí.
	 * @return pocet prazdnych poli
	 */
	public int vratPocetPrazdnych() {
		return pocetPrazdnych;
	}

	/**
	 * Nastaví počet prázdných polí.
	 * @param pocetPrazdnych
	 */
	private void NastavPocetPrazdnych(int pocetPrazdnych) {
		this.pocetPrazdnych = pocetPrazdnych;
	}

	



	/**
	 *  Vrací hlubokou kopii vlastní instance.
	 */
	@Override
	public Matice clone() {
		// Each row is cloned on its own, so writes to the copy never reach this matrix.
		char[][]  data=new char[this.POCET_ZNAKU][this.POCET_ZNAKU];
		for(int i =0;i<this.POCET_ZNAKU;i++) {
			data[i] = matice[i].clone();
		}
		Matice finalni = new Matice(this.ZNAKY.clone(), data);
		// The two-array constructor leaves the counter at 0, so it is copied here.
		finalni.NastavPocetPrazdnych(this.vratPocetPrazdnych());
		return finalni;
	}
   
	/**
	 * Vrátí hlubokou kopii vlastní instance.
	 * @return kopie aktualniho objektu
	 */
	public Matice vratKopii() {
		return this.clone();
	}

	/**
	 * V řádku dané pozice najde pole s číslicí indexZnaku + 1.
	 *
	 * @param indexZnaku
	 * @param pozice
	 * @return pozice nalezeného pole, nebo null pokud v řádku není
	 */
	public Pozice vratPoziciZnakuNaRadku(int indexZnaku, Pozice pozice) {
		// The target is the first character of the decimal text of indexZnaku+1, not
		// ZNAKY[indexZnaku]. Index 0 gives '1' and index 8 gives '9', but index 9 gives "10" and
		// so '1'. The loop bound uses the row count as the column count, which holds only for a
		// square matrix.
		for (int i = 0; i < this.matice.length; i++) {
			if (this.matice[pozice.getIndexRadku()][i] == Integer.valueOf(indexZnaku+1).toString().charAt(0)) {
				return new Pozice(pozice.getIndexRadku(), i);
			}
		}
		return null;
	}	
    
    
}
