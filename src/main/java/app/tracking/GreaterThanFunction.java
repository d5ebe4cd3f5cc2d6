/*
 * Supplies the strict > test that ComparisonFunction applies; NaN on either side gives false.
 */
package app.tracking;

public final class GreaterThanFunction
        extends ComparisonFunction {

    @Override
    public final boolean compare(double firstValue, double secondValue) {
        return firstValue > secondValue;
    }

}
