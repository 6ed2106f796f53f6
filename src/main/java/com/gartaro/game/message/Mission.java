package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * MBMission message class. Handles the binary packing/unpacking of MBMission
 * messages.
 */
public class Mission extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage{

	/**
	 * The wire layout is fields 1 to 18 in declaration order. writeFields(DataOutput), readFields(DataInput) and
	 * copyFrom all walk them in that order and must be kept in step.
	 */
	public long missionId = 0; // field 1 : missionId

	public short type = 0; // field 2 : type

	public short phase = 0; // field 3 : phase

	public byte status = 0; // field 4 : status

	public String summary = null; // field 5 : summary

	public String desc = null; // field 6 : desc

	public String startDialog = null; // field 7 : startDialog

	public String startDialogConfirm = null; // field 8 : startDialogConfirm

	public String endDialog = null; // field 9 : endDialog

	public String endDialogConfirm = null; // field 10 : endDialogConfirm

	public String trigStory = null; // field 11 : trigStory

	public String storyArgs = null; // field 12 : storyArgs

	public MissionProgress progress = null; // field 13 : progress

	public int exp = 0; // field 14 : exp

	public int coins = 0; // field 15 : coins

	public int ingots = 0; // field 16 : ingots

	public String title = null; // field 17 : title

	public List props = null; // field 18 : props

	// --------------------------------------------------------
	// Fields dealing with or for message protocol support
	// --------------------------------------------------------
	public StringBuffer messageName = null;

	public String tag = null;

	public String operation = "init";

	// --------------------------------------------------------
	// Bean-style constructor and get/set methods
	// --------------------------------------------------------

	public Mission(){
		messageName = new StringBuffer("MBMission");
	}

	public long getMissionId(){
		return missionId;
	}

	public void setMissionId(long missionId1){
		missionId = missionId1;
	}

	public short getType(){
		return type;
	}

	public void setType(short type1){
		type = type1;
	}

	public short getPhase(){
		return phase;
	}

	public void setPhase(short phase1){
		phase = phase1;
	}

	public byte getStatus(){
		return status;
	}

	public void setStatus(byte status1){
		status = status1;
	}

	public String getSummary(){
		return summary;
	}

	public void setSummary(String summary1){
		summary = summary1;
	}

	public String getDesc(){
		return desc;
	}

	public void setDesc(String desc1){
		desc = desc1;
	}

	public String getStartDialog(){
		return startDialog;
	}

	public void setStartDialog(String startDialog1){
		startDialog = startDialog1;
	}

	public String getStartDialogConfirm(){
		return startDialogConfirm;
	}

	public void setStartDialogConfirm(String startDialogConfirm1){
		startDialogConfirm = startDialogConfirm1;
	}

	public String getEndDialog(){
		return endDialog;
	}

	public void setEndDialog(String endDialog1){
		endDialog = endDialog1;
	}

	public String getEndDialogConfirm(){
		return endDialogConfirm;
	}

	public void setEndDialogConfirm(String endDialogConfirm1){
		endDialogConfirm = endDialogConfirm1;
	}

	public String getTrigStory(){
		return trigStory;
	}

	public void setTrigStory(String trigStory1){
		trigStory = trigStory1;
	}

	public String getStoryArgs(){
		return storyArgs;
	}

	public void setStoryArgs(String storyArgs1){
		storyArgs = storyArgs1;
	}

	public MissionProgress getProgress(){
		return progress;
	}

	public void setExp(int exp1){
		exp = exp1;
	}

	public int getExp(){
		return exp;
	}

	public void setCoins(int coins1){
		coins = coins1;
	}

	public int getCoins(){
		return coins;
	}

	public void setIngots(int ingots1){
		ingots = ingots1;
	}

	public int getIngots(){
		return ingots;
	}

	public void setTitle(String title1){
		title = title1;
	}

	public String getTitle(){
		return title;
	}

