/*
 * Carries five int counters (week and today scores and rankings, and remaining times) and two
 * object lists, and converts them to and from a binary stream and to indented text. writeFields
 * emits the five ints and then the two lists, and readFields consumes them in exactly that order.
 * Adding or moving a field therefore means changing the write, read and text methods together.
 * Stage and tag record the phase and the field in progress for getHandler() and getDomain().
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
public class ArenaRankingPush extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    //本周积分
	public int weekScore = 0;
    public int getWeekScore() {
        return weekScore;
    }
    public void setWeekScore(int weekScore) {
        this.weekScore = weekScore;
    }

    //本周排名
	public int weekRanking = 0;
    public int getWeekRanking() {
        return weekRanking;
    }
    public void setWeekRanking(int weekRanking) {
        this.weekRanking = weekRanking;
    }

    //今日积分
	public int todayScore = 0;
    public int getTodayScore() {
        return todayScore;
    }
    public void setTodayScore(int todayScore) {
        this.todayScore = todayScore;
    }

    //今日排名
	public int todayRanking = 0;
    public int getTodayRanking() {
        return todayRanking;
    }
    public void setTodayRanking(int todayRanking) {
        this.todayRanking = todayRanking;
    }

    //今日剩余次数
	public int remainTimes = 0;
    public int getRemainTimes() {
        return remainTimes;
    }
    public void setRemainTimes(int remainTimes) {
        this.remainTimes = remainTimes;
    }

    //竞技场玩家
	public List arenaPlayers = null;
    /**
     * Returns the raw list itself. readFields fills it with ArenaPlayerMessage elements, and
     * appendFields casts each element to that type, so any other element type throws
     * ClassCastException while the text is being built.
     */
    public List getArenaPlayers() {
        return arenaPlayers;
    }

    //今日排名的排行榜
	public List todayRankingPlayers = null;
    /**
     * The elements are read as RoleMessage and cast back to RoleMessage in appendFields, which is
     * a different type from arenaPlayers. Putting one list's elements into the other breaks the
     * text form.
     */
    public List getTodayRankingPlayers() {
        return todayRankingPlayers;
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

    public ArenaRankingPush(){
        // getPath() returns this name, and the text form repeats the same literal, so change both
        // together.
        pushName = new StringBuffer("MBPush3021");
    }

    //按顺序写出各字段
    @Override
    public void writeFields(DataOutput _writer) {
        // A MessageProcessException from a nested write is rethrown as is. Any other exception,
        // such as an I/O failure, is wrapped with this message as the source, while stage and tag
        // still name the step that failed.
        try{
            setStage("pack"); {
                setTag("weekScore");
				writeInt(_writer, weekScore);
                setTag("weekRanking");
				writeInt(_writer, weekRanking);
                setTag("todayScore");
				writeInt(_writer, todayScore);
                setTag("todayRanking");
				writeInt(_writer, todayRanking);
                setTag("remainTimes");
				writeInt(_writer, remainTimes);
                setTag("arenaPlayers");
				// The lists come only after all five ints, and a null list is passed to writeList
				// unchanged.
				writeList(_writer, arenaPlayers);
                setTag("todayRankingPlayers");
				writeList(_writer, todayRankingPlayers);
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
            // The read order must match the write method field for field. Stage and tag record the
            // step in progress for getHandler() and getDomain().
            setStage("unpack"); {
                setTag("weekScore");
				setWeekScore(readInt(_reader));
                setTag("weekRanking");
				setWeekRanking(readInt(_reader));
                setTag("todayScore");
				setTodayScore(readInt(_reader));
                setTag("todayRanking");
				setTodayRanking(readInt(_reader));
                setTag("remainTimes");
				setRemainTimes(readInt(_reader));
                setTag("arenaPlayers");
				// The field is reassigned from readList's return value, and the previous list
				// reference is dropped.
				arenaPlayers = readList(_reader, ArenaPlayerMessage.class);
                setTag("todayRankingPlayers");
				todayRankingPlayers = readList(_reader, RoleMessage.class);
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
        buff.append("message MBPush3021").append(" {").append(THE_NEWLINE);
        buff.append(contentIndentStr).append("int weekScore").append(" = ").append(getWeekScore()).append(THE_NEWLINE);
        buff.append(contentIndentStr).append("int weekRanking").append(" = ").append(getWeekRanking()).append(THE_NEWLINE);
        buff.append(contentIndentStr).append("int todayScore").append(" = ").append(getTodayScore()).append(THE_NEWLINE);
        buff.append(contentIndentStr).append("int todayRanking").append(" = ").append(getTodayRanking()).append(THE_NEWLINE);
        buff.append(contentIndentStr).append("int remainTimes").append(" = ").append(getRemainTimes()).append(THE_NEWLINE);
        // This local is reused for the second list further down.
        List larenaPlayersListres = getArenaPlayers();
                buff.append(contentIndentStr).append("List<MBArenaPlayer> arenaPlayers = ");
        // A null list prints "null" on the field line. A non-null list opens a brace block and
        // prints each element as "<index> = " at indent+2. For two elements where the first is
        // null, this gives "<0> = null" and then "<1> = " followed by the element's own text.
        if(larenaPlayersListres != null) {
            buff.append('{').append(THE_NEWLINE);
            int lid = 0; ArenaPlayerMessage litm;	String listIndentStr = indent(indent + 2);
            // lid starts at 0 and rises once per element, null elements included, so each label
            // matches the element's list position.
            for(Iterator loiter = larenaPlayersListres.iterator(); loiter.hasNext();lid++)
            {
                    litm = (ArenaPlayerMessage)loiter.next();
                buff.append(listIndentStr).append('<').append(lid).append("> = ");
                        if (litm == null) {
                        buff.append("null").append(THE_NEWLINE);
                        } else {
                        litm.appendFields(buff, indent + 2);
                        }
                }
                // The list's closing brace sits at the field indent and is followed by a blank
                // line, the same as the end of the whole message.
                buff.append(contentIndentStr).append('}').append(THE_NEWLINE).append(THE_NEWLINE);
            } else {
                buff.append("null").append(THE_NEWLINE);
            }
        // From here on the local holds todayRankingPlayers, which prints with the same layout but
        // casts each element to RoleMessage.
        larenaPlayersListres = getTodayRankingPlayers();
                buff.append(contentIndentStr).append("List<MBRoleMessage> todayRankingPlayers = ");
        if(larenaPlayersListres != null) {
            buff.append('{').append(THE_NEWLINE);
            int lid = 0; RoleMessage litm;	String listIndentStr = indent(indent + 2);
            for(Iterator loiter = larenaPlayersListres.iterator(); loiter.hasNext();lid++)
            {
                    litm = (RoleMessage)loiter.next();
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
        // Closes the message block at the caller's indent and adds a blank line. A nested caller
        // passes its own deeper indent, so blocks stack correctly.
        buff.append(indentStr).append('}').append(THE_NEWLINE).append(THE_NEWLINE);
    }

}
