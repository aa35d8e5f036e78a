/*
 * Enumerates three choices: Wa, Wab, or Both.
 */
package com.dalnovo.newdirectchatwa.Enum;

public enum WaType {
    Wa, Wab, Both;
}
