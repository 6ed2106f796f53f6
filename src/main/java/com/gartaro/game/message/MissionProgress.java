package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * MBMissionProgress message class. Handles the binary packing/unpacking of
 * MBMissionProgress messages.
 */
public class MissionProgress extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage{

	/**
	 * Fields 1 to 7 go on the wire in this order. goods, monsters, map and npc have no setters, so
	 * readFields(DataInput) and copyFrom assign them directly.
	 */
	public int requiredNum = 0; // field 1 : requiredNum

	public int achievedNum = 0; // field 2 : achievedNum

	public String desc = null; // field 3 : desc

	public List goods = null; // field 4 : goods

	public List monsters = null; // field 5 : monsters

	public RequiredMap map = null; // field 6 : map

	public MBTargetNpc npc = null; // field 7 : npc

	// --------------------------------------------------------
	// Fields dealing with or for message protocol support
	// --------------------------------------------------------
	public StringBuffer messageName = null;

	public String tag = null;

	public String operation = "init";

	// --------------------------------------------------------
	// Bean-style constructor and get/set methods
	// --------------------------------------------------------

	public MissionProgress(){
		messageName = new StringBuffer("MBMissionProgress");
	}

	public int getRequiredNum(){
		return requiredNum;
	}

	public void setRequiredNum(int requiredNum1){
		requiredNum = requiredNum1;
	}

	public int getAchievedNum(){
		return achievedNum;
	}

	public void setAchievedNum(int achievedNum1){
		achievedNum = achievedNum1;
	}

	public String getDesc(){
		return desc;
	}

	public void setDesc(String desc1){
		desc = desc1;
	}

	public List getGoods(){
		return goods;
	}

	public List getMonsters(){
		return monsters;
	}

	public RequiredMap getMap(){
		return map;
	}

	public MBTargetNpc getNpc(){
		return npc;
	}

	// --------------------------------------------------------
	// Methods dealing with message protocol support
	// --------------------------------------------------------
	/**
	 * @return The message name (StringBuffer).
	 */
	@Override
	public StringBuffer getPath(){
		return messageName;
	}

	/**
	 * @return The name of the field currently being processed.
	 */
	@Override
	public String getDomain(){
		return tag;
	}

	/**
	 * Set the name of the field currently being processed.
	 * 
	 * @param f
	 *            the field name (String).
	 */
	public void setTag(String f){
		tag = f;
	}

	/**
	 * @return The operation currently being performed (String).
	 */
	@Override
	public String getHandler(){
		return operation;
	}

	/**
	 * Set the operation currently being performed.
	 * 
	 * @param o
	 *            the operation (String).
	 */
	public void setOperation(String o){
		operation = o;
	}

	/**
	 * Writes all of the fields of this object to the given output.
	 * 
	 * @param output
	 *            Output to write the fields to
	 */
	@Override
	public void writeFields(DataOutput output){
		setOperation("pack");
		try{
			setTag("requiredNum");
			// Both counts are ints: they are written with writeInt here and read back with readInt in
			// readFields(DataInput), in the same order.
			writeInt(output, requiredNum);
			setTag("achievedNum");
			writeInt(output, achievedNum);
			setTag("desc");
			writeString(output, desc);
			setTag("goods");
			// Lists go through the generic writer. readFields(DataInput) must name RequiredGoods and then
			// RequiredMonsters for these two positions, in this order, or entries are built as the
			// wrong type.
			writeList(output, goods);
			setTag("monsters");
			writeList(output, monsters);
			setTag("map");
			writeMessage(output, map);
			setTag("npc");
			writeMessage(output, npc);
		}catch(Exception e){
			if(e instanceof MessageProcessException) throw sneakyThrow(e);
			throw sneakyThrow(new MessageProcessException(this, e.getMessage(), e));
		}
	}

	/**
	 * Reads all of the fields of this object from the given input.
	 * 
	 * @param input
	 *            Input to read the fields from
	 */
	@Override
	public void readFields(DataInput input){
		setOperation("unpack");
		try{
			setTag("requiredNum");
			this.setRequiredNum(readInt(input));
			setTag("achievedNum");
			this.setAchievedNum(readInt(input));
			setTag("desc");
			this.setDesc(readString(input));
			setTag("goods");
			// Order and widths mirror writeFields(DataOutput). A mismatch here shifts every later field,
			// including map and npc.
			goods = readList(input, RequiredGoods.class);
			setTag("monsters");
			monsters = readList(input, RequiredMonsters.class);
			setTag("map");
			map = (RequiredMap) readMessage(input, RequiredMap.class);
			setTag("npc");
			npc = (MBTargetNpc) readMessage(input, MBTargetNpc.class);
		}catch(Exception e){
			if(e instanceof MessageProcessException) throw sneakyThrow(e);
			throw sneakyThrow(new MessageProcessException(this, e.getMessage(), e));
		}
	}

	@Override
	public void cleanup(){}

