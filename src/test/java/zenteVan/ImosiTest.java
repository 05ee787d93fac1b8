package zenteVan;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class ImosiTest {

    @Test
    void vypisePodilAPrumer() throws Exception {
        Files.writeString(Path.of("D:\\arena5.txt"), "1 5 5 9 1 2 9\n2 3 7 9 1 1 9\n");
        PrintStream out = System.out;
        ByteArrayOutputStream vypis = new ByteArrayOutputStream();
        System.setOut(new PrintStream(vypis, true));
        try {
            Imosi.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertEquals("25.0% z 10.0", vypis.toString().trim());
    }
}
