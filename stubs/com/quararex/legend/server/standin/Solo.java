/*
 * Stand-in for the game server's solo dungeons. It reads the dungeons, their stages and rewards
 * from the game's own bin/solo.bin (res.lpk folder, system property standin.lpk, default
 * src/main/lpk), the file the client reads too; the passes, the vigour and the gold are kept per
 * role here.
 *
 * 1901 (open the dungeons): the dungeon list and the role's vigour (-1901). 1902 (a dungeon): its
 * stages with the ones passed (-1902, status 1) and the first not passed, the one to take on (2).
 * 1903 (enter a stage): it costs the stage's vigour (its money field, which the client's tower
 * checks against the vigour); the stage (-1903), then its map (-1106, game mode 10), where the
 * client runs the stage's monsters itself. 1906 (the stage's end): a pass is kept and earns the
 * gold of the stage's rewards (-1906 with the grade; -1121); a tower stage gives one reward
 * chest to open. 1908 (open a chest): the
 * reward's gold (-1908, -1121). 1909/1915 (leave): back to the map and tile the role entered
 * from (-1106).
 */
package com.quararex.legend.server.standin;

import com.gartaro.game.message.AwardReq1908;
import com.gartaro.game.message.AwardResponse;
import com.gartaro.game.message.CopyIdReq;
import com.gartaro.game.message.CustomsPassesResponse;
import com.gartaro.game.message.IdAddableMsgPush;
import com.gartaro.game.message.ItemIdStringReq;
import com.gartaro.game.message.MapInfoPush;
import com.gartaro.game.message.SingleCopy;
import com.gartaro.game.message.SingleCustomsPass;
import com.gartaro.game.message.SuccessHurtReq;
import com.gartaro.game.message.VigourAddValue;
import com.gartaro.game.message.VigourInfoResponse;
import com.quararex.legend.server.standin.GameServer.Client;
import com.quararex.legend.server.standin.ServerState.Role;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.NullMessage;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Solo {

	static final int START_VIGOUR = 100;

	static class Dungeon {
		String id, name, desc, label;
		byte mode;
		final List<Stage> stages = new ArrayList<Stage>();
	}

	static class Stage {
		String id, map, desc;
		int money;
		int rewardGold;
	}

	/** Where a role in a stage came from, and the stage. */
	static class Visit {
		String dungeon, map;
		Stage stage;
		short x, y;
	}

	private static final Map<String, Dungeon> dungeons = new LinkedHashMap<String, Dungeon>();
	private static final Map<Long, Integer> vigour = new HashMap<Long, Integer>();
	private static final Map<Long, Set<String>> passed = new HashMap<Long, Set<String>>();
	private static final Map<Long, Visit> visits = new HashMap<Long, Visit>();

	static void register() {
		load(new File(System.getProperty("standin.lpk", "src/main/lpk"), "bin/solo.bin"));
		GameServer.on(1901, Solo::list);
		GameServer.on(1902, Solo::stages);
		GameServer.on(1903, Solo::enter);
		GameServer.on(1906, Solo::finish);
		GameServer.on(1908, Solo::chest);
		GameServer.on(1909, Solo::leave);
		GameServer.on(1915, Solo::leave);
	}

	/** solo.bin as GameDataLoader.loadSoloBin reads it. */
	static void load(File file) {
		try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
			in.readShort();
			for (int i = in.readShort(); i > 0; i--) {
				Dungeon d = new Dungeon();
				d.id = in.readUTF().toLowerCase();
				d.name = in.readUTF();
				d.mode = in.readByte();
				d.desc = in.readUTF();
				d.label = in.readUTF();
				dungeons.put(d.id, d);
			}
			for (int i = in.readShort(); i > 0; i--) {
				in.readUTF();
				in.readUTF();
				in.readShort();
				in.readShort();
				in.readShort();
				in.readUTF();
				in.readShort();
				in.readDouble();
				for (int j = in.readByte(); j > 0; j--) {
					in.readUTF();
					in.readShort();
				}
			}
			Map<String, Integer> gold = new HashMap<String, Integer>();
			for (int i = in.readShort(); i > 0; i--) {
				String id = in.readUTF();
				in.readUTF();
				gold.put(id, in.readInt());
				in.readUTF();
				in.readShort();
				in.readDouble();
			}
			for (int i = in.readShort(); i > 0; i--) {
				Stage s = new Stage();
				s.id = in.readUTF();
				Dungeon d = dungeons.get(in.readUTF().toLowerCase());
				in.readInt();
				s.map = in.readUTF().replace(".map", ".level");
				in.readInt();
				s.desc = in.readUTF();
				in.readInt();
				in.readByte();
				s.money = in.readInt();
				in.readUTF();
				for (int j = in.readByte(); j > 0; j--) {
					in.readUTF();
				}
				for (int j = in.readByte(); j > 0; j--) {
					Integer g = gold.get(in.readUTF());
					s.rewardGold += g == null ? 0 : g;
				}
				if (d != null) {
					d.stages.add(s);
				}
			}
		} catch (IOException e) {
			System.out.println("[game server] no solo dungeons: " + e);
		}
	}

	/** True while the role plays a stage: its monsters are the client's own. */
	static synchronized boolean inStage(Role r) {
		return r != null && visits.containsKey(r.id) && visits.get(r.id).stage != null;
	}

	/** 1901: the dungeons and the role's vigour. */
	static void list(Client c, AbstractMessage request) throws IOException {
		if (c.role == null) {
			return;
		}
		VigourInfoResponse rsp = new VigourInfoResponse();
		synchronized (Solo.class) {
			rsp.vigour = vigour.containsKey(c.role.id) ? vigour.get(c.role.id) : START_VIGOUR;
		}
		rsp.singleCopies = new ArrayList();
		for (Dungeon d : dungeons.values()) {
			SingleCopy copy = new SingleCopy();
			copy.id = d.id;
			copy.name = d.name;
			copy.desc = d.desc;
			copy.thumbnail = "";
			rsp.singleCopies.add(copy);
		}
		rsp.addedValueMBOption = new ArrayList();
		rsp.vigourAddValue = new VigourAddValue();
		rsp.vigourAddValue.vigourAmount = START_VIGOUR;
		c.send(push(rsp, -1901));
	}

	/** 1902: the stages of a dungeon, the passed ones with status 1, the next one with 2. */
	static void stages(Client c, AbstractMessage request) throws IOException {
		Dungeon d = dungeons.get(((CopyIdReq) request).getCopyId().toLowerCase());
		if (c.role == null || d == null) {
			return;
		}
		CustomsPassesResponse rsp = new CustomsPassesResponse();
		rsp.copyType = d.mode;
		rsp.singleCustomsPasses = new ArrayList();
		synchronized (Solo.class) {
			Visit v = new Visit();
			v.dungeon = d.id;
			visits.put(c.role.id, v);
			boolean next = true;
			for (Stage s : d.stages) {
				SingleCustomsPass pass = new SingleCustomsPass();
				pass.id = s.id;
				boolean done = passedBy(c.role).contains(s.id);
				pass.status = (byte) (done ? 1 : next ? 2 : 0);
				pass.grade = (byte) (done ? 1 : 0);
				next &= done;
				rsp.singleCustomsPasses.add(pass);
			}
		}
		c.send(push(rsp, -1902));
	}

	/** 1903: into a stage of the dungeon chosen, if the role has the vigour. */
	static void enter(Client c, AbstractMessage request) throws IOException {
		String id = ((ItemIdStringReq) request).getId();
		Role r = c.role;
		IdAddableMsgPush rsp = new IdAddableMsgPush();
		MapInfoPush map;
		synchronized (Solo.class) {
			Visit v = r == null ? null : visits.get(r.id);
			if (v == null) {
				return;
			}
			Stage stage = null;
			for (Stage s : dungeons.get(v.dungeon).stages) {
				stage = s.id.equals(id) ? s : stage;
			}
			int left = vigour.containsKey(r.id) ? vigour.get(r.id) : START_VIGOUR;
			if (stage == null || left < stage.money) {
				return;
			}
			vigour.put(r.id, left - stage.money);
			if (v.stage == null) {
				v.map = r.mapId;
				v.x = r.x;
				v.y = r.y;
			}
			v.stage = stage;
			rsp.id = stage.id;
			rsp.msg = stage.desc;
			r.mapId = stage.map;
			map = GameServer.mapInfo(r);
			map.setMapType((byte) 10);
		}
		c.send(push(rsp, -1903));
		c.send(push(map, -1106));
	}

	/** 1906: a pass earns the stage's gold and a grade; a tower stage a chest too. */
	static void finish(Client c, AbstractMessage request) throws IOException {
		SuccessHurtReq req = (SuccessHurtReq) request;
		AwardResponse rsp = new AwardResponse();
		synchronized (Solo.class) {
			Visit v = c.role == null ? null : visits.get(c.role.id);
			if (v == null || v.stage == null || req.getSuccessed() != 1) {
				return;
			}
			passedBy(c.role).add(v.stage.id);
			rsp.grade = 1;
			if (dungeons.get(v.dungeon).mode == 1) {
				rsp.awardType = 0;
				rsp.awardAmount = 1;
			} else {
				rsp.awardType = 1;
				rsp.awardAmount = v.stage.rewardGold;
				Items.gear(c.role).gold += v.stage.rewardGold;
			}
		}
		c.send(push(rsp, -1906));
		Items.sendWallet(c);
	}

	/** 1908: a chest of the tower stage passed holds its reward gold. */
	static void chest(Client c, AbstractMessage request) throws IOException {
		synchronized (Solo.class) {
			Visit v = c.role == null ? null : visits.get(c.role.id);
			if (v == null || v.stage == null || !passedBy(c.role).contains(v.stage.id)) {
				return;
			}
			Items.gear(c.role).gold += v.stage.rewardGold;
		}
		c.send(push(new NullMessage(), -1908));
		Items.sendWallet(c);
	}

	/** 1909/1915: out of the dungeon, back where the role entered it from. */
	static void leave(Client c, AbstractMessage request) throws IOException {
		MapInfoPush map;
		synchronized (Solo.class) {
			Visit v = c.role == null ? null : visits.remove(c.role.id);
			if (v == null || v.stage == null) {
				return;
			}
			c.role.mapId = v.map;
			c.role.x = v.x;
			c.role.y = v.y;
			map = GameServer.mapInfo(c.role);
		}
		c.send(push(map, -1106));
	}

	private static Set<String> passedBy(Role r) {
		if (!passed.containsKey(r.id)) {
			passed.put(r.id, new HashSet<String>());
		}
		return passed.get(r.id);
	}

	private static AbstractMessage push(AbstractMessage msg, int code) {
		msg.setCommand(code);
		return msg;
	}
}
