/*
 * Stand-in for the game server's mail, part of the stand-in GameServer (registered by Social):
 * sending (2000) with an item of the sender's bag as the attachment, the list (2001, and -2001 at
 * the entry) and reading, deleting, taking the attachment into the bag and returning the mail to
 * its sender (2002); a resident sends back every mail it gets. A mail that arrives for an online
 * role is pushed at once (-2004); the bag slot that changes is sent (-1305; the client reads a
 * whole bag, -1301, only while it loads a map).
 */
package com.quararex.legend.server.standin;

import com.gartaro.game.message.Folder;
import com.gartaro.game.message.FolderListRsp;
import com.gartaro.game.message.Mail;
import com.gartaro.game.message.MailAttachment;
import com.gartaro.game.message.MailListResponse;
import com.gartaro.game.message.MailPush;
import com.gartaro.game.message.MailReadReq2002;
import com.gartaro.game.message.MailSendReq2000;
import com.quararex.legend.server.standin.GameServer.Client;
import com.quararex.legend.server.standin.ServerState.Role;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Mails {

	/** Bag slots are numbered from 0 up to this. */
	static final int BAG_SLOTS = 36;

	private static final Map<Long, List<Mail>> boxes = new HashMap<Long, List<Mail>>();
	private static final Map<Long, Folder> attached = new HashMap<Long, Folder>();
	private static long nextMailId = 1;

	private Mails() {
	}

	static void register() {
		GameServer.on(2000, Mails::send);
		GameServer.on(2001, (c, r) -> list(c));
		GameServer.on(2002, Mails::act);
	}

	static synchronized void reset() {
		boxes.clear();
		attached.clear();
		nextMailId = 1;
	}

	static synchronized List<Mail> box(Role r) {
		List<Mail> b = boxes.get(r.id);
		if (b == null) {
			boxes.put(r.id, b = new ArrayList<Mail>());
		}
		return b;
	}

	static void enter(Client c) throws IOException {
		list(c);
	}

	static void list(Client c) throws IOException {
		if (c.role == null) {
			return;
		}
		MailListResponse l = new MailListResponse();
		l.mails = new ArrayList(box(c.role));
		l.page = 0;
		Social.send(c, l, -2001);
	}

	/**
	 * 2000: to the role named, never to the sender itself. With an attachment, the amount is taken
	 * from the sender's bag slot; a slot without that many refuses the mail.
	 */
	static void send(Client c, AbstractMessage request) throws IOException {
		MailSendReq2000 q = (MailSendReq2000) request;
		Role to = Social.role(q.receiverName);
		if (c.role == null || to == null || to == c.role) {
			return;
		}
		Mail m = new Mail();
		m.sender = c.role.id;
		m.senderName = c.role.name;
		m.subject = q.subject;
		m.text = q.text;
		m.sendTime = System.currentTimeMillis();
		if (q.hasAttachment == 1) {
			Folder item = take(c.role, q.folderIdx, Math.max(1, q.amount));
			if (item == null) {
				return;
			}
			m.attachment = attachment(item, q.gold, q.goldIngot);
			Items.sendSlot(c, q.folderIdx);
			synchronized (Mails.class) {
				m.id = nextMailId++;
				attached.put(m.id, item);
			}
		} else {
			synchronized (Mails.class) {
				m.id = nextMailId++;
			}
		}
		deliver(to, m);
	}

	private static void deliver(Role to, Mail m) {
		box(to).add(0, m);
		MailPush p = new MailPush();
		p.mail = m;
		Social.send(to, p, -2004);
		// a resident, like a player who does not want it, sends the mail back
		if (Social.isResident(to)) {
			giveBack(to, m);
		}
	}

	/**
	 * 2002: type 1 reads, 2 deletes, 3 takes the attachment into the first free bag slot (the mail
	 * is pushed again with the attachment taken), 4 returns the mail with its attachment to the
	 * sender.
	 */
	static void act(Client c, AbstractMessage request) throws IOException {
		MailReadReq2002 q = (MailReadReq2002) request;
		if (c.role == null) {
			return;
		}
		Mail m = null;
		for (Mail o : box(c.role)) {
			if (o.id == q.mailId) {
				m = o;
			}
		}
		if (m == null) {
			return;
		}
		if (q.type == 1) {
			m.flag2 = 1;
		} else if (q.type == 2) {
			box(c.role).remove(m);
		} else if (q.type == 3 && m.attachment != null && m.attachment.state == 0) {
			Folder item = attached.get(m.id);
			short slot = Items.freeSlot(c.role);
			if (item == null || !put(c.role, item)) {
				return;
			}
			m.attachment.state = 1;
			Items.sendSlot(c, slot);
			MailPush p = new MailPush();
			p.mail = m;
			Social.send(c, p, -2004);
		} else if (q.type == 4 && m.sender != c.role.id) {
			giveBack(c.role, m);
		}
	}

	/** The mail goes back to its sender, with its attachment. */
	private static void giveBack(Role holder, Mail m) {
		Role sender = Social.role(m.sender);
		box(holder).remove(m);
		if (sender != null) {
			Mail back = new Mail();
			back.sender = holder.id;
			back.senderName = holder.name;
			back.subject = m.subject;
			back.text = m.text;
			back.sendTime = System.currentTimeMillis();
			back.attachment = m.attachment;
			synchronized (Mails.class) {
				back.id = nextMailId++;
				attached.put(back.id, attached.remove(m.id));
			}
			deliver(sender, back);
		}
	}

	private static MailAttachment attachment(Folder item, int gold, int goldIngot) {
		MailAttachment a = new MailAttachment();
		a.gold = gold;
		a.goldIngot = goldIngot;
		a.amount = item.quantity;
		if (item.goods != null) {
			a.propName = item.goods.name;
			a.propIcon = item.goods.icon;
			a.propIntro = item.goods.desc;
		}
		return a;
	}

	/** Takes amount of the item in the slot; the part taken, or null when the slot has less. */
	static synchronized Folder take(Role r, short slot, int amount) {
		for (Folder f : r.folders) {
			if (f.folderId == slot && f.quantity >= amount) {
				Folder part = new Folder();
				part.goods = f.goods;
				part.quantity = (byte) amount;
				f.quantity -= amount;
				if (f.quantity == 0) {
					r.folders.remove(f);
				}
				return part;
			}
		}
		return null;
	}

	/** Puts the item in the first free slot; false when the bag is full. */
	static synchronized boolean put(Role r, Folder item) {
		for (short slot = 0; slot < BAG_SLOTS; slot++) {
			boolean used = false;
			for (Folder f : r.folders) {
				used |= f.folderId == slot;
			}
			if (!used) {
				Folder f = new Folder();
				f.folderId = slot;
				f.goods = item.goods;
				f.quantity = item.quantity;
				r.folders.add(f);
				return true;
			}
		}
		return false;
	}

	static FolderListRsp bag(Role r) {
		FolderListRsp b = new FolderListRsp();
		synchronized (Mails.class) {
			b.folders = new ArrayList(r.folders);
		}
		return b;
	}
}