	public List getProps(){
		return props;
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
		// Each setTag runs before its field, so if that field throws, getDomain() names it in the
		// MessageProcessException built from this message.
		setOperation("pack");
		try{
			setTag("missionId");
			// Writers and readers pair by width: long uses writeLong and readLong, short uses writeShort and readShort, byte uses
			// writeByte and readByte, int uses writeInt and readInt, and String uses writeString and readString. The call comes from the
			// field's declared type, so changing a type changes the bytes written.
			writeLong(output, missionId);
			setTag("type");
			writeShort(output, type);
			setTag("phase");
			writeShort(output, phase);
			setTag("status");
			writeByte(output, status);
			setTag("summary");
			writeString(output, summary);
			setTag("desc");
			writeString(output, desc);
			setTag("startDialog");
			writeString(output, startDialog);
			setTag("startDialogConfirm");
			writeString(output, startDialogConfirm);
			setTag("endDialog");
			writeString(output, endDialog);
			setTag("endDialogConfirm");
			writeString(output, endDialogConfirm);
			setTag("trigStory");
			writeString(output, trigStory);
			setTag("storyArgs");
			writeString(output, storyArgs);
			setTag("progress");
			writeMessage(output, progress);
			setTag("exp");
			writeInt(output, exp);
			setTag("coins");
			writeInt(output, coins);
			setTag("ingots");
			writeInt(output, ingots);
			setTag("title");
			writeString(output, title);
			setTag("props");
			writeList(output, props);
		}catch(Exception e){
			// Failures already wrapped by a nested message pass through unchanged; anything else
			// is wrapped once. sneakyThrow lets a checked exception leave a method that declares
			// none.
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
			setTag("missionId");
			this.setMissionId(readLong(input));
			setTag("type");
			this.setType(readShort(input));
			setTag("phase");
			this.setPhase(readShort(input));
			setTag("status");
			this.setStatus(readByte(input));
			setTag("summary");
			// Eight String fields are read back to back, so swapping two of them on one side only
			// exchanges their values without any error.
			this.setSummary(readString(input));
			setTag("desc");
			this.setDesc(readString(input));
			setTag("startDialog");
			this.setStartDialog(readString(input));
			setTag("startDialogConfirm");
			this.setStartDialogConfirm(readString(input));
			setTag("endDialog");
			this.setEndDialog(readString(input));
			setTag("endDialogConfirm");
			this.setEndDialogConfirm(readString(input));
			setTag("trigStory");
			this.setTrigStory(readString(input));
			setTag("storyArgs");
			this.setStoryArgs(readString(input));
			setTag("progress");
			progress = (MissionProgress) readMessage(input, MissionProgress.class);
			setTag("exp");
			this.setExp(readInt(input));
			setTag("coins");
			this.setCoins(readInt(input));
			setTag("ingots");
			this.setIngots(readInt(input));
			setTag("title");
			this.setTitle(readString(input));
			setTag("props");
			// The element class named here decides what each list entry is read as. It must match
			// the entries written for props.
			props = readList(input, PropRewardMessage.class);
		}catch(Exception e){
			if(e instanceof MessageProcessException) throw sneakyThrow(e);
			throw sneakyThrow(new MessageProcessException(this, e.getMessage(), e));
		}
	}

	@Override
	public void cleanup(){}

