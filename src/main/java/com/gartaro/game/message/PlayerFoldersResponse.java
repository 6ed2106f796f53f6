package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

/**
 * Carries a nested player followed by a list of folders. Unlike the other messages, it has no
 * copyFrom.
 */
public class PlayerFoldersResponse extends com.quararex.mobi.foundation.messagebuffer.a {
    public GamePlayer player;
    public List<Folder> folders;
    public StringBuffer typeBuffer;
    public String domain;
    public String handler;

    public PlayerFoldersResponse() {
        this.player = null;
        this.folders = null;
        this.typeBuffer = null;
        this.domain = null;
        this.handler = "init";
        this.typeBuffer = new StringBuffer("MBRsp1001");
    }

    public GamePlayer getPlayer() {
        return this.player;
    }

    public void setPlayer(GamePlayer player) {
        this.player = player;
    }

    public List<Folder> getFolders() {
        return this.folders;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show up in the next pack.
     */
    public void setFolders(List<Folder> folders) {
        this.folders = folders;
    }

    @Override
    public StringBuffer h() {
        return this.typeBuffer;
    }

    @Override
    public String i() {
        return this.domain;
    }

    public void setLabel(String label) {
        this.domain = label;
    }

    @Override
    public String j() {
        return this.handler;
    }

    public void setStage(String stage) {
        this.handler = stage;
    }

    @Override
    public void a(DataOutput output) {
        this.setStage("pack");

        try {
            this.setLabel("player");
            this.a(output, this.player);
            this.setLabel("folders");
            this.a(output, this.folders);
        } catch (MessageProcessException e) {
            throw sneakyThrow(e);
        } catch (Exception e) {
            throw sneakyThrow(new MessageProcessException(this, e.getMessage(), e));
        }
    }

    @Override
    public void a(DataInput input) {
        this.setStage("unpack");

        try {
            this.setLabel("player");
            // player is read before folders, matching the write order in pack.
            this.player = (GamePlayer)this.a(input, GamePlayer.class);
            this.setLabel("folders");
            this.folders = this.b(input, Folder.class);
        } catch (MessageProcessException e) {
            throw sneakyThrow(e);
        } catch (Exception e) {
            throw sneakyThrow(new MessageProcessException(this, e.getMessage(), e));
        }
    }

    @Override
    public void k() {
    }

    /**
     * A null player or list prints "null". An empty list prints an opening and a closing brace
     * with nothing between them.
     */
    @Override
    public void a(StringBuffer buffer, int depth) {
        String outerIndent = B(depth);
        String innerIndent = B(depth + 1);
        String newline = Q();
        buffer.append("message MBRsp1001 {").append(newline);
        GamePlayer gamePlayer = this.getPlayer();
        buffer.append(innerIndent).append("MBGamePlayer player = ");
        if (gamePlayer == null) {
            buffer.append("null").append(newline);
        } else {
            // Unlike the null branch, no newline is appended after the nested dump.
            gamePlayer.a(buffer, depth + 1);
        }

        List folderList = this.getFolders();
        buffer.append(innerIndent).append("List<MBFolder> folders = ");
        int index;
        Iterator iterator;
        if (folderList == null) {
            buffer.append("null").append(newline);
        } else {
            buffer.append('{').append(newline);
            String itemIndent = B(depth + 2);
            index = 0;

            // index advances in the loop header, so null elements are counted too. For [f, null,
            // g], the labels are <0>, <1> and <2>.
            for(iterator = folderList.iterator(); iterator.hasNext(); ++index) {
                Folder folder = (Folder)iterator.next();
                buffer.append(itemIndent).append('<').append(index).append("> = ");
                if (folder == null) {
                    buffer.append("null").append(newline);
                } else {
                    folder.a(buffer, depth + 2);
                }
            }

            buffer.append(innerIndent).append('}').append(newline).append(newline);
        }

        buffer.append(outerIndent).append('}').append(newline).append(newline);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
