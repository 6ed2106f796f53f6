package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * MBMountBase message class. Handles the binary packing/unpacking of
 * MBMountBase messages.
 */
public class MountBase extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage{

	/**
	 * Seven fields go on the wire in this order. id is a long, grade and clazz are single bytes,
	 * and the other four are Strings.
	 */
	public long id = 0; // field 1 : id

	public byte grade = 0; // field 2 : grade

	public String name = null; // field 3 : name

	public String simpleName = null; // field 4 : simpleName

	public String figure = null; // field 5 : figure

	public String avatar = null; // field 6 : avatar

	public byte clazz = 0; // field 7 : clazz

	// --------------------------------------------------------
	// Fields dealing with or for message protocol support
	// --------------------------------------------------------
	public StringBuffer messageName = null;

	public String tag = null;

	public String operation = "init";

	// --------------------------------------------------------
	// Bean-style constructor and get/set methods
	// --------------------------------------------------------

	public MountBase(){
		messageName = new StringBuffer("MBMountBase");
	}

	public long getId(){
		return id;
	}

	public void setId(long id1){
		id = id1;
	}

	public byte getGrade(){
		return grade;
	}

	public void setGrade(byte grade1){
		grade = grade1;
	}

	public String getName(){
		return name;
	}

	public void setName(String name1){
		name = name1;
	}

	public String getSimpleName(){
		return simpleName;
	}

	public void setSimpleName(String simpleName1){
		simpleName = simpleName1;
	}

	public String getFigure(){
		return figure;
	}

	public void setFigure(String figure1){
		figure = figure1;
	}

	public String getAvatar(){
		return avatar;
	}

	public void setAvatar(String avatar1){
		avatar = avatar1;
	}

	public byte getClazz(){
		return clazz;
	}

	public void setClazz(byte clazz1){
		clazz = clazz1;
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
		// The operation and tag stay set after this returns. If a write throws, getDomain() names the
		// field that was being written.
		setOperation("pack");
		try{
			setTag("id");
			// The overload is chosen by the field's declared type. id goes through the long
			// writer, grade and clazz through the byte writer, and the matching reads in
			// readFields(DataInput) are readLong and readByte.
			writeLong(output, id);
			setTag("grade");
			writeByte(output, grade);
			setTag("name");
			writeString(output, name);
			setTag("simpleName");
			writeString(output, simpleName);
			setTag("figure");
			writeString(output, figure);
			setTag("avatar");
			writeString(output, avatar);
			setTag("clazz");
			writeByte(output, clazz);
		}catch(Exception e){
			// A MessageProcessException is rethrown as is; anything else is wrapped once with this
			// message as the source.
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
			setTag("id");
			// The read order must mirror writeFields(DataOutput) exactly. Swapping name and simpleName on
			// one side only would exchange their values without any error, since both are Strings.
			this.setId(readLong(input));
			setTag("grade");
			this.setGrade(readByte(input));
			setTag("name");
			this.setName(readString(input));
			setTag("simpleName");
			this.setSimpleName(readString(input));
			setTag("figure");
			this.setFigure(readString(input));
			setTag("avatar");
			this.setAvatar(readString(input));
			setTag("clazz");
			this.setClazz(readByte(input));
		}catch(Exception e){
			if(e instanceof MessageProcessException) throw sneakyThrow(e);
			throw sneakyThrow(new MessageProcessException(this, e.getMessage(), e));
		}
	}

	@Override
	public void cleanup(){}

	/**
	 * Copy all of the fields from {@link MountBase} message to this message.
	 * 
	 * @param m
	 *            The MountBase message (non-null).
	 * @throws MessageProcessException
	 *             If a problem occurs during the copy process.
	 */
	public void copyFrom(MountBase m) throws MessageProcessException{
		// Every field is a primitive or a String, so this copies values only. A null m fails at
		// the first getter and is reported wrapped, with tag "id" and operation "copy".
		setOperation("copy");
		try{
			setTag("id");
			setId(m.getId());
			setTag("grade");
			setGrade(m.getGrade());
			setTag("name");
			setName(m.getName());
			setTag("simpleName");
			setSimpleName(m.getSimpleName());
			setTag("figure");
			setFigure(m.getFigure());
			setTag("avatar");
			setAvatar(m.getAvatar());
			setTag("clazz");
			setClazz(m.getClazz());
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

		b.append("message MBMountBase {").append(eol);

		// Byte fields print as numbers because StringBuffer widens them to int; a grade of 3
		// appears as "byte grade = 3". Null Strings print as "null".
		b.append(indentOneMore).append("long id = ").append(getId())
				.append(eol);

		b.append(indentOneMore).append("byte grade = ").append(
				getGrade()).append(eol);

		b.append(indentOneMore).append("String name = ").append(
				getName()).append(eol);

		b.append(indentOneMore).append("String simpleName = ").append(
				getSimpleName()).append(eol);

		b.append(indentOneMore).append("String figure = ").append(
				getFigure()).append(eol);

		b.append(indentOneMore).append("String avatar = ").append(
				getAvatar()).append(eol);

		b.append(indentOneMore).append("byte clazz = ").append(
				getClazz()).append(eol);

		// The closing brace uses the caller's depth, so it lines up with the label of the field
		// this message was printed under.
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
