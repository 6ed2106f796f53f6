/*
 * Holds one chat entry and turns it into coloured rich-text markup, wrapped into rows that a
 * ChatPanel stacks, draws and hit-tests. Both constructors store the fields and then call
 * buildMarkup. buildMarkup picks a base colour and a channel label from the stored type, and swaps
 * the local player's name for a localized self-label. It then has RichTextParser wrap the markup
 * at the owner's listHeight. The number of rows times rowHeight gives the message height, which
 * the panel uses to place each message above the next newer one.
 */
package com.belromex.game.chat;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.text.TextLine;
import com.belromex.game.widgets.ui.base.UiComponent;

public class ChatMessage implements UiComponent {
    /**
     * Pixel height of one wrapped row, shared by every message; ChatPanel also copies it into its
     * own line height.
     */
    public static short rowHeight = 30;
    /**
     * Rows produced by the last buildMarkup call; their count sets height and the selection frame
     * size in ChatPanel.
     */
    public TextLine[] textLines;
    private short x;
    private short y;
    /**
     * Base draw colour chosen per channel in buildMarkup; it stays -1 until then.
     */
    int color;
    private short height;
    private ChatPanel owner;
    private String sender;
    private String target;
    private String text;
    /**
     * ChatPanel treats a zero value as a message that opens no menu, and FriendMenu passes it with
     * the sender to sendRelationOpPlayer.
     */
    private long timestamp;
    /**
     * Channel code: 0 to 6 each get their own prefix in buildMarkup, and ChatPanel and FriendMenu
     * also test for -1 and 4.
     */
    private byte type;
    private short width;

    @Override
    public int compareTo(Object o) {
        // compareToItem returns 0 for any argument, so every pair of messages compares equal.
        return compareToItem((UiComponent) o);
    }

    public short getX() {
        return this.x;
    }

    public void setX(short x) {
        this.x = x;
    }

    public short getY() {
        return this.y;
    }

