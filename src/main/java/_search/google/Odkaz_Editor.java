/*
 * Stores a search term in a static field. From main, it opens a connection to a fixed address and
 * prints a document newly created by HTMLEditorKit. pokus wraps the connection stream in a reader
 * and builds the document from the kit's default, separately from that stream, then closes the
 * reader.
 */
package _search.google;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.text.EditorKit;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

public class Odkaz_Editor {

    static String informace;

    public Odkaz_Editor(String co, String[] adresy) {
        setInformace(co);


    }

    public static void setInformace(String informace) {
        Odkaz_Editor.informace = informace;
    }

    static void pokus() throws MalformedURLException, IOException {
        URL url = new URL("http://www.wallbase.cc");
        URLConnection connection = url.openConnection();
        InputStreamReader inputStream = new InputStreamReader(connection.getInputStream());
        EditorKit kit = new HTMLEditorKit();
        HTMLDocument doc = (HTMLDocument) kit.createDefaultDocument();
        System.out.println(doc.toString());
        inputStream.close();

    }

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        try {
            pokus();

        } catch (MalformedURLException ex) {
            // Both kinds of exception are logged at SEVERE with no message, and main then returns
            // normally.
            Logger.getLogger(Odkaz_Editor.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(Odkaz_Editor.class.getName()).log(Level.SEVERE, null, ex);
        }

    }
}
