/*
 * Holds a rank type byte, two message strings, an array of item names and a list of
 * RankListItemMessage entries, and turns them into and out of a binary stream. Both directions use
 * the order byte, string, string, string array, list. Each step stores its field name and the
 * operation, so getDomain() and getHandler() point at the failing field. The list is decoded as
 * RankListItemMessage objects. appendFields prints each of them through that class's own
 * appendFields at a deeper indent, so one call also renders the nested rows.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

public class RankTypeItemMessage extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage { 
    public byte  rankClazzType = 0; 
    public String  msg = null; 
    public String  msgPlayerInRank = null; 
    public String[]  itemsName = null; 
    /**
     * After readFields the elements are RankListItemMessage. appendFields casts each non-null
     * element to that type, so an element of any other type fails there.
     */
    public List rankListItem = null; 

    public RankTypeItemMessage() { 
        _typeName = new StringBuffer("MBRankTypeItem"); 
    }

    public byte getRankClazzType() { 
        return rankClazzType; 
    } 

    public void setRankClazzType( byte value ) { 
        rankClazzType = value; 
    }

    public String getMsg() { 
        return msg; 
    } 

    public void setMsg( String value ) { 
        msg = value; 
    }

    public String getMsgPlayerInRank() { 
        return msgPlayerInRank; 
    } 

    public void setMsgPlayerInRank( String value ) { 
        msgPlayerInRank = value; 
    }

    public String[] getItemsName() { 
        return itemsName; 
    } 

    public List getRankListItem() { 
        return rankListItem; 
    } 

    public StringBuffer _typeName = null;

    @Override
    public StringBuffer getPath() {
        return _typeName;
    }

    public String _fieldName = null;

    @Override
    public String getDomain() {
        return _fieldName;
    }

    public void setFieldName(String fieldName) {
        _fieldName = fieldName;
    }
    
    /**
     * Holds "init" until a write or read begins, then keeps "pack" or "unpack".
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
                setFieldName("rankClazzType");
                writeByte(os, rankClazzType); 
                setFieldName("msg");
                writeString(os, msg); 
                setFieldName("msgPlayerInRank");
                writeString(os, msgPlayerInRank); 
                setFieldName("itemsName");
                // itemsName goes through the string-array helper and rankListItem through the list
                // helper. readFields must call readStrings and readList at the same two positions.
                writeStrings(os, itemsName); 
                setFieldName("rankListItem");
                writeList(os, rankListItem); 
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
    public void readFields(DataInput is) { 
        try {
            setOperation("unpack"); 
            try {
                if (false) {
                    throw (MessageProcessException) null;
                }
                setFieldName("rankClazzType");
                setRankClazzType(readByte(is)); 
                setFieldName("msg");
                setMsg(readString(is)); 
                setFieldName("msgPlayerInRank");
                setMsgPlayerInRank(readString(is)); 
                setFieldName("itemsName");
                itemsName = readStrings(is); 
                setFieldName("rankListItem");
                // The array and the list have no setters and are assigned directly. The list is
                // read with RankListItemMessage.class, the same type appendFields later casts each
                // element to.
                rankListItem = readList(is, RankListItemMessage.class); 
            } 
            catch (MessageProcessException e) {
                throw e;
            } 
            catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            } 
        } 
        catch (Throwable undeclared) {
            // Reached for wrapped and unwrapped exceptions alike. sneakyThrow lets them leave a
            // method with no throws clause.
            throw sneakyThrow(undeclared);
        }
    } 

    @Override
    public void cleanup() { 
    } 

    @Override
    public void appendFields(StringBuffer buffer, int indent) { 
        // One counter serves both loops and is reset to 0 before each.
        int i = 0;
        String indent0 = indent(indent); 
        String indent1 = indent(indent + 1); 
        String eol = this.lineSeparator(); 
        buffer.append("message MBRankTypeItem").append(" {").append(eol);
        buffer.append(indent1).append("byte rankClazzType = ").append(getRankClazzType()).append(eol);
        buffer.append(indent1).append("String msg = ").append(getMsg()).append(eol);
        buffer.append(indent1).append("String msgPlayerInRank = ").append(getMsgPlayerInRank()).append(eol);
        String[] _itemsName = getItemsName(); 
        buffer.append(indent1).append("String[] itemsName = "); 
        if (_itemsName != null) {
            buffer.append('{').append(eol); 
            i = 0; 
            // A for-each loop gives no index, so i is advanced by hand after each line. The names
            // {"a", "b"} print as [0] = a and [1] = b at the field's indent.
            for (String element : _itemsName) { 
                buffer.append(indent1).append('[').append(i).append("] = ").append(String.valueOf(element)).append(eol); 
                ++i; 
             }
            buffer.append(indent1).append('}').append(eol).append(eol); 
        }
        else
            buffer.append("null").append(eol);

        List _rankListItem = getRankListItem(); 
        buffer.append(indent1).append("List<MBRankListItem> rankListItem = "); 
        if (_rankListItem != null) {
            buffer.append('{').append(eol); 
            // Rows sit at indent + 2. Each row prints <i> = and then
            // RankListItemMessage.appendFields at indent + 2, which writes its own header and
            // prints its descs entries at indent + 3.
            String indent2 = indent(indent + 2); 
            i = 0; 
            for (Iterator iter = _rankListItem.iterator(); iter.hasNext(); ++i) { 
                Object element = iter.next();
                buffer.append(indent2).append('<').append(i).append("> = ");
                if (element != null)
                    ((RankListItemMessage)element).appendFields(buffer, indent + 2);
                else
                    buffer.append("null").append(eol);
            }
            buffer.append(indent1).append('}').append(eol).append(eol); 
        }
        else
            buffer.append("null").append(eol);
        // Closes this message's block at the caller's indent, with a blank line after it.
        buffer.append(indent0).append('}').append(eol).append(eol);
    } 

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
