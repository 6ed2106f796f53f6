/*
 * Holds all chat state behind one shared instance: the channel table, icon caches, user
 * properties, price limits, the chat dialog and its list adapter. openWindow or showWindow creates
 * the dialog and adapter lazily. The update methods then pass server data to the dialog through
 * sendMessage with a numeric code, and several of them use the dialog without a null check, so
 * they need the window opened first. Icons are read from image files on external storage and
 * cached by key, each with a grayscale or flipped variant, and a stock star icon stands in when
 * loading throws. Getters that depend on the adapter return fixed defaults until it exists.
 */
package com.belromex.game.chatting;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import com.gartaro.engine.AppConfig;
import com.gartaro.game.message.ApplicantRequest;
import com.gartaro.game.message.ChatMessage;
import com.gartaro.game.message.CommodityPriceMessage;
import com.gartaro.game.message.CommodityPricesPush;
import com.gartaro.game.message.MBGuildMemberBase;
import com.gartaro.game.message.RelationChangeMessage;
import com.gartaro.game.message.RelationChangeResponse;
import com.gartaro.game.message.RelationPlayer;
import com.gartaro.game.message.RelationRenameMessage;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.chatting.c.BitmapUtils;
import com.belromex.game.chatting.c.ChatTextUtils;
import com.belromex.game.client.element.ItemDescription;
import com.belromex.game.utils.GameUtils;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class ChattingManager {
    /**
     * Values are kept as strings: setProperty converts them with toString and getBooleanProperty
     * parses them back.
     */
    private Properties properties = new Properties();
    /**
     * Channel entries are keyed by the boxed Byte channel type. Lookups must pass a Byte, because
     * an Integer with the same value is not an equal key.
     */
    private Map channels = new HashMap();
    /**
     * Caches the normal and pressed drawables for each icon key. Fallback pairs for keys that
     * failed to load are cached too, so a failed file is not read again.
     */
    private Map icons = new HashMap();
    /**
     * Maps each face key to a two-element array: the image as read, then its grayscale copy.
     */
    private Map faceIcons = new HashMap();
    /**
     * Keyed by the requesting dialog class; each value is the 2x2 corner array built by
     * getButtonBackgrounds.
     */
    private Map buttonBackgrounds = new HashMap();
    /**
     * Built on the first getTabIcon call. Row 0 holds the images read from file and row 1 their
     * flipped copies; column 0 is the on state and column 1 the off state.
     */
    private Drawable[][] tabIcons = null;
    /**
     * Returned in place of any icon whose loading throws.
     */
    private Drawable defaultIcon = null;
    /**
     * Stays null until openWindow first runs; after that the same dialog is reused.
     */
    private ChatDialog chattingWindow;
    private ChatListAdapter channelPanel;
    final Context context = AppConfig.getContext();
    private Resources resources = AppConfig.getResources();
    /**
     * The 48 dp corner size in pixels; for example a display density of 2.0 gives 96.
     */
    public int cornerSize;
    private ExpressionManager faceTable;
    private View.OnKeyListener keyListener;
    /**
     * Each stays null until updateLimits sets it or its getter stores a default.
     */
    private CostInfo levelLimit, dailyLimit, vipLimit;

    ChattingManager() {
        defaultIcon = context.getResources().getDrawable(android.R.drawable.btn_star);
        cornerSize = (int) (48f * resources.getDisplayMetrics().density);
        // Registers the eight channel tabs, keyed by their type byte. The map key must equal the
        // type given to ChatItem, because getChannel finds entries by the type a message carries.
        channels.put((byte) -1, new ChatItem(
                "summary",
                (byte) -1,
                R.id.tab_all,
                getString(R.string.chatting_channel_summary),
                0xffff0000,
                0,
                false));
        channels.put((byte) 1, new ChatItem(
                "world",
                (byte) 1,
                R.id.tab_world,
                getString(R.string.chatting_channel_world),
                0xffff0000,
                0,
                true,
                5));
        channels.put((byte) 4, new ChatItem(
                "system",
                (byte) 4,
                R.id.tab_system,
                getString(R.string.chatting_channel_system),
                getColor(R.color.orange),
                0,
                false));
        channels.put((byte) 3, new ChatItem("area",
                (byte) 3,
                R.id.tab_area,
                getString(R.string.chatting_channel_area),
                0xff00ff00,
                0,
                true));
        channels.put((byte) 0, new ChatItem(
                "private",
                (byte) 0,
                R.id.tab_buddy,
                getString(R.string.chatting_channel_buddy),
                0,
                1,
                false));
        channels.put((byte) 7, new ChatItem(
                "apply",
                (byte) 7,
                R.id.tab_apply,
                getString(R.string.chatting_channel_apply),
                0,
                1,
                false));
        channels.put((byte) 5, new ChatItem(
                "team",
                (byte) 5,
                R.id.tab_team,
                resources.getString(R.string.chatting_channel_team),
                0xff0000ff,
                1,
                true));
        channels.put((byte) 6, new ChatItem(
                "guild",
                (byte) 6,
                R.id.tab_guild,
                getString(R.string.chatting_channel_guild),
                getColor(R.color.darkviolet),
                1,
                true));
        faceTable = new ExpressionManager();
    }

    public Properties getProperties() {
        return properties;
    }

    public void openWindow() {
        // The first call builds the adapter and the dialog anchored to the activity's decor view;
        // later calls keep both and only reset the dialog.
        if (chattingWindow == null) {
            channelPanel = new ChatListAdapter(context);
            chattingWindow = new ChatDialog(
                    context,
                    channelPanel,
                    AppConfig.getActivity().getWindow().getDecorView());
        } else {
            chattingWindow.reset();
        }
    }

    public void showWindow() {
        if (chattingWindow == null) {
            openWindow();
        }
        chattingWindow.show();
        // refreshTabs runs after show, so the tab states reflect the game scene each time the
        // window appears.
        refreshTabs();
    }

    /**
     * 刷新自己的tab状态，遍历所有的tab
     */
    public void refreshTabs(){
    	// A disabled tab turns gray and skips the selection coloring. Every other tab becomes
    	// clickable again: white when it is the selected channel, rgb(59, 175, 183) otherwise.
    	Iterator<ChatItem> iter = getChannels().iterator();
		while (iter.hasNext()) {
			ChatItem tab = iter.next();
			// The type 5 tab is disabled while the scene's effectManager is null, and the type 6
			// tab while the guild window's selfPost is null.
			if((tab.getType() == 5 && GameController.getInstance().gameScene.effectManager == null)||
			   (tab.getType() == 6 && GameController.getInstance().gameScene.guildMainWindow.selfPost == null)){
				tab.getButton().setClickable(false);
				tab.getButton().setTextColor(Color.GRAY);
				continue;
			}else{
				tab.getButton().setClickable(true);
			}
			if(ChattingManager.getInstance().getSelectedChannelId() == tab.getType()){
				tab.getButton().setTextColor(Color.WHITE);
			}else{
				tab.getButton().setTextColor(Color.rgb(59, 175, 183));
			}						
		}
    }
    public ChatListAdapter getChannelPanel() {
        return channelPanel;
    }

    public void addMessage(ChatMessage entity) {
        ChatMessage copy = new ChatMessage();
        try {
            copy.copyFrom(entity);
        } catch (MessageProcessException e) {
            e.printStackTrace();
        }
        // The message is dropped when the window has never been opened.
        if (chattingWindow != null) {
            // Channel 8 has no entry in the channel table, so such messages are shown under
            // channel 1.
            if (copy.getChannelId() == 8) {
                copy.setChannelId((byte) 1);
            }
            chattingWindow.sendMessage(1, copy);
        }
    }

    @SuppressWarnings("unchecked")
    public void loadHistory(Collection messages) {
        // Each element must be a RelationPlayer or the cast throws. Each one is wrapped in a
        // ChatEntry and the whole list is sent in one call.
        List buf = new ArrayList();
        Iterator it = messages.iterator();
        while (it.hasNext()) {
            RelationPlayer r = (RelationPlayer) it.next();
            buf.add(new ChatEntry(r));
        }
        // openWindow must have run first, because chattingWindow is used without a null check; the
        // same holds for the update methods below.
        chattingWindow.sendMessage(2, buf);
    }

    @SuppressWarnings("unchecked")
    public void updateBuddyList(Collection messages) {
        // The collection is forwarded as is. Each update kind has its own code for the dialog to
        // dispatch on: 3 buddy list, 4 blacklist, 5 team, 6 guild, 7 apply, 10 setting.
        chattingWindow.sendMessage(3, messages);
    }

    @SuppressWarnings("unchecked")
    public void updateBlacklist(Collection messages) {
        chattingWindow.sendMessage(4, messages);
    }
    
    public void updateTeam(RelationChangeResponse msg) {
        chattingWindow.sendMessage(5, msg);
    }
    public void updateGuild(RelationChangeMessage msg) {
        chattingWindow.sendMessage(6, msg);
    }
    public void updateApply(ApplicantRequest msg) {
        chattingWindow.sendMessage(7, msg);
    }
    public void updateSetting(RelationRenameMessage msg) {
        chattingWindow.sendMessage(10, msg);
    }
    public Collection getChannels() {
        // A live view of the map's values in HashMap order, not in the order they were registered.
        return channels.values();
    }

    public ChatItem getChannel(Byte type) {
        // Returns null for a type with no registered channel.
        return (ChatItem) channels.get(type);
    }

    public ChatDialog getChatDialog() {
        return chattingWindow;
    }

    public Context getContext() {
        return context;
    }

    public Drawable loadFaceIcon(String key, boolean normal) {
        try {
            // Each key is loaded once and the array is cached. When loadFaceIcons returns its
            // fallback pair, that pair is cached as well.
            BitmapDrawable[] icon = (BitmapDrawable[]) faceIcons.get(key);
            if (icon == null) {
                icon = loadFaceIcons(key);
                faceIcons.put(key, icon);
            }
            // normal selects index 0, the image as read; otherwise index 1, its grayscale copy.
            return normal ? icon[0] : icon[1];
        } catch (Exception e) {
            Log.e("ChattingUI", "Loading face icon from key " + key + " fail.", e);
            return defaultIcon;
        }
    }

    public Drawable getTabIcon(int tabIndex, boolean state) {
        try {
            // Loaded lazily once. Any exception clears the array, so the next call tries the whole
            // load again.
            if (tabIcons == null) {
                tabIcons = new Drawable[2][2];
                StringBuffer pathname = new StringBuffer();
                pathname.append("/sdcard/snda/sdg/legend_world/ui/chatting").append("/tab_on.png.lim");
                tabIcons[0][0] = BitmapDrawable.createFromPath(pathname.toString());
                pathname.setLength(0);
                pathname.append("/sdcard/snda/sdg/legend_world/ui/chatting").append("/tab_off.png.lim");
                tabIcons[0][1] = BitmapDrawable.createFromPath(pathname.toString());
                Bitmap tab_on = ((BitmapDrawable) tabIcons[0][0]).getBitmap();
                // Builds the second row by applying flipBitmap mode 0 to each first-row image.
                tabIcons[1][0] = new BitmapDrawable(BitmapUtils.flipBitmap(tab_on, 0));
                Bitmap tab_off = ((BitmapDrawable) tabIcons[0][1]).getBitmap();
                tabIcons[1][1] = new BitmapDrawable(BitmapUtils.flipBitmap(tab_off, 0));
            }
            // Only tab index 0 uses row 0; every other index, negative ones included, uses row 1.
            // A true state picks column 0.
            int t = tabIndex == 0 ? 0 : 1;
            int s = state ? 0 : 1;
            return tabIcons[t][s];
        } catch (Exception e) {
            tabIcons = null;
            return defaultIcon;
        }
    }

    private BitmapDrawable[] loadFaceIcons(String key) {
        BitmapDrawable[] faces = new BitmapDrawable[2];
        StringBuffer pathname = new StringBuffer();
        // The file name is the key plus the .png.lim suffix, in the role selection image
        // directory.
        pathname.append("/sdcard/snda/sdg/legend_world/ui/role_select/chuangjianjiaose").append('/')
                .append(key).append(".png.lim");
        try {
            faces[0] = (BitmapDrawable) BitmapDrawable.createFromPath(pathname.toString());
            Bitmap bitmap = faces[0].getBitmap();
            bitmap = BitmapUtils.toGrayscale(bitmap);
            faces[1] = new BitmapDrawable(bitmap);
        } catch (Exception e) {
            ChatTextUtils.logError("Load face for key " + key + " fail.", e);
            // Both slots share the fallback icon, so the normal and gray versions look the same
            // for a failed key.
            faces[0] = faces[1] = (BitmapDrawable) defaultIcon;
        }
        return faces;

    }

    public int getColor(int id) {
        return context.getResources().getColor(id);
    }

    public String getString(int id) {
        return context.getResources().getString(id);
    }

    /** 通过key返回一个图标，根据在资源目录中的位置去找图片 */
    public Drawable loadIcon(String key, boolean normal) {
        // On a cache miss the file is read once and the result is stored, fallback included.
        DrawablePair pair = (DrawablePair) icons.get(key);
        if (pair == null) {
            BitmapDrawable drawable1, drawable2;
            pair = new DrawablePair();
            StringBuffer pathname = new StringBuffer();
            pathname.append("/sdcard/snda/sdg/legend_world/ui/chatting").append('/').append(key)
                    .append(".png.lim");
            // Sets a minimum icon width of 80 percent of cornerSize, truncated. With cornerSize 96
            // this is 76, so a 50 pixel wide image is scaled by 76/50 = 1.52, while wider images
            // keep their size.
            int finalSize = (int)(0.8f * cornerSize);
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(pathname.toString());
                int width = bitmap.getWidth();
				if (width < finalSize) {
					float ratio = ((float) finalSize) / width;
					bitmap = BitmapUtils.scaleBitmap(bitmap, ratio);
				}
                drawable1 = new BitmapDrawable(bitmap);
                // The pressed state is a grayscale copy of the bitmap after any scaling.
                Bitmap grayBitmap = BitmapUtils.toGrayscale(bitmap);
                drawable2 = new BitmapDrawable(grayBitmap);
                pair.setNormalDrawable(drawable1);
                pair.setPressedDrawable(drawable2);
            } catch (Exception e) {
                ChatTextUtils.logError("Load icon from pathname fail: %s", e, pathname.toString());
                pair.setNormalDrawable(defaultIcon);
                pair.setPressedDrawable(defaultIcon);
            }
            // The pair is stored even after a failure, so a missing file keeps returning the
            // default icon for the life of this manager.
            icons.put(key, pair);
        }
        return normal ? pair.getNormalDrawable() : pair.getPressedDrawable();
    }

    /** 获得玩家信息 */
    public ItemDescription getPlayerInfo() {
        // Reads hero.owner with no null check, so the hero must already exist.
        return GameController.getInstance().hero.owner;
    }

    /** 通过key获得一个图标 */
    public Drawable getIcon(String key) {
        // Always returns the normal drawable of the pair.
        return loadIcon(key, true);
    }

    /** 替换掉字符串中的表情字符串 */
    public String replaceSmiles(String text) {
        // Replaces each token of the form "(e name)", where name is letters and digits, with the
        // chatting_smile string; for example the token in "hi (e smile2)" is replaced. The
        // replacement text goes through replaceAll, so a '$' or '\' in that resource would be read
        // as a group reference or an escape.
        return text.replaceAll("\\(e [a-zA-Z0-9]+\\)", context.getString(R.string.chatting_smile));
    }

    /** 得到一个表情的管理器 */
    public ExpressionManager getFaceTable() {
        return faceTable;
    }

    /** 得到一个边角的小图标 */
    public Drawable getCornerIcon() {
        // Not cached: every call reads the file again and pads it into a cornerSize square through
        // alignOnCanvas with mode 0.
        try {
            BitmapDrawable cornerIcon = (BitmapDrawable) BitmapDrawable
                    .createFromPath("/sdcard/snda/sdg/legend_world/ui/chatting/corner.png.lim");
            Bitmap bitmap = BitmapUtils.alignOnCanvas(
                    cornerIcon.getBitmap(),
                    cornerSize,
                    cornerSize,
                    0);
            return new BitmapDrawable(bitmap);
        } catch (Exception e) {
            ChatTextUtils.logError(
                    "Load ChattingUI corner icon fail: "
                            + "/sdcard/snda/sdg/legend_world/ui/chatting/corner.png.lim",
                    e);
            return defaultIcon;
        }
    }

    /** 获得一个按钮背景图片 */
    public BitmapDrawable[][] getButtonBackgrounds(Class host) {
        // Built once per host class. [0][0] is the corner image, [0][1] its mode 0 flip and [1][0]
        // its mode 1 flip; [1][1] is [1][0] flipped again in mode 0. Together they cover the four
        // corners.
        BitmapDrawable[][] corners = (BitmapDrawable[][]) buttonBackgrounds.get(host);
        if (corners == null) {
            corners = new BitmapDrawable[2][2];
            BitmapDrawable cornerIcon = (BitmapDrawable) getCornerIcon();
            Bitmap bitmap = cornerIcon.getBitmap();
            corners[0][0] = cornerIcon;
            corners[0][1] = new BitmapDrawable(BitmapUtils.flipBitmap(bitmap, 0));
            corners[1][0] = new BitmapDrawable(BitmapUtils.flipBitmap(bitmap, 1));
            bitmap = corners[1][0].getBitmap();
            corners[1][1] = new BitmapDrawable(BitmapUtils.flipBitmap(bitmap, 0));
            buttonBackgrounds.put(host, corners);
        }
        return corners;
    }

    public void setProperty(String key, Object value) {
        // A null value is ignored and leaves any earlier value for the key in place.
        if (value != null) {
            properties.setProperty(key, value.toString());
        }
    }

    public boolean getBooleanProperty(String key, boolean defaultValue) {
        String value = properties.getProperty(key);
        // Only the text "true", in any letter case, parses as true. Any other stored text gives
        // false, not the default.
        return value != null ? Boolean.parseBoolean(value) : defaultValue;
    }

    /**
     * Returns 0 until the window has been opened. After that it is the type of the channel shown,
     * or -1 (the summary tab that a new window starts on) before the first selection has run.
     */
    public int getSelectedChannelId() {
        if (channelPanel == null) {
            return 0;
        } else if (channelPanel.getCurrent() == null) {
            return -1;
        } else {
            return channelPanel.getCurrent().getChannel().getType();
        }
    }

    /** 返回聊天窗口是够显示 */
    public boolean isChatOpen() {
        // The shortcut dialog counts too, so the chat counts as open while only that dialog is
        // showing.
        return chattingWindow != null
                && (chattingWindow.isShowing() || chattingWindow.getShortcutDialog().isShowing());
    }

    public View.OnKeyListener getKeyListener() {
        if (keyListener == null) {
            // Created on first request and then shared by every caller.
            keyListener = new HideKeyboardListener(this);
        }
        return keyListener;
    }

    public void sendChatMessage(RelationPlayer speaker) {
        if (chattingWindow != null) {
            // If the window is not showing, AppState.requestExtra runs before the message is
            // queued. If the window was never created, the call does nothing.
            if (!chattingWindow.isShowing()) {
                AppState.requestExtra();
            }
            chattingWindow.sendMessage(8, speaker);
        }
    }
    
    public void createMessage(long playerId, String playerName, String face, int level, byte profession, String guildName) {
        RelationPlayer speaker = new RelationPlayer();
        speaker.playerId = playerId;
        speaker.playerName = playerName;
        speaker.face = face;
        speaker.level = level;
        speaker.profession = profession;
        speaker.guildName = guildName;
        // Always marks the speaker online, unlike createMessageFrom, which copies the member's
        // isOnline value.
        speaker.onLine = 1;
        sendChatMessage(speaker);
    }
    
    public void createMessageFrom(MBGuildMemberBase relation, String guildName) {
        RelationPlayer speaker = new RelationPlayer();
        speaker.playerId = relation.id;
        speaker.playerName = relation.name;
        speaker.face = relation.face;
        speaker.onLine = relation.isOnline;
        speaker.level = relation.level;
        speaker.profession = relation.profession;
        speaker.guildName = guildName;
        sendChatMessage(speaker);
    }

    public void clearChat() {
        if (chattingWindow != null) {
            if (!chattingWindow.isShowing()) {
                AppState.requestExtra();
            }
            // Sends code 9 with no payload, under the same guard as sendChatMessage.
            chattingWindow.sendMessage(9, null);
        }
    }

    public void updateLimits(CommodityPricesPush msg) {
        // A null or empty price list leaves all three limits unchanged. Entries with price type
        // 38, 39 or 10 replace the vip, daily or level limit, a later entry of the same type wins,
        // and all other types are ignored.
        if (!GameUtils.isEmptyOrNull(msg.prices)) {
            Iterator it = msg.prices.iterator();
            while (it.hasNext()) {
                CommodityPriceMessage price = (CommodityPriceMessage) it.next();
                if (price.type == 38) {
                    vipLimit = new CostInfo(price.currency, price.price);
                } else if (price.type == 39) {
                    dailyLimit = new CostInfo(price.currency, price.price);
                } else if (price.type == 10) {
                    levelLimit = new CostInfo(price.currency, price.price);
                }

            }
        }
    }

    public CostInfo getLevelLimit() {
        if (levelLimit == null) {
            // Defaults to 10 of CostInfo.TYPE_SECOND when no price has been pushed. The default is
            // stored, and a later updateLimits replaces it; the daily default below is 20.
            levelLimit = new CostInfo(CostInfo.TYPE_SECOND, 10);
        }
        return levelLimit;
    }

    public CostInfo getVipLimit() {
        if (vipLimit == null) {
            vipLimit = new CostInfo(CostInfo.TYPE_SECOND, 10);
        }
        return vipLimit;
    }

    public CostInfo getDailyLimit() {
        if (dailyLimit == null) {
            dailyLimit = new CostInfo(CostInfo.TYPE_SECOND, 20);
        }
        return dailyLimit;
    }

    public boolean isBlocked(long id) {
        // Returns false until the window is opened; after that the adapter's normal list decides.
        if (channelPanel == null) {
            return false;
        }
        return channelPanel.containsNormal(id);
    }
    
    public List getBlockList() {
        if (channelPanel == null) {
            // Returns null, not an empty list, until the window has been opened.
            return null;
        }
        return channelPanel.getNormalList();
    }

    public boolean isMuted(long id) {
        if (channelPanel == null) {
            return false;
        }
        return channelPanel.containsChat(id);
    }

    public boolean isSelf(long id) {
        // Compares against the hero's role id, so the hero and its owner must be loaded.
        return GameController.getInstance().hero.owner.roleBase.roleId == id;
    }

    public static ChattingManager getInstance() {
        // The instance is held by ChattingManagerHolder and is built when that class is first
        // initialized.
        return ChattingManagerHolder.instance;
    }
}
