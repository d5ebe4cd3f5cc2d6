/*
 * Supplies the >= test that ComparisonFunction applies to two numbers; NaN on either side gives
 * false.
 */
package app.tracking;

public final class GreaterOrEqualFunction
        extends ComparisonFunction {

    @Override
    public final boolean compare(double value1, double value2) {
        return value1 >= value2;
    }

}
