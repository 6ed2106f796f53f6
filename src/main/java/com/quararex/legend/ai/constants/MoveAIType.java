/*
 * Move behaviours; funcName gives each constant's script function name, which matches the
 * constant's own name.
 */
package com.quararex.legend.ai.constants;

public enum MoveAIType {
    pursue, flee;

    public String funcName() {
        String re;
        switch (this) {
        case flee:
            re = "flee";
            break;
        case pursue:
            re = "pursue";
            break;
        default:
            throw new IllegalArgumentException();
        }
        return re;
    }
}
