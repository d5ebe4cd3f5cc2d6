/*
 * Script number held as a double.
 */
package app.tracking;

public final class NumberValue extends Value<Double> {
    public final double value;

    public NumberValue(double value) {
        this.value = value;
    }

    @Override
    public Double getValue() {
        return value;
    }

    /**
     * Script number text: whole numbers print without ".0", so 2.0 gives "2".
     */
    @Override
    public String toString() {
        // The long cast detects whole numbers. NaN and the infinities fail that test and print as
        // "NaN" and "Infinity", and 2.5 prints "2.5".
        return value == (long) value ? Long.toString((long) value) : Double.toString(value);
    }
}
