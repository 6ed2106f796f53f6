package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

/**
 * Response MBRsp8026: a request sequence, a maximum level, a profession name and a list of
 * ProfessionGrowth entries.
 */
public class ProfessionLevelListResponse extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{
	/**
	 * reqSequence
	 */
	public long reqSequence = 0;

	/**
	 * maxLevel
	 */
	public int maxLevel = 0;

	/**
	 * profession
	 */
	public java.lang.String profession = null;

	/**
	 * levelList
	 */
	public List levelList = null;

	public java.lang.StringBuffer messageName = null;

	public java.lang.String tag = null;

	public java.lang.String stage = "init";

	/**
	 * Constructor for self
	 */
	public ProfessionLevelListResponse()
	{
		// getPath() gives out this buffer itself, so appends made elsewhere change the name. Keep the
		// dump header equal to it.
		messageName = new StringBuffer().append("MBRsp8026");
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
	 * getter of maxLevel
	 */
	public int getMaxLevel()
	{
		return maxLevel;
	}

	/**
	 * setter of maxLevel
	 */
	public void setMaxLevel(int maxLevel)
	{
		this.maxLevel = maxLevel;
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
	 * getter of levelList
	 */
	public List getLevelList()
	{
		return levelList;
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
			// maxLevel is an int and uses writeInt here and readInt in unpack. Changing its type means changing
			// both calls.
			setTag("maxLevel");
			writeInt(out, maxLevel);
			setTag("profession");
			writeString(out, profession);
			setTag("levelList");
			// Unpack reads these four fields in exactly this order. A change on one side shifts
			// every field after it.
			writeList(out, levelList);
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
			setTag("maxLevel");
			// Each tag is set before its read so that getDomain() names the field in progress if the read
			// throws.
			setMaxLevel(readInt(in));
			setTag("profession");
			setProfession(readString(in));
			setTag("levelList");
			levelList = readList(in, ProfessionGrowth.class);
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
		res.append("message MBRsp8026 {").append(LS);
		res.append(blank1).append("long reqSequence = ").append(getReqSequence()).append(LS);
		res.append(blank1).append("int maxLevel = ").append(getMaxLevel()).append(LS);
		// StringBuffer prints a null profession as "null", the same as the literal text "null".
		res.append(blank1).append("String profession = ").append(getProfession()).append(LS);
		List objects1 = getLevelList();
		res.append(blank1).append("List<MBGMProfessionGrowingup> levelList = ");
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
				// Elements must be ProfessionGrowth or null. Other types throw ClassCastException
				// here.
				ProfessionGrowth element = (ProfessionGrowth) it.next();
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