    public void setY(short y) {
        this.y = y;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getSender() {
        return this.sender;
    }

    public byte getType() {
        return this.type;
    }

    public String getText() {
        return this.text;
    }

    /**
     * target stays null here; only the type 0 prefix with a non-zero timestamp reads it.
     */
    public ChatMessage(ChatPanel owner, String sender, byte type, String text, long timestamp) {
        this.color = -1;
        this.type = type;
        this.timestamp = timestamp;
        this.owner = owner;
        this.sender = sender;
        this.text = text;
        // Must run after owner is set, because buildMarkup reads the owner's list height for the
        // wrap width.
        buildMarkup(sender, type, text);
    }

    public ChatMessage(ChatPanel owner, String sender, byte type, String text, long timestamp, String target) {
        this.color = -1;
        this.type = type;
        this.timestamp = timestamp;
        this.owner = owner;
        this.sender = sender;
        this.text = text;
        this.target = target;
        buildMarkup(sender, type, text);
    }

    /**
     * The type argument is not read; ChatPanel.layoutMessages calls this again for each message on
     * every relayout, so wrapping follows the panel's current size.
     */
    public void buildMarkup(String sender, byte type, String content) {
        // The shared metrics must be at size 18 before parsing, so the row height passed to
        // parseRich matches the drawn text size.
        RichTextParser.metrics.setTextSize(18);
        Context context = AppConfig.getContext();
        String name = "";
        // If any link on the way to the player role fails, name stays empty, and then only an
        // empty sender or target gets relabelled.
        try {
            name = GameController.getInstance().gameScene.playerRole.owner.roleBase.name;
        } catch (Throwable th) {
        }
        // Only the local copy changes; getSender still returns the real name, which FriendMenu
        // compares against the player's name.
        if (name.equals(sender)) {
            sender = context.getString(R.string.msg_type_i);
        }
        // Unlike sender, the field itself is overwritten, so later rebuilds show the label and no
        // longer match the player's name.
        if (name.equals(this.target)) {
            this.target = context.getString(R.string.msg_type_i);
        }
        String markup;
        String prefix;
        // The channel comes from the stored type, not from the argument
        switch (this.type) {
            // Each segment is written as <#rrggbb, then text, then >. With a non-zero timestamp
            // the private prefix also shows the sender, the pair word, the target and the say
            // word; with zero it shows only the label.
            case 0:
                color = -47624;
                prefix = this.timestamp != 0L
                        ? "<#ff0000[" + context.getString(R.string.msg_type_PM) + "]><#ffffff" + sender
                        + context.getString(R.string.str_chat_pair) + this.target
                        + context.getString(R.string.str_chat_say) + ">"
                        : "<#ff0000[" + context.getString(R.string.msg_type_PM) + "]>";
                markup = prefix + "<#ff0000" + content + ">";
                break;
            case 1:
                color = -256;
                // The sender part is added only when sender is non-null, non-empty and not the
                // literal string "null"; otherwise only the channel label is shown.
                prefix = sender != null && !"".equals(sender) && !"null".equals(sender)
                        ? "<#ffff00[" + context.getString(R.string.msg_type_world) + "]><#ffffff" + sender
                        + context.getString(R.string.str_chat_say) + ">"
                        : "<#ffff00[" + context.getString(R.string.msg_type_world) + "]>";
                markup = prefix + "<#ffff00" + content + ">";
                break;
            // Room and area messages always show the sender, with no check for an empty or null
            // value.
            case 2:
                color = -1;
                prefix = "<#ffffff[" + context.getString(R.string.msg_type_room) + "]><#ffffff" + sender
                        + context.getString(R.string.str_chat_say) + ">";
                markup = prefix + "<#ffffff" + content + ">";
                break;
            case 3:
                color = -1;
                prefix = "<#ffffff[" + context.getString(R.string.msg_type_area) + "]><#ffffff" + sender
                        + context.getString(R.string.str_chat_say) + ">";
                markup = prefix + "<#ffffff" + content + ">";
                break;
            // System messages have no sender part, and their content uses a colour that differs
            // from the label's.
            case 4:
                color = -65374;
                prefix = "<#ff00a2[" + context.getString(R.string.msg_type_system) + "]>";
                markup = prefix + "<#00ff00" + content + ">";
                break;
            case 5:
                color = -256;
                prefix = sender != null && !"".equals(sender) && !"null".equals(sender)
                        ? "<#ffff00[" + context.getString(R.string.msg_type_team) + "]><#ffffff" + sender
                        + context.getString(R.string.str_chat_say) + ">"
                        : "<#ffff00[" + context.getString(R.string.msg_type_team) + "]>";
                markup = prefix + "<#ffff00" + content + ">";
                break;
            case 6:
                color = -256;
                prefix = sender != null && !"".equals(sender) && !"null".equals(sender)
                        ? "<#ffff00[" + context.getString(R.string.guild_title) + "]><#ffffff" + sender
                        + context.getString(R.string.str_chat_say) + ">"
                        : "<#ffff00[" + context.getString(R.string.guild_title) + "]>";
                markup = prefix + "<#ffff00" + content + ">";
                break;
            // Any other code, including -1, gets no channel label, only the optional sender part
            // before the content.
            default:
                color = -256;
                prefix = sender != null && !"".equals(sender) && !"null".equals(sender)
                        ? "<#ffffff" + sender + context.getString(R.string.str_chat_say) + ">" : "";
                markup = prefix + "<#ffff00" + content + ">";
                break;
        }
        // The owner's listHeight serves as the horizontal extent here, matching hitTest in
        // ChatPanel, so it becomes the wrap width.
        this.width = this.owner.getListHeight();
        this.textLines = RichTextParser.parseRich(markup, this.width, RichTextParser.metrics.getHeight(), 18);
        // Example: markup wrapped into 3 rows gives a height of 3 * 30 = 90.
        this.height = (short) (rowHeight * this.textLines.length);
    }

    @Override
    public void drawBase(Graphics g, int x, int y, AffineTransform transform) {
    }

    @Override
    public void drawLabel(Graphics g, int x, int y, AffineTransform transform) {
        // Culling accepts y from -50 up to screen height + 40, so rows partly above or below the
        // screen are still drawn.
        if (x >= 0 && x <= AppConfig.getScreenWidth() && y >= -50 && y <= AppConfig.getScreenHeight() + 40) {
            g.setColor(this.color);
            g.setTextSize(18.0f);
            RichTextParser.drawRich(g, this.textLines, x, y);
            // Resets the graphics colour after drawing, so the message colour does not carry over
            // into later painting.
            g.setColor(-4545413);
        }
    }

    @Override
    public void load() {
    }

    public short getHeight() {
        return this.height;
    }

    public short getWidth() {
        return this.width;
    }

    @Override
    public boolean onTouch(short x, short y, int action) {
        return false;
    }

    @Override
    public void release() {
    }

    public int compareToItem(UiComponent other) {
        return 0;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void setActive(boolean active) {
    }
}
