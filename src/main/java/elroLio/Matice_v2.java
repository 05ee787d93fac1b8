package elroLio;

import java.util.ArrayList;

/**
 * Matice obsahující prvky Sudoku.
 */
public class Matice_v2 implements Cloneable {

	/**
	 * Výchozí prázdné pole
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

	private final int POCET_ZNAKU;

	private int pocetPrazdnych;

	/**
	 * Konstruktor vytvoří prázdnou matici pro dané znaky.
	 */
	public Matice_v2(char[] znaky) {
		ZNAKY = znaky;
		this.POCET_ZNAKU = ZNAKY.length;
		matice = new char[POCET_ZNAKU][POCET_ZNAKU];
	}

	/**
	 * 
	 * @param znaky
	 * @param matice
	 */
	public Matice_v2(char[] znaky, char[][] matice) {
		this.matice = matice;
		this.ZNAKY = znaky;
		this.POCET_ZNAKU = ZNAKY.length;
	}

	/**
	 * Smaže pole na dané pozici.
	 * 
	 * @param indexRadku
	 * @param indexSloupce
	 */
	public void smazPole(int indexRadku, int indexSloupce) {
		// This class keeps no empty counter; the field is simply overwritten.
		this.matice[indexRadku][indexSloupce] = PRAZDNE_POLE;
	}

	/**
	 * Smaže celý řádek.
	 * 
	 * @param indexRadku
	 */
	public void smazRadek(int indexRadku) {
		for (int sloupec = 0; sloupec < this.matice[indexRadku].length; sloupec++) {
			this.matice[indexRadku][sloupec] = PRAZDNE_POLE;
		}
	}

	/**
	 * Smaže všechny řádky pásu čtverců, do kterého patří daný řádek.
	 * 
	 * @param indexRadku
	 */
	public void smazRadekCtvercu(int indexRadku) {
		// For 9 symbols, row 7 gives band 2, so rows 6 to 8 are cleared.
		int c = (int) Math.sqrt(POCET_ZNAKU);
        int rc = indexRadku / c;
        for (int radek = c * rc; radek < c * (rc + 1); radek++) {
			this.smazRadek(radek);
		}
	}


