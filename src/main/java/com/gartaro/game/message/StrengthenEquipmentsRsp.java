/*
 * Carries two lists of MBStrengthenEquipment entries, one for body equipment and one for backpack
 * equipment. writeFields sends the body list and then the backpack list through writeList, and
 * readFields reads them back in that order with MBStrengthenEquipment as the element type.
 * Swapping the order on one side only would fill each list with the other's data. While packing
 * and unpacking, key holds bodyMBEquipments or backpackMBEquipments; these differ from the field
 * names but match the labels appendFields prints.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.List;

/**
 * 装备强化信息响应
 */
public class StrengthenEquipmentsRsp extends AbstractMessage {

    /**
     * Raw list; readFields fills it with MBStrengthenEquipment entries, and appendFields casts
     * each element to that type, so any other element type fails there with a ClassCastException.
     */
    public List bodyEquipments = null;

    public List backpackEquipments = null;

    public StringBuffer messageName = null;

    public String key = null;

    public String operation = "init";

    public StrengthenEquipmentsRsp() {
        this.messageName = new StringBuffer("MBRsp1600");
    }

    /**
     * Returns the stored list itself, not a copy; there is no setter, so callers assign the public
     * field directly.
     */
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
            // Each readList call consumes one list from the stream, and the second list starts
            // right where the first ends.
            bodyEquipments = readList(din,MBStrengthenEquipment.class);
            setKey("backpackMBEquipments");
            backpackEquipments = readList(din,MBStrengthenEquipment.class);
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
        stringbuffer.append("message MBRsp1600 {").append(s2);
        List lists = getBodyEquipments();
        stringbuffer.append(s1).append("List<MBStrengthenEquipment> bodyMBEquipments = ");
        if (lists != null) {
            stringbuffer.append('{').append(s2);
            String s3 = indent(i + 2);
            // Counter for the printed labels; it counts null entries too, so a list of [a, null]
            // prints <0> and <1>.
            int j = 0;

            for (MBStrengthenEquipment equipment : (List<MBStrengthenEquipment>) lists) {
                StringBuffer stringbuffer1 = stringbuffer.append(s3).append('<');
                stringbuffer1.append(j++).append("> = ");
                if (equipment == null) {
                    // A null entry prints as null on its own line instead of calling appendFields
                    // on it.
                    stringbuffer.append("null").append(s2);
                } else {
                    equipment.appendFields(stringbuffer,i + 2);
                }
            }

            stringbuffer.append(s1).append('}').append(s2).append(s2);
        } else {
            stringbuffer.append("null").append(s2);
        }
        // The backpack list is printed by the same steps as the body list, with its own counter k
        // starting again at 0.
        List list1 = getBackpackEquipments();
        stringbuffer.append(s1).append("List<MBStrengthenEquipment> backpackMBEquipments = ");
        if (list1 != null) {
            stringbuffer.append('{').append(s2);
            String s5 = indent(i + 2);
            int k = 0;

            for (MBStrengthenEquipment equipment : (List<MBStrengthenEquipment>) list1) {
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
        stringbuffer.append(s).append('}').append(s2).append(s2);
    }

}
