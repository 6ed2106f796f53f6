/*
 * A HudWidget with a six-button tab bar: selectTab shows one tab's list, or on tab 0 the notice
 * and the four action controls, then sends that tab's request and disables the window until the
 * matching push handler fills the list and calls setDisabled(false). onUpdate polls the notice
 * input, the buttons and the member list on each update, and paint draws whatever the current tab
 * needs on top of the children. selfPost, set by updateGuildInfo, is shared by paint, onUpdate and
 * updateAnnouncementResult. sentNotice holds a sent notice until the server's answer decides
 * whether it is shown.
 */
package com.belromex.game.widgets.ui.guild;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.game.message.GuildMemberPageRsp;
import com.gartaro.game.message.GuildsMessage;
import com.gartaro.game.message.MBGuildBase;
import com.gartaro.game.message.MBGuildMemberBase;
import com.gartaro.game.message.MBGuildPrayInfo;
import com.gartaro.game.message.MBGuildRecord;
import com.gartaro.game.message.MembersPageResponse;
import com.gartaro.game.message.PostMessage;
import com.gartaro.game.message.PrayStatusResponse;
import com.gartaro.game.message.RecordsResponse;
import com.gartaro.game.message.RoleInfoResponse;
import com.gartaro.game.message.TypeResponse;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.element.ChannelMessage;
import com.belromex.game.client.element.ItemMessageExt;
import com.belromex.game.client.element.NameHolder;
import com.belromex.game.client.element.SubListMessage;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.base.ChoiceGroup;
import com.belromex.game.widgets.ui.base.HudWidget;
import com.belromex.game.widgets.ui.base.ScrollableList;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.UiComponent;

import java.util.List;

/**
 * The own guild's window: its information and notice, the members, the guild ranking, the
 * applications, the records and the welfare, one tab each. The guild search list is
 * GuildMainWindow2.
 */
public class GuildMainWindow extends HudWidget {

	/**
	 * The same array object as GuildMainWindow2.columnOffsets, so changing an entry changes both
	 * windows.
	 */
	public static final int[] rankColumnOffsets = GuildMainWindow2.columnOffsets;
	/**
	 * paint reads only as many offsets as the tab has titles, so each offsets array may be longer
	 * than its titles array but never shorter.
	 */
	public static final int[] memberColumnOffsets = { 20, 150, 230, 330, 440, 540, 640 };
	public static final int[] verifyColumnOffsets = { 65, 200, 320, 440, 590, 686 };
	/**
	 * The array index is the tab number: it becomes the button id, the index into lists and the
	 * case in selectTab, so reordering it means changing all of those together.
	 */
	private static final int[] tabTitles = { R.string.guild_subtitle_myguild, R.string.guild_subtitle_member,
			R.string.guild_subtitle_allguild, R.string.guild_verify, R.string.guild_subtitle_history,
			R.string.guild_subtitle_welfare };
	private static final int[] memberTitles = { R.string.guild_name1, R.string.guild_member_level,
			R.string.guild_member_duty, R.string.guild_member_profession, R.string.guild_member_exploit,
			R.string.guild_member_contribution, R.string.guild_member_lastlogin };
	private static final int[] verifyTitles = { R.string.guild_verify_people, R.string.guild_member_level,
			R.string.guild_verify_rank, R.string.guild_verify_profession };

	/** True while the window shows; push 1501 then fills the ranking tab. */
	public boolean shown;
	/** The viewer's post in the guild and the guild's data (push 1504). */
	public PostMessage selfPost;
	public AList memberList;
	UiButton modifyInput;
	ScrollableList noticeText;

	private ChoiceGroup tabBar;
	/**
	 * Index 0 stays null because tab 0 has no list; every loop over lists starts at 1.
	 */
	private AList[] lists = new AList[6];
	private UiButton donateButton, levelUpButton, exitButton;
	/**
	 * The current tab, read by paint, updateMemberState and refresh(true).
	 */
	private int tab;
	/**
	 * Drives the "!" over the applications tab. markNewApplication and refresh set it; opening tab
	 * 3 and reset clear it.
	 */
	private boolean newApplication;
	private boolean canPray;
	/**
	 * Null when no notice is waiting for the server's answer.
	 */
	private String sentNotice;

