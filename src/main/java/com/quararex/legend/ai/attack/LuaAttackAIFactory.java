/*
 * Hands out attack AIs by script function name, caching one LuaAttackAI per name so later requests
 * reuse it. A null or blank name, or a failure while building the script wrapper, gives the shared
 * default AI that never attacks. A failed name is not stored, so the next request for it tries
 * again.
 */
package com.quararex.legend.ai.attack;

import java.util.HashMap;
import java.util.Map;

public class LuaAttackAIFactory {
    private Map                      attackAIs = new HashMap();

    public static LuaAttackAIFactory getInstance() {
        return LuaAttackAIFactorySingletonHolder.singleton;
    }

    public AttackAI getAttackAI(String functionName) {
        AttackAI re = null;
        if (functionName == null || functionName.trim().equals("")) {
            re = DefaultAttackAI.getInstance();
        } else {
            try {
                re = (AttackAI) attackAIs.get(functionName);
                if (re == null) {
                    LuaAttackAI tmp = new LuaAttackAI(functionName);
                    re = tmp;
                    attackAIs.put(functionName, re);
                }
            } catch (Exception e) {
                System.out.println("attack script error ! " + functionName);
                e.printStackTrace();
                re = DefaultAttackAI.getInstance();
            }
        }
        return re;
    }
}
