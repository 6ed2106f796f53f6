/*
 * Holds a request sequence number, a one-byte result and a text message. It converts them to and
 * from a binary stream in the order long, byte, string, an order that writeFields and readFields
 * share and must keep together. Each step first records its field name and the operation, so
 * getDomain() and getHandler() show where processing was when an exception left. Other exceptions
 * are wrapped in MessageProcessException and rethrown unchecked. appendFields prints the three
 * values as an indented text block.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class PushResultMessage extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage { 
    public long  reqSequence = 0; 
    public byte  result = 0; 
    public String  msg = null; 

    public PushResultMessage() { 
        // This label is returned by getPath(). The same text is written by hand into the header
        // line of appendFields, so the two must stay equal.
        _typeName = new StringBuffer("MBPush8000"); 
    }

    public long getReqSequence() { 
        return reqSequence; 
    } 

    public void setReqSequence( long value ) { 
        reqSequence = value; 
    }

    public byte getResult() { 
        return result; 
    } 

    public void setResult( byte value ) { 
        result = value; 
    }

    public String getMsg() { 
        return msg; 
    } 

    public void setMsg( String value ) { 
        msg = value; 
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
     * Starts at "init" and then keeps whichever of "pack" or "unpack" began last.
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
                setFieldName("reqSequence");
                // reqSequence goes out as a long, result as a single byte and msg as a string.
                // readFields reads the same widths in the same order.
                writeLong(os, reqSequence); 
                setFieldName("result");
                writeByte(os, result); 
                setFieldName("msg");
                writeString(os, msg); 
            } 
            catch (MessageProcessException e) {
                throw e;
            } 
            catch (Exception e) {
                // Only non-message exceptions are wrapped here, keeping the cause. An existing
                // MessageProcessException was rethrown unchanged just above.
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
                setFieldName("reqSequence");
                setReqSequence(readLong(is)); 
                setFieldName("result");
                setResult(readByte(is)); 
                setFieldName("msg");
                // Fields are set one by one as they are read, so if msg fails to decode,
                // reqSequence and result already hold the new values.
                setMsg(readString(is)); 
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
        String indent0 = indent(indent); 
        String indent1 = indent(indent + 1); 
        String eol = this.lineSeparator(); 
        buffer.append("message MBPush8000").append(" {").append(eol);
        buffer.append(indent1).append("long reqSequence = ").append(getReqSequence()).append(eol);
        buffer.append(indent1).append("byte result = ").append(getResult()).append(eol);
        // A null msg prints as the text null, because StringBuffer.append of a null String appends
        // those four characters.
        buffer.append(indent1).append("String msg = ").append(getMsg()).append(eol);

        buffer.append(indent0).append('}').append(eol).append(eol);
    } 

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
