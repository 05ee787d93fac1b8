/*
 * Specialises Databaze for Serial, passing the string Serialy and the Serial class.
 */
package global.databaze;

import serialy.Serial;

public class DatabazeSerialy extends Databaze<Serial> {

    public DatabazeSerialy() {
        super("Serialy", Serial.class);
    }
}
