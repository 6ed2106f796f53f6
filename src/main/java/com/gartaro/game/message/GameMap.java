/*
 * Describes a map entry with an id, three strings and two nested lists, one of GameMode and one of
 * PlayerNumber messages. writeFields and readFields handle the scalars and then the lists in one
 * fixed order, passing each list to the inherited writeList and readList. copyFrom builds a deep
 * copy element by element, and appendFields prints the whole tree, nesting each element's own
 * dump. status and label record the current operation and field, so a failure points at the field
 * being processed.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GameMap extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{

    public int id;

    public String name;

    public String fileName;

    public String defaultRoomName;

    /**
     * Raw list of GameMode elements. It is null until readFields or copyFrom assigns it, since no
     * setter exists.
     */
    public List gameModes;

    /**
     * Raw list of PlayerNumber elements, assigned in the same ways as gameModes.
     */
    public List playerNumbers;

    public StringBuffer messageName;

    public String label;

    public String status;

    public GameMap()
    {
        id = 0;
        name = null;
        fileName = null;
        defaultRoomName = null;
        gameModes = null;
        playerNumbers = null;
        messageName = null;
        label = null;
        status = "init";
        // getPath() returns this buffer rather than the null assigned above, and always the same
        // instance.
        messageName = new StringBuffer("MBGameMap");
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getFileName()
    {
        return fileName;
    }

    public void setFileName(String fileName)
    {
        this.fileName = fileName;
    }

    public String getDefaultRoomName()
    {
        return defaultRoomName;
    }

    public void setDefaultRoomName(String defaultRoomName)
    {
        this.defaultRoomName = defaultRoomName;
    }

    /**
     * Returns the field itself, not a copy, so changes made through the result alter this message.
     */
    public List getGameModes()
    {
        return gameModes;
    }

    public List getPlayerNumbers()
    {
        return playerNumbers;
    }

    @Override
    public StringBuffer getPath()
    {
        return messageName;
    }

    @Override
    public String getDomain()
    {
        return label;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    @Override
    public String getHandler()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    @Override
    public void writeFields(DataOutput out)
    {
        // Set before the try block, so any failure below is reported while status reads "pack".
        setStatus("pack");
        try
        {
            setLabel("id");
            writeInt(out, id);
            setLabel("name");
            writeString(out, name);
            setLabel("fileName");
            writeString(out, fileName);
            setLabel("defaultRoomName");
            writeString(out, defaultRoomName);
            // The lists follow the four scalars, and readFields must take them in this same order.
            setLabel("gameModes");
            writeList(out, gameModes);
            setLabel("playerNumbers");
            writeList(out, playerNumbers);
        }
        catch(MessageProcessException me)
        {
            // Passed through unchanged rather than wrapped twice.
            throw rethrow(me);
        }
        catch(Exception e)
        {
            // Other exceptions gain this message as source. rethrow never returns, and the throw
            // only satisfies the compiler.
            throw rethrow(new MessageProcessException(this, e.getMessage(), e));
        }
    }

    @Override
    public void readFields(DataInput in)
    {
        setStatus("unpack");
        try
        {
            // Mirrors writeFields: an int, three strings, then the two lists. Each value is stored
            // as soon as it is read, so a mid-stream failure leaves earlier fields replaced and
            // later ones as before.
            setLabel("id");
            setId(readInt(in));
            setLabel("name");
            setName(readString(in));
            setLabel("fileName");
            setFileName(readString(in));
            setLabel("defaultRoomName");
            setDefaultRoomName(readString(in));
            setLabel("gameModes");
            // readList is given GameMode.class here and PlayerNumber.class for the next list. The
            // list it returns replaces the field outright rather than being merged.
            gameModes = readList(in, com.gartaro.game.message.GameMode.class);
            setLabel("playerNumbers");
            playerNumbers = readList(in, com.gartaro.game.message.PlayerNumber.class);
        }
        catch(MessageProcessException me)
        {
            throw rethrow(me);
        }
        catch(Exception e)
        {
            throw rethrow(new MessageProcessException(this, e.getMessage(), e));
        }
    }

    @Override
    public void cleanup()
    {
    }

    /**
     * This method declares MessageProcessException, so unlike the codec methods it throws the
     * wrapper directly. Scalars are assigned from msg, and each list is rebuilt from new elements.
     */
    public void copyFrom(GameMap msg)
        throws MessageProcessException
    {
        setStatus("copy");
        try
        {
            setLabel("id");
            setId(msg.getId());
            setLabel("name");
            setName(msg.getName());
            setLabel("fileName");
            setFileName(msg.getFileName());
            setLabel("defaultRoomName");
            setDefaultRoomName(msg.getDefaultRoomName());
            setLabel("gameModes");
            // A null source list leaves this message's own gameModes as they were; it is not
            // cleared.
            if(msg.getGameModes() != null)
            {
                gameModes = new ArrayList();
                GameMode item;
                // The for-update adds each item only after the body has copied into it, so an
                // element whose copyFrom throws is never added, and elements keep the source's
                // iteration order.
                for(Iterator itr = msg.getGameModes().iterator(); itr.hasNext(); gameModes.add(item))
                {
                    item = (GameMode)newInstance(com.gartaro.game.message.GameMode.class);
                    item.copyFrom((GameMode)itr.next());
                }

            }
            setLabel("playerNumbers");
            if(msg.getPlayerNumbers() != null)
            {
                playerNumbers = new ArrayList();
                PlayerNumber item;
                for(Iterator itr = msg.getPlayerNumbers().iterator(); itr.hasNext(); playerNumbers.add(item))
                {
                    item = (PlayerNumber)newInstance(com.gartaro.game.message.PlayerNumber.class);
                    item.copyFrom((PlayerNumber)itr.next());
                }

            }
        }
        catch(Exception e)
        {
            // Catches everything, including a MessageProcessException from an element's copyFrom,
            // which is therefore wrapped once more inside one naming this map.
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    @Override
    public void appendFields(StringBuffer sb, int indentation)
    {
        String indent = indent(indentation);
        String indent2 = indent(indentation + 1);
        String lineSep = lineSeparator();
        sb.append("message MBGameMap {").append(lineSep);
        sb.append(indent2).append("int id = ").append(getId()).append(lineSep);
        sb.append(indent2).append("String name = ").append(getName()).append(lineSep);
        sb.append(indent2).append("String fileName = ").append(getFileName()).append(lineSep);
        sb.append(indent2).append("String defaultRoomName = ").append(getDefaultRoomName()).append(lineSep);
        // With two game modes, this section prints "{", then "<0> = " and "<1> = ", each followed
        // by that element's own dump at indentation + 2, then indent2, "}" and two line
        // separators. A null list prints "null" on the same line, and a null element prints
        // "null".
        List list = getGameModes();
        sb.append(indent2).append("List<MBGameMode> gameModes = ");
        if (list != null)
        {
            sb.append('{').append(lineSep);
            String indent3 = indent(indentation + 2);
            int count = 0;
            for (Iterator itr = list.iterator(); itr.hasNext(); )
            {
                GameMode item = (GameMode)itr.next();
                sb.append(indent3).append('<').append(count++).append("> = ");
                if (item == null)
                {
                    sb.append("null").append(lineSep);
                } else
                {
                    item.appendFields(sb, indentation + 2);
                }
            }

            sb.append(indent2).append('}').append(lineSep).append(lineSep);
        }
        else 
            sb.append("null").append(lineSep);
        // The same local is reused for the second section, and counting restarts at 0 for
        // playerNumbers.
        list = getPlayerNumbers();
        sb.append(indent2).append("List<MBPlayerNumber> playerNumbers = ");
        if (list != null)
        {
            sb.append('{').append(lineSep);
            String indent3 = indent(indentation + 2);
            int count = 0;
            for (Iterator itr = list.iterator(); itr.hasNext(); )
            {
                PlayerNumber item = (PlayerNumber)itr.next();
                sb.append(indent3).append('<').append(count++).append("> = ");
                if (item == null)
                {
                    sb.append("null").append(lineSep);
                } else
                {
                    item.appendFields(sb, indentation + 2);
                }
            }

            sb.append(indent2).append('}').append(lineSep).append(lineSep);
        }
        else 
            sb.append("null").append(lineSep);
        sb.append(indent).append('}').append(lineSep).append(lineSep);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
