// Stand-in for the SDK's Macro type.
package app.tracking;

public class Macro {
}
