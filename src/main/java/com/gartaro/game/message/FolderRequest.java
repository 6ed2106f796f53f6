/*
 * Holds one short folder value and converts it to and from a binary stream as the message whose
 * header text is MBReq1652. writeFields and readFields each record the phase in state and set tag
 * to the field name before touching the stream, so getHandler and getDomain show which field is in
 * progress. appendFields renders the same value as indented text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class FolderRequest
extends AbstractMessage
{

    public short folder;

    /**
     * Starts in the init phase with folder at 0; getPath returns the header buffer created here.
     */
    public FolderRequest()
    {
        folder = 0;
        header = null;
        tag = null;
        state = "init";
        header = new StringBuffer("MBReq1652");
    }

    public short getFolder()
    {
        return folder;
    }

    public void setFolder(short value)
    {
        folder = value;
    }

    @Override
    public StringBuffer getPath()
    {
        return header;
    }

    @Override
    public String getDomain()
    {
        return tag;
    }

    public void setTag(String value)
    {
        tag = value;
    }

    @Override
    public String getHandler()
    {
        return state;
    }

    public void setState(String value)
    {
        state = value;
    }

    @Override
    public void writeFields(DataOutput output) throws MessageProcessException
    {
      // Neither state nor tag is reset when the method returns or throws, so after a failed write
      // getDomain still names the field that failed, here folder.
      setState("pack");
      try {

        setTag("folder");
        writeShort(output, folder);

        }
        catch(MessageProcessException e)
        {
            // Already a MessageProcessException, so it is passed on unchanged instead of being
            // wrapped a second time.
            throw e;
        }
        catch(Exception e)
        {
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    @Override
    public void readFields(DataInput input) throws MessageProcessException
    {
      setState("unpack");
      try {

        setTag("folder");
        folder = readShort(input);

        }
        catch(MessageProcessException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void appendFields(StringBuffer result, int indent)
    {
        String indentString = indent(indent);
        String indentString2 = indent(indent + 1);
        String lineSeparator = lineSeparator();
        result.append("message MBReq1652 {").append(lineSeparator);
        result.append(indentString2).append("short folder = ").append(getFolder()).append(lineSeparator);
        result.append(indentString).append('}').append(lineSeparator).append(lineSeparator);
    }

    public StringBuffer header;

    // name of the field currently being packed or unpacked
    public String tag;

    // "init", "pack" or "unpack"
    public String state;
}
