/*
 * Lists the two download methods that Stahovani uses: a ranged, resumable download that reports
 * progress, or a direct copy with no progress or control. toString maps each code to a display
 * label.
 */
package global.stahovani;

public enum Zpusob {

    MULTIVLAKNO_S_POSTUPEM_OVLADATELNE(0), PRIMO_BEZ_POSTUPU_NEOVLADATELNE(1);
    final private int ZPUSOB;

    private Zpusob(int ZPUSOB) {
        this.ZPUSOB = ZPUSOB;
    }

    @Override
    public String toString() {
        String vrat;
        switch (ZPUSOB) {
            case 0:
                vrat = "Multivláknový ";
                break;
            case 1:
                vrat = "Přeskoč";
                break;
            default:
                vrat = "";
                break;
        }
        return vrat;


    }
}
