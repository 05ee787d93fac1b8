package serialy;

public enum Typ {

    /**
     * The numbers are the type codes of the import file (see ImportSerialu).
     */
    Zadny(0), Serial(1), Anime(2), Film(3);
    final private int TYP;

    private Typ(int TYP) {
        this.TYP = TYP;
    }

    public int getTyp() {
        return TYP;
    }
}
