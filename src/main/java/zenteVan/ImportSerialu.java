/*
 * Imports series from a text file whose lines hold comma-separated, double-quoted fields, building
 * one Serial per line. Each line is cut with indexOf and substring into name, address, type code,
 * state code, date, subtitles, season and episode. Each Serial is then persisted and committed on
 * its own through startUpdate and uloz.
 */
package zenteVan;

import _databaze.Databaze_2;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Calendar;
import java.util.logging.Level;
import java.util.logging.Logger;

import serialy.Serial;
import serialy.Stav;
import serialy.Typ;

public class ImportSerialu {
    
    public static void main( String[] args ){
        try {
            readLargerTextFileAlternate();
        } catch (IOException ex) {
            Logger.getLogger(ImportSerialu.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * A line with a missing field or a non-numeric code throws an unchecked exception that stops
     * the import, while lines already saved stay committed.
     */
    public static void readLargerTextFileAlternate() throws IOException {
        BufferedReader reader = new BufferedReader( new FileReader("E:\\serialy_2.txt"));
        String line = null;
        
        Databaze_2 d = new Databaze_2("serialy");
        d.start();
        
        Serial s;
        while((line = reader.readLine()) != null) {
            s = new Serial(line, Typ.Zadny, Stav.videno, null);
            // Skips the first field, its comma and the name's opening quote; the name then runs up
            // to the next quote.
            String text = line.substring( line.indexOf(",") + 2 );
            s.setNazev( text.substring( 0, text.indexOf("\"")) );
            text = text.substring( text.indexOf("\",") + 2 );
 
            // The address is taken only when a comma follows at an index above 0; substring(1,
            // comma - 1) strips its quotes, so "\"abc\"," gives abc.
            if (  text.indexOf(",") > 0 )
                s.setAdresa( text.substring( 1, text.indexOf(",") -1 ) );
            text = text.substring( text.indexOf(",\"") + 2 );
            
            // The code ends one character before the next comma, dropping its closing quote, so
            // "3\"," gives "3". If the value matches no Typ, setTyp is not called.
            if ( Integer.valueOf( text.substring( 0, text.indexOf(",") -1 ) ) == Typ.Anime.getTyp() ){
                s.setTyp( Typ.Anime );
            } else if ( Integer.valueOf( text.substring( 0, text.indexOf(",") -1 ) ) == Typ.Film.getTyp() ){
                s.setTyp( Typ.Film );
            } else if ( Integer.valueOf( text.substring( 0, text.indexOf(",") -1 ) ) == Typ.Serial.getTyp() ){
                s.setTyp( Typ.Serial );
            } else if ( Integer.valueOf( text.substring( 0, text.indexOf(",") -1 ) ) == Typ.Zadny.getTyp() ){
                s.setTyp( Typ.Zadny);
            }
            text = text.substring( text.indexOf(",\"") + 2 );
            
            // The state code is parsed the same way; for a value matching no Stav, setStav is not
            // called.
            if ( Integer.valueOf( text.substring( 0, text.indexOf(",") -1 ) ) == Stav.n_nechci_videt.getStav() ){
                s.setStav( Stav.n_nechci_videt );
            } else if ( Integer.valueOf( text.substring( 0, text.indexOf(",") -1 ) ) == Stav.n_nevideno.getStav() ){
                s.setStav( Stav.n_nevideno );
            } else if ( Integer.valueOf( text.substring( 0, text.indexOf(",") -1 ) ) == Stav.n_rozkoukano.getStav() ){
                s.setStav( Stav.n_rozkoukano );
            } else if ( Integer.valueOf( text.substring( 0, text.indexOf(",") -1 ) ) == Stav.n_videno.getStav() ){
                s.setStav( Stav.n_videno );
            } else if ( Integer.valueOf( text.substring( 0, text.indexOf(",") -1 ) ) == Stav.nechci_videt.getStav() ){
                s.setStav( Stav.nechci_videt );
            } else if ( Integer.valueOf( text.substring( 0, text.indexOf(",") -1 ) ) == Stav.nevideno.getStav() ){
                s.setStav( Stav.nevideno );
            } else if ( Integer.valueOf( text.substring( 0, text.indexOf(",") -1 ) ) == Stav.rozkoukano.getStav() ){
                s.setStav( Stav.rozkoukano );
            } else if ( Integer.valueOf( text.substring( 0, text.indexOf(",") -1 ) ) == Stav.videno.getStav() ){
                s.setStav( Stav.videno );
            } 
            text = text.substring( text.indexOf(",\"") + 2 );
            Calendar cal = Calendar.getInstance();
            // Year, month and day are read from the fixed positions 0-4, 5-7 and 8-10, so the
            // field must start with a four-digit year and two-digit month and day, each followed
            // by one separator character.
            cal.set(Calendar.YEAR, Integer.valueOf( text.substring( 0, 4 ) ) );
            // Calendar.MONTH is zero-based, the file has months 1-12
            cal.set(Calendar.MONTH, Integer.valueOf( text.substring( 5, 7 ) ) - 1);
            cal.set(Calendar.DAY_OF_MONTH, Integer.valueOf( text.substring( 8, 10 ) ) );
            // Hour, minute and second keep the current time taken by Calendar.getInstance.
            s.setDne( cal.getTime() );
            text = text.substring( text.indexOf(",") + 1 );
            
            if (  text.indexOf(",") > 0 )
                s.setTitulky( text.substring( 1 , text.indexOf(",") -1 ) );
            text = text.substring( text.indexOf(",\"") + 2 );
            
            // Season and episode are read up to their closing quote; any non-digit text makes
            // Integer.valueOf throw.
            s.setSerie( Integer.valueOf( text.substring( 0 , text.indexOf("\"") ) ) );
            text = text.substring( text.indexOf(",\"") + 2 );
            
            s.setDil( Integer.valueOf( text.substring( 0 , text.indexOf("\"") ) ) );
            
            // uloz commits after each persist, so the transaction is reopened for every line.
            d.startUpdate();
            d.uloz( s );
        }
        
        reader.close();
        d.konec();
    }
}
