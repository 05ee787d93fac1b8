/*
 * Loads every Serial and swaps the types Anime and Serial, leaving all other types unchanged.
 * aktualizuj then commits the changes before the database is closed.
 */
package zenteVan;

import global.databaze.DatabazeSerialy;

import java.util.List;

import serialy.Serial;
import serialy.Typ;

public class ProhodAnime {

	public static void main(String[] args) {
		DatabazeSerialy db = new DatabazeSerialy();
		db.start();
		List<Serial> vratVsechny = db.vratVsechny();
		db.startAktualizace();
		
		for (Serial serial : vratVsechny) {
			if(serial.getTyp() == Typ.Anime)
				serial.setTyp(Typ.Serial);
			else if(serial.getTyp() == Typ.Serial)
				serial.setTyp(Typ.Anime);
		}
		
		db.aktualizuj();
		db.konec();
	}

}
