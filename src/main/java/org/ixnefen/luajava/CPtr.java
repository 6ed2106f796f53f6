/*
 * Wraps a long peer that nothing in this class assigns. equals holds only between instances of
 * exactly CPtr that have the same peer.
 */
package org.ixnefen.luajava;

public class CPtr {
	
	private long peer;	
	
	CPtr()	{
		
	}
	
	@Override
	public boolean equals(Object o)	{
		boolean ret = false;
		
		if (o == null)	{
			return false;
		}	
		
		if (o == this) {
			return true;
		}
		
		if ((CPtr.class == o.getClass())
			&& (this.peer == ((CPtr)o).peer)) {
			ret = true;
		}
		
		return ret;
	}
	
	protected long getPeer ( ) {
		return peer;
	}	
}
