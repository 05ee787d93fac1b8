package serialy;

public enum Stav {

    /**
     * The numbers are the state codes of the import file (see ImportSerialu). The n_ states are
     * the same states of a record marked N.
     */
    nechci_videt(0), nevideno(1), rozkoukano(2), videno(3), n_nechci_videt(4), n_nevideno(5), n_rozkoukano(6), n_videno(7);
    final private int STAV;

    private Stav(int STAV) {
        this.STAV = STAV;
    }

    public int getStav() {
        return STAV;
    }
}