	public GuildMainWindow() {
		super("ui_game/guild_bg1.anm");
		setCaption(AppConfig.getContext().getString(R.string.guild_title));

		tabBar = new ChoiceGroup();
		tabBar.setSelectionHandler(new GuildMainTabListener(this));
		short[] pos = new short[2];
		for (int i = 0; i < tabTitles.length; i++) {
			// Tabs start 125 apart from x = 20, so tab 3 starts at 395; paint puts the "!" 100
			// further right, at 495.
			pos[0] = (short) (20 + i * 125);
			pos[1] = 40;
			UiButton tabButton = new UiButton(i, AppConfig.getContext().getString(tabTitles[i]),
					"ui_game/guild_button_1.anm", pos);
			tabButton.setListenerType(0);
			tabButton.setTextSize(20);
			tabBar.addItem(tabButton);
		}
		tabBar.setActiveStyle(-16736038, -205957);
		tabBar.selectItem(0);
		addChild(tabBar);

		// Tab 0 has no list; 1 members, 2 ranking, 3 applications, 4 records, 5 welfare.
		for (int i = 1; i < lists.length; i++) {
			lists[i] = new AList((byte) 1, 0, 120, (short) 770, (short) 47, (byte) 6);
			// Only the member list shows a selection, since onUpdate reacts only to a pick on that
			// list.
			lists[i].setShowSelection(i == 1);
			lists[i].setVisible(false);
			addChild(lists[i]);
		}
		memberList = lists[1];

		noticeText = new ScrollableList("", 40, 230, 700, 120, 20);
		addChild(noticeText);

		modifyInput = new UiButton(AppConfig.getContext().getString(R.string.guild_modify),
				"ui_game/bluelight_button2.anm", new short[] { 40, 400 });
		modifyInput.setTouchListener(new GuildMainModifyListener(this));
		addChild(modifyInput);
		donateButton = new UiButton(AppConfig.getContext().getString(R.string.guild_donate),
				"ui_game/bluelight_button2.anm", new short[] { 230, 400 });
		donateButton.setListenerType(0);
		addChild(donateButton);
		levelUpButton = new UiButton(AppConfig.getContext().getString(R.string.guild_levelup),
				"ui_game/bluelight_button2.anm", new short[] { 420, 400 });
		levelUpButton.setListenerType(0);
		addChild(levelUpButton);
		exitButton = new UiButton(AppConfig.getContext().getString(R.string.guild_exit),
				"ui_game/bluelight_button2.anm", new short[] { 610, 400 });
		exitButton.setListenerType(0);
		addChild(exitButton);
		// Index 0 reaches the default case and returns, so the constructor sends no request and
		// leaves the window enabled.
		selectTab(0);
	}

	/**
	 * Shows the tab's contents and asks the server for them; the guild information of tab 0 comes
	 * with push 1504.
	 */
	public void selectTab(int index) {
		tab = index;
		for (int i = 1; i < lists.length; i++) {
			lists[i].setVisible(i == index);
		}
		boolean info = index == 0;
		noticeText.setVisible(info);
		modifyInput.setVisible(info);
		donateButton.setVisible(info);
		levelUpButton.setVisible(info);
		exitButton.setVisible(info);
		// An unknown index hides every list and sends nothing. The window also stays enabled,
		// because default returns before setDisabled.
		switch (index) {
		case 1:
			GameController.getInstance().sendRequest.sendRequestGuildMembers(0, 0);
			break;
		case 2:
			GameController.getInstance().sendRequest.sendRequestGuildList((short) 0);
			break;
		case 3:
			// Clearing the mark here does not last if the reply still holds unanswered
			// applications, because updateMembers calls refresh, which sets it again.
			newApplication = false;
			GameController.getInstance().sendRequest.sendRequestApplicantList((short) 0);
			break;
		case 4:
			GameController.getInstance().sendRequest.sendRequestGuildLog();
			break;
		case 5:
			GameController.getInstance().sendRequest.sendRequestBlessInfo();
			break;
		default:
			return;
		}
		// Only reached after a request went out; the reply handler for that tab re-enables the
		// window.
		setDisabled(true);
	}

	@Override
	protected void onOpen() {
		shown = true;
	}

	@Override
	protected void onClose() {
		shown = false;
	}

	@Override
	protected void onRelease() {
	}

	@Override
	protected void onReset() {
		GameController.getInstance().gameScene.guildMemberMenu.setVisible(false);
	}

