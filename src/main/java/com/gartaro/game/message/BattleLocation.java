package com.gartaro.game.message;

import java.io.DataInput;
import java.io.DataOutput;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

/**
 * Holds team, location, a nested role and ready. The nested role sits between location and ready
 * on the stream, so the fields after it are read only once the role itself has been read.
 */
public class BattleLocation extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public byte team = 0;

    public byte location = 0;

    /**
     * The role has no setter. Unpack and copyFrom assign it directly, and it stays null until one
     * of them supplies a value.
     */
    public ActiveRoleMessage role = null;

    public byte ready = 0;

    /**
     * The message name MBBattleLocation.
     */
    public StringBuffer name = null;
    /**
     * The name of the field currently being processed.
     */
    public String detail = null;

    /**
     * The current processing stage of this message.
     */
    public String stage = "init";

    /**
     * Construct a new message MBBattleLocation.
     */
    public BattleLocation() {
        super();
        name = new StringBuffer("MBBattleLocation");
    }

    /**
     * @return the team.
     */
    public byte getTeam() {
        return team;
    }

    /**
     * Set the new team for message.
     * @param team The new team to set.
     */
    public void setTeam(byte team) {
        this.team = team;
    }

    /**
     * @return the location.
     */
    public byte getLocation() {
        return location;
    }

    /**
     * Set the new location for message.
     * @param location The new location to set.
     */
    public void setLocation(byte location) {
        this.location = location;
    }

    /**
     * @return the role.
     */
    public ActiveRoleMessage getRole() {
        return role;
    }

    /**
     * @return the ready.
     */
    public byte getReady() {
        return ready;
    }

    /**
     * Set the new ready for message.
     * @param ready The new ready to set.
     */
    public void setReady(byte ready) {
        this.ready = ready;
    }

    /**
     * @return the message name.
     */
    @Override
    public StringBuffer getPath() {
        return name;
    }

    /**
     * @return the name of the field currently being processed.
     */
    @Override
    public String getDomain() {
        return detail;
    }

    /**
     * Set the name of the field currently being processed.
     * @param detail the field name to set.
     */
    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * @return the current processing stage.
     */
    @Override
    public String getHandler() {
        return stage;
    }

    /**
     * Set the current processing stage.
     * @param stage the stage to set.
     */
    public void setStage(String stage) {
        this.stage = stage;
    }

    /**
     * Writes all the fields of this message to <code>output</code>.
     * @param output the output to be written to.
     * @exception MessageProcessException Exception encountered while writing fields to output.
     */
    @Override
    public void writeFields(DataOutput output) {
        setStage("pack");
        try {
            setDetail("team");
            // The write order is team, location, role, ready. The unpack method reads these in the
            // same order, and the two must change together.
            this.writeByte(output, team);

            setDetail("location");
            this.writeByte(output, location);

            setDetail("role");
            this.writeMessage(output, role);

            setDetail("ready");
            this.writeByte(output, ready);
        } catch (MessageProcessException e) {
            // Rethrown unchanged so that an error raised inside the nested role is not wrapped
            // again here.
            throw e;
        } catch (Exception e) {
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    /**
     * Read all the fields of this message from  input.
     * @param input the input to be read from.
     * @exception MessageProcessException Exception encountered while reading fields from input.
     */
    @Override
    public void readFields(DataInput input) {
        setStage("unpack");
        try {
            setDetail("team");
            setTeam(this.readByte(input));

            setDetail("location");
            setLocation(this.readByte(input));

            setDetail("role");
            // This replaces any role already held. The cast assumes the returned object is an
            // ActiveRoleMessage, and anything else fails with ClassCastException, which is then
            // wrapped below.
            role = (ActiveRoleMessage) this.readMessage(input, ActiveRoleMessage.class);

            setDetail("ready");
            setReady(this.readByte(input));

        } catch (MessageProcessException e) {
            throw e;
        } catch (Exception e) {
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    @Override
    public void cleanup() {
    }

    /**
     * Copies all the fields of another BattleLocation into this
     * message. The role is copied into a new instance; it is left
     * unchanged when the role of <code>other</code> is null.
     * @param other the source message 
     * @exception MessageProcessException Exception encountered while copying the fields.
     */
    public void copyFrom(BattleLocation other)
        throws MessageProcessException {
        // Stage and detail are updated as each field is copied, so a failure can be traced to a
        // field just as in pack and unpack.
        setStage("copy");
        try {
            setDetail("team");
            setTeam(other.getTeam());

            setDetail("location");
            setLocation(other.getLocation());

            setDetail("role");
            if (other.getRole() != null) {
                // A fresh instance is filled and then assigned, so this message never shares a
                // role object with the other one. If filling it fails, the previous role stays in
                // place.
                ActiveRoleMessage field = (ActiveRoleMessage) newInstance(ActiveRoleMessage.class);
                field.copyFrom(other.getRole());
                role = field;
            }

            setDetail("ready");
            setReady(other.getReady());

        } catch (Exception e) {
            // Unlike pack and unpack, this catches MessageProcessException too and wraps it, so an
            // error from the nested role ends up one level deeper.
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    /**
     * Appends all the fields of this message to a StringBuffer.
     * @param buffer the target StringBuffer that to store the message.
     * @param indentLevel The indentation level of the message.
     */
    @Override
    public void appendFields(StringBuffer buffer, int indentLevel) {
        String indent = indent(indentLevel);
        String indentNext = indent(indentLevel + 1);

        String lineSeparator = lineSeparator();

        buffer.append("message MBBattleLocation {").append(lineSeparator);

        buffer.append(indentNext).append("byte team = ");
        buffer.append(getTeam()).append(lineSeparator);

        buffer.append(indentNext).append("byte location = ");
        buffer.append(getLocation()).append(lineSeparator);

        {
            // A null role prints as the word null, so the dump still shows a line for every field.
            ActiveRoleMessage field = getRole();
            buffer.append(indentNext).append("MBActiveRole role = ");
            if (field == null) {
                buffer.append("null").append(lineSeparator);
            } else {
                // The role's dump continues on the line after its label, one level deeper than
                // this message's fields' owner.
                field.appendFields(buffer, indentLevel + 1);
            }
        }
        buffer.append(indentNext).append("byte ready = ");
        buffer.append(getReady()).append(lineSeparator);

        buffer.append(indent).append('}').append(lineSeparator);
        buffer.append(lineSeparator);
    }
}
