package app.functions;

import core.BaseFunction;

/**
 * Zero-argument variant whose invoke takes nothing and returns R.
 */
public interface Function0<R> extends BaseFunction<R> {
    R invoke();
}
