/*
 * Shows a one-item adapter whose only view is an inflated panel of seven check boxes bound to
 * boolean chat settings. The constructor first loads the saved properties file into the inherited
 * settings, then inflates the panel and sets each box from its key, with true as the default. Each
 * box gets a listener that writes its new state back to settings. onDataChanged re-reads the same
 * keys to refresh the boxes, and onReset writes the properties back to the file.
 */
package com.belromex.game.chatting.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.gartaro.legend.R;
import com.belromex.game.chatting.MessageAdapter;
import com.belromex.game.chatting.c.ChatTextUtils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The View for settings of 'Misc Option' element inside main settings panel.
 * Support, chatting.costRemind.wordChannelSpeak, chatting.costRemind.transmit,
 * chatting.exprAnim.
 */
public class ChatSettingsView extends MessageAdapter {

	public ChatSettingsView(Context cxt) {
		super(cxt, null, null);
		// Must run before initViews, because the starting checked states are read from the
		// properties this call fills; if the file can't be read, every box falls back to checked.
		loadSettings();

		initViews();
	}

	/** The main panel. */
	private View panel;

	/**
	 * The four alert keys are built as "chatting.in." plus the key of the channel that settings
	 * returns for a byte id, so each box follows whatever key that channel reports.
	 */
	private void initViews() {
		LayoutInflater inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		panel = inf.inflate(R.layout.chatting_misc_setting, null);

		// cost world-channel phrase alert option
		wordChannelBox = (CheckBox) panel.findViewById(R.id.cbx_cost_remind);
		wordChannelBox.setChecked(settings.getBooleanProperty("chatting.costRemind.wordChannelSpeak", true));
		wordChannelBox.setOnCheckedChangeListener(new CostWordChannelListener(this));

		// cost transmit alert option
		transmitBox = (CheckBox) panel.findViewById(R.id.cbx_transmit_cost_remind);
		transmitBox.setChecked(settings.getBooleanProperty("chatting.costRemind.transmit", true));
		transmitBox.setOnCheckedChangeListener(new CostTransmitListener(this));

		// about expression animation option
		exprAnimBox = (CheckBox) panel.findViewById(R.id.cbx_expr_anim);
		exprAnimBox.setChecked(settings.getBooleanProperty("chatting.exprAnim", true));
		exprAnimBox.setOnCheckedChangeListener(new ExprAnimListener(this));

		// system message alert option.
		String key = "chatting.in." + settings.getChannel(Byte.valueOf((byte) 4)).getKey();
		systemBox = (CheckBox) panel.findViewById(R.id.cbx_in_system);
		systemBox.setChecked(settings.getBooleanProperty(key, true));
		systemBox.setOnCheckedChangeListener(new InSystemListener(this, key));

		// in-area alert option
		key = "chatting.in." + settings.getChannel(Byte.valueOf((byte) 3)).getKey();
		areaBox = (CheckBox) panel.findViewById(R.id.cbx_in_area);
		areaBox.setChecked(settings.getBooleanProperty(key, true));
		areaBox.setOnCheckedChangeListener(new InAreaListener(this, key));

		// in-team alert option
		key = "chatting.in." + settings.getChannel(Byte.valueOf((byte) 5)).getKey();
		teamBox = (CheckBox) panel.findViewById(R.id.cbx_in_team);
		teamBox.setChecked(settings.getBooleanProperty(key, true));
		teamBox.setOnCheckedChangeListener(new InTeamListener(this, key));

		// in-guild alert option
		key = "chatting.in." + settings.getChannel(Byte.valueOf((byte) 6)).getKey();
		guildBox = (CheckBox) panel.findViewById(R.id.cbx_in_guild);
		guildBox.setChecked(settings.getBooleanProperty(key, true));
		guildBox.setOnCheckedChangeListener(new ShieldToggleListener(this, key));
	}

	/** The "in-system" check. */
	private CheckBox systemBox;

	/** The "in-area" check. */
	private CheckBox areaBox;

	/** The "in-team" check. */
	private CheckBox teamBox;

	/** The "in-guild" check. */
	private CheckBox guildBox;

	/** The "cost-world speak" check. */
	private CheckBox wordChannelBox;

	/** The "cost-transmit" check. */
	private CheckBox transmitBox;

	/** The "expression animation" check. */
	private CheckBox exprAnimBox;

	/**
	 * The adapter always holds exactly one item, the settings panel, so getItem and getView ignore
	 * their position and recycled-view arguments and return that same panel.
	 */
	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public Object getItem(int arg0) {
		return panel;
	}

	@Override
	public long getItemId(int arg0) {
		return 1;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		return panel;
	}

	/**
	 * Repeats the key lookups of initViews without creating listeners; when a box's state changes,
	 * setChecked fires its listener, which writes the value just read back into settings.
	 */
	@Override
	public void onDataChanged() {
		wordChannelBox.setChecked(settings.getBooleanProperty("chatting.costRemind.wordChannelSpeak", true));
		transmitBox.setChecked(settings.getBooleanProperty("chatting.costRemind.transmit", true));
		exprAnimBox.setChecked(settings.getBooleanProperty("chatting.exprAnim", true));

		String key = "chatting.in." + settings.getChannel(Byte.valueOf((byte) 4)).getKey();
		systemBox.setChecked(settings.getBooleanProperty(key, true));

		key = "chatting.in." + settings.getChannel(Byte.valueOf((byte) 3)).getKey();
		areaBox.setChecked(settings.getBooleanProperty(key, true));

		key = "chatting.in." + settings.getChannel(Byte.valueOf((byte) 5)).getKey();
		teamBox.setChecked(settings.getBooleanProperty(key, true));

		key = "chatting.in." + settings.getChannel(Byte.valueOf((byte) 6)).getKey();
		guildBox.setChecked(settings.getBooleanProperty(key, true));
	}

	/**
	 * Loads the file into the existing settings properties; any failure, including a missing file,
	 * goes only to the debug hook, and construction goes on with whatever settings already hold.
	 */
	private void loadSettings() {
		InputStream in = null;
		try {
			in = new FileInputStream("/sdcard/snda/sdg/legend_world/ui/chatting/setting.properties");
			settings.getProperties().load(in);
			in.close();
		} catch (Throwable e) {
			ChatTextUtils.logDebug("read chatting setting properties %s fail.",
					"/sdcard/snda/sdg/legend_world/ui/chatting/setting.properties");
		} finally {
			// Closing here covers the case where load throws before the close inside the try is
			// reached.
			if (in != null) {
				try {
					in.close();
				} catch (Throwable ignored) {
				}
			}
		}
	}

	/**
	 * Writes the current settings properties to the same file that loadSettings reads, with a
	 * header line; failures go to the error hook, which does nothing, so the caller never sees
	 * them.
	 */
	@Override
	public void onReset() {
		OutputStream out = null;
		try {
			out = new FileOutputStream("/sdcard/snda/sdg/legend_world/ui/chatting/setting.properties");
			settings.getProperties().save(out, "Chatting settings");
			out.close();
		} catch (Throwable e) {
			ChatTextUtils.logError("save chatting setting properties to %s fail.", e,
					"/sdcard/snda/sdg/legend_world/ui/chatting/setting.properties");
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Throwable ignored) {
				}
			}
		}
	}
}
