/*
 * Carries a relation type, a page of players and a total page count for reply MBRsp2202, and
 * converts them to and from a binary stream and to text. Both writeFields and readFields process
 * relationType, the list and totalPageNum in that order. Each method first marks stage and the
 * current field tag so a failure can be traced. appendFields prints the list as a numbered block
 * between the two numbers, with each entry formatting itself.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

/**
 * 角色列表数据应答
 */
public class RelationPlayerListResponse extends AbstractMessage {
	/**
	 * original type: byte
	 * 角色关系类别
	 */
	public byte relationType = 0;

	/**
	 * element type : RelationPlayer
	 * 关系玩家列表
	 */
	public List playerList = null;

	/**
	 * original type: int
	 * 总页数
	 */
	public int totalPageNum = 0;

	/**
	 * The constructor sets "MBRsp2202", which getPath returns and appendFields uses as the header.
	 */
	public StringBuffer messageName = null;

	/**
	 * tag names the field currently or last processed; it is null until the first pack or unpack.
	 */
	public String tag = null;

	public RelationPlayerListResponse() {
		messageName = new StringBuffer("MBRsp2202");
	}

	public byte getRelationType() {
		return relationType;
	}

	public void setRelationType(byte relationType) {
		this.relationType = relationType;
	}

	/**
	 * No setter exists for the list; readFields or direct assignment to the public field replaces
	 * it.
	 */
	public List getPlayerList() {
		return playerList;
	}

	public int getTotalPageNum() {
		return totalPageNum;
	}

	public void setTotalPageNum(int totalPageNum) {
		this.totalPageNum = totalPageNum;
	}

	@Override
	public StringBuffer getPath() {
		return messageName;
	}

	@Override
	public String getDomain() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String stage = "init"; //init, pack or unpack

	@Override
	public String getHandler() {
		return stage;
	}

	public void setStage(String stage) {
		this.stage = stage;
	}

	@Override
	public void writeFields(DataOutput out) {
		setStage("pack");
		try {
			setTag("relationType");
			writeByte(out, relationType);

			setTag("playerList");
			// The list sits between the two numbers on the wire, so a reader must consume all of
			// it before totalPageNum.
			writeList(out, playerList);

			setTag("totalPageNum");
			writeInt(out, totalPageNum);
		} catch (MessageProcessException mpe) {
			// A MessageProcessException is rethrown as is; any other exception is wrapped with
			// this message so its stage and tag stay available.
			throw mpe;
		} catch (Exception e) {
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	@Override
	public void readFields(DataInput in) {
		setStage("unpack");
		try {
			setTag("relationType");
			setRelationType(readByte(in));

			setTag("playerList");
			// Replaces any list held before; entries are decoded as NoticeMessage, the friend list's rows.
			playerList = readList(in, com.belromex.game.client.element.NoticeMessage.class);

			setTag("totalPageNum");
			// totalPageNum is read last, matching its position in writeFields.
			setTotalPageNum(readInt(in));
		} catch (MessageProcessException mpe) {
			throw mpe;
		} catch (Exception e) {
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	@Override
	public void cleanup() {

	}

	@Override
	public void appendFields(StringBuffer sb, int indentLevel) {
		String indentIndent1 = indent(indentLevel + 1);
		String br = lineSeparator();
		sb.append("message MBRsp2202 {").append(br);
		sb.append(indentIndent1).append("byte relationType = ").append(getRelationType()).append(br);
		List list1 = getPlayerList();
		sb.append(indentIndent1).append("List<MBRelationPlayer> playerList = ");
		// A null list prints "null" inline. A non-null one, even an empty one, prints a brace
		// block.
		if (list1 != null) {
			sb.append('{').append(br);
			String indentIndent = indent(indentLevel + 2);
			int i = 0;
			// i is incremented for every entry, nulls included, because continue still runs i++.
			// For example, [a, null] gives <0> with a's fields and "<1> = null".
			for (Iterator iterator2 = list1.iterator(); iterator2
			.hasNext(); i++) {
				RelationPlayer relationPlayer2 = (RelationPlayer) iterator2
				.next();
				sb.append(indentIndent).append('<').append(i).append("> = ");
				if (relationPlayer2 == null) {
					sb.append("null").append(br);
					continue;
				}
				// The entry writes its own text directly after the "<i> = " label, two indent
				// levels in.
				relationPlayer2.appendFields(sb, indentLevel + 2);
			}

			sb.append(indentIndent1).append('}').append(br);
			sb.append(br);
		} else {
			sb.append("null").append(br);
		}
		// totalPageNum is printed after the list block closes, at the same indent as the other
		// fields.
		sb.append(indentIndent1).append("int totalPageNum = ").append(getTotalPageNum()).append(br);
		sb.append(indent(indentLevel)).append('}').append(br);
		sb.append(br);
	}

}
