package elroLio;

/**
 * Sady znaků, se kterými Sudoku a Matice pracují.
 */
public enum Znaky {

    BEZNE("123456789"), HEXA("0123456789ABCDEF");
    /**
     * Znaky sady v pořadí jejich indexů.
     */
    final public char[] ZNAKY_POLE;

    private Znaky(String znaky) {
        this.ZNAKY_POLE = znaky.toCharArray();
    }

    public int vratPocet() {
        return ZNAKY_POLE.length;
    }
}
