/*
 * Message with no fields: it reads and writes nothing and reports a null domain, handler and path.
 * writeMessage therefore sends it as one flag byte, and its command is never serialized.
 */
package com.quararex.mobi.foundation.messagebuffer;

import java.io.DataInput;
import java.io.DataOutput;

public class NullMessage extends AbstractMessage {
    
    public NullMessage() {
    }
    
    public NullMessage(int cmd) {
        setCommand(cmd);
    }

    public String getDomain() {
        return null;
    }

    public String getHandler() {
        return null;
    }

    public StringBuffer getPath() {
        return null;
    }

    public void readFields(DataInput in) {
    }

    public void writeFields(DataOutput out) {
    }

    public void cleanup() {
    }

    public void appendFields(StringBuffer output, int deep) {
        output.append("message NullMessage {}");
    }

}
