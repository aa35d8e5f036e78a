package app.functions;

import kotlin.Function;

/**
 * Five-argument variant; invoke takes the parameters in type order.
 */
public interface Function5<P1, P2, P3, P4, P5, R> extends Function<R> {
    R invoke(P1 param,P2 param_2,P3 param_3,P4 param_4,P5 param_5);
}
