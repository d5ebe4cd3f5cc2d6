/*
 * Wraps one mutable public value that callers can read or replace.
 */
package app.ads.internal;

/**
 * Holds one value; AdsLogger kind 0 reads it as a String.
 */
public class ValueHolder {
    public Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
