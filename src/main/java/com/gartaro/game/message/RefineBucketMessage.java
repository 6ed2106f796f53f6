/*
 * Describes one item by id, name, figure, description, currency and price, and moves these six
 * values between the object and a binary stream. writeFields and readFields share the order int,
 * string, string, string, byte, int, which must stay identical on both sides. copyFrom takes the
 * same six values from another instance through its getters, and appendFields prints them as an
 * indented block. During each operation the current field name and operation are kept, so
 * getDomain() and getHandler() can show where a failure happened.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class RefineBucketMessage extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage { 
    public int  id = 0; 
    /**
     * With no initializer, name, figure and description start as null, the Java default for object
     * fields, and are written that way unless set.
     */
    public String  name; 
    public String  figure; 
    public String  description; 
    /**
     * Held and sent as one signed byte, so it ranges from -128 to 127.
     */
    public byte  currency = 0; 
    public int  price = 0; 

    public RefineBucketMessage() { 
        _typeName = new StringBuffer("MBRefineBucket"); 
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

    public String getFigure() { 
        return figure; 
    } 

    public void setFigure( String value ) { 
        figure = value; 
    }

    public String getDescription() { 
        return description; 
    } 

    public void setDescription( String value ) { 
        description = value; 
    }

    public byte getCurrency() { 
        return currency; 
    } 

    public void setCurrency( byte value ) { 
        currency = value; 
    }

    public int getPrice() { 
        return price; 
    } 

    public void setPrice( int value ) { 
        price = value; 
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
     * Stays "init" until a write, read or copy begins, then keeps "pack", "unpack" or "copy".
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
                setFieldName("figure");
                writeString(os, figure); 
                setFieldName("description");
                writeString(os, description); 
                setFieldName("currency");
                // Only currency is one byte wide on the wire. id and price are ints, so readFields
                // must read byte then int at these positions.
                writeByte(os, currency); 
                setFieldName("price");
                writeInt(os, price); 
            } 
            catch (MessageProcessException e) {
                throw e;
            } 
            catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            } 
        } 
        catch (Throwable undeclared) {
            // Every exception that escaped the inner handlers, wrapped or not, leaves through
            // sneakyThrow, because the method declares none.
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
                setFieldName("figure");
                setFigure(readString(is)); 
                setFieldName("description");
                setDescription(readString(is)); 
                setFieldName("currency");
                setCurrency(readByte(is)); 
                setFieldName("price");
                // If any field fails, the earlier ones keep their new values, and _fieldName names
                // the field that was being read.
                setPrice(readInt(is)); 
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
     * Copies all six values through the getters, sharing the string references. A null argument
     * fails on the first getter and is reported as MessageProcessException, with _handler already
     * set to "copy".
     */
    public void copyFrom(RefineBucketMessage _o) throws MessageProcessException { 
        setOperation("copy"); 
        try {
            setFieldName("id");
            setId(_o.getId()); 
            setFieldName("name");
            setName(_o.getName()); 
            setFieldName("figure");
            setFigure(_o.getFigure()); 
            setFieldName("description");
            setDescription(_o.getDescription()); 
            setFieldName("currency");
            setCurrency(_o.getCurrency()); 
            setFieldName("price");
            setPrice(_o.getPrice()); 
        } 
        catch (Exception e) {
            // Getter or setter failures are wrapped here. The declared throws clause lets the
            // exception leave without sneakyThrow.
            throw new MessageProcessException(this, e.getMessage(), e);
        } 
    } 

    @Override
    public void appendFields(StringBuffer buffer, int indent) { 
        String indent0 = indent(indent); 
        String indent1 = indent(indent + 1); 
        String eol = this.lineSeparator(); 
        buffer.append("message MBRefineBucket").append(" {").append(eol);
        buffer.append(indent1).append("int id = ").append(getId()).append(eol);
        buffer.append(indent1).append("String name = ").append(getName()).append(eol);
        buffer.append(indent1).append("String figure = ").append(getFigure()).append(eol);
        buffer.append(indent1).append("String description = ").append(getDescription()).append(eol);
        // Prints as a decimal number, because appending a byte uses its int value. A stored -1
        // shows as -1.
        buffer.append(indent1).append("byte currency = ").append(getCurrency()).append(eol);
        buffer.append(indent1).append("int price = ").append(getPrice()).append(eol);

        // Closes the block at the caller's indent, followed by a blank line.
        buffer.append(indent0).append('}').append(eol).append(eol);
    } 

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
