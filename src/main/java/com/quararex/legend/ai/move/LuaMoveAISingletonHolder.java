/*
 * Holds the shared script move AI; building it fetches the script function.
 */
package com.quararex.legend.ai.move;

class LuaMoveAISingletonHolder {
    static LuaMoveAI singleton = new LuaMoveAI();
}
