/*
 * Holds one int value with a getter and setter; main creates an instance.
 */
package _search.google;

public class Cislo {

    int cislo;

    public int getCislo() {
        return cislo;
    }

    public void setCislo(int cislo) {
        this.cislo = cislo;
    }

    public static void main(String[] args) {
        Cislo c = new Cislo();

        for (int i = 0; i < 10; i++) {
        }

    }
}
