/*
 * Dialog that previews and confirms the message to share. Its content is either a fixed text or a
 * game's invite tip plus an optional intro, computed by getShareContent both for the preview and
 * by the send handler. The setters should be called before the first show, because onCreate reads
 * the send listener and fills the preview text only once; cancel just dismisses.
 */
package com.nornetia.gameplus.ui.friend;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gartaro.legend.R;
import com.nornetia.gameplus.model.Game;
import com.nornetia.gameplus.util.GameInfoCache;

public class ShareGameDialog extends Dialog implements View.OnClickListener {
	private Button mSend;
	private Button mCancel;
	private TextView mContent;
	private TextView mTitle;
	private boolean isWithGameDesc = true; // 是否带着游戏描述
	private boolean isWithGameTitle = true; // 是否带着游戏名称
	private LayoutInflater factory;
	private Game shareGame = null;
	private String shareText = null;
	private View.OnClickListener sendListener;

	public ShareGameDialog(Context context) {
		super(context);
		factory = LayoutInflater.from(context);
	}

	public ShareGameDialog(Context context, int theme) {
		super(context,theme);
		factory = LayoutInflater.from(context);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(factory.inflate(R.layout.gl_sharegame_dialog, null));
		mSend = (Button) findViewById(R.id.gl_btn_share_send);
		mCancel = (Button) findViewById(R.id.gl_btn_share_cancel);
		mContent = (TextView) findViewById(R.id.gl_txt_share_content);
		mTitle = (TextView) findViewById(R.id.gl_dialog_title);
		mSend.setOnClickListener(sendListener);
		mCancel.setOnClickListener(this);
		mContent.setText(getShareContent());
		mTitle.setText(getTitle());

	}

	/**
	 * Returns a string resource id: the standard title unless isWithGameTitle was set to false.
	 */
	public int getTitle() {
		int title = R.string.gl_findfriend_share_dialog_title;
		if (isWithGameTitle) {
			title = R.string.gl_findfriend_share_dialog_title;
		} else {
			title = R.string.gl_findfriend_sina_share_dialog_title;
		}
		return title;
	}

	/**
	 * Falls back to GameInfoCache's current game when no game was set; the intro is appended after
	 * a space only if descriptions are on and it is non-empty, e.g. tip "Join me" and intro
	 * "Puzzle game" give "Join me Puzzle game".
	 */
	public String getShareContent() {
		String content;
		if (shareText != null) {
			content = shareText;
		} else {
			Game game;
			if (this.shareGame != null) {
				game = shareGame;
			} else {
				game = GameInfoCache.getCurrentGame();
			}
			StringBuffer gameInfo = new StringBuffer();
			gameInfo.append(game.getInvitetip());
			if (isWithGameDesc && !game.getIntro().equals("")) {
				gameInfo.append(" ");
				gameInfo.append(game.getIntro());
			}
			content = gameInfo.toString();
		}
		return content;
	}

	@Override
	public void onClick(View v) {
		// The send button is not handled here; its clicks go to the listener passed to
		// setSendListener.
		switch (v.getId()) {

		case R.id.gl_btn_share_cancel:
			dismiss();
			break;
		}

	}

	public void setIsWithGameTitle(boolean isWithGameTitle) {
		this.isWithGameTitle = isWithGameTitle;
	}

	public void setIsWithGameDesc(boolean isWithGameDesc) {
		this.isWithGameDesc = isWithGameDesc;
	}

	public void setSendListener(View.OnClickListener sendListener) {
		this.sendListener = sendListener;
	}

	public void setShareGame(Game shareGame) {
		this.shareGame = shareGame;
	}

	public void setShareText(String shareText) {
		this.shareText = shareText;
	}

}
