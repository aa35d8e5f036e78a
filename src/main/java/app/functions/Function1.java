package app.functions;

import core.BaseFunction;

/**
 * One-argument variant whose invoke maps a P1 to R.
 */
public interface Function1<P1, R> extends BaseFunction<R> {
    R invoke(P1 param);
}
