/*
 * Checks the fight library's skill rules using Proxy fighters on a Proxy region. fighter()
 * registers each fighter in all, hits and kinds. The region finds fighters in all by position or
 * by id, and each fighter's acceptTrick appends the effect to its own list in hits, so a test
 * reads who was hit, and with what, from that map. cast() builds a one-effect DirectAttack skill,
 * lets it choose its output targets, then outputs to each of them itself. JUnit makes a new
 * instance for each test, so hit counts add up only across the casts within one test.
 */
package com.quararex.legend.server.fight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quararex.legend.server.fight.constants.ExStatusType;
import com.quararex.legend.server.fight.constants.SkillEffectType;
import com.quararex.legend.server.fight.constants.SkillOutputFilterType;
import com.quararex.legend.server.fight.constants.SkillType;
import com.quararex.legend.server.fight.constants.SkillUseModelType;
import com.quararex.legend.server.fight.constants.TargetScopeType;
import com.quararex.legend.server.fight.exstatus.ExStatus;
import com.quararex.legend.server.fight.exstatus.ExStatusFactory;
import com.quararex.legend.server.fight.skill.FightEffect;
import com.quararex.legend.server.fight.skill.Skill;
import com.quararex.legend.server.fight.skill.SkillEffect;
import com.quararex.legend.server.fight.skill.effect.DirectAttack;
import com.quararex.legend.server.fight.skill.filter.SkillOutputFilterFactory;
import com.quararex.legend.server.fight.skill.scope.TargetScopeFactory;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** The fight library's rules: scopes pick the targets, filters and the affected count pick who is hit, statuses change values. */
public class FightRulesTest {
    private final List<Fighter> all = new ArrayList<Fighter>();
    /**
     * Effects received, keyed by fighter; these lookups depend on the proxies' own hashCode and
     * equals cases.
     */
    private final Map<Fighter, List<FightEffect>> hits = new HashMap<Fighter, List<FightEffect>>();
    /**
     * Each fix, unFix and removeExStatus call, recorded as id.method in call order.
     */
    private final List<String> calls = new ArrayList<String>();
    /**
     * Each fighter's kind, read by isFriend for whichever fighter is passed to it.
     */
    private final Map<Fighter, String> kinds = new HashMap<Fighter, String>();

