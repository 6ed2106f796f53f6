/*
 * Holds one prayer entry, with its display strings, counters and flags plus a list of PrayOption
 * messages, and serialises it to and from a binary stream in one fixed order. writeFields and
 * readFields treat the ten fields in the same sequence, ending with the options list, which goes
 * through writeList and readList with PrayOption as the element type. copyFrom builds fresh
 * PrayOption objects rather than sharing the source's, and appendFields nests each option's own
 * dump inside this one. As in the sibling messages, setState and setExtra record the phase and
 * current field, exposed through getHandler and getDomain.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MBGuildPrayInfo extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public byte prayClazz = 0;

    public String name = null;

    public String figure = null;

    public String description = null;

    public String lastPrayMember = null;

    public int accumulatedTime = 0;

    public String effect = null;

    public byte opened = 0;

    public byte openLevel = 0;

    /**
     * Raw List that readFields fills and that appendFields and copyFrom cast element by element to
     * PrayOption, so any other element type fails there with a ClassCastException. There is no
     * setter, so outside code assigns the field directly or changes the list returned by
     * getOptions.
     */
    public List options = null;


    public StringBuffer messageName = null;
    /**
     * Name of the field last begun by writeFields, readFields or copyFrom; null before any of them
     * runs.
     */
    public String extra = null;
    /**
     * Starts as "init" and is overwritten on entry to each field walk.
     */
    public String state = "init";

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Each instance gets its own name buffer; getPath returns that same object, so anything
     * appended to it changes this message's name.
     */
    public MBGuildPrayInfo() {
        messageName = new StringBuffer("MBGuildPrayInfo");
    }

    @Override
    public StringBuffer getPath() {
        return this.messageName;
    }

    @Override
    public String getDomain() {
        // For example, "options" if the failure happened while the list was being written or read.
        return this.extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public String getHandler() {
        return this.state;
    }
    /**
     * Get if property prayClazz value.
     */
    public byte getPrayClazz() {
        return prayClazz;
    }

    /**
     * Set property prayClazz value.
     */
    public void setPrayClazz(byte prayClazz) {
        this.prayClazz = prayClazz;
    }

    /**
     * Get if property name value.
     */
    public String getName() {
        return name;
    }

    /**
     * Set property name value.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Get if property figure value.
     */
    public String getFigure() {
        return figure;
    }

    /**
     * Set property figure value.
     */
    public void setFigure(String figure) {
        this.figure = figure;
    }

    /**
     * Get if property description value.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Set property description value.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Get if property lastPrayMember value.
     */
    public String getLastPrayMember() {
        return lastPrayMember;
    }

    /**
     * Set property lastPrayMember value.
     */
    public void setLastPrayMember(String lastPrayMember) {
        this.lastPrayMember = lastPrayMember;
    }

    /**
     * Get if property accumulatedTime value.
     */
    public int getAccumulatedTime() {
        return accumulatedTime;
    }

    /**
     * Set property accumulatedTime value.
     */
    public void setAccumulatedTime(int accumulatedTime) {
        this.accumulatedTime = accumulatedTime;
    }

    /**
     * Get if property effect value.
     */
    public String getEffect() {
        return effect;
    }

    /**
     * Set property effect value.
     */
    public void setEffect(String effect) {
        this.effect = effect;
    }

    /**
     * Get if property opened value.
     */
    public byte getOpened() {
        return opened;
    }

    /**
     * Set property opened value.
     */
    public void setOpened(byte opened) {
        this.opened = opened;
    }

    /**
     * Get if property openLevel value.
     */
    public byte getOpenLevel() {
        return openLevel;
    }

    /**
     * Set property openLevel value.
     */
    public void setOpenLevel(byte openLevel) {
        this.openLevel = openLevel;
    }

    /**
     * Get if property options value.
     */
    public List getOptions() {
        // Returns the live list, not a copy, so changes made through it alter what writeFields
        // sends; it is null until readList, copyFrom or direct assignment supplies one.
        return options;
    }


    /**
     * Write the message type specific fields of this message.
     *
     * @param out the specified data output stream
     */
    @Override
    public void writeFields(DataOutput out){
        // The outer catch routes every Throwable, including the rethrown or wrapped
        // MessageProcessException, through rethrow, since this method declares no checked
        // exceptions.
        try {
            this.setState("pack");
            try {
                // Each setExtra precedes its write so a failure leaves extra naming the field that
                // broke.
                this.setExtra("prayClazz");
                writeByte(out, this.prayClazz);

                this.setExtra("name");
                writeString(out, this.name);

                this.setExtra("figure");
                writeString(out, this.figure);

                this.setExtra("description");
                writeString(out, this.description);

                this.setExtra("lastPrayMember");
                writeString(out, this.lastPrayMember);

                this.setExtra("accumulatedTime");
                writeInt(out, this.accumulatedTime);

                this.setExtra("effect");
                writeString(out, this.effect);

                this.setExtra("opened");
                writeByte(out, this.opened);

                this.setExtra("openLevel");
                writeByte(out, this.openLevel);

                this.setExtra("options");
                // Written last; the list is handed to writeList as it stands, whether null or not.
                writeList(out, this.options);
            }
            catch (MessageProcessException e) {
                throw e;
            }
            catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Read the message type specific fields of this message.
     *
     * @param in the specified data input stream
     */
    @Override
    public void readFields(DataInput in){
        try {
            this.setState("unpack");
            try {
                this.setExtra("prayClazz");
                // Fields are set as soon as each is read, so a failure partway leaves earlier
                // fields replaced and later ones, including options, unchanged.
                this.setPrayClazz(readByte(in));

                this.setExtra("name");
                this.setName(readString(in));

                this.setExtra("figure");
                this.setFigure(readString(in));

                this.setExtra("description");
                this.setDescription(readString(in));

                this.setExtra("lastPrayMember");
                this.setLastPrayMember(readString(in));

                this.setExtra("accumulatedTime");
                this.setAccumulatedTime(readInt(in));

                this.setExtra("effect");
                this.setEffect(readString(in));

                this.setExtra("opened");
                this.setOpened(readByte(in));

                this.setExtra("openLevel");
                this.setOpenLevel(readByte(in));

                this.setExtra("options");
                // Assigned directly because options has no setter; PrayOption.class is passed so
                // the elements match what copyFrom and appendFields cast to.
                this.options = readList(in, PrayOption.class);
            }
            catch (MessageProcessException e) {
                throw e;
            }
            catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Clear the state of this message.
     */
    @Override
    public void cleanup() {
    }

    /**
     *
     * @param v
     * 				MBGuildPrayInfo
     * @throws MessageProcessException
     */
    public void copyFrom(MBGuildPrayInfo v) throws MessageProcessException {
        // Scalars and strings are copied straight across; only options gets new element objects.
        this.setState("copy");
        try {
            this.setExtra("prayClazz");
            this.setPrayClazz(v.getPrayClazz());

            this.setExtra("name");
            this.setName(v.getName());

            this.setExtra("figure");
            this.setFigure(v.getFigure());

            this.setExtra("description");
            this.setDescription(v.getDescription());

            this.setExtra("lastPrayMember");
            this.setLastPrayMember(v.getLastPrayMember());

            this.setExtra("accumulatedTime");
            this.setAccumulatedTime(v.getAccumulatedTime());

            this.setExtra("effect");
            this.setEffect(v.getEffect());

            this.setExtra("opened");
            this.setOpened(v.getOpened());

            this.setExtra("openLevel");
            this.setOpenLevel(v.getOpenLevel());

            this.setExtra("options");
            // When v has no list, this.options is left as it was, not set to null, so copying into
            // a reused object can keep its older list.
            if (v.getOptions() != null) {
                // A new ArrayList each time, so later changes to either list do not reach the
                // other; a source with three options yields three new PrayOption objects.
                this.options = new ArrayList();
                Iterator iterator = v.getOptions().iterator();
                while (iterator.hasNext()) {
                    PrayOption value = (PrayOption)iterator.next();
                    // A cast failure or any exception from copy.copyFrom lands in the catch below
                    // and is wrapped, with extra still at "options".
                    PrayOption copy = (PrayOption) newInstance(PrayOption.class);
                    copy.copyFrom(value);
                    this.options.add(copy);
                }
            }
        }
        catch (Exception e) {
            // A null v fails on the first getter and is wrapped here with extra left at
            // "prayClazz".
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    /**
     * 追加所有的属性
     * @param buffer
     * @param indent
     */
    @Override
    public void appendFields(StringBuffer buffer, int indent) {
        // Prints the nine scalar fields like the sibling messages, then the options block. With
        // two options the block opens with "{", then has lines starting "<0> = " and "<1> = ",
        // each followed by that option's own appendFields output at indent+2, then a closing brace
        // at indent+1.
        String indentString = indent(indent);
        String indentString1 = indent(indent+1);
        String lineTerminator = lineSeparator();
        buffer.append("message MBGuildPrayInfo {").append(lineTerminator);
        buffer.append(indentString1).append("byte prayClazz").append(" = ").append(this.getPrayClazz()).append(lineTerminator);
        buffer.append(indentString1).append("String name").append(" = ").append(this.getName()).append(lineTerminator);
        buffer.append(indentString1).append("String figure").append(" = ").append(this.getFigure()).append(lineTerminator);
        buffer.append(indentString1).append("String description").append(" = ").append(this.getDescription()).append(lineTerminator);
        buffer.append(indentString1).append("String lastPrayMember").append(" = ").append(this.getLastPrayMember()).append(lineTerminator);
        buffer.append(indentString1).append("int accumulatedTime").append(" = ").append(this.getAccumulatedTime()).append(lineTerminator);
        buffer.append(indentString1).append("String effect").append(" = ").append(this.getEffect()).append(lineTerminator);
        buffer.append(indentString1).append("byte opened").append(" = ").append(this.getOpened()).append(lineTerminator);
        buffer.append(indentString1).append("byte openLevel").append(" = ").append(this.getOpenLevel()).append(lineTerminator);

        List options = this.getOptions();
        // The label text is fixed here and printed as written, independent of the element class.
        buffer.append(indentString1).append("List<MBPrayOption> options").append(" = ");
        if (options != null) {
            buffer.append('{').append(lineTerminator);
            String innerIndent = indent(indent+2);
            // i starts at 0 and advances for every element, null ones included, so each printed
            // index matches the element's list position.
            int i = 0;
            Iterator iterator = options.iterator();
            while (iterator.hasNext()) {
                PrayOption value = (PrayOption)iterator.next();
                buffer.append(innerIndent).append('<').append(i++).append("> = ");
                // A null element prints as null instead of calling appendFields on it.
                if (value == null) {
                    buffer.append("null").append(lineTerminator);
                } else {
                    value.appendFields(buffer, indent+2);
                }
            }
            // Closes the list at indent+1 and adds a blank line before the outer brace.
            buffer.append(indentString1).append('}').append(lineTerminator).append(lineTerminator);
        } else {
            // A null list prints null on the same line, with no braces.
            buffer.append("null").append(lineTerminator);
        }
        buffer.append(indentString).append('}').append(lineTerminator).append(lineTerminator);
    }

    /**
     * Rethrows any throwable without declaring it as checked.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the throw sites, so the original throwable leaves
        // writeFields and readFields unchanged without being declared.
        throw (T) thrown;
    }
}
