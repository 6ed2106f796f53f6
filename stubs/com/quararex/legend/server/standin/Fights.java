/*
 * Stand-in for the game server's fight side: the monsters of the map a role enters, the skill
 * attacks of request 1201 resolved on the server, the monster's blow back, its death and its drop.
 * Monsters live per map in this class; the numbers are the plain rule below, no canned answers.
 *
 * Login (-1125): the role's skills, the normal attack and its profession's starting skills as the
 * game's own bin/skillData.bin (res.lpk folder, setting standin.lpk) holds them, at level 1.
 * 1113 (loading done): each living monster of the role's map comes into view (-1105, type 1), but
 * in a solo stage, whose monsters the client runs itself.
 * 1201 (attack, number = the skill's shortcut, -100 cancels): the skill on that shortcut (the
 * role's own bar, 1122, else login's) in a -1202 from the role under the skill's id and target
 * scope: the locked monster, or those within the skill's scope length, take the role's attack
 * plus the skill's value less their defence (a tenth of the blows are doubled, doubleAttack 1);
 * a monster left alive hits back with a -1202 of its own; one brought to 0 hp gets the dead
 * status in its defender entry, and a -1310 drops its loot where it stood.
 */
package com.quararex.legend.server.standin;

import com.gartaro.game.message.ActiveRoleMessage;
import com.gartaro.game.message.DefenderMessage;
import com.gartaro.game.message.FightSkill;
import com.gartaro.game.message.Loot;
import com.gartaro.game.message.PlayerMoveRequest;
import com.gartaro.game.message.PlayerStatePush;
import com.gartaro.game.message.PushLootList;
import com.gartaro.game.message.RoleBase;
import com.gartaro.game.message.SkillBase;
import com.gartaro.game.message.SkillAttackPush;
import com.gartaro.game.message.SkillListMessage;
import com.quararex.legend.server.fight.constants.ExStatusType;
import com.quararex.legend.server.fight.constants.TargetScopeType;
import com.quararex.legend.server.standin.GameServer.Client;
import com.quararex.legend.server.standin.GameServer.Handler;
import com.quararex.legend.server.standin.ServerState.Role;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Fights {

	static class Monster {
		long id;
		String name, figure;
		int level, hp, maxHp, attack, defense;
		short x, y;
	}

	/** The monsters of each map, placed around the first role that enters it. */
	private static final Map<String, List<Monster>> maps = new HashMap<String, List<Monster>>();
	/** The hp of each role in a fight. */
	private static final Map<Long, Integer> hp = new HashMap<Long, Integer>();
	private static final Random random = new Random();
	private static long nextId = -6001;
	/** A role's mp, as login hands it out; the stand-in spends none. */
	private static final int MP = 100;

	/** The starting skills of each profession (1 warrior, 2 mage, 3 taoist), as the game's novice table lists them. */
	private static final String[][] PROFESSION_SKILLS = {
			{ "GongShaJianFa", "BaoYueDao", "HuShenZhenQi", "CiShaJianShu", "LieHuoJianFa" },
			{ "DiYuHuoYan", "LeiDianShu", "BingPaoXiao", "JiGuangDianYing", "MoFaDun" },
			{ "LingHunDaoFu", "ShiDuShu", "YouLingDun", "ShenShengZhanJiaShu", "ShiZiHou" } };

	/**
	 * -1125 at login: the normal attack on shortcut 1 and the profession's skills on shortcuts 6
	 * on, read from bin/skillData.bin in the layout SkillDataLoader reads.
	 */
	static SkillListMessage skills(Role r) {
		List<String> wanted = new ArrayList<String>();
		wanted.add("PuTongGongJi");
		wanted.addAll(Arrays.asList(PROFESSION_SKILLS[Math.max(0, Math.min(2, r.profession - 1))]));
		SkillListMessage m = new SkillListMessage();
		m.setProfessionSkills(new ArrayList());
		m.setFightSkills(new ArrayList());
		File file = new File(System.getProperty("standin.lpk", "src/main/lpk"), "bin/skillData.bin");
		try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
			in.readShort();
			for (int i = in.readShort(); i > 0; i--) {
				SkillBase b = new SkillBase();
				b.id = in.readUTF();
				b.name = in.readUTF();
				b.skillType = in.readByte();
				b.useModel = in.readByte();
				b.filterType = in.readByte();
				b.icon = in.readUTF();
				b.description = in.readUTF();
				b.sequence = in.readByte();
				if (wanted.contains(b.id)) {
					m.professionSkills.add(b);
				}
			}
			for (int i = in.readShort(); i > 0; i--) {
				FightSkill f = new FightSkill();
				f.skillId = in.readUTF();
				f.level = in.readByte();
				f.nextLevelRequiredLevel = in.readInt();
				f.nextLevelRequiredGold = in.readInt();
				f.nextLevelRequiredTime = in.readInt();
				f.preSkill = in.readUTF();
				f.preSkillLevel = in.readShort();
				f.description = in.readUTF();
				f.nextLevelDescription = in.readUTF();
				f.targetScope = in.readByte();
				f.scopeLength = in.readShort();
				f.scopeWidth = in.readShort();
				f.distance = in.readShort();
				f.mp = in.readInt();
				f.intervalTime = in.readInt();
				f.value = in.readInt();
				f.affectRoleNum = in.readByte();
				f.recoverValue = in.readInt();
				f.recoverInterval = in.readInt();
				f.recoverOnceValue = in.readInt();
				f.exStatus = in.readByte();
				f.exDuration = in.readInt();
				f.exDurationAddition = in.readDouble();
				f.exValue = in.readDouble();
				f.exValueAddition = in.readDouble();
				f.exSuccessRate = in.readDouble();
				f.pureHurt = in.readByte();
				f.collideDistance = in.readByte();
				f.collideSelfMoved = in.readByte();
				f.petTemplateId = in.readInt();
				f.petLevel = in.readInt();
				f.petMaxAccount = in.readInt();
				f.petSummonedRate = in.readDouble();
				f.skillEffect = in.readByte();
				f.successRate = 1.0;
				int at = wanted.indexOf(f.skillId);
				if (at >= 0) {
					f.shortcuts = (byte) (at == 0 ? 1 : at + 5);
					m.fightSkills.add(f);
				}
			}
		} catch (IOException e) {
			System.out.println("[game server] no skills: " + e);
		}
		return m;
	}

	static void register() {
		final Handler loaded = GameServer.on(1113, null);
		GameServer.on(1113, (c, r) -> {
			if (loaded != null) {
				loaded.handle(c, r);
			}
			show(c);
		});
		GameServer.on(1201, Fights::attack);
	}

	/** A role's hp raised by amount, at most 100 (the hp login hands out); the new hp. */
	public static synchronized int heal(Role r, int amount) {
		int now = Math.min(100, (hp.containsKey(r.id) ? hp.get(r.id) : 100) + amount);
		hp.put(r.id, now);
		return now;
	}

	static synchronized void reset() {
		maps.clear();
		hp.clear();
	}

	static synchronized List<Monster> monsters(Role r) {
		List<Monster> list = maps.get(r.mapId);
		if (list == null) {
			list = new ArrayList<Monster>();
			int[][] at = { { 3, 0 }, { 0, 3 }, { -3, -2 } };
			for (int i = 0; i < at.length; i++) {
				Monster m = new Monster();
				m.id = nextId--;
				m.name = "Wolf";
				m.figure = "guai_lang";
				m.level = 1 + i;
				m.maxHp = m.hp = 30 + 10 * i;
				m.attack = 6 + 2 * i;
				m.defense = 2 + i;
				m.x = (short) (r.x + at[i][0]);
				m.y = (short) (r.y + at[i][1]);
				list.add(m);
			}
			maps.put(r.mapId, list);
		}
		return list;
	}

	/** 1113: the living monsters of the map come into view. */
	static void show(Client c) throws IOException {
		if (c.role == null || Solo.inStage(c.role) || Rooms.inArena(c.role)) {
			return;
		}
		for (Monster m : new ArrayList<Monster>(monsters(c.role))) {
			if (m.hp <= 0) {
				continue;
			}
			RoleBase base = new RoleBase();
			base.setRoleId(m.id);
			base.setName(m.name);
			base.setFigure(m.figure);
			ActiveRoleMessage active = new ActiveRoleMessage();
			active.setRoleBase(base);
			active.setLevel((short) m.level);
			active.setHp(m.hp);
			active.setMaxhp(m.maxHp);
			active.type = 1;
			PlayerStatePush push = new PlayerStatePush();
			push.playerId = m.id;
			push.face = 4;
			push.newEnter = 1;
			push.activeRole = active;
			push.x = m.x;
			push.y = m.y;
			c.send(push(push, -1105));
		}
	}

	/** 1201: the role's skill on its locked monster or round its spot, the monsters' answer or their death and drop. */
	static void attack(Client c, AbstractMessage request) throws IOException {
		PlayerMoveRequest req = (PlayerMoveRequest) request;
		if (c.role == null || req.number == -100) {
			return;
		}
		FightSkill skill = skillOn(c, req.number);
		if (skill == null) {
			return;
		}
		// a skill of direct selection hits the locked monster; the others each monster within
		// their scope of the spot aimed at (a tile skill) or of the role
		boolean direct = skill.targetScope == TargetScopeType.direct_selection.byteValue();
		boolean tile = skill.targetScope == TargetScopeType.target_scope_tile.byteValue();
		short x = tile ? req.x : c.role.x, y = tile ? req.y : c.role.y;
		List<Monster> hit = new ArrayList<Monster>();
		synchronized (Fights.class) {
			for (Monster each : monsters(c.role)) {
				if (each.hp > 0 && (direct ? each.id == req.targetId
						: Math.max(Math.abs(each.x - x), Math.abs(each.y - y)) <= skill.scopeLength)) {
					hit.add(each);
				}
			}
		}
		if (hit.isEmpty()) {
			return;
		}
		int roleAttack = 8 + 2 * c.role.level + skill.value;
		boolean doubled = random.nextInt(10) == 0;
		int roleHp;
		List<DefenderMessage> defenders = new ArrayList<DefenderMessage>();
		synchronized (Fights.class) {
			for (Monster m : hit) {
				int damage = Math.max(1, roleAttack - m.defense) * (doubled ? 2 : 1);
				m.hp = Math.max(0, m.hp - damage);
				defenders.add(defender(m.id, m.hp, 0, damage, m.hp == 0));
				GameServer.trace(skill.skillId + " on " + m.name + " " + m.id + ": " + damage + ", hp " + m.hp);
			}
			roleHp = hp.containsKey(c.role.id) ? hp.get(c.role.id) : 100;
		}
		Monster first = hit.get(0);
		c.send(blow(c.role.id, roleHp, MP, defenders, doubled, skill.skillId, skill.targetScope, direct ? first.x : x,
				direct ? first.y : y));
		for (Monster m : hit) {
			if (m.hp == 0) {
				drop(c, m);
				continue;
			}
			int back = Math.max(1, m.attack - c.role.level);
			synchronized (Fights.class) {
				roleHp = Math.max(0, roleHp - back);
				hp.put(c.role.id, roleHp);
			}
			c.send(blow(m.id, m.hp, 0, Arrays.asList(defender(c.role.id, roleHp, MP, back, roleHp == 0)), false,
					"NiMoGongJi", TargetScopeType.direct_selection.byteValue(), c.role.x, c.role.y));
		}
	}

	/**
	 * The skill on shortcut number of the role's bar: one it put there itself (1122), else where
	 * login placed it.
	 */
	static FightSkill skillOn(Client c, int number) {
		for (Object o : skills(c.role).fightSkills) {
			FightSkill f = Hud.skill(c, Hud.state(c), ((FightSkill) o).skillId);
			if (f.shortcuts == number) {
				return f;
			}
		}
		return null;
	}

	/** A dead monster's loot (-1310) where it stood. */
	static void drop(Client c, Monster m) throws IOException {
		PushLootList drop = new PushLootList();
		Loot loot = new Loot();
		loot.posX = m.x;
		loot.posY = m.y;
		loot.idx = 1;
		loot.propId = "hp_potion";
		loot.name = "HP Potion";
		loot.figure = "yaoshui";
		loot.amount = 1;
		loot.ownerId = c.role.id;
		loot.time = 60;
		drop.loots = new ArrayList();
		drop.loots.add(loot);
		World.drop(c.role, loot);
		c.send(push(drop, -1310));
	}

	static DefenderMessage defender(long target, int targetHp, int targetMp, int damage, boolean dead) {
		DefenderMessage d = new DefenderMessage();
		d.target = target;
		d.targetHp = targetHp;
		d.targetMp = targetMp;
		d.damage = damage;
		d.status = dead ? ExStatusType.dead.shortValue() : 0;
		return d;
	}

	static SkillAttackPush blow(long source, int sourceHp, int sourceMp, List<DefenderMessage> defenders,
			boolean doubled, String skill, byte lockMode, short x, short y) {
		SkillAttackPush p = new SkillAttackPush();
		p.source = source;
		p.showEffect = skill;
		p.doubleAttack = (byte) (doubled ? 1 : 0);
		p.attackerHp = sourceHp;
		p.attackerMp = sourceMp;
		p.lockMode = lockMode;
		p.x = x;
		p.y = y;
		p.defenders = new ArrayList(defenders);
		return (SkillAttackPush) push(p, -1202);
	}

	private static AbstractMessage push(AbstractMessage msg, int code) {
		msg.setCommand(code);
		return msg;
	}
}
