/*
 * Carries a battle-result byte and three int amounts (score, gold and experience), and moves them
 * between the object and a binary stream, with an indented text dump as well. The wire layout is
 * one byte followed by three ints in field order, and readFields must consume them in the order
 * writeFields produces them. Stage and tag mark the phase and the field in progress for
 * getHandler() and getDomain().
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
  *战斗结果推送
  */
public class BattleScorePush extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    //战斗结果
	public byte result = 0;
    public byte getResult() {
        return result;
    }
    public void setResult(byte result) {
        this.result = result;
    }

    //我的积分
	public int score = 0;
    public int getScore() {
        return score;
    }
    public void setScore(int score) {
        this.score = score;
    }

    //获得金币
	public int gold = 0;
    public int getGold() {
        return gold;
    }
    public void setGold(int gold) {
        this.gold = gold;
    }

    //获得经验
	public int experience = 0;
    public int getExperience() {
        return experience;
    }
    public void setExperience(int experience) {
        this.experience = experience;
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

    public BattleScorePush(){
        // getPath() returns this name, and the text form repeats the same literal, so change both
        // together.
        pushName = new StringBuffer("MBPush3026");
    }

    //按顺序写出各字段
    @Override
    public void writeFields(DataOutput _writer) {
        // Checked exceptions from the writes are wrapped in MessageProcessException. One that is
        // already of that type is rethrown untouched, so its original context survives. The method
        // declares no throws clause, so that type must be unchecked.
        try{
            setStage("pack"); {
                setTag("result");
				// result goes first as a single byte; moving it after the ints would shift every
				// value on the reading side.
				writeByte(_writer, result);
                setTag("score");
				writeInt(_writer, score);
                setTag("gold");
				writeInt(_writer, gold);
                setTag("experience");
				writeInt(_writer, experience);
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
                setTag("result");
				// Each value is stored through its setter in write order. If a read fails, the
				// fields before it keep their new values, the later ones keep their old values,
				// and tag names the field that failed.
				setResult(readByte(_reader));
                setTag("score");
				setScore(readInt(_reader));
                setTag("gold");
				setGold(readInt(_reader));
                setTag("experience");
				setExperience(readInt(_reader));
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
        buff.append("message MBPush3026").append(" {").append(THE_NEWLINE);
        // result is widened to int by StringBuffer.append, so a stored (byte)200 prints as -56.
        buff.append(contentIndentStr).append("byte result").append(" = ").append(getResult()).append(THE_NEWLINE);
        buff.append(contentIndentStr).append("int score").append(" = ").append(getScore()).append(THE_NEWLINE);
        buff.append(contentIndentStr).append("int gold").append(" = ").append(getGold()).append(THE_NEWLINE);
        buff.append(contentIndentStr).append("int experience").append(" = ").append(getExperience()).append(THE_NEWLINE);
        buff.append(indentStr).append('}').append(THE_NEWLINE).append(THE_NEWLINE);
    }

}
