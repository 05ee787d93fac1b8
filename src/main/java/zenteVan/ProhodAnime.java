package zenteVan;

import global.databaze.DatabazeSerialy;

import java.util.ArrayList;

import serialy.Serial;
import serialy.Typ;

public class ProhodAnime {

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static void main(String[] args) {
		DatabazeSerialy db = new DatabazeSerialy();
		db.start();
		ArrayList<Serial> vratVsechny = (ArrayList) db.vratVsechny();
		db.startAktualizace();
		
		// Swaps Anime and Serial both ways and leaves other types alone, so a second run restores
		// the data.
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
