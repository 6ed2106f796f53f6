/*
 * Holds a login request of two strings, a long role id and two int view sizes, and serializes them
 * in that fixed order. writeFields and readFields must list the five values identically, because
 * readFields takes values back purely by position. Each step first records an action and a field
 * label, which getHandler and getDomain return, so a wrapped MessageProcessException can be traced
 * to the field that failed. There is no copyFrom.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class LoginRequest extends AbstractMessage {

    /**
     * Null until set or read; appendFields prints a null value as the text "null".
     */
    public String passportId = null;
    public String sessionId = null;
    public long roleId = 0;
    public int viewWidth = 0;
    public int viewHeight = 0;
    public StringBuffer messageName = null;
    public String currentField = null;
    /**
     * Reflects the last operation run; it is never reset, so after readFields returns it still
     * reads "unpack".
     */
    public String currentAction = "init";

    public String getPassportId() {
        return passportId;
    }

    public void setPassportId(String value) {
        passportId = value;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String value) {
        sessionId = value;
    }

    public long getRoleId() {
        return roleId;
    }

    public void setRoleId(long value) {
        roleId = value;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public void setViewWidth(int value) {
        viewWidth = value;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public void setViewHeight(int value) {
        viewHeight = value;
    }

    public LoginRequest() {
        messageName = new StringBuffer("MBReq1001");
    }

    @Override
    public StringBuffer getPath() {
        return messageName;
    }

    @Override
    public String getDomain() {
        return currentField;
    }

    public void setCurrentField(String value) {
        currentField = value;
    }

    @Override
    public String getHandler() {
        return currentAction;
    }

    public void setCurrentAction(String value) {
        currentAction = value;
    }

    @Override
    public void writeFields(DataOutput out) {
        try {
            try {
                setCurrentAction("pack");

                // pack field passportId
                setCurrentField("passportId");
                // The two strings go first, so a reader must consume passportId and sessionId
                // before roleId; swapping any pair changes the format.
                writeString(out, passportId);

                // pack field sessionId
                setCurrentField("sessionId");
                writeString(out, sessionId);

                // pack field roleId
                setCurrentField("roleId");
                writeLong(out, roleId);

                // pack field viewWidth
                setCurrentField("viewWidth");
                // Width precedes height, and readFields relies on the same order.
                writeInt(out, viewWidth);

                // pack field viewHeight
                setCurrentField("viewHeight");
                writeInt(out, viewHeight);

            } catch (MessageProcessException langEx) {
                // Thrown unchanged so that a failure already wrapped is not wrapped a second time.
                throw langEx;
            } catch (Exception ex) {
                throw new MessageProcessException(this, ex.getMessage(), ex);
            }

        } catch (Throwable thrown) {
            // Routes every throwable out through sneakyThrow, so callers of writeFields see
            // checked exceptions without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void readFields(DataInput in) {
        try {
            try {
                setCurrentAction("unpack");

                // unpack field passportId
                setCurrentField("passportId");
                // If passportId reads fine but sessionId fails, passportId holds the new value
                // while sessionId, roleId and the view sizes keep their old ones.
                setPassportId(readString(in));

                // unpack field sessionId
                setCurrentField("sessionId");
                setSessionId(readString(in));

                // unpack field roleId
                setCurrentField("roleId");
                setRoleId(readLong(in));

                // unpack field viewWidth
                setCurrentField("viewWidth");
                setViewWidth(readInt(in));

                // unpack field viewHeight
                setCurrentField("viewHeight");
                setViewHeight(readInt(in));

            } catch (MessageProcessException langEx) {
                throw langEx;
            } catch (Exception ex) {
                throw new MessageProcessException(this, ex.getMessage(), ex);
            }

        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Empty: no field is cleared, so a reused instance keeps its values until they are
     * overwritten.
     */
    @Override
    public void cleanup() {
    }

    @Override
    public void appendFields(StringBuffer buf, int indent) {
        String indentStr = indent(indent);
        String fIndentStr = indent(indent + 1);
        String lineEnd = lineSeparator();
        // The header line is appended without indentStr; only the closing brace uses it.
        buf.append("message MBReq1001").append(" {").append(lineEnd);
        buf.append(fIndentStr).append("String passportId = ").append(getPassportId()).append(lineEnd);
        buf.append(fIndentStr).append("String sessionId = ").append(getSessionId()).append(lineEnd);
        buf.append(fIndentStr).append("long roleId = ").append(getRoleId()).append(lineEnd);
        // ints append as decimals, for example "int viewWidth = 480".
        buf.append(fIndentStr).append("int viewWidth = ").append(getViewWidth()).append(lineEnd);
        buf.append(fIndentStr).append("int viewHeight = ").append(getViewHeight()).append(lineEnd);
        buf.append(indentStr).append('}').append(lineEnd);
        buf.append(lineEnd);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
