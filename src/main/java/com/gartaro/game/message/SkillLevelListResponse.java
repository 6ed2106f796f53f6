package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

/**
 * Response MBRsp8028: a request sequence, a skill name and a list of ProfessionSkillLevel entries.
 */
public class SkillLevelListResponse extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{
	/**
	 * reqSequence
	 */
	public long reqSequence = 0;

	/**
	 * skillName
	 */
	public java.lang.String skillName = null;

	/**
	 * skillLevelList
	 */
	public List skillLevelList = null;

	public java.lang.StringBuffer messageName = null;

	public java.lang.String tag = null;

	public java.lang.String stage = "init";

	/**
	 * Constructor for self
	 */
	public SkillLevelListResponse()
	{
		// getPath() returns the same StringBuffer on every call, so appends made elsewhere change the
		// name. The dump header repeats this name and must be changed along with it.
		messageName = new StringBuffer().append("MBRsp8028");
	}

	/**
	 * getter of reqSequence
	 */
	public long getReqSequence()
	{
		return reqSequence;
	}

	/**
	 * setter of reqSequence
	 */
	public void setReqSequence(long reqSequence)
	{
		this.reqSequence = reqSequence;
	}

	/**
	 * getter of skillName
	 */
	public java.lang.String getSkillName()
	{
		return skillName;
	}

	/**
	 * setter of skillName
	 */
	public void setSkillName(java.lang.String skillName)
	{
		this.skillName = skillName;
	}

	/**
	 * getter of skillLevelList
	 */
	public List getSkillLevelList()
	{
		return skillLevelList;
	}

	/**
	 * name of this message
	 */
	@Override
	public java.lang.StringBuffer getPath()
	{
		return messageName;
	}

	/**
	 * tag of the field being processed
	 */
	@Override
	public java.lang.String getDomain()
	{
		return tag;
	}

	/**
	 * setter of tag
	 */
	public void setTag(java.lang.String tag)
	{
		this.tag = tag;
	}

	/**
	 * current processing stage
	 */
	@Override
	public java.lang.String getHandler()
	{
		return stage;
	}

	/**
	 * setter of stage
	 */
	public void setStage(java.lang.String stage)
	{
		this.stage = stage;
	}

	/**
	 * writes the fields to the output
	 */
	@Override
	public void writeFields(DataOutput out) throws MessageProcessException
	{
		setStage("pack");
		try
		{
			setTag("reqSequence");
			writeLong(out, reqSequence);
			// Fields are written in the order unpack reads them back. Moving skillName on one side
			// also misreads skillLevelList.
			setTag("skillName");
			writeString(out, skillName);
			setTag("skillLevelList");
			writeList(out, skillLevelList);
		}
		catch (MessageProcessException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	/**
	 * reads the fields from the input
	 */
	@Override
	public void readFields(DataInput in) throws MessageProcessException
	{
		setStage("unpack");
		try
		{
			setTag("reqSequence");
			setReqSequence(readLong(in));
			// setTag runs before each read so that getDomain() names the field being read if it throws.
			setTag("skillName");
			setSkillName(readString(in));
			setTag("skillLevelList");
			skillLevelList = readList(in, ProfessionSkillLevel.class);
		}
		catch (MessageProcessException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	@Override
	public void cleanup()
	{
	}

	/**
	 * appends a readable dump of the message
	 */
	@Override
	public void appendFields(StringBuffer res, int spaceCount)
	{
		String blank0 = indent(spaceCount);
		String blank1 = indent(spaceCount + 1);
		String LS = lineSeparator();
		// Left unindented because the caller has already written a prefix such as "<0> = " on this
		// line.
		res.append("message MBRsp8028 {").append(LS);
		res.append(blank1).append("long reqSequence = ").append(getReqSequence()).append(LS);
		res.append(blank1).append("String skillName = ").append(getSkillName()).append(LS);
		List objects1 = getSkillLevelList();
		res.append(blank1).append("List<MBGMProfessionSkillLevel> skillLevelList = ");
		if (objects1 == null)
		{
			res.append("null").append(LS);
		}
		else
		{
			res.append('{').append(LS);
			int idx1 = 0;
			String blank2 = indent(spaceCount + 2);
			Iterator it = objects1.iterator();
			while (it.hasNext())
			{
				// Only ProfessionSkillLevel or null may be in the list. Other types throw
				// ClassCastException here.
				ProfessionSkillLevel element = (ProfessionSkillLevel) it.next();
				res.append(blank2).append('<').append(idx1++).append("> = ");
				if (element == null)
					res.append("null").append(LS);
				else
					element.appendFields(res, spaceCount + 2);
			}
			res.append(blank1).append('}').append(LS).append(LS);
		}
		res.append(blank0).append('}').append(LS).append(LS);
	}

}
