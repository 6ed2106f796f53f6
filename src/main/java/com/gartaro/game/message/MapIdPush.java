/*
 * Carries one string, a map id, which it writes to or reads from a binary stream and can also dump
 * as indented text. Stage and tag, exposed by getHandler() and getDomain(), track the phase and
 * the field being processed.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
  *地图id
  */
public class MapIdPush extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    //地图id
	public String mapId = null;
    public String getMapId() {
        return mapId;
    }
    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    public StringBuffer pushName = null;
    @Override
    public StringBuffer getPath() {
        return pushName;
    }

    public String tag = null;
    @Override
    public String getDomain() {
        return tag;
    }
    public void setTag(String tag) {
        this.tag = tag;
    }

    public String stage = "init";
    @Override
    public String getHandler() {
        return stage;
    }
    public void setStage(String stage) {
        this.stage = stage;
    }

    public MapIdPush(){
        // getPath() returns this name, and the text form repeats the same literal, so change both
        // together.
        pushName = new StringBuffer("MBPush3030");
    }

    //按顺序写出各字段
    @Override
    public void writeFields(DataOutput _writer) {
        try{
            // The stage and tag set here let getHandler() and getDomain() report "pack" and "mapId" if the write
            // fails.
            setStage("pack"); {
                setTag("mapId");
				writeString(_writer, mapId);
			}
        } catch(MessageProcessException e1){
            // Errors that are already MessageProcessException pass through, so they are not
            // wrapped a second time; any other exception is wrapped with this message as its
            // source and the original as its cause.
            throw e1;
        }catch(Exception e2){
            throw new MessageProcessException(this, e2.getMessage(), e2);
        }
    }

    //按顺序读入各字段
    @Override
    public void readFields(DataInput _reader) {
        try{
            setStage("unpack"); {
                setTag("mapId");
				// The result of readString is stored through setMapId. If the read fails, the old
				// value stays and tag still reads "mapId".
				setMapId(readString(_reader));
			}
        } catch(MessageProcessException e1){
            throw e1;
        }catch(Exception e2){
            throw new MessageProcessException(this, e2.getMessage(), e2);
        }
    }

    /**
     * Empty, so the stored id, stage and tag all remain after cleanup.
     */
    @Override
    public void cleanup() {
    }

    //输出消息的文本形式
    @Override
    public void appendFields(StringBuffer buff, int indent) {
        String indentStr = indent(indent);
        String contentIndentStr = indent(indent+1);
        String THE_NEWLINE = lineSeparator();
        buff.append("message MBPush3030").append(" {").append(THE_NEWLINE);
        // A null mapId prints the text null, the same as an id spelled "null", so the dump cannot
        // tell the two apart.
        buff.append(contentIndentStr).append("String mapId").append(" = ").append(getMapId()).append(THE_NEWLINE);
        buff.append(indentStr).append('}').append(THE_NEWLINE).append(THE_NEWLINE);
    }

}
