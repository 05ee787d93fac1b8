/*
 * Lists what to do when the target file already exists: overwrite, skip or rename. toString maps
 * each code to a Czech label, and PREPIS is the default in Stahovani.
 */
package global.stahovani;

public enum Akce {

    PREPIS(0), PRESKOC(1), PREJMENUJ(2);
    final private int AKCE;

    private Akce(int AKCE) {
        this.AKCE = AKCE;
    }

    @Override
    public String toString() {
        String vrat;
        switch (AKCE) {
            case 0:
                vrat = "Přepiš";
                break;
            case 1:
                vrat = "Přeskoč";
                break;
            case 2:
                vrat = "Přejmenuj";
                break;
            default:
                vrat = "";
                break;
        }
        return vrat;


    }
}
