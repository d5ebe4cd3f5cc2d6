/*
 * The evaluation contract that RequestBuilder.evaluate hands its work to.
 */
package expression;

import request.RequestBuilder;

public interface Evaluator {
    Expression evaluate(RequestBuilder builder, Expression expression);

    RequestBuilder createRequest(Expression expression);
}
