/*
 * Pairs one equipment hole with one equipment message under the path MBPush1625, writing both
 * nested messages to a DataOutput, reading them back from a DataInput, and printing them as
 * indented text. The stream methods set stage to pack or unpack and move tag from field to field,
 * so getHandler and getDomain name the step in progress when something fails.
 * Non-MessageProcessException exceptions are wrapped with this message as the source.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class EquipmentMessage extends AbstractMessage
{

    /**
     * 装备孔位
     */
    public EquipHole                 equipHole    = null; 
    /**
     * 装备
     */
    public WashabilityEquipmentMessage equipment    = null; 
    /**
     * Filled by the constructor with MBPush1625; getPath hands out this same buffer.
     */
    public StringBuffer   header       = null;
    public String         tag          = null;
    /**
     * Stays init until a write or read first runs.
     */
    public String         stage        = "init";

    public EquipmentMessage()
    {
        header = new StringBuffer("MBPush1625");
    }

    public EquipHole getEquipHole() {
        return equipHole;
    }

    public WashabilityEquipmentMessage getEquipment() {
        return equipment;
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

    public void setTag(String tag)
    {
        this.tag = tag;
    }

    @Override
    public String getHandler()
    {
        return stage;
    }

    public void setStage(String stage)
    {
        this.stage = stage;
    }   

    @Override
    public void writeFields(DataOutput out)
    {
        try
        {
            try
            {
                setStage("pack");
                setTag("equipHole");
                // equipHole goes out before equipment, and readFields reads them in the same
                // order; a change to one side must be mirrored in the other.
                writeMessage(out, equipHole);
                // The tag moves on between the two writes so a failure in the second names
                // equipment, not equipHole.
                setTag("equipment");
                writeMessage(out, equipment);
            }
            catch (MessageProcessException ex)
            {
                throw ex;
            }
            catch (Exception e)
            {
                // Keeps the cause and its message while naming this message as the source.
                throw new MessageProcessException(this, e.getMessage(), e);
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    @Override
    public void readFields(DataInput in)
    {
        try
        {
            try
            {
                setStage("unpack");
                setTag("equipHole");
                // readMessage is told which class to build, and its result is cast back to the
                // field type.
                equipHole = (EquipHole) readMessage(in, EquipHole.class);
                setTag("equipment");
                equipment = (WashabilityEquipmentMessage) readMessage(in, WashabilityEquipmentMessage.class);
            }
            catch (MessageProcessException ex)
            {
                throw ex;
            }
            catch (Exception e)
            {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    @Override
    public void cleanup()
    {
    }

    @Override
    public void appendFields(StringBuffer stb, int indent)
    {
        String tab = indent(indent);
        String stab = indent(indent + 1);
        String br = lineSeparator();

        // The header has no indent because the caller has already written this field's label and
        // is continuing that line.
        stb.append("message").append(' ').append("MBPush1625").append(' ').append('{').append(br);
        
        {
            EquipHole _var = getEquipHole();
            stb.append(stab).append("MBEquipHole").append(' ').append("equipHole").append(' ').append('=').append(' ');

            // A null nested message prints null on the label's line; otherwise the nested message
            // continues that line and indents its own fields one level deeper.
            if (_var == null)
                stb.append("null").append(br);
            else
                _var.appendFields(stb, indent + 1);
        }
        {
        	WashabilityEquipmentMessage _var = getEquipment();
            stb.append(stab).append("MBWashabilityEquipment").append(' ').append("equipment").append(' ').append('=').append(' ');

            if (_var == null)
                stb.append("null").append(br);
            else
                _var.appendFields(stb, indent + 1);
        }
        // Closes at this message's own indent and leaves a blank line after it.
        stb.append(tab).append('}').append(br).append(br);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The erased cast checks nothing, so the caught throwable leaves exactly as it was thrown.
        throw (T) thrown;
    }
}
