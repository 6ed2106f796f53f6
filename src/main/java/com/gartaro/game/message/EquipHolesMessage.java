/*
 * Carries a list of equipment hole entries under the path MBPush1621: writeFields sends the list
 * to a DataOutput, readFields rebuilds it from a DataInput, and appendFields prints it as indented
 * text. Both stream methods first set stage to pack or unpack and tag to the field name, so
 * getHandler and getDomain report the phase and field in progress, and keep those values after the
 * call. A failure leaves as a MessageProcessException, wrapping any other Exception.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

public class EquipHolesMessage extends AbstractMessage
{

    /**
     * 装备孔位
     */
    public List         equipHoles   = null; 
    /**
     * Set by the constructor to MBPush1621; getPath returns this same buffer, not a copy, so
     * appending to it changes this message's path.
     */
    public StringBuffer header       = null;
    public String       tag          = null;
    /**
     * Reads init until writeFields or readFields runs for the first time.
     */
    public String       stage        = "init";

    public EquipHolesMessage()
    {
        header = new StringBuffer("MBPush1621");
    }

    public List getEquipHoles() {
        return equipHoles;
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
                setTag("equipHoles");
                writeList(out, equipHoles);
            }
            catch (MessageProcessException ex)
            {
                // Already the wrapper type, so it is passed on as is instead of being nested
                // inside another one.
                throw ex;
            }
            catch (Exception e)
            {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
        }
        catch (Throwable t)
        {
            // Whatever escapes the inner try, Errors included, is rethrown unchanged without a
            // throws clause.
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
                setTag("equipHoles");
                // Only this one list is read, matching writeFields; any list held before is
                // replaced.
                equipHoles = readList(in, EquipHole.class);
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

        // No indent before the header: a parent printing this message has already written its
        // field label and continues the same line.
        stb.append("message").append(' ').append("MBPush1621").append(' ').append('{').append(br);
        
        List _list = getEquipHoles();
        
        stb.append(stab).append("List<MBEquipHole").append('>').append(' ').append("equipHoles").append(' ').append('=').append(' ');
        
        if(_list != null)
        {
            stb.append('{').append(br);
            String itab = indent(indent + 2);
            
            int i = 0;
            // Numbering starts at 0 in iteration order, and each element of the raw list is cast,
            // so an element of another type throws ClassCastException. With two entries, the
            // second null, the lines read <0> = and the first entry's dump, then <1> = null.
            for(Iterator itr = _list.iterator(); itr.hasNext();)
            {
                EquipHole _var = (EquipHole)itr.next();
                
                stb.append(itab).append('<').append(i++).append('>').append(' ').append('=').append(' ');

                if (_var == null)
                {
                    stb.append("null").append(br);
                    continue;
                }
                _var.appendFields(stb, indent + 2);
            }
            
            // An empty list still prints both braces, while a null list prints null instead.
            stb.append(stab).append('}').append(br).append(br);
        }
        else
            stb.append("null").append(br);

        stb.append(tab).append('}').append(br).append(br);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // T is erased at runtime, so the cast checks nothing and the original throwable is thrown;
        // the RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
