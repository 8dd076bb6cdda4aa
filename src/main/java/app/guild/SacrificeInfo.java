/*
 * Holds an amount and a kind, which the sacrifice handlers send.
 */
package app.guild;

public final class SacrificeInfo {
    int amount;
    byte kind;

    public SacrificeInfo(int amount, byte kind) {
        this.amount = amount;
        this.kind = kind;
    }
}
