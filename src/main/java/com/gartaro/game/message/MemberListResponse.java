package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

/**
 * Response MBRsp8023: a request sequence followed by a list of GuideMemberMessage entries.
 */
public class MemberListResponse extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{
	/**
	 * reqSequence
	 */
	public long reqSequence = 0;

	/**
	 * memberList
	 */
	public List memberList = null;

	public java.lang.StringBuffer messageName = null;

	public java.lang.String tag = null;

	public java.lang.String stage = "init";

	/**
	 * Constructor for self
	 */
	public MemberListResponse()
	{
		// getPath() returns this buffer itself, not a copy, so appending to it elsewhere renames the
		// message. The dump header must match it.
		messageName = new StringBuffer().append("MBRsp8023");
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
	 * getter of memberList
	 */
	public List getMemberList()
	{
		return memberList;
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
			setTag("memberList");
			// Fields go out in the order unpack reads them. Reordering only one side shifts every
			// later field.
			writeList(out, memberList);
		}
		catch (MessageProcessException e)
		{
			// It is already the expected type, so it is rethrown without a second wrapper.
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
			setTag("memberList");
			memberList = readList(in, GuideMemberMessage.class);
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
		// The header gets no indent because the caller has already written a prefix such as "<0> =
		// " on this line.
		res.append("message MBRsp8023 {").append(LS);
		res.append(blank1).append("long reqSequence = ").append(getReqSequence()).append(LS);
		List objects1 = getMemberList();
		res.append(blank1).append("List<MBGMGuideMember> memberList = ");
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
				GuideMemberMessage element = (GuideMemberMessage) it.next();
				// Indices start at 0 and null elements are still counted. So [x, null] prints "<0>
				// = ..." and then "<1> = null".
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
