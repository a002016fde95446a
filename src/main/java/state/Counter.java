/*
 * Holds one global mutable int counter in a static field, starting at 0.
 */
package state;

public class Counter {
    public static int count;
}
