/*
 * Carries twelve values for creating a player: a mode byte, a player id, six strings, two more
 * bytes and two shorts. writeFields sends them and readFields restores them in one fixed sequence,
 * so the two methods must list the fields in the same order. Both record the direction in state
 * and the field in progress in currentField, which getHandler() and getDomain() report when an
 * error is wrapped. appendFields renders the same values as indented text, and cleanup does
 * nothing.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class CreatePlayerMessage extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	public byte mode = 0;
	public long playerId = 0;
	public String name = null;
	public byte gender = 0;
	public String profession = null;
	public byte face = 0;
	public String figure = null;
	public String head = null;
	public String body = null;
	public String hand = null;
	public short x = 0;
	public short y = 0;

	/**
	 * This body runs after all field initializers, including messageName = null further down, so
	 * the name set here is the one getPath() returns.
	 */
	public CreatePlayerMessage() {
		messageName = new StringBuffer("MBPush1115");
	}
	
	public byte getMode() {
		return mode;
	}
	public void setMode(byte mode) {
		this.mode = mode;
	}
	public long getPlayerId() {
		return playerId;
	}
	public void setPlayerId(long playerId) {
		this.playerId = playerId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public byte getGender() {
		return gender;
	}
	public void setGender(byte gender) {
		this.gender = gender;
	}
	public String getProfession() {
		return profession;
	}
	public void setProfession(String profession) {
		this.profession = profession;
	}
	public byte getFace() {
		return face;
	}
	public void setFace(byte face) {
		this.face = face;
	}
	public String getFigure() {
		return figure;
	}
	public void setFigure(String figure) {
		this.figure = figure;
	}
	public String getHead() {
		return head;
	}
	public void setHead(String head) {
		this.head = head;
	}
	public String getBody() {
		return body;
	}
	public void setBody(String body) {
		this.body = body;
	}
	public String getHand() {
		return hand;
	}
	public void setHand(String hand) {
		this.hand = hand;
	}
	public short getX() {
		return x;
	}
	public void setX(short x) {
		this.x = x;
	}
	public short getY() {
		return y;
	}
	public void setY(short y) {
		this.y = y;
	}
	

	/**
	 * Declared below the constructor but initialized before its body runs, which then replaces
	 * this null. getPath() hands out this same buffer, so anything a caller appends to it changes
	 * the name later calls see.
	 */
	public StringBuffer messageName = null;

	@Override
	public StringBuffer getPath() {
		return messageName;
	}

	/**
	 * Holds the name of the field most recently started by writeFields or readFields. After a full
	 * pass it still holds "y", so it only locates a problem when the pass threw.
	 */
	public String currentField = null;

	@Override
	public String getDomain() {
		return currentField;
	}

	public void setCurrentField(String currentField) {
		this.currentField = currentField;
	}

	/**
	 * Starts as "init" and is not reset after a pass, so it shows the last direction attempted,
	 * not whether that pass succeeded.
	 */
	public String state = "init";

	@Override
	public String getHandler() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	// Serializes the fields in wire order.
	@Override
	public void writeFields(DataOutput out) {
		setState("pack");
		try{

			// currentField is updated before each write, so if a write throws, getDomain() names the field
			// that failed.
			setCurrentField("mode");
			writeByte(out, mode);
			setCurrentField("playerId");
			writeLong(out, playerId);
			setCurrentField("name");
			writeString(out, name);
			setCurrentField("gender");
			writeByte(out, gender);
			setCurrentField("profession");
			writeString(out, profession);
			setCurrentField("face");
			writeByte(out, face);
			setCurrentField("figure");
			writeString(out, figure);
			setCurrentField("head");
			writeString(out, head);
			setCurrentField("body");
			writeString(out, body);
			setCurrentField("hand");
			writeString(out, hand);
			setCurrentField("x");
			writeShort(out, x);
			setCurrentField("y");
			writeShort(out, y);

		} catch (MessageProcessException e) {
			// An error that is already a MessageProcessException passes through unchanged rather
			// than being wrapped a second time.
			throw e;
		} catch (Exception e) {
			// Any other failure is wrapped with this message as context. If writing the player id
			// fails, for example, currentField is still "playerId" at this point.
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	// Reads the fields in wire order.
	@Override
	public void readFields(DataInput in) {
		// Each value is stored as soon as it is decoded. If reading stops at "head", the fields
		// mode through figure already hold new data, while head, body, hand, x and y keep their
		// earlier values.
		setState("unpack");
		try{

			setCurrentField("mode");
			setMode(readByte(in));
			setCurrentField("playerId");
			setPlayerId(readLong(in));
			setCurrentField("name");
			setName(readString(in));
			setCurrentField("gender");
			setGender(readByte(in));
			setCurrentField("profession");
			setProfession(readString(in));
			setCurrentField("face");
			setFace(readByte(in));
			setCurrentField("figure");
			setFigure(readString(in));
			setCurrentField("head");
			setHead(readString(in));
			setCurrentField("body");
			setBody(readString(in));
			setCurrentField("hand");
			setHand(readString(in));
			setCurrentField("x");
			setX(readShort(in));
			setCurrentField("y");
			setY(readShort(in));

		}  catch (MessageProcessException e) {
			throw e;
		} catch (Exception e) {
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	@Override
	public void cleanup() {
	}

	// Appends a readable dump of the message.
	@Override
	public void appendFields(StringBuffer sb, int indent) {
		// indentS is used only for the closing brace. The header line gets no prefix so it can
		// continue a parent's "label = " line, the way PromptMessage prints its nested message.
		String indentS = indent(indent);
		String indent2S = indent(indent + 1);
		String lineSeparator = lineSeparator();
		sb.append("message MBPush1115 {").append(lineSeparator);

		// StringBuffer.append widens bytes and shorts to int, so they print as signed decimals: a
		// face byte set from 200 prints -56. Null strings print as "null".
		sb.append(indent2S).append("byte mode = ").append((getMode())).append(lineSeparator);

		sb.append(indent2S).append("long playerId = ").append((getPlayerId())).append(lineSeparator);

		sb.append(indent2S).append("String name = ").append((getName())).append(lineSeparator);

		sb.append(indent2S).append("byte gender = ").append((getGender())).append(lineSeparator);

		sb.append(indent2S).append("String profession = ").append((getProfession())).append(lineSeparator);

		sb.append(indent2S).append("byte face = ").append((getFace())).append(lineSeparator);

		sb.append(indent2S).append("String figure = ").append((getFigure())).append(lineSeparator);

		sb.append(indent2S).append("String head = ").append((getHead())).append(lineSeparator);

		sb.append(indent2S).append("String body = ").append((getBody())).append(lineSeparator);

		sb.append(indent2S).append("String hand = ").append((getHand())).append(lineSeparator);

		sb.append(indent2S).append("short x = ").append((getX())).append(lineSeparator);

		sb.append(indent2S).append("short y = ").append((getY())).append(lineSeparator);


		sb.append(indentS).append('}').append(lineSeparator).append(lineSeparator);
	}
	
}
