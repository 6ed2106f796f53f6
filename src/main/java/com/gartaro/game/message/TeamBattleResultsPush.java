/*
 * Carries a team byte and two lists of BattleResult entries, one per side, and converts them to
 * and from a binary stream and to indented text. writeFields emits the byte, then the left list,
 * then the right list, and readFields reads them back in the same order. Stage and tag track the
 * current phase and field for getHandler() and getDomain(), and they keep their last values when a
 * call ends.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

/**
  *这是一条推送消息
  */
public class TeamBattleResultsPush extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

	public byte team = 0;
    public byte getTeam() {
        return team;
    }
    public void setTeam(byte team) {
        this.team = team;
    }

	/**
	 * A raw list that must hold BattleResult elements, because readFields fills it with that class
	 * and appendFields casts each element to it. It has no setter, so it changes only through
	 * readFields or direct field access.
	 */
	public List leftTeamResult = null;
    public List getLeftTeamResult() {
        return leftTeamResult;
    }

	public List rightTeamResult = null;
    public List getRightTeamResult() {
        return rightTeamResult;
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

    public TeamBattleResultsPush(){
        // getPath() returns this name, and the text form repeats the same literal, so change both
        // together.
        pushName = new StringBuffer("MBPush3014");
    }

    //按顺序写出各字段
    @Override
    public void writeFields(DataOutput _writer) {
        // MessageProcessException is unchecked, since it is thrown here without a throws clause.
        // It passes through untouched, while any other exception is wrapped here.
        try{
            setStage("pack"); {
                setTag("team");
				writeByte(_writer, team);
                setTag("leftTeamResult");
				// The left list is written before the right. Swapping these two calls without
				// swapping the reads would swap the two teams on the receiving side.
				writeList(_writer, leftTeamResult);
                setTag("rightTeamResult");
				writeList(_writer, rightTeamResult);
			}
        } catch(MessageProcessException e1){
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
                setTag("team");
				setTeam(readByte(_reader));
                setTag("leftTeamResult");
				// Both sides are read with BattleResult as the element class, replacing the list
				// references held before.
				leftTeamResult = readList(_reader, BattleResult.class);
                setTag("rightTeamResult");
				rightTeamResult = readList(_reader, BattleResult.class);
			}
        } catch(MessageProcessException e1){
            throw e1;
        }catch(Exception e2){
            throw new MessageProcessException(this, e2.getMessage(), e2);
        }
    }

    @Override
    public void cleanup() {
    }

    //输出消息的文本形式
    @Override
    public void appendFields(StringBuffer buff, int indent) {
        String indentStr = indent(indent);
        String contentIndentStr = indent(indent+1);
        String THE_NEWLINE = lineSeparator();
        buff.append("message MBPush3014").append(" {").append(THE_NEWLINE);
        buff.append(contentIndentStr).append("byte team").append(" = ").append(getTeam()).append(THE_NEWLINE);
        List ltemfListres = getLeftTeamResult();
                buff.append(contentIndentStr).append("List<MBBattleResult> leftTeamResult = ");
        // A null list prints only "null". Otherwise each entry appears as "<n> = " at indent+2,
        // with n counting from 0. For example, a two-entry list yields a "<0> = " line and a "<1>
        // = " line, each followed by that entry's own text, or by "null" for a null entry.
        if(ltemfListres != null) {
            buff.append('{').append(THE_NEWLINE);
            int lid = 0; BattleResult litm;	String listIndentStr = indent(indent + 2);
            for(Iterator loiter = ltemfListres.iterator(); loiter.hasNext();lid++)
            {
                    litm = (BattleResult)loiter.next();
                buff.append(listIndentStr).append('<').append(lid).append("> = ");
                        if (litm == null) {
                        buff.append("null").append(THE_NEWLINE);
                        } else {
                        litm.appendFields(buff, indent + 2);
                        }
                }
                buff.append(contentIndentStr).append('}').append(THE_NEWLINE).append(THE_NEWLINE);
            } else {
                buff.append("null").append(THE_NEWLINE);
            }
        // The local is reused for the right side, which prints with the same layout.
        ltemfListres = getRightTeamResult();
                buff.append(contentIndentStr).append("List<MBBattleResult> rightTeamResult = ");
        if(ltemfListres != null) {
            buff.append('{').append(THE_NEWLINE);
            int lid = 0; BattleResult litm;	String listIndentStr = indent(indent + 2);
            for(Iterator loiter = ltemfListres.iterator(); loiter.hasNext();lid++)
            {
                    litm = (BattleResult)loiter.next();
                buff.append(listIndentStr).append('<').append(lid).append("> = ");
                        if (litm == null) {
                        buff.append("null").append(THE_NEWLINE);
                        } else {
                        litm.appendFields(buff, indent + 2);
                        }
                }
                buff.append(contentIndentStr).append('}').append(THE_NEWLINE).append(THE_NEWLINE);
            } else {
                buff.append("null").append(THE_NEWLINE);
            }
        // Closes the outer block at the caller's indent and adds a blank line after it.
        buff.append(indentStr).append('}').append(THE_NEWLINE).append(THE_NEWLINE);
    }

}
