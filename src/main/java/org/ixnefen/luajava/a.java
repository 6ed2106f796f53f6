package org.ixnefen.luajava;

public class a {
	
	private long a;	
	
	a()	{
		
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
		
		if ((a.class == o.getClass())
			&& (this.a == ((a)o).a)) {
			ret = true;
		}
		
		return ret;
	}
	
	protected long a ( ) {
		return a;
	}	
}
