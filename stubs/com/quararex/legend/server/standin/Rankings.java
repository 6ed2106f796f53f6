/*
 * Stand-in for the game server's rankings, part of the stand-in GameServer (registered by
 * Social): a ranking page (2301) ranks every role the server knows (a profession's tab, types 2 to
 * 4, the roles of that profession) by the ranking's value, which
 * the stand-in takes from the role's level (money rankings, type 5, from its level times 1000), 20
 * rows a page, and a role's medal sheet (2306): its place in the four medal rankings (types 11 to
 * 14) and a medal for each one it leads. The arena's past champions (3029): the role first by
 * level, for each of the last two weeks.
 */
package com.quararex.legend.server.standin;

import com.gartaro.game.message.ArenaHistoryRankingMessage;
import com.gartaro.game.message.HistoryRankingRsp;
import com.gartaro.game.message.MedalsResponse;
import com.gartaro.game.message.PageTypeRequest;
import com.gartaro.game.message.RoleListResponse;
import com.gartaro.game.message.RoleMessage;
import com.quararex.legend.server.standin.GameServer.Client;
import com.quararex.legend.server.standin.ServerState.Role;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class Rankings {

	static final int PAGE = 20;

	private Rankings() {
	}

	static void register() {
		GameServer.on(2301, Rankings::page);
		GameServer.on(2306, Rankings::medals);
		GameServer.on(3029, Rankings::champions);
	}

	static void champions(Client c, AbstractMessage request) throws IOException {
		Role best = ranked((byte) 14).get(0);
		HistoryRankingRsp rsp = new HistoryRankingRsp();
		rsp.isLastIndex = 1;
		rsp.historyRankingList = new ArrayList();
		for (short week = 1; week <= 2; week++) {
			ArenaHistoryRankingMessage m = new ArenaHistoryRankingMessage();
			m.ranking = 1;
			m.score = value(best, (byte) 14);
			m.profession = best.profession;
			m.name = best.name;
			m.week = week;
			rsp.historyRankingList.add(m);
		}
		Social.send(c, rsp, -3029);
	}

	static int value(Role r, byte type) {
		return type == 5 ? r.level * 1000 : r.level;
	}

	/**
	 * Every role, best first; equal values keep the order the roles were made in. Types 2 to 4
	 * (the rankings' profession tabs) keep the roles of profession 1 to 3 (warrior, mage, taoist).
	 */
	static List<Role> ranked(final byte type) {
		Social.residents();
		List<Role> l = new ArrayList<Role>();
		for (Role r : ServerState.roles()) {
			if (type < 2 || type > 4 || r.profession == type - 1) {
				l.add(r);
			}
		}
		Collections.sort(l, (a, b) -> value(b, type) - value(a, type));
		return l;
	}

	static void page(Client c, AbstractMessage request) throws IOException {
		PageTypeRequest q = (PageTypeRequest) request;
		List<Role> l = ranked(q.type);
		RoleListResponse rsp = new RoleListResponse();
		rsp.type = q.type;
		rsp.roles = new ArrayList();
		int from = Math.max(0, q.pageId) * PAGE;
		for (int i = from; i < l.size() && i < from + PAGE; i++) {
			Role r = l.get(i);
			RoleMessage m = new RoleMessage();
			m.index = (short) (i + 1);
			m.mount = value(r, q.type);
			m.profession = r.profession;
			m.gender = r.gender;
			m.name = r.name;
			rsp.roles.add(m);
		}
		rsp.isLastIndex = (byte) (from + PAGE >= l.size() ? 1 : 0);
		rsp.playerRanking = l.indexOf(c.role) + 1;
		Social.send(c, rsp, -2301);
	}

	static void medals(Client c, AbstractMessage request) throws IOException {
		MedalsResponse rsp = new MedalsResponse();
		rsp.medalsAmount = new int[8];
		for (int k = 0; k < 4; k++) {
			int place = ranked((byte) (11 + k)).indexOf(c.role) + 1;
			rsp.medalsAmount[k] = place;
			rsp.medalsAmount[4 + k] = place == 1 ? 1 : 0;
		}
		Social.send(c, rsp, -2306);
	}
}
