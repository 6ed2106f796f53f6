/*
 * Stand-in for the game server's side of missions, skills, PK mode, the robot's time, online
 * prizes and the quiz. State is kept per role in this class; each answer is computed from the
 * request and that state.
 *
 * 1001 (enter): after the entry pushes, -7006 names the guide mission's NPC (type 1, accept there).
 * 7007 (accept type/phase): -7003 the mission, now tracked, and -7006 its hand-in NPC (type 2).
 * 7002 (hand in): -7002 succeeds for the accepted mission and clears the target (-7006 type 0);
 * any other id is refused with a reason. A mission handed in earns its experience: -1211 for each
 * level reached (100 times the level for the next). The first mission handed in earns an achievement (-7052);
 * at entry -7051 sums up the role's achievements.
 * 1126 (level up a skill): -1124 the skill one level higher, up to MAX_SKILL_LEVEL, when the role's
 * level reaches 5 times the skill's and the wallet pays 100 gold times it.
 * 1122 (put a skill on a shortcut 2-11, flag 0, or take it off, 1): -1124 the skill on its new
 * shortcut (and the skill it displaces, on none). 1123 (take off, the client clears it itself).
 * 1207 (PK mode 0-3): -1207 the role's new PK state.
 * 2901 / 2902 (robot on/off, operate 1 switches it, time left): -2901 the state and -2902 the time; the robot's time runs
 * down while it is on, and it cannot be switched on with none left.
 * 7112 (online prize for N minutes online) and 7102 (gift pack): claimed once each, the first only
 * after N minutes online. At entry -7111 lists today's and tomorrow's online prizes (PRIZE_MINUTES).
 * 2802 / 2803 / 2804 (quiz question, answer, reward): questions from a small bank, DAILY_QUIZ a day.
 * The mission NPC's talk (-1129) offers a new name, the recharge list (client function 54) and the
 * daily quiz (1130 with it: -2801, the quizzes a day and those left).
 * 1130 with the name option: -1127 asks for the name (an input popup); 1128 with the name renames
 * the role when it is 2 to MAX_NAME characters and no role has it (the role list shows it from
 * then on); a notice says so (-1127 type 3), or why not.
 * Login server /requestSession (the SMS recharge list): the number to text and one consume code per
 * amount, RECHARGE_YUAN, RECHARGE_INGOTS ingots a yuan.
 */
package com.quararex.legend.server.standin;

import com.gartaro.game.message.AchievementMessage;
import com.gartaro.game.message.Goods2;
import com.gartaro.game.message.GoodsListResponse;
import com.gartaro.game.message.GoodsPurchaseResponse;
import com.gartaro.game.message.IndexRequest7102;
import com.gartaro.game.message.MBAchievement;
import com.gartaro.game.message.MBTargetNpc;
import com.gartaro.game.message.Mission;
import com.gartaro.game.message.MissionInfoMessage;
import com.gartaro.game.message.MissionProgress;
import com.gartaro.game.message.MissionRequest;
import com.gartaro.game.message.MissionResultMessage;
import com.gartaro.game.message.MissionTargetMessage;
import com.gartaro.game.message.FightSkill;
import com.gartaro.game.message.FunctionRequest;
import com.gartaro.game.message.NpcOption;
import com.gartaro.game.message.PromptMessage;
import com.gartaro.game.message.Push2801Message;
import com.gartaro.game.message.SkillInputRequest;
import com.gartaro.game.message.OnlineMinutesRequest7112;
import com.gartaro.game.message.OnlineReward;
import com.gartaro.game.message.PushDailyRewardMessage;
import com.gartaro.game.message.OperateRequest;
import com.gartaro.game.message.OptionIdxRequest;
import com.gartaro.game.message.OptionsResponse;
import com.gartaro.game.message.RemainingTimeRsp;
import com.gartaro.game.message.ResultAckResponse;
import com.gartaro.game.message.ResultResponse;
import com.gartaro.game.message.RoleLevelPush1211;
import com.gartaro.game.message.RoleStatusPush1207;
import com.gartaro.game.message.SecondCategory;
import com.gartaro.game.message.ShortcutsRequest;
import com.gartaro.game.message.SkillMessage;
import com.gartaro.game.message.SkillRequest;
import com.gartaro.game.message.SkillShortcutRequest;
import com.gartaro.game.message.StateResponse;
import com.gartaro.game.message.StatusRequest;
import com.gartaro.game.message.TopCategoriesResponse;
import com.gartaro.game.message.TopCategory;
import com.gartaro.game.message.TypePhaseRequest;
import com.quararex.legend.server.standin.GameServer.Client;
import com.quararex.legend.server.standin.GameServer.Handler;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

