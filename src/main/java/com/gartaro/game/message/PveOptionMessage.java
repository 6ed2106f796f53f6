/*
 * Describes one option by id, name, defaultRoomName, numUpper and mapId, and moves these five
 * values between the object and a binary stream. writeFields and readFields handle them in one
 * fixed order, int, string, string, int, string, which both sides must keep. copyFrom takes the
 * same five values from another instance through its getters. Every step records its field and
 * operation so getDomain() and getHandler() can locate a failure. appendFields prints the values
 * as text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class PveOptionMessage extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage { 
    public int  id = 0; 
    public String  name = null; 
    public String  defaultRoomName = null; 
    public int  numUpper = 0; 
    public String  mapId = null; 

    public PveOptionMessage() { 
        // Field initializers run before the constructor body, so this value replaces the null in
        // the declaration of _typeName.
        _typeName = new StringBuffer("MBPveOption"); 
    }

    public int getId() { 
        return id; 
    } 

    public void setId( int value ) { 
        id = value; 
    }

    public String getName() { 
        return name; 
    } 

    public void setName( String value ) { 
        name = value; 
    }

    public String getDefaultRoomName() { 
        return defaultRoomName; 
    } 

    public void setDefaultRoomName( String value ) { 
        defaultRoomName = value; 
    }

    public int getNumUpper() { 
        return numUpper; 
    } 

    public void setNumUpper( int value ) { 
        numUpper = value; 
    }

    public String getMapId() { 
        return mapId; 
    } 

    public void setMapId( String value ) { 
        mapId = value; 
    }

    public StringBuffer _typeName = null;

    @Override
    public StringBuffer getPath() {
        return _typeName;
    }

    /**
     * Keeps the field last started by a write, read or copy. Its value is left in place after the
     * call ends.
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
     * Stays "init" until the first write, read or copy, then holds whichever of "pack", "unpack"
     * or "copy" began last.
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
                setFieldName("id");
                writeInt(os, id); 
                setFieldName("name");
                writeString(os, name); 
                setFieldName("defaultRoomName");
                writeString(os, defaultRoomName); 
                setFieldName("numUpper");
                // numUpper sits between the two leading strings and mapId, so a reader must take
                // int, string, string, int, string in exactly that order.
                writeInt(os, numUpper); 
                setFieldName("mapId");
                writeString(os, mapId); 
            } 
            catch (MessageProcessException e) {
                throw e;
            } 
            catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            } 
        } 
        catch (Throwable undeclared) {
            // Any Throwable that got this far, wrapped or not, is rethrown through sneakyThrow,
            // because writeFields declares no checked exceptions.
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
                setFieldName("id");
                setId(readInt(is)); 
                setFieldName("name");
                setName(readString(is)); 
                setFieldName("defaultRoomName");
                setDefaultRoomName(readString(is)); 
                setFieldName("numUpper");
                setNumUpper(readInt(is)); 
                setFieldName("mapId");
                // A failure on mapId leaves the four earlier fields already overwritten with their
                // new values.
                setMapId(readString(is)); 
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

    /**
     * Copies field by field through the getters. Strings are shared by reference, which is
     * harmless because String is immutable. A null argument fails on the first getter and comes
     * back as MessageProcessException, with _handler already set to "copy".
     */
    public void copyFrom(PveOptionMessage _o) throws MessageProcessException { 
        setOperation("copy"); 
        try {
            setFieldName("id");
            setId(_o.getId()); 
            setFieldName("name");
            setName(_o.getName()); 
            setFieldName("defaultRoomName");
            setDefaultRoomName(_o.getDefaultRoomName()); 
            setFieldName("numUpper");
            setNumUpper(_o.getNumUpper()); 
            setFieldName("mapId");
            setMapId(_o.getMapId()); 
        } 
        catch (Exception e) {
            // Any exception from a getter or setter is wrapped with this message as its source.
            // The method declares MessageProcessException, so no sneakyThrow is needed here.
            throw new MessageProcessException(this, e.getMessage(), e);
        } 
    } 

    @Override
    public void appendFields(StringBuffer buffer, int indent) { 
        String indent0 = indent(indent); 
        String indent1 = indent(indent + 1); 
        String eol = this.lineSeparator(); 
        buffer.append("message MBPveOption").append(" {").append(eol);
        buffer.append(indent1).append("int id = ").append(getId()).append(eol);
        buffer.append(indent1).append("String name = ").append(getName()).append(eol);
        buffer.append(indent1).append("String defaultRoomName = ").append(getDefaultRoomName()).append(eol);
        buffer.append(indent1).append("int numUpper = ").append(getNumUpper()).append(eol);
        // Unset strings print as null. All five lines share the indent one level below the header.
        buffer.append(indent1).append("String mapId = ").append(getMapId()).append(eol);

        buffer.append(indent0).append('}').append(eol).append(eol);
    } 

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
