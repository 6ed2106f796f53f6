package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

/**
 * Response MBRsp8025: a request sequence followed by a list of MBGMMap entries.
 */
public class MapListResponse extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{
	/**
	 * reqSequence
	 */
	public long reqSequence = 0;

	/**
	 * mapList
	 */
	public List mapList = null;

	public java.lang.StringBuffer messageName = null;

	public java.lang.String tag = null;

	public java.lang.String stage = "init";

	/**
	 * Constructor for self
	 */
	public MapListResponse()
	{
		// getPath() returns the same StringBuffer on every call. The dump header repeats this name and
		// must be changed along with it.
		messageName = new StringBuffer().append("MBRsp8025");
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
	 * getter of mapList
	 */
	public List getMapList()
	{
		return mapList;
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
			setTag("mapList");
			// Unpack reads reqSequence and then mapList. Writing them in another order would
			// misread the stream.
			writeList(out, mapList);
		}
		catch (MessageProcessException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			// Only exceptions that are not MessageProcessException get wrapped, with this message
			// as context. e.getMessage() may be null.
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
			setTag("mapList");
			mapList = readList(in, MBGMMap.class);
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
		res.append("message MBRsp8025 {").append(LS);
		res.append(blank1).append("long reqSequence = ").append(getReqSequence()).append(LS);
		List objects1 = getMapList();
		res.append(blank1).append("List<MBGMMap> mapList = ");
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
				// Elements must be MBGMMap or null. Anything else fails this cast with
				// ClassCastException.
				MBGMMap element = (MBGMMap) it.next();
				res.append(blank2).append('<').append(idx1++).append("> = ");
				if (element == null)
					res.append("null").append(LS);
				else
					element.appendFields(res, spaceCount + 2);
			}
			// Closes the list at field indent and adds a blank line after it.
			res.append(blank1).append('}').append(LS).append(LS);
		}
		res.append(blank0).append('}').append(LS).append(LS);
	}

}
