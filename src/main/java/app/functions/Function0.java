/*
 * Single-method callable contract extending kotlin.Function: invoke takes nothing, returns R.
 */
package app.functions;

import kotlin.Function;

public interface Function0<R> extends Function<R> {
    R invoke();
}