	/**
	 * Copy all of the fields from {@link MissionProgress} message to this
	 * message.
	 * 
	 * @param m
	 *            The MissionProgress message (non-null).
	 * @throws MessageProcessException
	 *             If a problem occurs during the copy process.
	 */
	public void copyFrom(MissionProgress m) throws MessageProcessException{
		// Every exception is wrapped here, including a MessageProcessException from a nested
		// copyFrom. A null m fails at the first getter with tag "requiredNum".
		setOperation("copy");
		try{
			setTag("requiredNum");
			setRequiredNum(m.getRequiredNum());
			setTag("achievedNum");
			setAchievedNum(m.getAchievedNum());
			setTag("desc");
			setDesc(m.getDesc());
			setTag("goods");
			// Each list is rebuilt from per-entry copies. When m holds null for a list, the list
			// already here is kept, not cleared.
			if(m.getGoods() != null){
				goods = new ArrayList();
				Iterator itr = m.getGoods().iterator();
				while(itr.hasNext()){
					RequiredGoods temp = (RequiredGoods) itr.next();
					RequiredGoods t = (RequiredGoods) newInstance(RequiredGoods.class);
					t.copyFrom(temp);
					goods.add(t);
				}
			}
			setTag("monsters");
			if(m.getMonsters() != null){
				monsters = new ArrayList();
				Iterator itr = m.getMonsters().iterator();
				while(itr.hasNext()){
					RequiredMonsters temp = (RequiredMonsters) itr.next();
					RequiredMonsters t = (RequiredMonsters) newInstance(RequiredMonsters.class);
					t.copyFrom(temp);
					monsters.add(t);
				}
			}
			setTag("map");
			// Map and npc are copied into instances from newInstance(Class) instead of sharing m's
			// references. A null in m leaves the current value in place.
			if(m.getMap() != null){
				RequiredMap temp = (RequiredMap) newInstance(RequiredMap.class);
				temp.copyFrom(m.getMap());
				map = temp;
			}
			setTag("npc");
			if(m.getNpc() != null){
				MBTargetNpc temp = (MBTargetNpc) newInstance(MBTargetNpc.class);
				temp.copyFrom(m.getNpc());
				npc = temp;
			}
		}catch(Exception e){
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	/**
	 * Append the fields of this message to the StringBuffer in a nicely
	 * formatted manner that is controlled by the nestedness indicator
	 * <b>depth</b>.
	 * 
	 * @param b
	 *            The StringBuffer (non-null) to append the field information to
	 * @param depth
	 *            The indentation to use (non-negative). Each nested message
	 *            should use a value greater than the depth of the "parent"
	 *            message.
	 */
	@Override
	public void appendFields(StringBuffer b, int depth){
		String indent = indent(depth);
		String indentOneMore = indent(depth + 1);
		String eol = lineSeparator();

		b.append("message MBMissionProgress {").append(eol);

		b.append(indentOneMore).append("int requiredNum = ").append(
				getRequiredNum()).append(eol);

		b.append(indentOneMore).append("int achievedNum = ").append(
				getAchievedNum()).append(eol);

		b.append(indentOneMore).append("String desc = ")
				.append(getDesc()).append(eol);

		List goodsList = getGoods();
		b.append(indentOneMore).append("List<MBRequiredGoods> goods = ");
		if(goodsList != null){
			b.append('{').append(eol);
			String indentTwoMore = indent(depth + 2);
			int i = 0;
			Iterator goodsIterator = goodsList.iterator();
			while(goodsIterator.hasNext()){
				RequiredGoods o = (RequiredGoods) goodsIterator.next();
				b.append(indentTwoMore).append('<').append(i++).append("> = ");
				if(o == null) b.append("null").append(eol);
				else o.appendFields(b, depth + 2);
			}
			b.append(indentOneMore).append('}').append(eol).append(eol);
		}else b.append("null").append(eol);

		List monstersList = getMonsters();
		b.append(indentOneMore).append("List<MBRequiredMonsters> monsters = ");
		if(monstersList != null){
			b.append('{').append(eol);
			String indentTwoMore = indent(depth + 2);
			int i = 0;
			Iterator monstersIterator = monstersList.iterator();
			while(monstersIterator.hasNext()){
				RequiredMonsters o = (RequiredMonsters) monstersIterator.next();
				b.append(indentTwoMore).append('<').append(i++).append("> = ");
				if(o == null) b.append("null").append(eol);
				else o.appendFields(b, depth + 2);
			}
			b.append(indentOneMore).append('}').append(eol).append(eol);
		}else b.append("null").append(eol);

		RequiredMap mapObject = getMap();
		b.append(indentOneMore).append("MBRequiredMap map = ");
		// Nested messages print at depth + 1, so their closing brace aligns with this field's
		// label.
		if(mapObject == null) b.append("null").append(eol);
		else mapObject.appendFields(b, depth + 1);

		MBTargetNpc npcObject = getNpc();
		b.append(indentOneMore).append("MBTargetNpc npc = ");
		if(npcObject == null) b.append("null").append(eol);
		else npcObject.appendFields(b, depth + 1);

		b.append(indent).append('}').append(eol).append(eol);
	}

	/**
	 * Throws the given throwable unchanged, also a checked one, from a method
	 * that declares no exceptions.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T{
		throw (T) thrown;
	}
}