    private final FightableRegion region = (FightableRegion) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { FightableRegion.class }, (proxy, m, a) -> {
                // A call with two arguments is the lookup by tile, with coordinates boxed as
                // Short; a call with one argument is the lookup by id, boxed as Long.
                if (m.getName().equals("getFighter") && a.length == 2) {
                    for (Fighter f : all) {
                        if (f.getX() == (Short) a[0] && f.getY() == (Short) a[1]) return f;
                    }
                    return null;
                }
                if (m.getName().equals("getFighter")) {
                    for (Fighter f : all) {
                        if (f.getId() == (Long) a[0]) return f;
                    }
                    return null;
                }
                // Every other region method answers false or null; a region method with a
                // primitive return type other than boolean would make the proxy throw here.
                return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
            });

    /** A fighter at (x, y); kind is "enemy", "friend", "monster" or "player"; level and attack as given. */
    private Fighter fighter(long id, int x, int y, String kind, int level, int attack) {
        Fighter f = (Fighter) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { Fighter.class },
                (proxy, m, a) -> {
                    switch (m.getName()) {
                    case "getId": return id;
                    case "getX": return (short) x;
                    case "getY": return (short) y;
                    case "getLevel": return level;
                    case "getAttack": case "getMainProperty": return attack;
                    case "getFightableRegion": return region;
                    case "isMonster": return kind.equals("monster");
                    // Id 1 counts as a player whatever kind it was given.
                    case "isPlayer": return kind.equals("player") || id == 1;
                    // Answers whether the argument fighter is a friend, judged by that fighter's
                    // kind, not by this fighter's own kind.
                    case "isFriend": return "friend".equals(kinds.get(a[0]));
                    // Every fighter reports having any status it is asked about.
                    case "hasExStatus": return true;
                    case "acceptTrick": hits.get(proxy).add((FightEffect) a[0]); return null;
                    case "fix": case "unFix": case "removeExStatus": calls.add(id + "." + m.getName()); return null;
                    // hashCode and equals are answered here because the default branch would
                    // return 0 and false, and an equals returning false would stop every HashMap
                    // lookup in hits and kinds from finding its key.
                    case "hashCode": return (int) id + 1;
                    case "equals": return proxy == a[0];
                    default:
                        Class<?> r = m.getReturnType();
                        return r == boolean.class ? (Object) Boolean.FALSE : r == int.class ? (Object) 0
                                : r == short.class ? (Object) (short) 0 : r == long.class ? (Object) 0L : null;
                    }
                });
        all.add(f);
        hits.put(f, new ArrayList<FightEffect>());
        kinds.put(f, kind);
        return f;
    }

    /**
     * length and width size the target scope, value and affectRoleNum go to the effect, target is
     * the chosen fighter's id, and (x, y) is the cast position.
     */
    private Trick cast(Fighter source, TargetScopeType scope, short length, short width, SkillOutputFilterType filter,
            double value, byte affectRoleNum, long target, int x, int y) {
        Skill skill = new Skill("PuTongGongJi", (byte) 1, SkillType.physics, scope, SkillEffectType.direct_attack,
                SkillUseModelType.active_release, SkillOutputFilterFactory.getInstance().getOutputFilter(filter));
        SkillEffect effect = new DirectAttack();
        effect.setTargetScope(TargetScopeFactory.getInstance().getTargetScope(scope, length, width));
        effect.setValue(value);
        effect.setAffectRoleNum(affectRoleNum);
        skill.setSkillEffect(effect);
        Trick trick = new Trick(source, skill);
        trick.setTarget(target);
        trick.setPosition((short) x, (short) y);
        // takeEffect fills the output targets; the loop then outputs to each one, which is how
        // acceptTrick records entries in hits.
        skill.takeEffect(trick);
        for (Object f : trick.getOutputTargets()) {
            trick.output((Fighter) f);
        }
        return trick;
    }

    @Test
    public void anAttackAroundTheCasterHitsTheEnemiesInItsScopeWithAttackPlusValue() {
        Fighter hero = fighter(1, 5, 5, "player", 10, 100);
        Fighter near = fighter(2, 6, 5, "enemy", 3, 0);
        Fighter friend = fighter(3, 4, 5, "friend", 3, 0);
        Fighter far = fighter(4, 9, 9, "enemy", 3, 0);

        Trick trick = cast(hero, TargetScopeType.own_around_tile, (short) 3, (short) 3, SkillOutputFilterType.enemy,
                20.9, (byte) 0, 0, 5, 5);

        assertEquals(1, hits.get(near).size());
        // With attack 100 and value 20.9 the expected hurt is 120, the whole part of 120.9.
        assertEquals(120, hits.get(near).get(0).getHurt());
        assertTrue(hits.get(near).get(0).isHarmful());
        assertEquals(0, hits.get(friend).size());
        // far at (9,9) lies outside the 3 by 3 scope around (5,5); friend at (4,5) is inside it
        // but is not hit under the enemy filter.
        assertEquals(0, hits.get(far).size());
        // the caster stands in its own scope and is listed too (Role.doTrick drops it from harmful tricks)
        assertEquals(3, trick.getOutputTargets().size());
    }

    @Test
    public void directSelectionHitsOnlyTheChosenTargetAndTheAffectedCountCapsAScope() {
        Fighter hero = fighter(1, 5, 5, "player", 10, 50);
        Fighter a = fighter(2, 8, 8, "enemy", 3, 0);
        Fighter b = fighter(3, 9, 8, "enemy", 3, 0);
        Fighter c = fighter(4, 8, 9, "enemy", 3, 0);

        // Direct selection of id 3 at (9,8) hits only b, although a stands on the next tile at
        // (8,8).
        cast(hero, TargetScopeType.direct_selection, (short) 1, (short) 1, SkillOutputFilterType.enemy, 0, (byte) 1, 3, 9, 8);
        assertEquals(0, hits.get(a).size());
        assertEquals(1, hits.get(b).size());

        cast(hero, TargetScopeType.target_scope_tile, (short) 3, (short) 3, SkillOutputFilterType.enemy, 0, (byte) 2, 0, 8, 8);
        // the scope lists a, c, b in that order; only the first two are hit
        assertEquals(1, hits.get(a).size());
        assertEquals(1, hits.get(c).size());
        // b keeps the single hit from the direct cast, so the capped scope cast added nothing to
        // it.
        assertEquals(1, hits.get(b).size());
    }

    @Test
    public void filtersPickMonstersByLevelAndKind() {
        Fighter hero = fighter(1, 5, 5, "player", 10, 50);
        Fighter weak = fighter(2, 6, 5, "monster", 10, 0);
        Fighter strong = fighter(3, 4, 5, "monster", 11, 0);
        Fighter other = fighter(4, 5, 6, "enemy", 1, 0);

        cast(hero, TargetScopeType.own_around_tile, (short) 3, (short) 3, SkillOutputFilterType.level_monster, 0, (byte) 0, 0, 5, 5);
        // level_monster hits the monster at the caster's level of 10 but not the one at level 11,
        // and does not hit the fighter that is no monster.
        assertEquals(1, hits.get(weak).size());
        assertEquals(0, hits.get(strong).size());
        assertEquals(0, hits.get(other).size());

        cast(hero, TargetScopeType.own_around_tile, (short) 3, (short) 3, SkillOutputFilterType.monster, 0, (byte) 0, 0, 5, 5);
        // The plain monster filter hits both monsters whatever their level; weak now totals two
        // hits, one from each cast.
        assertEquals(2, hits.get(weak).size());
        assertEquals(1, hits.get(strong).size());
        assertEquals(0, hits.get(other).size());
    }

    @Test
    public void statusesChangeValuesUntilTheyRunOut() throws Exception {
        ExStatus defend = ExStatusFactory.getInstance().getExStatus(ExStatusType.defend, 60000, 0.2, 0);
        // A defend status of 0.2 raises 50 to 60, which is 50 times 1.2.
        assertEquals(60, defend.defend(50));

        Fighter trapped = fighter(7, 5, 5, "monster", 1, 0);
        ExStatus trap = ExStatusFactory.getInstance().getExStatus(ExStatusType.trapped, 60000, 0, 0);
        trap.setFighter(trapped);
        trap.onAdd();
        trap.otherCloseTo(fighter(8, 7, 5, "player", 1, 0));
        trap.otherCloseTo(fighter(9, 6, 5, "monster", 1, 0));
        // After onAdd, then a player two tiles away and a monster on the adjacent tile, a single
        // fix is the only call logged.
        assertEquals("[7.fix]", calls.toString());
        trap.otherCloseTo(fighter(10, 6, 6, "player", 1, 0));
        // A player diagonally next to the trapped fighter makes the status remove itself.
        assertEquals("[7.fix, 7.removeExStatus]", calls.toString());

        trap.setFighter(trapped);
        // A status with duration 60000 is still valid here; one with duration 0 is invalid at
        // once.
        assertFalse(trap.invalid());
        ExStatus brief = ExStatusFactory.getInstance().getExStatus(ExStatusType.hit, 0, 0, 0);
        brief.setFighter(trapped);
        assertTrue(brief.invalid());
        // shake(0) is expected to give false and shake(1) true.
        assertFalse(com.quararex.legend.server.fight.util.MathUtils.shake(0));
        assertTrue(com.quararex.legend.server.fight.util.MathUtils.shake(1));
    }
}
