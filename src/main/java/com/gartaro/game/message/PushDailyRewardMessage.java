/*
 * Holds two int counters, dayLoginTime and dayOnlineTime, and two lists of OnlineReward entries,
 * today and tomorrow. It moves them to and from a binary stream through the inherited write and
 * read helpers. writeFields and readFields visit the fields in the same fixed order: int, int,
 * list, list. The two methods must change together, or the bytes stop lining up. Before each step
 * the field name goes into _fieldName and the step kind into _handler, so after a failure
 * getDomain() and getHandler() report where processing stopped. appendFields renders the same data
 * as indented text and lets each list element print itself.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

public class PushDailyRewardMessage extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage { 
    public int  dayLoginTime = 0;
    public int  dayOnlineTime = 0; 
    /**
     * After readFields this holds OnlineReward elements. appendFields casts each non-null element
     * to that type, so an element of any other type fails there.
     */
    public List today = null; 
    public List tomorrow = null; 

    public PushDailyRewardMessage() { 
        // Field initializers run before the constructor body, so this assignment replaces the null
        // that _typeName is declared with further down.
        _typeName = new StringBuffer("MBPush7111"); 
    }

    public int getDayLoginTime() { 
        return dayLoginTime; 
    } 

    public void setDayLoginTime( int value ) { 
        dayLoginTime = value; 
    }

    public int getDayOnlineTime() { 
        return dayOnlineTime; 
    } 

    public void setDayOnlineTime( int value ) { 
        dayOnlineTime = value; 
    }

    public List getToday() { 
        return today; 
    } 

    public List getTomorrow() { 
        return tomorrow; 
    } 

    public StringBuffer _typeName = null;

    @Override
    public StringBuffer getPath() {
        return _typeName;
    }

    /**
     * Names the field a write or read last started. It is not cleared afterwards, so after a
     * successful run it still names the final field.
     */
    public String _fieldName = null;

    @Override
    public String getDomain() {
        return _fieldName;
    }

    public void setFieldName(String fieldName) {
        _fieldName = fieldName;
    }
    
    /**
     * Stays "init" until the first write or read, then keeps whichever of "pack" or "unpack" began
     * last.
     */
    public String _handler = "init";

    @Override
    public String getHandler() {
        return _handler;
    }
    
    public void setOperation(String operation) {
        _handler = operation;
    }
    
    @Override
    public void writeFields(DataOutput os) { 
        try {
            setOperation("pack"); 
            try {
                if (false) {
                    throw (MessageProcessException) null;
                }
                setFieldName("dayLoginTime");
                // Written in the order readFields expects: the two ints first, then the two lists.
                writeInt(os, dayLoginTime); 
                setFieldName("dayOnlineTime");
                writeInt(os, dayOnlineTime); 
                setFieldName("today");
                writeList(os, today); 
                setFieldName("tomorrow");
                writeList(os, tomorrow); 
            } 
            catch (MessageProcessException e) {
                // A MessageProcessException from a helper passes through unchanged, so it is not
                // wrapped a second time.
                throw e;
            } 
            catch (Exception e) {
                // Any other exception is wrapped with this message as its source and the original
                // kept as the cause.
                throw new MessageProcessException(this, e.getMessage(), e);
            } 
        } 
        catch (Throwable undeclared) {
            // writeFields declares no checked exceptions, so everything that reaches here leaves
            // through sneakyThrow, wrapped or not.
            throw sneakyThrow(undeclared);
        }
    } 

    @Override
    public void readFields(DataInput is) { 
        try {
            setOperation("unpack"); 
            try {
                if (false) {
                    throw (MessageProcessException) null;
                }
                setFieldName("dayLoginTime");
                setDayLoginTime(readInt(is)); 
                setFieldName("dayOnlineTime");
                setDayOnlineTime(readInt(is)); 
                setFieldName("today");
                // Each list replaces its field directly, since neither has a setter. If reading
                // tomorrow fails, today and both ints already hold the new values.
                today = readList(is, OnlineReward.class); 
                setFieldName("tomorrow");
                tomorrow = readList(is, OnlineReward.class); 
            } 
            catch (MessageProcessException e) {
                throw e;
            } 
            catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            } 
        } 
        catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    } 

    @Override
    public void cleanup() { 
    } 

    @Override
    public void appendFields(StringBuffer buffer, int indent) { 
        // One counter serves both list loops and is reset to 0 before each one, so each list
        // numbers its entries from 0.
        int i = 0;
        String indent0 = indent(indent); 
        String indent1 = indent(indent + 1); 
        String eol = this.lineSeparator(); 
        buffer.append("message MBPush7111").append(" {").append(eol);
        buffer.append(indent1).append("int dayLoginTime = ").append(getDayLoginTime()).append(eol);
        buffer.append(indent1).append("int dayOnlineTime = ").append(getDayOnlineTime()).append(eol);

        List _today = getToday(); 
        buffer.append(indent1).append("List<MBOnlineReward> today = "); 
        // A null list prints null on the field line. An empty list prints an opening and a closing
        // brace with nothing between them.
        if (_today != null) {
            buffer.append('{').append(eol); 
            String indent2 = indent(indent + 2); 
            i = 0; 
            for (Iterator iter = _today.iterator(); iter.hasNext(); ++i) { 
                Object element = iter.next();
                // Each entry gets a prefix such as <0> or <1>, then the element writes itself at
                // indent + 2. A null entry prints null instead.
                buffer.append(indent2).append('<').append(i).append("> = ");
                if (element != null)
                    ((OnlineReward)element).appendFields(buffer, indent + 2);
                else
                    buffer.append("null").append(eol);
            }
            buffer.append(indent1).append('}').append(eol).append(eol); 
        }
        else
            buffer.append("null").append(eol);

        List _tomorrow = getTomorrow(); 
        buffer.append(indent1).append("List<MBOnlineReward> tomorrow = "); 
        if (_tomorrow != null) {
            buffer.append('{').append(eol); 
            String indent2 = indent(indent + 2); 
            i = 0; 
            for (Iterator iter = _tomorrow.iterator(); iter.hasNext(); ++i) { 
                Object element = iter.next();
                buffer.append(indent2).append('<').append(i).append("> = ");
                if (element != null)
                    ((OnlineReward)element).appendFields(buffer, indent + 2);
                else
                    buffer.append("null").append(eol);
            }
            buffer.append(indent1).append('}').append(eol).append(eol); 
        }
        else
            buffer.append("null").append(eol);
        // Closes the block at the caller's indent and adds a blank line.
        buffer.append(indent0).append('}').append(eol).append(eol);
    } 

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