	/**
	 * Zjistí zda se obsahuje zadaný znak v daném řádku. Návratová hodnota je
	 * informace zda existuje znak, tedy true/false.
	 * 
	 * @param indexZnaku
	 * @param indexRadku
	 * @return Informace zda existuje (nebo neexistuje) daný znak v řádku -
	 *         informace ve tvaru true/false.
	 */
	public boolean existujeZnakVRadku(int indexZnaku, int indexRadku) {
		for (int sloupec = 0; sloupec < this.matice[indexRadku].length; sloupec++) {
			if (this.matice[indexRadku][sloupec] == ZNAKY[indexZnaku]) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Zjistí zda se obsahuje zadaný znak ve sloupci. Návratová hodnota je
	 * informace zda existuje znak, tedy true/false.
	 * 
	 * @param indexZnaku
	 * @param indexSloupce
	 * @return Informace zda existuje (nebo neexistuje) daný znak ve sloupci.
	 */
	public boolean existujeZnakVeSloupci(int indexZnaku, int indexSloupce) {
		for (int radek = 0; radek < this.matice.length; radek++) {
			if (this.matice[radek][indexSloupce] == ZNAKY[indexZnaku]) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Zjistí zda se obsahuje zadaný znak v daném čtverci. Návratová hodnota je
	 * informace zda existuje znak, tedy true/false.
	 * 
	 * @param indexZnaku
	 * @param indexRadku
	 * @param indexSloupce 
	 * @return Informace zda existuje (nebo neexistuje) daný znak ve čtverci.
	 */
	public boolean existujeZnakVeCtverci(int indexZnaku, int indexRadku, int indexSloupce) {
		int c = (int) Math.sqrt(POCET_ZNAKU);
        int rc = indexRadku / c;
        int sc = indexSloupce / c;
        for (int radek = c * rc; radek < c * (rc + 1); radek++) {
			for (int sloupec = c * sc; sloupec < c * (sc + 1); sloupec++) {
				if (this.matice[radek][sloupec] == ZNAKY[indexZnaku]) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Vrátí pozice v řádku, kam lze daný znak vložit.
	 * 
	 * @param indexZnaku
	 * @param indexRadku
	 * @return
	 */
	public ArrayList<Pozice> vratMoznostiZnakuVRadku(int indexZnaku, int indexRadku) {
		ArrayList<Pozice> moznosti = new ArrayList<>();
		Character znak = ZNAKY[indexZnaku];
		ArrayList<Character> moznostiPole;
		for (int indexSloupce = 0; indexSloupce < this.matice[indexRadku].length; indexSloupce++) { 
			moznostiPole = vratMoznostiPole(indexRadku,indexSloupce);
			for (int i = 0; i < moznostiPole.size(); i++) {
				// The list holds boxed symbols, so equals compares their values; == would compare
				// object identity.
				if (moznostiPole.get(i).equals(znak)) {
					moznosti.add(new Pozice(indexRadku, indexSloupce));
				}
			}

		}
        return moznosti;
    }

//	INDEXY RADKU KDE JE MOZNO ZNAK VLOZIT
    public ArrayList<Integer> vratMoznostiZnakuVeSloupci(int indexZnaku, int indexSloupce) {
		ArrayList<Integer> moznosti = new ArrayList<>();
		Character znak = ZNAKY[indexZnaku];
		ArrayList<Character> moznostiPole;
		for (int indexRadku = 0; indexRadku < this.matice.length; indexRadku++) { //matice.length-> počet radků
			moznostiPole = vratMoznostiPole(indexRadku, indexSloupce);
			for (int i = 0; i < moznostiPole.size(); i++) {
				if (moznostiPole.get(i).equals(znak)) {
					moznosti.add(indexRadku);
				}
			}

		}
        return moznosti;
    }

	// Zatím vrací null.
    public ArrayList<Integer[]> vratMoznostiZnakuVeCtverci(int indexZnaku, int indexRadku, int indexSloupce) {
		ArrayList<Integer[]> moznosti = new ArrayList<>();
        return null;
    }

    public void vratSouradniceCtverce(){}

	/**
	 * Vrátí všechny znaky, které mohou být legálně vloženy na danou pozici v
	 * matici.
	 * 
	 * @param indexRadku
	 * @param indexSloupce
	 * @return Pole všech znaků
	 */
	public ArrayList<Character> vratMoznostiPole(int indexRadku, int indexSloupce) {
		// A filled field gives an empty list.
		ArrayList<Character> moznosti = new ArrayList<>();
		for (int i = 0; i < POCET_ZNAKU; i++) {
			if (this.matice[indexRadku][indexSloupce] == PRAZDNE_POLE && !existujeZnakVRadku(i, indexRadku) && !existujeZnakVeSloupci(i, indexSloupce)
					&& !existujeZnakVeCtverci(i, indexRadku, indexSloupce)) {
				moznosti.add(ZNAKY[i]);
			}
		}
		return moznosti;
	}

	// Faktoriál čísla
	public static int faktorial(int number) {
		// 0 or a negative number gives 1, and 5 gives 120. Above 12 the int result overflows and
		// wraps without error.
		int s = 1;
		int i = 1;
		while (i <= number) {
			s = s * i;
			i++;

		}
		return s;

	}

	/**
	 * Vrací hodnotu z matice na daném indexu
	 * 
	 * @param indexRadku
	 * @param indexSloupce
	 * @return
	 */
	public char vratHodnotu(int indexRadku, int indexSloupce) {
		return this.matice[indexRadku][indexSloupce];

	}

	public void vypis(){
         System.out.println("-------------------------");
         for(int i = 0; i< POCET_ZNAKU; i++){
            System.out.print("| ");
            for(int j = 0; j< POCET_ZNAKU; j++){
                // An empty field is printed as the '\0' character itself.
                System.out.print(this.matice[i][j]);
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

	@Override
	protected Object clone() {
		// Each row is cloned on its own, so writes to the copy never reach this matrix.
		char[][] data = new char[this.POCET_ZNAKU][];
		for (int i = 0; i < this.POCET_ZNAKU; i++) {
			data[i] = this.matice[i].clone();
		}
		return new Matice_v2(this.ZNAKY, data);
	}

	public Matice_v2 vratKopii() {
		// clone always returns a Matice_v2, so the cast cannot fail.
		return (Matice_v2)this.clone();
	}

}
