/*
 * Lists the states of a download: waiting to start, downloading, paused, done, cancelled or
 * failed. toString maps each state's code to a Czech display label. The empty string in the
 * default branch is never returned, since the six constants use only codes 0 to 5.
 */
package global.stahovani;

public enum Stav {

    STAHUJE_SE(0), POZASTAVENO(1), HOTOVO(2), ZRUSENO(3), CHYBA(4), CEKA_NA_START(5);
    final private int STAV;

    private Stav(int STAV) {
        this.STAV = STAV;
    }

    @Override
    public String toString() {
        String vrat;
        switch (STAV) {
            case 0:
                vrat = "Stahuje se";
                break;
            case 1:
                vrat = "Pozastaveno";
                break;
            case 2:
                vrat = "Hotovo";
                break;
            case 3:
                vrat = "Zrušeno";
                break;
            case 4:
                vrat = "CHYBA";
                break;
            case 5:
                vrat = "Čeká na start";
                break;
            default:
                vrat = "";
                break;
        }
        return vrat;


    }
}
