package global;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * What a program prints to System.out, for the tests.
 */
public class Vypis {

    public interface Prikaz {
        void spust() throws Exception;
    }

    /** Runs the command with System.out caught and returns what it printed. */
    public static String zachyt(Prikaz co) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream vypis = new ByteArrayOutputStream();
        System.setOut(new PrintStream(vypis, true));
        try {
            co.spust();
        } finally {
            System.setOut(out);
        }
        return vypis.toString();
    }
}
