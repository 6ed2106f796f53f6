/*
 * Wraps one list of ProfessionInfoMessage items under the type name MBRsp1004. writeFields and
 * readFields pass that list to the inherited list helpers, and appendFields prints each item
 * through the item's own appendFields, two levels deeper. handler and domain keep the stage and
 * field last reached.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

public class ProfessionListResponse extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
    /**
     * This field has a getter but no setter. Within this class only readFields assigns it; other
     * code must write the public field directly.
     */
    public List<ProfessionInfoMessage> professions;
    public StringBuffer typeBuffer;
    public String domain;
    public String handler;

    public ProfessionListResponse() {
        this.professions = null;
        this.typeBuffer = null;
        this.domain = null;
        this.handler = "init";
        // This replaces the null set above, so getPath() never returns null.
        this.typeBuffer = new StringBuffer("MBRsp1004");
    }

    public List<ProfessionInfoMessage> getProfessions() {
        return this.professions;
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
            this.setLabel("professions");
            // The list is the only field, so after any failure in this try block domain reads
            // "professions".
            this.writeList(output, this.professions);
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
            this.setLabel("professions");
            // If readList throws, the field keeps its old list, because the assignment never runs.
            this.professions = this.readList(input, ProfessionInfoMessage.class);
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
        buffer.append("message MBRsp1004 {").append(newline);
        List professionList = this.getProfessions();
        buffer.append(innerIndent).append("List<MBProfessionInfo> professions = ");
        int index;
        Iterator iterator;
        // A null list prints null. An empty list prints an opening brace followed directly by its
        // closing brace.
        if (professionList == null) {
            buffer.append("null").append(newline);
        } else {
            buffer.append('{').append(newline);
            String itemIndent = indent(depth + 2);
            index = 0;

            // index counts null items too. With three items where the middle one is null, the
            // lines read <0> = with a block, <1> = null, and <2> = with a block.
            for(iterator = professionList.iterator(); iterator.hasNext(); ++index) {
                ProfessionInfoMessage profession = (ProfessionInfoMessage)iterator.next();
                buffer.append(itemIndent).append('<').append(index).append("> = ");
                if (profession == null) {
                    buffer.append("null").append(newline);
                } else {
                    // Depth + 2 puts the item's fields one level inside the list's braces, and its
                    // header line follows "<n> = " without an indent of its own.
                    profession.appendFields(buffer, depth + 2);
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
