/*
 * Plain mutable holder pairing a name with an amount and a count.
 */
package app.model;

public final class AmountRecord {
    public String name;
    public double amount;
    public int count;
}