import com.quararex.legend.protocol.ConsumeItem;
import com.quararex.legend.protocol.SessionRsp;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Hud {

	public static final int MAX_SKILL_LEVEL = 10;
	/** Robot (auto-play) time a role starts with, in seconds. */
	public static final int ROBOT_SECONDS = 2 * 60 * 60;
	public static final int DAILY_QUIZ = 5;
	/** The online prizes of a day: after these minutes online, PRIZE_COINS coins times the place. */
	public static final int[] PRIZE_MINUTES = { 0, 5, 10, 20, 30, 45, 60 };
	public static final int PRIZE_COINS = 100;
	public static final int MAX_NAME = 12;
	/** The guide mission's experience: a new role goes from level 1 to 5 with it. */
	public static final int GUIDE_EXP = 1000;
	/** The mission NPC's options: a new name, the recharge list. */
	static final byte RENAME_OPTION = 110, RECHARGE_OPTION = 111, QUIZ_OPTION = 112;
	/** Seconds to answer a quiz question. */
	public static final short QUIZ_SECONDS = 30;
	/** The guide mission's NPC on the start map: setting standin.missionNpc (its actor id). */
	public static long missionNpc = Long.getLong("standin.missionNpc", 1L);

	public static final String RECHARGE_NUMBER = "10658000";
	public static final int[] RECHARGE_YUAN = { 2, 5, 10, 20, 30, 50 };
	public static final int RECHARGE_INGOTS = 10;

	private static final String[][] QUIZ = {
			{ "How many sides has a square?", "3", "4", "5", "6", "1" },
			{ "Which is a colour?", "Red", "Seven", "Fast", "North", "0" },
			{ "What comes after Monday?", "Sunday", "Friday", "Tuesday", "Monday", "2" } };

	/** What the server keeps of one role for these answers. */
	static class State {
		long enteredAt = System.currentTimeMillis();
		long acceptedMission;
		final Map<String, Integer> skillLevels = new HashMap<String, Integer>();
		/** The shortcut of each skill the role has moved (0: none); the others keep login's. */
		final Map<String, Integer> shortcuts = new HashMap<String, Integer>();
		byte pkState;
		boolean robotOn;
		long robotSince;
		int robotSeconds = ROBOT_SECONDS;
		final Set<Integer> prizesClaimed = new HashSet<Integer>();
		final Set<Integer> packsClaimed = new HashSet<Integer>();
		final List<MBAchievement> achievements = new ArrayList<MBAchievement>();
		int quizLeft = DAILY_QUIZ, question = -1, quizReward;
		/** A new name asked for (-1127 input): the next 1128 answers it. */
		boolean renaming;
		/** Experience towards the next level, which takes 100 times the role's level. */
		int exp;
	}

	private static final Map<Long, State> states = new HashMap<Long, State>();

	static synchronized State state(Client c) {
		State s = states.get(c.role.id);
		if (s == null) {
			s = new State();
			states.put(c.role.id, s);
		}
		return s;
	}

	static void register() {
		final Handler enter = GameServer.on(1001, null);
		GameServer.on(1001, (c, r) -> {
			enter.handle(c, r);
			if (c.role != null) {
				state(c).enteredAt = System.currentTimeMillis();
				c.send(target(c, 1, guideMission(c)));
				c.send(achievements(state(c)));
				c.send(onlinePrizes(state(c)));
			}
		});
		on(7007, Hud::acceptMission);
		on(7002, Hud::handInMission);
		on(1126, Hud::levelUpSkill);
		on(1122, Hud::shortcut);
		on(1123, (c, r) -> {
			for (Object o : Fights.skills(c.role).fightSkills) {
				FightSkill f = skill(c, state(c), ((FightSkill) o).skillId);
				if (f.shortcuts == ((ShortcutsRequest) r).shortcuts) {
					state(c).shortcuts.put(f.skillId, 0);
				}
			}
		});
		on(1207, Hud::pkMode);
		on(2901, Hud::robot);
		on(2902, (c, r) -> {
			RemainingTimeRsp t = new RemainingTimeRsp();
			t.remainingTime = robotSecondsLeft(state(c));
			c.send(push(t, -2902));
		});
		on(7112, Hud::onlinePrize);
		on(7102, Hud::giftPack);
		on(2802, Hud::quizQuestion);
		on(2803, Hud::quizAnswer);
		on(2804, Hud::quizReward);
		LoginServer.route("/requestSession", Hud::rechargeList);
		on(1128, Hud::rename);
	}

	/** 1130 on the mission NPC's rename or quiz option (the world then ends the talk). */
	static void npcFunction(Client c, AbstractMessage r) throws IOException {
		if (c.role != null && ((FunctionRequest) r).functionId == RENAME_OPTION) {
			PromptMessage p = new PromptMessage();
			p.type = 2;
			p.text = "Your new name";
			p.maxSize = MAX_NAME;
			// any text (input type 0 takes digits only)
			p.inputType = 1;
			p.defaultId = 1;
			p.options = new ArrayList();
			p.options.add(World.option((byte) 0, (byte) 0, "OK"));
			p.options.add(World.option((byte) 1, (byte) 53, "Cancel"));
			state(c).renaming = true;
			c.send(push(p, -1127));
		} else if (c.role != null && ((FunctionRequest) r).functionId == QUIZ_OPTION) {
			Push2801Message p = new Push2801Message();
			p.everyDayTimes = DAILY_QUIZ;
			p.remainTimes = (byte) state(c).quizLeft;
			p.second = QUIZ_SECONDS;
			c.send(push(p, -2801));
		}
	}

	/** What the mission NPC offers besides travel. */
	static List<NpcOption> npcOptions(Client c, long npcId) {
		List<NpcOption> list = new ArrayList<NpcOption>();
		if (npcId == missionNpc) {
			list.add(World.option(RENAME_OPTION, (byte) 0, "A new name"));
			list.add(World.option(RECHARGE_OPTION, (byte) 54, "Recharge"));
			list.add(World.option(QUIZ_OPTION, (byte) 0, "The daily quiz"));
		}
		return list;
	}

	/** 1128: the name typed into the input popup (option 0 is OK). */
	static void rename(Client c, AbstractMessage r) throws IOException {
		SkillInputRequest q = (SkillInputRequest) r;
		String name = q.inputContent == null ? "" : q.inputContent.trim();
		// other popups' answers (a notice closed) come as 1128 too
		if (!state(c).renaming) {
			return;
		}
		state(c).renaming = false;
		if (q.id != 0) {
			return;
		}
		PromptMessage p = new PromptMessage();
		p.type = 3;
		p.options = new ArrayList();
		if (name.length() < 2 || name.length() > MAX_NAME) {
			p.text = "A name has 2 to " + MAX_NAME + " characters.";
		} else if (ServerState.nameTaken(name)) {
			p.text = "The name " + name + " is taken.";
		} else {
			c.role.name = name;
			p.text = "You are now called " + name + ".";
		}
		c.send(push(p, -1127));
	}

	/** RequireSessionReq: the user id. SessionRsp: the number, then the consume items. */
	static void rechargeList(DataInputStream in, DataOutputStream out) throws IOException {
		long userId = in.readLong();
		List<ConsumeItem> items = new ArrayList<ConsumeItem>();
		for (int yuan : RECHARGE_YUAN) {
			ConsumeItem item = new ConsumeItem();
			item.setConsumeCode("CZ" + userId + "-" + yuan);
			item.setName(yuan * RECHARGE_INGOTS + " ingots");
			item.setPrice(yuan);
			item.setIngot(yuan * RECHARGE_INGOTS);
			items.add(item);
		}
		LoginServer.reply(out, new SessionRsp(), "serviceNumber", RECHARGE_NUMBER, "consumeCodes", items);
	}

	/** Handlers here act only for a role in the world. */
	private static void on(int code, Handler h) {
		GameServer.on(code, (c, r) -> {
			if (c.role != null) {
				h.handle(c, r);
			}
		});
	}

	private static AbstractMessage push(AbstractMessage m, int code) {
		m.setCommand(code);
		return m;
	}

	static Mission guideMission(Client c) {
		Mission m = new Mission();
		m.missionId = 101;
		m.type = 0;
		m.phase = 1;
		m.status = 2;
		m.title = "A word with the elder";
		m.summary = "Talk to the elder.";
		m.desc = "The elder has a task for you.";
		m.startDialog = "Welcome, " + c.role.name + ". Will you help the village?";
		m.startDialogConfirm = "Accept the task";
		m.endDialog = "You came back. Thank you.";
		m.endDialogConfirm = "Hand in the task";
		m.exp = GUIDE_EXP;
		m.coins = 100;
		m.props = new ArrayList();
		m.progress = new MissionProgress();
		m.progress.desc = "Talk to the elder";
		m.progress.requiredNum = 1;
		m.progress.npc = npc(c);
		return m;
	}

	static MBTargetNpc npc(Client c) {
		MBTargetNpc n = new MBTargetNpc();
		n.npcId = missionNpc;
		n.name = "Elder";
		n.mapId = c.role.mapId;
		n.mapName = c.role.mapId;
		return n;
	}

	static MissionTargetMessage target(Client c, int type, Mission m) {
		MissionTargetMessage t = new MissionTargetMessage();
		t.setType((byte) type);
		t.npc = npc(c);
		t.mission = m;
		return (MissionTargetMessage) push(t, -7006);
	}

	static void acceptMission(Client c, AbstractMessage r) throws IOException {
		TypePhaseRequest q = (TypePhaseRequest) r;
		Mission m = guideMission(c);
		if (q.type != m.type || q.phase != m.phase) {
			return;
		}
		state(c).acceptedMission = m.missionId;
		m.status = 1;
		m.progress.achievedNum = 1;
		MissionInfoMessage info = new MissionInfoMessage();
		info.mission = m;
		c.send(push(info, -7003));
		c.send(target(c, 2, m));
	}

	static void handInMission(Client c, AbstractMessage r) throws IOException {
		long id = ((MissionRequest) r).missionId;
		State s = state(c);
		MissionResultMessage res = new MissionResultMessage();
		res.missionId = id;
		if (id != 0 && id == s.acceptedMission) {
			s.acceptedMission = 0;
			res.succ = 0;
			res.reason = "Mission complete: +" + guideMission(c).exp + " exp.";
		} else {
			res.succ = 1;
			res.reason = "You have no such mission.";
		}
		c.send(push(res, -7002));
		if (res.succ == 0) {
			earn(c, s, GUIDE_EXP);
			c.send(target(c, 0, guideMission(c)));
			if (s.achievements.isEmpty()) {
				AchievementMessage a = new AchievementMessage();
				a.achievement = achievement("Missions", "First steps", "Hand in a mission", 10);
				a.achievement.gotTime = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
				s.achievements.add(a.achievement);
				c.send(push(a, -7052));
			}
		}
	}

	/** Experience earned: -1211 for each level it reaches. */
	static void earn(Client c, State s, int exp) throws IOException {
		s.exp += exp;
		while (s.exp >= 100 * c.role.level) {
			s.exp -= 100 * c.role.level;
			c.role.level++;
			RoleLevelPush1211 p = new RoleLevelPush1211();
			p.roleId = c.role.id;
			p.currLevel = c.role.level;
			p.experience = s.exp;
			p.nextLevelExperience = 100 * c.role.level;
			p.hp = p.maxHp = 100;
			p.mp = p.maxMp = 100;
			c.send(push(p, -1211));
		}
	}

	/** The achievements there are: the first mission handed in. */
	static final int ACHIEVEMENTS = 1;

	/** An achievement as listed; gotTime, the day it was earned, stays null until then. */
	static MBAchievement achievement(String category, String name, String desc, int points) {
		MBAchievement a = new MBAchievement();
		a.topCategory = category;
		a.secondCategory = category;
		a.name = name;
		a.desc = desc;
		a.points = points;
		a.icon = "gnan_chengjiu";
		return a;
	}

	/** -7051: every achievement by category, those the role has earned dated, with their count and points. */
	static AbstractMessage achievements(State s) {
		TopCategoriesResponse p = new TopCategoriesResponse();
		p.total = ACHIEVEMENTS;
		p.num = s.achievements.size();
		p.topCategories = new ArrayList<TopCategory>();
		Map<String, SecondCategory> byName = new HashMap<String, SecondCategory>();
		List<MBAchievement> all = new ArrayList<MBAchievement>(s.achievements);
		if (all.isEmpty()) {
			all.add(achievement("Missions", "First steps", "Hand in a mission", 10));
		}
		for (MBAchievement a : all) {
			p.points += a.gotTime == null ? 0 : a.points;
			SecondCategory sc = byName.get(a.secondCategory);
			if (sc == null) {
				TopCategory top = new TopCategory();
				top.name = a.topCategory;
				top.secondCategories = new ArrayList<SecondCategory>();
				sc = new SecondCategory();
				sc.name = a.secondCategory;
				sc.achievements = new ArrayList();
				top.secondCategories.add(sc);
				p.topCategories.add(top);
				byName.put(a.secondCategory, sc);
			}
			sc.achievements.add(a);
		}
		return push(p, -7051);
	}

	static void levelUpSkill(Client c, AbstractMessage r) throws IOException {
		String id = ((SkillRequest) r).skillId;
		State s = state(c);
		Integer level = s.skillLevels.get(id);
		int next = (level == null ? 1 : level) + 1;
		if (next > MAX_SKILL_LEVEL) {
			return;
		}
		// one level up, paid for from the wallet
		int cost = (next - 1) * 100;
		if (skill(c, s, id) == null || c.role.level < (next - 1) * 5 || Items.gear(c.role).gold < cost) {
			return;
		}
		Activities.earn(c, -cost);
		s.skillLevels.put(id, next);
		sendSkill(c, skill(c, s, id));
	}

	/** The skill as the role has it now: bin/skillData.bin's, at its level and on its shortcut; null if it has none such. */
	static FightSkill skill(Client c, State s, String id) {
		for (Object o : Fights.skills(c.role).fightSkills) {
			FightSkill f = (FightSkill) o;
			if (f.skillId.equals(id)) {
				Integer level = s.skillLevels.get(id);
				if (level != null) {
					f.level = (byte) (int) level;
					f.nextLevelRequiredLevel = level < MAX_SKILL_LEVEL ? level * 5 : 0;
					f.nextLevelRequiredGold = level < MAX_SKILL_LEVEL ? level * 100 : 0;
				}
				if (s.shortcuts.containsKey(id)) {
					f.shortcuts = (byte) (int) s.shortcuts.get(id);
				}
				return f;
			}
		}
		return null;
	}

	static void sendSkill(Client c, FightSkill f) throws IOException {
		SkillMessage m = new SkillMessage();
		m.skill = f;
		c.send(push(m, -1124));
	}

	/**
	 * 1122: a skill put on a shortcut (flag 0; the skill there before leaves it) or taken off (flag
	 * 1); -1124 each skill moved, on its new shortcut.
	 */
	static void shortcut(Client c, AbstractMessage r) throws IOException {
		SkillShortcutRequest q = (SkillShortcutRequest) r;
		State s = state(c);
		FightSkill moved = skill(c, s, q.skillId);
		if (moved == null || q.shortcut < 2) {
			return;
		}
		if (q.flag == 0) {
			for (Object o : Fights.skills(c.role).fightSkills) {
				FightSkill f = skill(c, s, ((FightSkill) o).skillId);
				if (f.shortcuts == q.shortcut && !f.skillId.equals(q.skillId)) {
					s.shortcuts.put(f.skillId, 0);
					f.shortcuts = 0;
					sendSkill(c, f);
				}
			}
			s.shortcuts.put(q.skillId, (int) q.shortcut);
		} else if (moved.shortcuts == q.shortcut) {
			s.shortcuts.put(q.skillId, 0);
		} else {
			return;
		}
		sendSkill(c, skill(c, s, q.skillId));
	}

	static void pkMode(Client c, AbstractMessage r) throws IOException {
		byte mode = ((StatusRequest) r).status;
		if (mode < 0 || mode > 3) {
			return;
		}
		state(c).pkState = mode;
		RoleStatusPush1207 p = new RoleStatusPush1207();
		p.roleId = c.role.id;
		p.status = mode;
		p.name = c.role.name;
		c.send(push(p, -1207));
	}

	static int robotSecondsLeft(State s) {
		if (s.robotOn) {
			long now = System.currentTimeMillis();
			s.robotSeconds = Math.max(0, s.robotSeconds - (int) ((now - s.robotSince) / 1000));
			s.robotSince = now;
			if (s.robotSeconds == 0) {
				s.robotOn = false;
			}
		}
		return s.robotSeconds;
	}

	static void robot(Client c, AbstractMessage r) throws IOException {
		State s = state(c);
		int left = robotSecondsLeft(s);
		// operate 1 is the window's one button: it switches the robot on, or off again
		s.robotOn = ((OperateRequest) r).operate == 1 && !s.robotOn && left > 0;
		s.robotSince = System.currentTimeMillis();
		StateResponse p = new StateResponse();
		p.state = (byte) (s.robotOn ? 1 : 0);
		p.remainingTime = left;
		c.send(push(p, -2901));
	}

	/** -7111: today's prizes (claimed ones marked) and tomorrow's. */
	static AbstractMessage onlinePrizes(State s) {
		PushDailyRewardMessage p = new PushDailyRewardMessage();
		p.today = new ArrayList();
		p.tomorrow = new ArrayList();
		for (int i = 0; i < PRIZE_MINUTES.length; i++) {
			for (List day : new List[] { p.today, p.tomorrow }) {
				OnlineReward r = new OnlineReward();
				r.name = PRIZE_MINUTES[i] + " minutes online";
				r.onlineMinutes = PRIZE_MINUTES[i];
				r.coins = PRIZE_COINS * (i + 1);
				r.props = new ArrayList();
				r.received = day == p.today && s.prizesClaimed.contains(PRIZE_MINUTES[i]);
				day.add(r);
			}
		}
		p.dayLoginTime = 1;
		p.dayOnlineTime = (int) ((System.currentTimeMillis() - s.enteredAt) / 60000);
		return push(p, -7111);
	}

	static void onlinePrize(Client c, AbstractMessage r) throws IOException {
		int minutes = ((OnlineMinutesRequest7112) r).onlineMinutes;
		State s = state(c);
		long online = (System.currentTimeMillis() - s.enteredAt) / 60000;
		ResultAckResponse p = new ResultAckResponse();
		if (s.prizesClaimed.contains(minutes)) {
			p.errmsg = "This prize has been claimed.";
		} else if (online < minutes) {
			p.errmsg = "Stay online " + (minutes - online) + " more minutes for this prize.";
		} else {
			s.prizesClaimed.add(minutes);
			p.succ = true;
		}
		c.send(push(p, -7112));
	}

	static void giftPack(Client c, AbstractMessage r) throws IOException {
		int index = ((IndexRequest7102) r).index;
		ResultResponse p = new ResultResponse();
		p.succ = state(c).packsClaimed.add(index);
		if (!p.succ) {
			p.errmsg = "This gift pack has been claimed.";
		}
		c.send(push(p, -7102));
	}

	static void quizQuestion(Client c, AbstractMessage r) throws IOException {
		State s = state(c);
		OptionsResponse p = new OptionsResponse();
		if (s.quizLeft > 0) {
			s.question = (DAILY_QUIZ - s.quizLeft) % QUIZ.length;
			String[] q = QUIZ[s.question];
			p.description = q[0];
			p.options = new String[] { q[1], q[2], q[3], q[4] };
		}
		p.remainTimes = (byte) s.quizLeft;
		c.send(push(p, -2802));
	}

	static void quizAnswer(Client c, AbstractMessage r) throws IOException {
		State s = state(c);
		GoodsListResponse p = new GoodsListResponse();
		p.goodsList = new ArrayList();
		p.amounts = new short[0];
		if (s.question < 0) {
			p.msg = "No question is open.";
		} else {
			byte pick = ((OptionIdxRequest) r).optionIdx;
			boolean right = pick == Integer.parseInt(QUIZ[s.question][5]);
			s.quizLeft--;
			s.question = -1;
			p.result = (byte) (right ? 1 : 0);
			p.msg = right ? "Right!" : "Wrong.";
			if (right) {
				Goods2 g = new Goods2();
				g.id = "quiz_reward";
				g.name = "Gold ingot";
				p.goodsList.add(g);
				p.amounts = new short[] { 10 };
				s.quizReward += 10;
			}
		}
		c.send(push(p, -2803));
	}

	static void quizReward(Client c, AbstractMessage r) throws IOException {
		State s = state(c);
		GoodsPurchaseResponse p = new GoodsPurchaseResponse();
		p.amount = (short) s.quizReward;
		p.goldIngot = s.quizReward;
		p.remainTimes = (byte) s.quizLeft;
		s.quizReward = 0;
		c.send(push(p, -2804));
	}
}
