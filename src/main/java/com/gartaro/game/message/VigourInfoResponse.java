/*
 * Holds an int vigour value, a list of SingleCopy records, one nested VigourAddValue and a list of
 * NpcOption records. They are written in that order through the inherited int, list and message
 * helpers and read back in the same order. readFields tells readList and readMessage which classes
 * to build, while writeFields passes the objects as they stand. Each step first stores the phase
 * and field name that getHandler() and getDomain() expose. appendFields renders the scalar, both
 * lists with numbered entries and the nested record, showing each null as "null".
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.util.Iterator;

public class VigourInfoResponse extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
    public int vigour = 0;
    /**
     * Raw List. readFields fills it with SingleCopy elements, and appendFields casts each non-null
     * element back to SingleCopy.
     */
    public java.util.List singleCopies = null;
    public VigourAddValue vigourAddValue = null;
    /**
     * Read as NpcOption elements but labelled "List<MBOption>" in appendFields.
     */
    public java.util.List addedValueMBOption = null;
    public StringBuffer messageName = null;
    // name of the field currently being packed or unpacked
    public String rootName = null;
    // current phase: "init", "pack" or "unpack"
    public String _status = "init";

    public VigourInfoResponse() {
        messageName = new StringBuffer("MBRsp1901");
    }

    public int getVigour() {
        return vigour;
    }

    public void setVigour(int vigour) {
        this.vigour = vigour;
    }

    public java.util.List getSingleCopies() {
        return singleCopies;
    }

    public VigourAddValue getVigourAddValue() {
        return vigourAddValue;
    }

    public java.util.List getAddedValueMBOption() {
        return addedValueMBOption;
    }

    

    @Override
    public StringBuffer getPath() {
        return messageName;
    }

    @Override
    public String getDomain() {
        return rootName;
    }

    public void setRootName(String rootName) {
        this.rootName = rootName;
    }

    @Override
    public String getHandler() {
        return _status;
    }

    public void setStatus(String s) {
        _status = s;
    }

	@Override
	public void writeFields(java.io.DataOutput out) {
		try {
			this.setStatus("pack");
			try {
				
				this.setRootName("vigour");
				this.writeInt(out, vigour);
				this.setRootName("singleCopies");
				this.writeList(out, singleCopies);
				this.setRootName("vigourAddValue");
				// The nested record sits between the two lists on the stream, so readFields must
				// take it after singleCopies and before addedValueMBOption.
				this.writeMessage(out, vigourAddValue);
				this.setRootName("addedValueMBOption");
				this.writeList(out, addedValueMBOption);

			} catch (MessageProcessException e) {
				// Rethrown as is so that a helper's MessageProcessException is not wrapped twice.
				throw e;
			} catch (Exception e) {
				// Other failures are wrapped with this message, and getDomain() names the field in
				// progress, for example "vigourAddValue".
				throw new MessageProcessException(this, e.getMessage(), e);
			}
		} finally {
		}
	}

	@Override
	public void readFields(java.io.DataInput in) {
		try {
			this.setStatus("unpack");
			try {
				
				this.setRootName("vigour");
				this.setVigour(this.readInt(in));
				this.setRootName("singleCopies");
				singleCopies = this.readList(in, SingleCopy.class);
				this.setRootName("vigourAddValue");
				// The cast relies on readMessage building the class it is given here.
				vigourAddValue = (VigourAddValue) this.readMessage(in,
						VigourAddValue.class);
				this.setRootName("addedValueMBOption");
				addedValueMBOption = this.readList(in, NpcOption.class);

			} catch (MessageProcessException e) {
				throw e;
			} catch (Exception e) {
				throw new MessageProcessException(this, e.getMessage(), e);
			}
		} finally {
		}
	}

	@Override
	public void cleanup() {
	}

	@Override
	public void appendFields(StringBuffer buf, int indentLevel) {
        String pre = indent(indentLevel);
        String pre1 = indent(indentLevel + 1);
        String newLine = lineSeparator();

        buf.append("message MBRsp1901 {").append(newLine);

        buf.append(pre1).append("int vigour = ").append(getVigour()).append(
                newLine);

        java.util.List _singleCopies = getSingleCopies();
        buf.append(pre1).append("List<MBSingleCopy> singleCopies = ");

        if (_singleCopies != null) {
            buf.append('{').append(newLine);
            // Elements render at indentLevel + 2 so that their closing braces line up with the
            // "<i> = " lines. The index counts null entries too.
            String prex = indent(indentLevel + 2);
            int i = 0;
            Iterator iter = _singleCopies.iterator();
            while (iter.hasNext()) {
                Object o = iter.next();
                buf.append(prex).append('<').append(i++).append("> = ");
                if (o == null) {
                    buf.append("null").append(newLine);
                    continue;
                }
                ((SingleCopy) o).appendFields(buf, indentLevel + 2);
            }
            buf.append(pre1).append('}').append(newLine).append(newLine);
        } else {
            buf.append("null").append(newLine);
        }

        VigourAddValue _vigourAddValue = getVigourAddValue();
        buf.append(pre1).append("MBVigourAddValue vigourAddValue = ");
        if (_vigourAddValue == null) {
            buf.append("null").append(newLine);
        } else {
            // Nested at indentLevel + 1 so that its closing brace lines up with this field's
            // label.
            _vigourAddValue.appendFields(buf, indentLevel + 1);
        }
        
        java.util.List _addedValueMBOption = getAddedValueMBOption();
        buf.append(pre1).append("List<MBOption> addedValueMBOption = ");
        if (_addedValueMBOption != null) {
            buf.append('{').append(newLine);
            // Same layout as singleCopies: a list [p, null] produces "<0> = " with p's rendering,
            // then "<1> = null".
            String prex = indent(indentLevel + 2);
            int i = 0;
            Iterator iter = _addedValueMBOption.iterator();
            while (iter.hasNext()) {
                Object o = iter.next();
                buf.append(prex).append('<').append(i++).append("> = ");
                if (o == null) {
                    buf.append("null").append(newLine);
                    continue;
                }
                ((NpcOption) o).appendFields(buf, indentLevel + 2);
            }
            buf.append(pre1).append('}').append(newLine).append(newLine);
        } else {
            buf.append("null").append(newLine);
        }

        // Example at indentLevel 0 with vigour 40 and every other field null: the header, "int
        // vigour = 40", three label lines ending "= null", then "}" and a blank line.
        buf.append(pre).append('}').append(newLine).append(newLine);
    }
}
