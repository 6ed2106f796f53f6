/*
 * Binds the activity's friend cursor to grid cells. newView inflates the item layout and caches
 * its child views in a ChildHolder tag. bindView fills in the name and invite state, and loads the
 * avatar from a soft-reference cache or the PNG file on disk. When no image exists or it is old,
 * bindView starts a download and schedules a page-sized avatar URL lookup through the activity's
 * handler. Cursor columns are read by index: 1 uin, 2 display name, 3 icon URL, 4 icon time, 5
 * invited flag.
 */
package com.tencent.android.sdk.view;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.tencent.android.sdk.DrawableIds;
import com.tencent.android.sdk.LayoutIds;
import com.tencent.android.sdk.OpenApiClient;
import com.tencent.android.sdk.ResourceIds;
import com.tencent.android.sdk.ResourceIds2;
import com.tencent.android.sdk.stat.FriendInfo;
import com.tencent.android.sdk.stat.ImageFiles;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.SoftReference;

/**
 * Adapter.
 */
public class InviteContactGridActivity$GridAdapter extends ResourceCursorAdapter {
	
	/** The activity. */
	final InviteContactGridActivity activity;
	
	/**
	 * Instantiates a new grid adapter.
	 *
	 * @param activity the activity
	 * @param context the context
	 * @param c the c
	 */
	public InviteContactGridActivity$GridAdapter(InviteContactGridActivity activity, Context context, Cursor c) {
		super(context, LayoutIds.invite_grid_item, c);
		this.activity = activity;
	}
	
	/* (non-Javadoc)
	 * @see android.widget.CursorAdapter#bindView(android.view.View, android.content.Context, android.database.Cursor)
	 */
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		InviteContactGridActivity$GridAdapter$ChildHolder holder = (InviteContactGridActivity$GridAdapter$ChildHolder)view.getTag();
		holder.displayName = cursor.getString(2);
		
		holder.nameView.setText(holder.displayName);
		
		holder.uin = cursor.getString(1);
		
		boolean refreshImage = false;
		
		Bitmap bm = null;
		// avatarCache holds SoftReferences, so get() can return null once the collector clears a
		// bitmap; that case falls through to the disk read.
		SoftReference softBm = (SoftReference)activity.avatarCache.get(holder.uin);
		if (softBm != null) {
			bm = (Bitmap) softBm.get();
		}
		
		String appId = OpenApiClient.getInstance().readOpenId();
		if (bm == null) {
			String iconPath = ImageFiles.pngPath(appId, holder.uin);
			File iconf = new File(iconPath);
			if (iconf.exists()) {
				FileInputStream in = null;
				try {
					in = new FileInputStream(iconf);
					// decodeStream returns null for an unreadable file, which leaves the default
					// head in place and triggers a download below.
					bm = BitmapFactory.decodeStream(in);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} finally {
					if (in != null) {
						try {
							in.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		
		// While an invite for this uin is pending, the button is disabled and the loading images
		// replace the invited flag; holder.invited is not updated in this branch.
		if(activity.isWaitingByUin(holder.uin)){
			holder.inviteButton.setEnabled(false);
			holder.flagView.setVisibility(View.INVISIBLE);
			holder.flagTextView.setVisibility(View.INVISIBLE);
			holder.loadingView.setVisibility(View.VISIBLE);
			holder.loadingFgView.setVisibility(View.VISIBLE);				
			
		} else {
			holder.inviteButton.setEnabled(true);
			holder.flagView.setVisibility(View.VISIBLE);
			holder.flagTextView.setVisibility(View.VISIBLE);
			holder.loadingView.setVisibility(View.INVISIBLE);
			holder.loadingFgView.setVisibility(View.INVISIBLE);
			// Any value other than "0" in column 5 counts as invited.
			holder.invited = !cursor.getString(5).equals("0");
			if (!holder.invited) {
				holder.flagView.setImageResource(DrawableIds.no_invite_flag);
				holder.flagTextView.setText(ResourceIds2.noinvite_flag_text);
			} else {
				holder.flagView.setImageResource(DrawableIds.invite_flag);
				holder.flagTextView.setText(ResourceIds2.invite_flag_text);
			}
		}
		
		if (bm != null) {
			activity.avatarCache.put(holder.uin, new SoftReference(bm));
			holder.avatarView.setImageBitmap(bm);
			long lasttime = cursor.getLong(4);
			// 24 * 3600 * 3000 is 259,200,000 ms, i.e. 72 hours; an image whose icon time is older
			// than that is shown but also refreshed.
			if (System.currentTimeMillis() - lasttime > 24 * 3600 * 3000) {
				refreshImage = true;
			}
		} else {
			holder.avatarView.setImageResource(DrawableIds.default_head);
		}
		
		if (bm == null || refreshImage) {
			// 强制更新用户头像
			String userIcon = cursor.getString(3);
			// Skips a URL already being downloaded as well as empty or null URLs; the FriendInfo
			// travels with the task so fileDownloadFinnish can store the icon for this uin.
			if (!activity.avatarDownloader.isDownloading(userIcon) && userIcon != null && userIcon.length() > 0) {
				String iconPath = ImageFiles.pngPath(appId, holder.uin);
				FriendInfo fi = new FriendInfo();
				fi.nick = holder.displayName;
				fi.openId = holder.uin;
				activity.avatarDownloader.download(userIcon, iconPath, fi);
			}
			if(activity.friendsLoaded){
				int p = cursor.getPosition();
				// Rows are grouped in pages of 20: position 47 gives piece 40 and key "_40", so
				// one lookup covers rows 40 to 59.
				int piece = (p / 20) * 20;
				String key = "_" + piece;
				String pOwner = (String) activity.pendingLoads.get(key);
				// The pendingLoads entry marks the page as scheduled, so later binds in the same
				// page post nothing. The message fires after 1000 ms and calls loadAvatarPage with
				// the piece offset.
				if(pOwner == null){
					activity.pendingLoads.put(key, "");
					Message msg = new Message();
					msg.what = 2;
					msg.arg2 = piece;
					activity.handler.sendMessageDelayed(msg, 1000);
				}
			}
		}
		// The listener is recreated on every bind and reads the holder from the tag at click time,
		// so a recycled view acts on the uin of its latest bind.
		holder.inviteButton.setTag(holder);
		holder.inviteButton.setOnClickListener(new InviteContactGridActivity$GridAdapter$InviteClickListener(this));
	}
	
	/* (non-Javadoc)
	 * @see android.widget.ResourceCursorAdapter#newView(android.content.Context, android.database.Cursor, android.view.ViewGroup)
	 */
	@Override
	public View newView(Context context,Cursor cursor,ViewGroup group) {
		View view = super.newView(context, cursor, group);
		InviteContactGridActivity$GridAdapter$ChildHolder holder = new InviteContactGridActivity$GridAdapter$ChildHolder(this);
		holder.avatarView = (ImageView)view.findViewById(ResourceIds.imageView1);
		holder.nameView = (TextView)view.findViewById(ResourceIds.textView1);
		holder.flagTextView = (TextView)view.findViewById(ResourceIds.inviteFlagText);
		holder.flagView = (ImageView)view.findViewById(ResourceIds.inviteFlag);
		holder.inviteButton = (Button)view.findViewById(ResourceIds.itemfg);
		holder.loadingView = (ImageView)view.findViewById(ResourceIds.inviteLoading);
		holder.loadingFgView = (ImageView)view.findViewById(ResourceIds.inviteLoadingFg);
		view.setTag(holder);
		return view;
	}
	
	/* (non-Javadoc)
	 * @see android.widget.ResourceCursorAdapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return super.getItem(position);
	}
}
