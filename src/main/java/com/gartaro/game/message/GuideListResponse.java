package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

/**
 * Response MBRsp8022: a request sequence followed by a list of GMGuide entries.
 */
public class GuideListResponse extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{
	/**
	 * reqSequence
	 */
	public long reqSequence = 0;

	/**
	 * guideList
	 */
	public List guideList = null;

	public java.lang.StringBuffer messageName = null;

	public java.lang.String tag = null;

	public java.lang.String stage = "init";

	/**
	 * Constructor for self
	 */
	public GuideListResponse()
	{
		// getPath() hands out this same buffer, so a caller appending to it changes the name. Keep it in
		// step with the header written by the dump.
		messageName = new StringBuffer().append("MBRsp8022");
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
	 * getter of guideList
	 */
	public List getGuideList()
	{
		return guideList;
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
			// The tag is set before each field so that getDomain() names the field in progress if the call
			// below throws.
			setTag("reqSequence");
			writeLong(out, reqSequence);
			setTag("guideList");
			// Unpack reads the fields back in this order, so change both methods together.
			writeList(out, guideList);
		}
		catch (MessageProcessException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			// Any other exception is wrapped once, with this message as context and the cause
			// kept.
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
			setTag("guideList");
			guideList = readList(in, GMGuide.class);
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
		res.append("message MBRsp8022 {").append(LS);
		res.append(blank1).append("long reqSequence = ").append(getReqSequence()).append(LS);
		List objects1 = getGuideList();
		res.append(blank1).append("List<MBGMGuide> guideList = ");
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
				// Elements must be GMGuide or null. Any other type throws ClassCastException here.
				GMGuide element = (GMGuide) it.next();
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
