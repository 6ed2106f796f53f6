package com.quararex.legend.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quararex.legend.ai.constants.TargetSelectionMode;
import com.quararex.legend.server.fight.Fighter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.Test;

/** A monster's attack mode runs the shipped Lua scripts: the can_ partner checks the range, the attack casts. */
public class LuaAttackAITest {
    private final List<String> tricks = new ArrayList<String>();

    private Object fighter(Class<?> type, long id, int x, int y) {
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
        // the scripts as the resources install them: lua/ of res.lpk
        File dir = Files.createTempDirectory("res").toFile();
        ZipFile zip = new ZipFile("src/main/assets/res.lpk");
        for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();) {
            ZipEntry entry = e.nextElement();
            if (entry.getName().startsWith("lua/")) {
                File out = new File(dir, entry.getName());
                out.getParentFile().mkdirs();
                InputStream in = zip.getInputStream(entry);
                Files.copy(in, out.toPath());
                in.close();
            }
        }
        zip.close();
        ScriptHolder.getInstance().init("LUAJ", new File(dir, "lua").getPath() + "/");

        AIRole monster = (AIRole) fighter(AIRole.class, -6001, 10, 10);
        AI ai = new AI(monster);
        Fighter far = (Fighter) fighter(Fighter.class, 7, 13, 10);
        Fighter near = (Fighter) fighter(Fighter.class, 8, 11, 11);

        assertTrue(ai.see(far, true));
        assertFalse(ai.canAttack());
        assertTrue(ai.see(near, true));
        assertTrue(ai.canAttack());
        assertTrue(ai.attack());
        assertEquals("[8 NiMoGongJi]", tricks.toString());
    }
}
