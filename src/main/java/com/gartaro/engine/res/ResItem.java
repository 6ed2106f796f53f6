/*
 * Reference-counted cache resource whose creator holds the first reference. When release drops the
 * count to zero, the item is either queued for the async unloader, if deferUnload is set, or
 * evicted from the cache and unloaded at once.
 */
package com.gartaro.engine.res;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.res.ResAsynManager.LoadState;

public abstract class ResItem {
	protected int refCount;
	
	protected Object userData;
	
	public LoadState state;
	
	/**
	 * Also stops ResCache.get from evicting an entry whose count is zero.
	 */
	protected boolean deferUnload;
	
	public ResItem()
	{
		this.refCount = 1;
		this.userData = null;
		this.state = LoadState.PrepareLoad;
		this.deferUnload = false;
	}
	
	public final int getRefCount() {
		return this.refCount;
	}
	
	public synchronized ResItem addRef() {
		this.refCount++;
		return this;
	}
	 
    public final synchronized void setUserData(final Object userData) {
        this.userData = userData;
    }
    
    public final Object getUserData() {
        return this.userData;
    }
    
    public final LoadState getState() {
        return this.state;
    }
    
    public synchronized void setState(final LoadState state) {
        this.state = state;
    }
    
    protected abstract void onUnload();

    public synchronized void release() {
        // Releasing an item already at zero only clears its key.
        if (this.refCount <= 0) {
            this.userData = null;
        } else {
            --this.refCount;
            if (this.refCount <= 0) {
                if (this.deferUnload) {
                    ResAsynManager.getInstance().postUnload(this);
                } else {
                	// Evict first: it finds the entry by userData, which is cleared right after.
                	AppConfig.getResCache().evict(this);
                    this.userData = null;
                    this.onUnload();
                }
            }
        }
    }
}
