/*
 * Carries a page count and a list of RelationPlayer entries for reply MBRsp2208, and converts them
 * to and from a binary stream and to text. pageNum travels first and the list second in both
 * writeFields and readFields. stage and tag record the direction and field in progress so a
 * failure can be located. appendFields prints the count and then the list as a numbered block,
 * with each entry formatting itself.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

/**
 * 玩家分页信息应答
 */
public class PlayerPageResponse extends AbstractMessage {
	/**
	 * original type: int
	 * 搜索结果页数
	 */
	public int pageNum = 0;

	/**
	 * element type : RelationPlayer
	 * 搜索结果玩家列表
	 */
	public List players = null;

	public StringBuffer messageName = null;

	public String tag = null;

	public PlayerPageResponse() {
		// The constructor fixes the reply name "MBRsp2208" used by getPath and by appendFields.
		messageName = new StringBuffer("MBRsp2208");
	}

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	/**
	 * The list has no setter; it changes only through readFields or by direct assignment to the
	 * public field.
	 */
	public List getPlayers() {
		return players;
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
			setTag("pageNum");
			writeInt(out, pageNum);

			setTag("players");
			// The list is written last, so the peer reads pageNum before it.
			writeList(out, players);
		} catch (MessageProcessException mpe) {
			// A MessageProcessException is rethrown as is; others are wrapped with this message,
			// keeping the failing field's tag reachable.
			throw mpe;
		} catch (Exception e) {
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	@Override
	public void readFields(DataInput in) {
		setStage("unpack");
		try {
			setTag("pageNum");
			setPageNum(readInt(in));

			setTag("players");
			// Assigning the result of readList replaces any list this object held before.
			players = readList(in, RelationPlayer.class);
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
		sb.append("message MBRsp2208 {").append(br);
		sb.append(indentIndent1).append("int pageNum = ").append(getPageNum()).append(br);
		List list1 = getPlayers();
		sb.append(indentIndent1).append("List<MBRelationPlayer> players = ");
		// A null list prints "null" on the field's own line. A non-null one opens a brace block,
		// and an empty list yields just the two braces.
		if (list1 != null) {
			sb.append('{').append(br);
			String indentIndent = indent(indentLevel + 2);
			int i = 0;
			// i counts every entry, null ones included, since continue still executes i++. For
			// example, [p, null, q] is labelled <0>, <1> = null and <2>.
			for (Iterator iterator2 = list1.iterator(); iterator2
			.hasNext(); i++) {
				RelationPlayer relationPlayer2 = (RelationPlayer) iterator2
				.next();
				sb.append(indentIndent).append('<').append(i).append("> = ");
				if (relationPlayer2 == null) {
					sb.append("null").append(br);
					continue;
				}
				// Each entry appends its own text after its label, two indent levels below this
				// message.
				relationPlayer2.appendFields(sb, indentLevel + 2);
			}

			sb.append(indentIndent1).append('}').append(br);
			sb.append(br);
		} else {
			sb.append("null").append(br);
		}
		sb.append(indent(indentLevel)).append('}').append(br);
		sb.append(br);
	}

}
