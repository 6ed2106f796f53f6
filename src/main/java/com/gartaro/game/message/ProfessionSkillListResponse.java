package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

/**
 * Response MBRsp8027: a request sequence, a profession name and a list of ProfessionSkill entries.
 */
public class ProfessionSkillListResponse extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{
	/**
	 * reqSequence
	 */
	public long reqSequence = 0;

	/**
	 * profession
	 */
	public java.lang.String profession = null;

	/**
	 * skillList
	 */
	public List skillList = null;

	public java.lang.StringBuffer messageName = null;

	public java.lang.String tag = null;

	public java.lang.String stage = "init";

	/**
	 * Constructor for self
	 */
	public ProfessionSkillListResponse()
	{
		// getPath() returns this buffer, not a copy, so appending to it renames the message. The dump
		// header must match it.
		messageName = new StringBuffer().append("MBRsp8027");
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
	 * getter of profession
	 */
	public java.lang.String getProfession()
	{
		return profession;
	}

	/**
	 * setter of profession
	 */
	public void setProfession(java.lang.String profession)
	{
		this.profession = profession;
	}

	/**
	 * getter of skillList
	 */
	public List getSkillList()
	{
		return skillList;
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
			// Pack and unpack share this order: reqSequence, profession, skillList. Reordering one
			// side misreads every later field.
			setTag("profession");
			writeString(out, profession);
			setTag("skillList");
			writeList(out, skillList);
		}
		catch (MessageProcessException e)
		{
			// Rethrown unchanged, so a MessageProcessException is never wrapped inside another.
			throw e;
		}
		catch (Exception e)
		{
			// Other exceptions are wrapped with this message as context. The stage and tag left
			// set show where it failed.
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
			setTag("profession");
			setProfession(readString(in));
			setTag("skillList");
			skillList = readList(in, ProfessionSkill.class);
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
		res.append("message MBRsp8027 {").append(LS);
		res.append(blank1).append("long reqSequence = ").append(getReqSequence()).append(LS);
		// A null profession prints as "null", which cannot be told apart from that literal text.
		res.append(blank1).append("String profession = ").append(getProfession()).append(LS);
		List objects1 = getSkillList();
		res.append(blank1).append("List<MBGMProfessionSkill> skillList = ");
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
				ProfessionSkill element = (ProfessionSkill) it.next();
				// Indices start at 0 and count null elements too. So a three-element list prints
				// "<0> = " through "<2> = ".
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
