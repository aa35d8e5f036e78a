package app.functions;

import kotlin.Function;

/**
 * Three-argument variant; invoke takes the parameters in type order.
 */
public interface Function3<P1, P2, P3, R> extends Function<R> {
    R invoke(P1 param,P2 param_2,P3 param_3);
}
