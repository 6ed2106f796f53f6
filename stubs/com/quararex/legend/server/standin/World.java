/*
 * Stand-in for the game server's world side: the maps' portals, NPC talk and travel. It reads the
 * maps, their portals and the NPC table from the game's own level configuration
 * (map/level/configure of the res.lpk folder, system property standin.lpk, default the build's
 * src/main/lpk), the file the client reads too.
 *
 * 1104 (stopped): a role that stops on or beside a portal of its map goes to the portal's map
 * (-1106), two rows below the portal there that leads back; a walk (1103) passes portals by. 1129 (click NPC): the NPC's name,
 * icon and text from the table, with one travel option per portal of the map and a farewell
 * (-1129); 1138 (travel option) moves the talking role through that portal; 1130 ends the talk
 * (-1131), 1131 (the client closed the talk itself) ends it unanswered, so that a window the
 * client opened from an option (the market, client function 51) stays. 2401 (world teleport): the role goes to the named map, beside its portal.
 * 1311 (pick up): the loot the fights dropped on that tile goes into the bag (-1305) and off the
 * map (-1312).
 */
package com.quararex.legend.server.standin;

import com.gartaro.game.message.ByteIdRequest;
import com.gartaro.game.message.Folder;
import com.gartaro.game.message.LevelRequest;
import com.gartaro.game.message.Loot;
import com.gartaro.game.message.MapInfoPush;
import com.gartaro.game.message.NpcDialog;
import com.gartaro.game.message.NpcDialogRsp;
import com.gartaro.game.message.NpcOption;
import com.gartaro.game.message.NpcRequest;
import com.gartaro.game.message.PushPosition;
import com.gartaro.game.message.Req1311Message;
import com.quararex.legend.server.standin.GameServer.Client;
import com.quararex.legend.server.standin.GameServer.Handler;
import com.quararex.legend.server.standin.ServerState.Role;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.NullMessage;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class World {

	/** A portal: its tile on the map and the map it leads to. */
	static class Door {
		String target;
		short x, y;
	}

	static class Npc {
		String name, desc, icon;
	}

	static final Map<String, String> labels = new HashMap<String, String>();
	private static final Map<String, List<Door>> doors = new HashMap<String, List<Door>>();
	private static final Map<Long, Npc> npcs = new HashMap<Long, Npc>();
	/** The NPC each client is talking to. */
	private static final Map<Client, Long> talking = new HashMap<Client, Long>();
	/** The loot lying on each map. */
	private static final Map<String, List<Loot>> ground = new HashMap<String, List<Loot>>();

	static void register() {
		load(new File(lpk(), "map/level/configure"));
		// only a stop (1104) takes the role through: a walk (1103) passes a portal by
		final Handler stopped = GameServer.on(1104, null);
		GameServer.on(1104, (c, r) -> {
			stopped.handle(c, r);
			enterDoor(c);
		});
		GameServer.on(1129, World::talk);
		GameServer.on(1138, World::travelOption);
		GameServer.on(1130, (c, r) -> {
			if (!Items.npcFunction(c, r)) {
				Hud.npcFunction(c, r);
				endTalk(c, r);
				Social.npcFunction(c, r);
				Mounts.npcFunction(c, r);
			}
		});
		GameServer.on(1131, (c, r) -> talking.remove(c));
		GameServer.on(1311, World::pickUp);
		GameServer.on(2401, (c, r) -> {
			String map = ((LevelRequest) r).getLevelId();
			if (c.role != null && doors.containsKey(map)) {
				travel(c, map, c.role.mapId);
			}
		});
	}

	/** The res.lpk folder: standin.lpk, else src/main/lpk of the build this class is in (target/classes). */
	static File lpk() {
		String dir = System.getProperty("standin.lpk");
		java.net.URL self = ClassLoader.getSystemResource(World.class.getName().replace('.', '/') + ".class");
		if (dir == null && self != null && self.getProtocol().equals("file")) {
			String path = self.getPath();
			dir = path.substring(0, path.lastIndexOf("/target/") + 1) + "src/main/lpk";
		}
		return new File(dir == null ? "src/main/lpk" : dir);
	}

	/** The configure file: per map its name, label and portal groups, then the item/NPC table. */
	static synchronized void load(File file) {
		try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
			short maps = in.readShort();
			for (int i = 0; i < maps; i++) {
				String name = in.readUTF();
				labels.put(name, in.readUTF());
				List<Door> list = new ArrayList<Door>();
				byte groups = in.readByte();
				for (int g = 0; g < groups; g++) {
					String target = in.readUTF();
					int pairs = in.readInt();
					for (int p = 0; p < pairs; p++) {
						Door d = new Door();
						d.target = target;
						d.x = in.readShort();
						d.y = in.readShort();
						list.add(d);
					}
				}
				doors.put(name, list);
			}
			short items = in.readShort();
			for (int i = 0; i < items; i++) {
				long id = in.readInt();
				Npc n = new Npc();
				n.name = in.readUTF();
				in.readByte();
				n.desc = in.readUTF();
				n.icon = in.readUTF();
				in.readUTF();
				in.readUTF();
				in.readByte();
				in.readUTF();
				npcs.put(id, n);
			}
		} catch (IOException e) {
			GameServer.trace("no level configuration: " + e);
		}
	}

	static List<Door> doorsOf(String map) {
		List<Door> list = doors.get(map);
		return list == null ? new ArrayList<Door>() : list;
	}

	/** A role on or beside a portal of its map goes through it. */
	static void enterDoor(Client c) throws IOException {
		if (c.role == null) {
			return;
		}
		for (Door d : doorsOf(c.role.mapId)) {
			if (Math.abs(d.x - c.role.x) <= 1 && Math.abs(d.y - c.role.y) <= 1) {
				travel(c, d.target, c.role.mapId);
				return;
			}
		}
	}

	/** To map, two rows below its portal back to from (its first portal if none leads back). */
	static void travel(Client c, String map, String from) throws IOException {
		Role r = c.role;
		List<Door> there = doorsOf(map);
		Door back = there.isEmpty() ? null : there.get(0);
		for (Door d : there) {
			if (d.target.equals(from)) {
				back = d;
			}
		}
		r.mapId = map;
		if (back != null) {
			r.x = back.x;
			r.y = (short) (back.y + 2);
		}
		talking.remove(c);
		MapInfoPush push = GameServer.mapInfo(r);
		push.setCommand(-1106);
		c.send(push);
		// the client lets go of the bag with the map it leaves
		Items.sendBag(c);
	}

	/** 1129: the NPC's dialog, with a travel option per portal of the role's map and a farewell. */
	static void talk(Client c, AbstractMessage request) throws IOException {
		long id = ((NpcRequest) request).getNpcId();
		Npc n = npcs.get(id);
		if (c.role == null || n == null) {
			return;
		}
		talking.put(c, id);
		NpcDialog dialog = new NpcDialog();
		dialog.name = n.name;
		dialog.icon = n.icon;
		dialog.welcome = n.desc;
		dialog.description = "";
		dialog.options = new ArrayList();
		List<Door> list = doorsOf(c.role.mapId);
		for (int i = 0; i < list.size(); i++) {
			String label = labels.get(list.get(i).target);
			dialog.options.add(option((byte) i, (byte) -127, "To " + (label == null ? list.get(i).target : label)));
		}
		Items.addOptions(dialog.options);
		dialog.options.addAll(Hud.npcOptions(c, id));
		dialog.options.addAll(Social.npcOptions());
		dialog.options.addAll(Mounts.npcOptions());
		dialog.options.add(option((byte) list.size(), (byte) 53, "Farewell"));
		NpcDialogRsp rsp = new NpcDialogRsp();
		rsp.npcDialog = dialog;
		rsp.setCommand(-1129);
		c.send(rsp);
	}

	static NpcOption option(byte id, byte function, String title) {
		NpcOption o = new NpcOption();
		o.id = id;
		o.clientFunction = function;
		o.title = title;
		o.msg = "";
		return o;
	}

	/** 1138 while talking to an NPC: through the portal the option names. */
	static void travelOption(Client c, AbstractMessage request) throws IOException {
		byte index = ((ByteIdRequest) request).getId();
		List<Door> list = c.role == null ? null : doorsOf(c.role.mapId);
		if (talking.containsKey(c) && index >= 0 && index < list.size()) {
			travel(c, list.get(index).target, c.role.mapId);
		}
	}

	static void endTalk(Client c, AbstractMessage request) throws IOException {
		if (talking.remove(c) != null) {
			c.send(new NullMessage(-1131));
		}
	}

	/** Loot dropped on the role's map (the fights call this as they send -1310). */
	static void drop(Role r, Loot loot) {
		synchronized (Items.class) {
			List<Loot> list = ground.get(r.mapId);
			if (list == null) {
				ground.put(r.mapId, list = new ArrayList<Loot>());
			}
			list.add(loot);
		}
	}

	/** 1311: the loot on the tile, a potion, onto a stack of potions in the bag or a free slot. */
	static void pickUp(Client c, AbstractMessage request) throws IOException {
		Req1311Message req = (Req1311Message) request;
		Loot loot = null;
		short slot = -1;
		synchronized (Items.class) {
			List<Loot> list = c.role == null ? null : ground.get(c.role.mapId);
			for (int i = 0; list != null && i < list.size() && loot == null; i++) {
				if (list.get(i).posX == req.xCoord && list.get(i).posY == req.yCoord) {
					loot = list.get(i);
				}
			}
			if (loot == null) {
				return;
			}
			Folder stack = null;
			for (Folder f : c.role.folders) {
				if (f.goods.id.equals(Items.potion().id) && f.quantity + loot.amount <= f.goods.stackAmount) {
					stack = f;
				}
			}
			if (stack != null) {
				stack.quantity += loot.amount;
				slot = stack.folderId;
			} else if ((slot = Items.freeSlot(c.role)) >= 0) {
				c.role.folders.add(Items.folder(slot, Items.potion(), loot.amount));
			} else {
				return;
			}
			ground.get(c.role.mapId).remove(loot);
		}
		Items.sendSlot(c, slot);
		PushPosition gone = new PushPosition();
		gone.x = loot.posX;
		gone.y = loot.posY;
		gone.idx = loot.idx;
		gone.setCommand(-1312);
		c.send(gone);
	}
}
