/*
 * Holds five pairs of tables, each a byte array of codes followed by a String array of
 * descriptions, for sub-types, professions, levels, qualities and currencies. writeFields sends
 * the ten arrays in a fixed order through the inherited writeBytes and writeStrings helpers, and
 * readFields assigns them back in the same order, replacing each array field. Before each array
 * the phase and field name are stored, so getHandler() and getDomain() can name the array in
 * progress when a failure occurs. appendFields renders each array with bracketed indices, or as
 * null when it is unset.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

public class AuctionTypeListResponse extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
    /**
     * Codes and descriptions are declared and sent as pairs and are matched only by index. The
     * code keeps no length link between a byte array and its String array.
     */
    public byte[] auctionSubTypes = null;
    public String[] auctionSubTypeDescs = null;
    public byte[] professions = null;
    public String[] professionDescs = null;
    public byte[] levels = null;
    public String[] levelDescs = null;
    public byte[] qualitys = null;
    public String[] qualityDescs = null;
    public byte[] currencys = null;
    public String[] CurrencyDescs = null;

    public StringBuffer messageName = null;
    // name of the field currently being packed or unpacked
    public String rootName = null;
    // current phase: "init", "pack" or "unpack"
    public String _status = "init";

    public AuctionTypeListResponse() {
        messageName = new StringBuffer("MBRsp1804");
    }

    /**
     * Getters return the arrays themselves, not copies, so edits made through them change what the
     * next writeFields sends.
     */
    public byte[] getAuctionSubTypes() {
        return auctionSubTypes;
    }


    public String[] getAuctionSubTypeDescs() {
        return auctionSubTypeDescs;
    }


    public byte[] getProfessions() {
        return professions;
    }


    public String[] getProfessionDescs() {
        return professionDescs;
    }


    public byte[] getLevels() {
        return levels;
    }

    public String[] getLevelDescs() {
        return levelDescs;
    }

    

    public byte[] getQualitys() {
        return qualitys;
    }

    public String[] getQualityDescs() {
        return qualityDescs;
    }

    public byte[] getCurrencys() {
        return currencys;
    }

    public String[] getCurrencyDescs() {
        return CurrencyDescs;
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
    
    
	/**
	 * Ten steps, each a codes array followed by its descriptions. readFields must take them in
	 * exactly this order.
	 */
	@Override
	public void writeFields(java.io.DataOutput out) {
		try {
			this.setStatus("pack");
			try {
				
				// The stored name matches the field, so getDomain() reports "auctionSubTypes" if
				// this write fails.
				this.setRootName("auctionSubTypes");
				this.writeBytes(out, auctionSubTypes);
				this.setRootName("auctionSubTypeDescs");
				this.writeStrings(out, auctionSubTypeDescs);
				
				this.setRootName("professions");
				this.writeBytes(out, professions);
				this.setRootName("professionDescs");
				this.writeStrings(out, professionDescs);
				
				this.setRootName("levels");
				this.writeBytes(out, levels);
				this.setRootName("levelDescs");
				this.writeStrings(out, levelDescs);
				
				
				this.setRootName("qualitys");
				this.writeBytes(out, qualitys);
				this.setRootName("qualityDescs");
				this.writeStrings(out, qualityDescs);
				
				this.setRootName("currencys");
				this.writeBytes(out, currencys);
				this.setRootName("currencyDescs");
				// The field is CurrencyDescs, but the recorded name is "currencyDescs", and that
				// spelling is what getDomain() reports on failure here.
				this.writeStrings(out, CurrencyDescs);
				
			} catch (MessageProcessException e) {
				// A helper's MessageProcessException passes through unchanged instead of gaining a
				// second wrapper.
				throw e;
			} catch (Exception e) {
				// Other exceptions are wrapped with this message as context.
				throw new MessageProcessException(this, e.getMessage(), e);
			}
		} finally {
		}
	}


	/**
	 * Mirrors writeFields step for step. A missing or reordered read would shift every later array
	 * onto the wrong field.
	 */
	@Override
	public void readFields(java.io.DataInput in) {
		try {
			this.setStatus("unpack");
			try {
				
				this.setRootName("auctionSubTypes");
				// Each read replaces the field outright. An array left from an earlier message is
				// not merged with the new one.
				this.auctionSubTypes = this.readBytes(in);
				this.setRootName("auctionSubTypeDescs");
				this.auctionSubTypeDescs = this.readStrings(in);
				
				this.setRootName("professions");
				this.professions = this.readBytes(in);
				this.setRootName("professionDescs");
				this.professionDescs = this.readStrings(in);
				
				this.setRootName("levels");
				this.levels = this.readBytes(in);
				this.setRootName("levelDescs");
				this.levelDescs = this.readStrings(in);
				
				this.setRootName("qualitys");
				this.qualitys = this.readBytes(in);
				this.setRootName("qualityDescs");
				this.qualityDescs = this.readStrings(in);
				
				this.setRootName("currencys");
				this.currencys = this.readBytes(in);
				this.setRootName("currencyDescs");
				// This is the last read. If it fails, getDomain() returns "currencyDescs" and the
				// nine earlier fields keep what was already read.
				this.CurrencyDescs = this.readStrings(in);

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
        
        // No leading indent on the header, so that a caller's "name = " prefix can precede it on
        // the same line.
        buf.append("message MBRsp1804 {").append(newLine);
        

        byte[] _auctionSubType = getAuctionSubTypes();
        buf.append(pre1).append("byte[] auctionSubTypes = ");
        // One counter i serves all ten sections and is reset to 0 before each.
        int i;
        if (_auctionSubType != null) {
            buf.append('{').append(newLine);
            // prex uses indentLevel + 1, the same depth as pre1, so elements are indented level
            // with the "byte[] auctionSubTypes = " label.
            String prex = indent(indentLevel + 1);
            i = 0;
            for (byte oi : _auctionSubType) {
                // Example: codes {3, 9} produce "[0] = 3" and "[1] = 9", then a closing brace and
                // a blank line.
                buf.append(prex).append('[').append(i++).append("] = ").append(
                        oi).append(newLine);
            }
            buf.append(pre1).append('}').append(newLine).append(newLine);
        } else {
            // A null array stays on the label line with no braces. An empty array gets an empty
            // brace pair.
            buf.append("null").append(newLine);
        }

        String[] _auctionSubTypeDescs = getAuctionSubTypeDescs();
        buf.append(pre1).append("String[] auctionSubTypeDescs = ");
        if (_auctionSubTypeDescs != null) {
            buf.append('{').append(newLine);
            String prex = indent(indentLevel + 1);
            i = 0;
            for (String oi : _auctionSubTypeDescs) {
                // A null element appends the text "null", as StringBuffer.append does for a null
                // String.
                buf.append(prex).append('[').append(i++).append("] = ").append(
                        oi).append(newLine);
            }
            buf.append(pre1).append('}').append(newLine).append(newLine);
        } else {
            buf.append("null").append(newLine);
        }

        // Every section below repeats the sub-type layout with its own getter and label.
        byte[] _professions = getProfessions();
        buf.append(pre1).append("byte[] professions = ");
        if (_professions != null) {
            buf.append('{').append(newLine);
            String prex = indent(indentLevel + 1);
            i = 0;
            for (byte oi : _professions) {
                buf.append(prex).append('[').append(i++).append("] = ").append(
                        oi).append(newLine);
            }
            buf.append(pre1).append('}').append(newLine).append(newLine);
        } else {
            buf.append("null").append(newLine);
        }
        
        String[] _professionDescs = getProfessionDescs();
        buf.append(pre1).append("String[] professionDescs = ");
        if (_professionDescs != null) {
            buf.append('{').append(newLine);
            String prex = indent(indentLevel + 1);
            i = 0;
            for (String oi : _professionDescs) {
                // Example: descriptions {"a", null} produce "[0] = a" and "[1] = null".
                buf.append(prex).append('[').append(i++).append("] = ").append(
                        oi).append(newLine);
            }
            buf.append(pre1).append('}').append(newLine).append(newLine);
        } else {
            buf.append("null").append(newLine);
        }
        
        byte[] _levels = getLevels();
        buf.append(pre1).append("byte[] levels = ");
        if (_levels != null) {
            buf.append('{').append(newLine);
            String prex = indent(indentLevel + 1);
            i = 0;
            for (byte oi : _levels) {
                buf.append(prex).append('[').append(i++).append("] = ").append(
                        oi).append(newLine);
            }
            buf.append(pre1).append('}').append(newLine).append(newLine);
        } else {
            buf.append("null").append(newLine);
        }
        
        String[] _levelDescs = getLevelDescs();
        buf.append(pre1).append("String[] levelDescs = ");
        if (_levelDescs != null) {
            buf.append('{').append(newLine);
            String prex = indent(indentLevel + 1);
            i = 0;
            for (String oi : _levelDescs) {
                buf.append(prex).append('[').append(i++).append("] = ").append(
                        oi).append(newLine);
            }
            buf.append(pre1).append('}').append(newLine).append(newLine);
        } else {
            buf.append("null").append(newLine);
        }
        
        byte[] _qualitys = getQualitys();
        buf.append(pre1).append("byte[] qualitys = ");
        if (_qualitys != null) {
            buf.append('{').append(newLine);
            String prex = indent(indentLevel + 1);
            i = 0;
            for (byte oi : _qualitys) {
                buf.append(prex).append('[').append(i++).append("] = ").append(
                        oi).append(newLine);
            }
            buf.append(pre1).append('}').append(newLine).append(newLine);
        } else {
            buf.append("null").append(newLine);
        }
        
        String[] _qualityDescs = getQualityDescs();
        buf.append(pre1).append("String[] qualityDescs = ");
        if (_qualityDescs != null) {
            buf.append('{').append(newLine);
            String prex = indent(indentLevel + 1);
            i = 0;
            for (String oi : _qualityDescs) {
                buf.append(prex).append('[').append(i++).append("] = ").append(
                        oi).append(newLine);
            }
            buf.append(pre1).append('}').append(newLine).append(newLine);
        } else {
            buf.append("null").append(newLine);
        }
        
        // Currency codes are labelled "currencys", the same spelling as the field and its root
        // name.
        byte[] _currencys = getCurrencys();
        buf.append(pre1).append("byte[] currencys = ");
        if (_currencys != null) {
            buf.append('{').append(newLine);
            String prex = indent(indentLevel + 1);
            i = 0;
            for (byte oi : _currencys) {
                buf.append(prex).append('[').append(i++).append("] = ").append(
                        oi).append(newLine);
            }
            buf.append(pre1).append('}').append(newLine).append(newLine);
        } else {
            buf.append("null").append(newLine);
        }
        
        // The label says "currencyDescs" while the getter reads the field CurrencyDescs.
        String[] _currencyDescs = getCurrencyDescs();
        buf.append(pre1).append("String[] currencyDescs = ");
        if (_currencyDescs != null) {
            buf.append('{').append(newLine);
            String prex = indent(indentLevel + 1);
            i = 0;
            for (String oi : _currencyDescs) {
                buf.append(prex).append('[').append(i++).append("] = ").append(
                        oi).append(newLine);
            }
            buf.append(pre1).append('}').append(newLine).append(newLine);
        } else {
            buf.append("null").append(newLine);
        }
        
        // The closing brace is at the caller's level and is followed by a blank line.
        buf.append(pre).append('}').append(newLine).append(newLine);
    }	    

}
