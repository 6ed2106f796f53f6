/*
 * Runs a monster's AI against the Lua scripts under src/main/lpk/lua/ and checks that it can
 * attack only after seeing a target within its attack distance of 1. The monster stands at
 * (10,10), the far target at (13,10) three tiles away, and the near one diagonally next to it at
 * (11,11). Every proxy built by fighter() appends its doTrick arguments to the shared tricks list.
 */
package com.quararex.legend.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quararex.legend.ai.constants.TargetSelectionMode;
import com.quararex.legend.server.fight.Fighter;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** A monster's attack mode runs the shipped Lua scripts: the can_ partner checks the range, the attack casts. */
public class LuaAttackAITest {
    private final List<String> tricks = new ArrayList<String>();

    private Object fighter(Class<?> type, long id, int x, int y) {
        // Methods not named below return false, zero or null according to their return type,
        // because a proxy that returns null for a primitive return type throws
        // NullPointerException.
        return Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { type }, (proxy, m, a) -> {
            switch (m.getName()) {
            case "getId": return id;
            case "getX": return (short) x;
            case "getY": return (short) y;
            case "getAttackMode": return "jinzhan";
            case "getAttackDistance": return 1;
            case "getTargetSelectionMode": return TargetSelectionMode.passive_select;
            case "isOnline": return true;
            case "doTrick": tricks.add(a[0] + " " + a[1]); return true;
            default:
                Class<?> r = m.getReturnType();
                return r == boolean.class ? (Object) Boolean.FALSE : r == int.class ? (Object) 0
                        : r == short.class ? (Object) (short) 0 : r == long.class ? (Object) 0L : null;
            }
        });
    }

    @Test
    public void theMonsterAttacksOnlyATargetWithinItsAttackDistance() throws Exception {
        // the scripts as they ship in the resources
        ScriptHolder.getInstance().init("LUAJ", "src/main/lpk/lua/");

        AIRole monster = (AIRole) fighter(AIRole.class, -6001, 10, 10);
        AI ai = new AI(monster);
        Fighter far = (Fighter) fighter(Fighter.class, 7, 13, 10);
        Fighter near = (Fighter) fighter(Fighter.class, 8, 11, 11);

        assertTrue(ai.see(far, true));
        assertFalse(ai.canAttack());
        assertTrue(ai.see(near, true));
        assertTrue(ai.canAttack());
        assertTrue(ai.attack());
        // The string is the target's id 8 followed by the name of the skill the script cast on it.
        assertEquals("[8 NiMoGongJi]", tricks.toString());
    }
}
