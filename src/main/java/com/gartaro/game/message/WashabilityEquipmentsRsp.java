/*
 * Carries two lists of WashabilityEquipmentMessage entries, body equipment first and backpack
 * equipment second. writeFields sends both through writeList in that order, and readFields
 * rebuilds them with readList, so the two methods must keep the same sequence. Along the way
 * operation holds the phase, and key holds the current list's wire label, bodyMBEquipments or
 * backpackMBEquipments. appendFields prints each list with numbered entries, and each entry prints
 * itself one indent level deeper.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.List;

/**
 *       装备洗炼属性信息响应 消息字节定义
 */
public class WashabilityEquipmentsRsp extends AbstractMessage {

    /**
     * Declared as a raw List; readFields puts WashabilityEquipmentMessage entries in it, and
     * appendFields casts each element to that type while iterating.
     */
    public List bodyEquipments = null;

    public List backpackEquipments = null;

    public StringBuffer messageName = null;

    public String key = null;

    public String operation = "init";

    public WashabilityEquipmentsRsp() {
    	// Route name for getPath and the appendFields header.
    	this.messageName = new StringBuffer("MBRsp1620");
    }

    public List getBodyEquipments() {
        return bodyEquipments;
    }

    public List getBackpackEquipments() {
        return backpackEquipments;
    }

    @Override
    public StringBuffer getPath() {
        return messageName;
    }

    @Override
    public String getDomain() {
        return key;
    }

    public void setKey(String key) {
    	this.key = key;
    }

    @Override
    public String getHandler() {
        return operation;
    }

    public void setOperation(String operation) {
    	this.operation = operation;
    }

    @Override
    public void writeFields(DataOutput dout) {
        setOperation("pack");
        try {
            // The key is set before each list, so a failure is reported against the list being
            // written.
            setKey("bodyMBEquipments");
            writeList(dout,bodyEquipments);
            setKey("backpackMBEquipments");
            writeList(dout,backpackEquipments);
        } catch (MessageProcessException mpe) {
            throw mpe;
        } catch (Exception e) {
            throw new MessageProcessException(this,e.getMessage(),e);
        }
    }

    @Override
    public void readFields(DataInput din) {
        setOperation("unpack");
        try {
            setKey("bodyMBEquipments");
            bodyEquipments = readList(din,WashabilityEquipmentMessage.class);
            setKey("backpackMBEquipments");
            // Each list is replaced only when its read succeeds; if this second read fails,
            // bodyEquipments already holds the new data while backpackEquipments keeps the old.
            backpackEquipments = readList(din,WashabilityEquipmentMessage.class);
        } catch (MessageProcessException mpe) {
            throw mpe;
        } catch (Exception e) {
            throw new MessageProcessException(this,e.getMessage(),e);
        }
    }

    @Override
    public void cleanup() {}

    @Override
    public void appendFields(StringBuffer stringbuffer, int i) {
        String s = indent(i);
        String s1 = indent(i + 1);
        String s2 = lineSeparator();
        stringbuffer.append("message MBRsp1620 {").append(s2);
        List lists = getBodyEquipments();
        // The printed type name MBWashabilityEquipment is only a label; the loop below works on
        // WashabilityEquipmentMessage.
        stringbuffer.append(s1).append("List<MBWashabilityEquipment> bodyMBEquipments = ");
        if (lists != null) {
            stringbuffer.append('{').append(s2);
            String s3 = indent(i + 2);
            int j = 0;

            for (WashabilityEquipmentMessage equipment : (List<WashabilityEquipmentMessage>) lists) {
                StringBuffer stringbuffer1 = stringbuffer.append(s3).append('<');
                // j++ prints the current number and then advances, so labels run 0, 1, 2 in list
                // order.
                stringbuffer1.append(j++).append("> = ");
                if (equipment == null) {
                    stringbuffer.append("null").append(s2);
                } else {
                    equipment.appendFields(stringbuffer,i + 2);
                }
            }

            // An empty list prints as an opening and closing brace with no entries; a null list
            // skips the braces and prints null.
            stringbuffer.append(s1).append('}').append(s2).append(s2);
        } else {
            stringbuffer.append("null").append(s2);
        }
        List list1 = getBackpackEquipments();
        stringbuffer.append(s1).append("List<MBWashabilityEquipment> backpackMBEquipments = ");
        if (list1 != null) {
            stringbuffer.append('{').append(s2);
            String s5 = indent(i + 2);
            int k = 0;

            for (WashabilityEquipmentMessage equipment : (List<WashabilityEquipmentMessage>) list1) {
                StringBuffer stringbuffer2 = stringbuffer.append(s5).append('<');
                stringbuffer2.append(k++).append("> = ");
                if (equipment == null) {
                    stringbuffer.append("null").append(s2);
                } else {
                    equipment.appendFields(stringbuffer,i + 2);
                }
            }

            stringbuffer.append(s1).append('}').append(s2).append(s2);
        } else {
            stringbuffer.append("null").append(s2);
        }
        // Closes the message at the caller's indent i, with a blank line after it.
        stringbuffer.append(s).append('}').append(s2).append(s2);
    }
}
