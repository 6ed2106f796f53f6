/*
 * Holds one array of description strings and moves it between the object and a binary stream using
 * the inherited string-array helpers. readFields replaces the array with whatever readStrings
 * returns. As in the other messages, each step records its field name and operation. Exceptions
 * other than MessageProcessException are wrapped and then rethrown unchecked. appendFields prints
 * every array slot with its index.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class RankListItemMessage extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage { 
    /**
     * There is no setter: readFields assigns this directly. getDescs() returns this same array, so
     * changes made through it alter the message.
     */
    public String[]  descs = null; 

    public RankListItemMessage() { 
        _typeName = new StringBuffer("MBRankListItem"); 
    }

    public String[] getDescs() { 
        return descs; 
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
                setFieldName("descs");
                // The array is the only field, so its encoding is the whole message body.
                writeStrings(os, descs); 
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
                setFieldName("descs");
                // The decoded array replaces the old reference outright. On failure the field
                // keeps its previous value, because the assignment never happens.
                descs = readStrings(is); 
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
        int i = 0;
        String indent0 = indent(indent); 
        String indent1 = indent(indent + 1); 
        String eol = this.lineSeparator(); 
        buffer.append("message MBRankListItem").append(" {").append(eol);
        String[] _descs = getDescs(); 
        buffer.append(indent1).append("String[] descs = "); 
        if (_descs != null) {
            buffer.append('{').append(eol); 
            // Loops by index. For {"a", null} it prints [0] = a and [1] = null, the second because
            // String.valueOf turns a null element into the text null.
            for (i = 0; i < _descs.length; ++i) { 
                String element = _descs[i];
                // Entries use the same indent as the field line, not a deeper level.
                buffer.append(indent1).append('[').append(i).append("] = ").append(String.valueOf(element)).append(eol); 
            } 
            buffer.append(indent1).append('}').append(eol).append(eol); 
        }
        else
            buffer.append("null").append(eol);
        // Closes at the caller's indent, followed by a blank line.
        buffer.append(indent0).append('}').append(eol).append(eol);
    } 

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
