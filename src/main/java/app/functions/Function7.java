package app.functions;

import kotlin.Function;

/**
 * Seven-argument variant; invoke takes the parameters in type order.
 */
public interface Function7<P1, P2, P3, P4, P5, P6, P7, R> extends Function<R> {
    R invoke(P1 param,P2 param_2,P3 param_3,P4 param_4,P5 param_5,P6 param_6,P7 param_7);
}
