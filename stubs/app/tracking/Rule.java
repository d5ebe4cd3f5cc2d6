// Stand-in for the SDK's Rule type.
package app.tracking;

public class Rule {
}
