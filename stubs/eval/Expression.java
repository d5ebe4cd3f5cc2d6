// Stand-in for the ads SDK's expression type (not expression.Expression).
package eval;

public interface Expression {
}