	/**
	 * Copy all of the fields from {@link Mission} message to this message.
	 * 
	 * @param m
	 *            The Mission message (non-null).
	 * @throws MessageProcessException
	 *             If a problem occurs during the copy process.
	 */
	public void copyFrom(Mission m) throws MessageProcessException{
		// Unlike pack and unpack, every exception here is wrapped. A MessageProcessException from
		// a nested copyFrom therefore arrives wrapped a second time, and a null m fails at the
		// first getter with tag "missionId".
		setOperation("copy");
		try{
			setTag("missionId");
			setMissionId(m.getMissionId());
			setTag("type");
			setType(m.getType());
			setTag("phase");
			setPhase(m.getPhase());
			setTag("status");
			setStatus(m.getStatus());
			setTag("summary");
			setSummary(m.getSummary());
			setTag("desc");
			setDesc(m.getDesc());
			setTag("startDialog");
			setStartDialog(m.getStartDialog());
			setTag("startDialogConfirm");
			setStartDialogConfirm(m.getStartDialogConfirm());
			setTag("endDialog");
			setEndDialog(m.getEndDialog());
			setTag("endDialogConfirm");
			setEndDialogConfirm(m.getEndDialogConfirm());
			setTag("trigStory");
			setTrigStory(m.getTrigStory());
			setTag("storyArgs");
			setStoryArgs(m.getStoryArgs());
			setTag("progress");
			// Progress is copied into an instance obtained from newInstance(Class) instead of taking m's
			// reference. When m has no progress, this message keeps the progress it already held.
			if(m.getProgress() != null){
				MissionProgress temp = (MissionProgress) newInstance(MissionProgress.class);
				temp.copyFrom(m.getProgress());
				progress = temp;
			}
			setTag("exp");
			setExp(m.getExp());
			setTag("coins");
			setCoins(m.getCoins());
			setTag("ingots");
			setIngots(m.getIngots());
			setTag("title");
			setTitle(m.getTitle());
			setTag("props");
			// props gets a new list of per-entry copies, and an empty source list gives a new
			// empty list. A null list in m leaves the current props in place.
			if(m.getProps() != null){
				props = new ArrayList();
				Iterator itr = m.getProps().iterator();
				while(itr.hasNext()){
					PropRewardMessage temp = (PropRewardMessage) itr.next();
					PropRewardMessage t = (PropRewardMessage) newInstance(PropRewardMessage.class);
					t.copyFrom(temp);
					props.add(t);
				}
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

		// No indent comes before the header because the caller has already written the field label
		// on this line.
		b.append("message MBMission {").append(eol);

		b.append(indentOneMore).append("long missionId = ").append(
				getMissionId()).append(eol);

		b.append(indentOneMore).append("short type = ")
				.append(getType()).append(eol);

		b.append(indentOneMore).append("short phase = ")
				.append(getPhase()).append(eol);

		b.append(indentOneMore).append("byte status = ")
				.append(getStatus()).append(eol);

		b.append(indentOneMore).append("String summary = ")
				.append(getSummary()).append(eol);

		b.append(indentOneMore).append("String desc = ")
				.append(getDesc()).append(eol);

		b.append(indentOneMore).append("String startDialog = ")
				.append(getStartDialog()).append(eol);

		b.append(indentOneMore).append(
				"String startDialogConfirm = ").append(getStartDialogConfirm()).append(eol);

		b.append(indentOneMore).append("String endDialog = ").append(
				getEndDialog()).append(eol);

		b.append(indentOneMore).append("String endDialogConfirm = ")
				.append(getEndDialogConfirm()).append(eol);

		b.append(indentOneMore).append("String trigStory = ").append(
				getTrigStory()).append(eol);

		b.append(indentOneMore).append("String storyArgs = ").append(
				getStoryArgs()).append(eol);

		MissionProgress progressObject = getProgress();
		b.append(indentOneMore).append(
				"MBMissionProgress progress = ");
		if(progressObject == null) b.append("null").append(eol);
		else progressObject.appendFields(b, depth + 1);

		b.append(indentOneMore).append("int exp = ").append(getExp())
				.append(eol);

		b.append(indentOneMore).append("int coins = ").append(
				getCoins()).append(eol);

		b.append(indentOneMore).append("int ingots = ").append(
				getIngots()).append(eol);

		b.append(indentOneMore).append("String title = ").append(
				getTitle()).append(eol);

		List propsList = getProps();
		// Entries print at depth + 2 with a zero-based index. At depth 0, the second entry starts
		// with B(2) followed by "<1> = ". Null entries still use up an index.
		b.append(indentOneMore).append("List<MBPropReward> props = ");
		if(propsList != null){
			b.append('{').append(eol);
			String indentTwoMore = indent(depth + 2);
			int i = 0;
			Iterator propsIterator = propsList.iterator();
			while(propsIterator.hasNext()){
				PropRewardMessage o = (PropRewardMessage) propsIterator.next();
				b.append(indentTwoMore).append('<').append(i++).append("> = ");
				if(o == null) b.append("null").append(eol);
				else o.appendFields(b, depth + 2);
			}
			// The extra eol leaves a blank line after the list, matching the blank line that
			// nested messages end with.
			b.append(indentOneMore).append('}').append(eol).append(eol);
		}else b.append("null").append(eol);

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
