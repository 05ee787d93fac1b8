/*
 * Declares a class holding a single package-visible String field nazev.
 */
package _search2;

public class Stranka {

    String nazev;

}
