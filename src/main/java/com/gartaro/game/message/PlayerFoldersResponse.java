/*
 * Pairs one nested GamePlayer message with a list of Folder messages, under the type name
 * MBRsp1001. writeFields hands the player to the inherited message helper and the folders to the
 * list helper, and readFields rebuilds both in that same order. appendFields prints each nested
 * message by calling that message's own appendFields at a deeper level. handler and domain keep
 * the last stage and field reached.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

public class PlayerFoldersResponse extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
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
        // typeBuffer is never null after construction, and getPath() hands out this same object.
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

    public void setFolders(List<Folder> folders) {
        this.folders = folders;
    }

    @Override
    public StringBuffer getPath() {
        return this.typeBuffer;
    }

    @Override
    public String getDomain() {
        return this.domain;
    }

    public void setLabel(String label) {
        this.domain = label;
    }

    @Override
    public String getHandler() {
        return this.handler;
    }

    public void setStage(String stage) {
        this.handler = stage;
    }

    @Override
    public void writeFields(DataOutput output) {
        this.setStage("pack");

        try {
            this.setLabel("player");
            // The player goes before the folders, which is the order readFields reads them back,
            // so the two methods must change together.
            this.writeMessage(output, this.player);
            this.setLabel("folders");
            this.writeList(output, this.folders);
        } catch (MessageProcessException e) {
            throw sneakyThrow(e);
        } catch (Exception e) {
            throw sneakyThrow(new MessageProcessException(this, e.getMessage(), e));
        }
    }

    @Override
    public void readFields(DataInput input) {
        this.setStage("unpack");

        try {
            this.setLabel("player");
            // Both fields are assigned directly rather than through the setters. If a read throws,
            // that field keeps its previous value, because the assignment never happens.
            this.player = (GamePlayer)this.readMessage(input, GamePlayer.class);
            this.setLabel("folders");
            this.folders = this.readList(input, Folder.class);
        } catch (MessageProcessException e) {
            throw sneakyThrow(e);
        } catch (Exception e) {
            throw sneakyThrow(new MessageProcessException(this, e.getMessage(), e));
        }
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void appendFields(StringBuffer buffer, int depth) {
        String outerIndent = indent(depth);
        String innerIndent = indent(depth + 1);
        String newline = lineSeparator();
        buffer.append("message MBRsp1001 {").append(newline);
        // A null player prints as null. Otherwise its block starts on the same line after "player
        // = ", with its fields one level deeper than this message's fields.
        GamePlayer gamePlayer = this.getPlayer();
        buffer.append(innerIndent).append("MBGamePlayer player = ");
        if (gamePlayer == null) {
            buffer.append("null").append(newline);
        } else {
            gamePlayer.appendFields(buffer, depth + 1);
        }

        List folderList = this.getFolders();
        buffer.append(innerIndent).append("List<MBFolder> folders = ");
        int index;
        Iterator iterator;
        // A null list prints null. An empty list prints an opening brace and then, at once, its
        // closing brace.
        if (folderList == null) {
            buffer.append("null").append(newline);
        } else {
            buffer.append('{').append(newline);
            String itemIndent = indent(depth + 2);
            index = 0;

            // index counts every element, null ones included. For a folder followed by a null, the
            // lines are "<0> = " with that folder's block, then "<1> = null".
            for(iterator = folderList.iterator(); iterator.hasNext(); ++index) {
                Folder folder = (Folder)iterator.next();
                buffer.append(itemIndent).append('<').append(index).append("> = ");
                if (folder == null) {
                    buffer.append("null").append(newline);
                } else {
                    // Items are printed at depth + 2, so their fields sit one level inside the
                    // list braces.
                    folder.appendFields(buffer, depth + 2);
                }
            }

            buffer.append(innerIndent).append('}').append(newline).append(newline);
        }

        // The list's closing brace and this message's closing brace are each followed by an empty
        // line.
        buffer.append(outerIndent).append('}').append(newline).append(newline);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
