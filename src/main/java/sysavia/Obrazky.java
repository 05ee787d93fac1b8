/*
 * Declares an empty public class with no fields or methods.
 */
package sysavia;

public class Obrazky {
}
