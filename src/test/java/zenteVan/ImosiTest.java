/*
 * Writes two input lines to D:\arena5.txt, runs Imosi.main and checks that its captured output,
 * trimmed, is exactly "25.0% z 10.0".
 */
package zenteVan;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import global.Vypis;

class ImosiTest {

    @Test
    void vypisePodilAPrumer() throws Exception {
        Files.writeString(Path.of("D:\\arena5.txt"), "1 5 5 9 1 2 9\n2 3 7 9 1 1 9\n");
        assertEquals("25.0% z 10.0", Vypis.zachyt(() -> Imosi.main(new String[0])).trim());
    }
}
