package zenteVan;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Načte ze souboru řádky po sedmi číslech a vypíše podíl nespokojených
 * (sloupce 4 a 5) vůči součtu sloupců 1 a 2 a průměr tohoto součtu.
 */
public class Imosi {

	@SuppressWarnings("unchecked")
	public static void main(String[] args) {
		File file = new File("D:\\arena5.txt");
		
		ArrayList<Double>[] list = (ArrayList<Double>[]) new ArrayList[7];
		
		for (int i = 0; i < 7; i++) {
			list[i] = new ArrayList<Double>(500);
		}
		
		try (Scanner scan = new Scanner(file)) {
			int i = 0;
			// Values are read in rows of seven; list[k] holds column k counted from 0. A partial
			// last row makes nextDouble throw.
			while (scan.hasNextDouble()) {
				for ( i = 0; i < 7; i++) {
					list[i].add(scan.nextDouble());
				}
			}
			
			double celkem = 0;
			double nespokojeno = 0;
			
			for (i = 0; i < list[1].size(); i++) {
				celkem += list[1].get(i) + list[2].get(i);
				nespokojeno += list[4].get(i) + list[5].get(i);
			}
			
			// E.g. columns 1+2 totalling 20 and 4+5 totalling 5 give p = 0.25, printed as 25.0%;
			// an empty file gives NaN.
			double p = nespokojeno / celkem;
			
			
			
			System.out.println( (p*100) + "% z " + celkem/list[1].size());
			
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
	}

}