	@Override
	public void onUpdate() {
		if (GameUtils.confirmTextInput(modifyInput, R.string.guild_modify)) {
			// An empty notice comes back as the button's own label and is not sent.
			if (!GameUtils.isDefaultText(modifyInput, R.string.guild_modify)) {
				sentNotice = modifyInput.getText();
				// Stays disabled until updateAnnouncementResult, whichever way the server answers.
				setDisabled(true);
				GameController.getInstance().sendRequest.sendGuildAnnouncement(sentNotice);
			}
			// The label goes back on both paths, so the next confirmation starts from the default
			// text again.
			modifyInput.setTextResource(R.string.guild_modify);
		} else if (donateButton.consumeDragFlag()) {
			GameController.getInstance().gameScene.guildDonateWindow.show();
		} else if (levelUpButton.consumeDragFlag()) {
			GameController.getInstance().gameScene.guildLevelUpWindow.show();
			// The level-up window is disabled before its request is sent.
			GameController.getInstance().gameScene.guildLevelUpWindow.setDisabled(true);
			GameController.getInstance().sendRequest.sendUpgradeMainHall();
		} else if (exitButton.consumeDragFlag()) {
			GameController.getInstance().sendRequest.sendLeaveGuild();
		}
		// A picked member opens the member menu with the viewer's post.
		int index = memberList.takePendingIndex();
		// -1 means nothing was picked. A pick made before selfPost has arrived is taken and then
		// dropped, so the member menu does not open.
		if (index != -1 && selfPost != null) {
			GameController.getInstance().gameScene.guildMemberMenu.setMember(
					((GuildMemberRow) memberList.getItem(index)).member, selfPost);
		}
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);
		Context context = AppConfig.getContext();
		// Text starts 100 below the window's top. The six info lines step 22 down from there,
		// ending at y + 110.
		int y = coords[1] + 100;
		g.setTextSize(22.0F);
		// Until the first guild info arrives, tab 0 draws only the children.
		if (tab == 0 && selfPost != null) {
			MBGuildBase guild = selfPost.guildBase;
			String[] lines = { context.getString(R.string.guild_name) + " " + guild.name,
					context.getString(R.string.guild_level) + " " + guild.level,
					context.getString(R.string.guild_president) + " " + guild.leaderName,
					context.getString(R.string.guild_num) + " " + guild.currMemberNumber + "/" + guild.maxMemberNumber,
					context.getString(R.string.guild_money) + " " + selfPost.gold,
					context.getString(R.string.guild_notice) };
			for (int i = 0; i < lines.length; i++) {
				g.drawOutlinedText(lines[i], coords[0] + 40, y + i * 22, -205957, 20);
			}
		} else if (tab == 1 || tab == 2 || tab == 3) {
			// The ranking tab borrows GuildMainWindow2's headings and offsets, so its columns
			// match the guild search list.
			int[] titles = tab == 1 ? memberTitles : tab == 2 ? GuildMainWindow2.columnTitles : verifyTitles;
			int[] offsets = tab == 1 ? memberColumnOffsets : tab == 2 ? rankColumnOffsets : verifyColumnOffsets;
			for (int i = 0; i < titles.length; i++) {
				g.drawOutlinedText(context.getString(titles[i]), coords[0] + offsets[i], y, -205957, 3);
			}
		} else if (tab == 5 && canPray) {
			g.drawOutlinedText(context.getString(R.string.guild_pray), coords[0] + 40, y, -205957, 20);
		}
		// Drawn whichever tab is open, so a new application shows from any tab.
		if (newApplication) {
			g.drawOutlinedText("!", coords[0] + 20 + 3 * 125 + 100, coords[1] + 40, 0xFFFF0000, 20);
		}
	}

	/** Push 1504: the viewer's guild. */
	public void updateGuildInfo(PostMessage info) {
		selfPost = info;
		// A null announcement is shown as an empty notice.
		noticeText.setText3(info.announcement == null ? "" : info.announcement);
		noticeText.resetOffset();
		setDisabled(false);
	}

	/** Push 1501 while this window shows: a page of the guild ranking. */
	public void updateGuilds(GuildsMessage guilds) {
		// Each page replaces the list's contents rather than adding to them.
		lists[2].clearItems();
		for (Object o : guilds.getGuilds()) {
			ChannelMessage rankInfo = new ChannelMessage();
			rankInfo.copyFrom((MBGuildBase) o);
			GuildRankRow row = new GuildRankRow(lists[2], (short) 770, (short) 47);
			row.setRankInfo(rankInfo);
			lists[2].addItem(row);
		}
		lists[2].sortItems();
		setDisabled(false);
	}

	/** Push 1512: a page of the members. */
	public void showMembers(MembersPageResponse page) {
		memberList.clearItems();
		for (Object o : page.getMembers()) {
			MBGuildMemberBase base = (MBGuildMemberBase) o;
			NameHolder member = new NameHolder();
			member.copyFrom(base);
			// The age of the last login in milliseconds, for example 3,600,000 for a member who
			// logged in an hour ago; it is shown in the row's second name.
			member.setName2(GameUtils.formatLastLoginTime(System.currentTimeMillis() - base.lastLoginTime));
			GuildMemberRow row = new GuildMemberRow(memberList, (short) 770, (short) 47);
			row.setMember(member);
			memberList.addItem(row);
		}
		memberList.sortItems();
		setDisabled(false);
	}

	/** Push 1505: a page of the applications to the guild. */
	public void updateMembers(GuildMemberPageRsp page) {
		lists[3].clearItems();
		for (Object o : page.getMembers()) {
			GuildVerifyRow row = new GuildVerifyRow(lists[3], (short) 770, (short) 47);
			row.setVerifyInfo((MBGuildMemberBase) o);
			lists[3].addItem(row);
		}
		// Re-enables the window, and sets the mark again if any loaded application is not done.
		refresh(false);
	}

	/** Push 1511: the guild's records. */
	public void updateRecords(RecordsResponse records) {
		lists[4].clearItems();
		for (Object o : records.getRecords()) {
			GuildDonateRow row = new GuildDonateRow(lists[4], (short) 770, (short) 47);
			row.setInfo((MBGuildRecord) o);
			lists[4].addItem(row);
		}
		setDisabled(false);
	}

	/** Push 1519: the prayers the guild offers, one row per option. */
	public void showPrayStatus(PrayStatusResponse status) {
		// Only the value 1 allows praying; 0 or any other value hides the prayer line on tab 5.
		canPray = status.canPray == 1;
		lists[5].clearItems();
		for (Object o : status.getGuildPrayInfos()) {
			SubListMessage info = new SubListMessage();
			info.copyFrom((MBGuildPrayInfo) o);
			// One row is added for each reward of each option, so an option with three rewards
			// gives three rows that share the same info, and an option with no rewards gives none.
			for (Object reward : info.subItems) {
				GuildRewardRow row = new GuildRewardRow(lists[5], (short) 770, (short) 47);
				row.setData(info, (ItemMessageExt) reward);
				lists[5].addItem(row);
			}
		}
		setDisabled(false);
	}

	/** Push 1506: the notice sent by the viewer is taken when type is 0. */
	public void updateAnnouncementResult(TypeResponse result) {
		// Any type other than 0 keeps the old notice on screen; sentNotice is cleared in both
		// cases.
		if (result.type == 0 && sentNotice != null) {
			if (selfPost != null) {
				selfPost.announcement = sentNotice;
			}
			noticeText.setText3(sentNotice);
			noticeText.resetOffset();
		}
		sentNotice = null;
		setDisabled(false);
	}

	/** Push 1508: a member's state changed, so the members are asked for again. */
	public void updateMemberState(RoleInfoResponse state) {
		// When the window is hidden or on another tab nothing is sent; the members load the next
		// time tab 1 is selected.
		if (shown && tab == 1) {
			selectTab(1);
		}
	}

	/** Push 1523: someone applied to the guild. */
	public void markNewApplication() {
		newApplication = true;
	}

	/**
	 * Ends the loading state and keeps the application mark while an application is unanswered;
	 * reload asks for the current tab again.
	 */
	public void refresh(boolean reload) {
		setDisabled(false);
		// Only sets the mark, never clears it, so an earlier mark stays even when every row is
		// done.
		for (UiComponent row : (List<UiComponent>) lists[3].getItems()) {
			if (!((GuildVerifyRow) row).done) {
				newApplication = true;
			}
		}
		if (reload) {
			// On tab 0 this sends nothing and the window stays enabled.
			selectTab(tab);
		}
	}

	/** The member with this id, or null. */
	public NameHolder findMember(long id) {
		// Searches only the page loaded last, so a member on another page gives null.
		for (UiComponent row : (List<UiComponent>) memberList.getItems()) {
			if (((GuildMemberRow) row).member.id == id) {
				return ((GuildMemberRow) row).member;
			}
		}
		return null;
	}

	/** Push 1507: the viewer left the guild. */
	public void reset() {
		selfPost = null;
		newApplication = false;
		// Also empties every list, so a later guild starts without the old rows.
		for (int i = 1; i < lists.length; i++) {
			lists[i].clearItems();
		}
		setDisabled(false);
		requestClose();
	}

	/** Push 1510: the guild was disbanded. */
	public void dissolve() {
		// A disbanded guild is handled just like leaving it.
		reset();
	}
}
