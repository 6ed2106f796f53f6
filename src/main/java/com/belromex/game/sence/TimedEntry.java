/*
 * Labelled entry that counts as expired only after more than 3000 ms since startTime, so exactly
 * 3000 ms is not yet expired.
 */
package com.belromex.game.sence;

public class TimedEntry
{
	public String label;
	public long startTime;

	public boolean isExpired()
	{
		return System.currentTimeMillis() - startTime > 3000L;
	}
}
