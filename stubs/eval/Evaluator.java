// Stand-in for the ads SDK's expression attacher (not expression.Evaluator).
package eval;

import request.RequestBuilder;

public interface Evaluator {
    RequestBuilder attach(Expression expression);
}
