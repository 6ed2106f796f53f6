/*
 * Loads and unloads resources in the background on the single worker thread of a lazily created
 * singleton. Callers post single AsyncMessage entries or ArrayList batches of them to
 * pendingQueue. Each turn the worker sleeps 200 ms, takes one message, loads its Image or Sprite
 * and recycles it. Items whose unload was deferred wait in unloadQueue; they are unloaded all at
 * once after flushQueue, or one per turn while free memory is low. An item's LoadState decides
 * whether an unload cancels its queued load, waits, or runs at once.
 */
package com.gartaro.engine.res;

import android.app.ActivityManager;
import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.render.Image;
import com.gartaro.engine.sprite.Sprite;

import java.util.ArrayList;

public class ResAsynManager implements Runnable{

	/**
	 * 130 MiB (136,314,880 bytes) of estimated texture memory in ResCache; above it, sprite loads
	 * are put back in the queue.
	 */
	public static int memoryThreshold = 130 * 1024 * 1024;
	private Thread thread = null;
	/**
	 * The batch or single message the worker is draining, or null between entries;
	 * flushCurrentBatch reads it without the queue lock.
	 */
	private Object current = null;
	/**
	 * FIFO of AsyncMessage and ArrayList entries, and also the monitor the worker waits on and
	 * posters notify.
	 */
	private ArrayList pendingQueue = null;
    /**
     * ResItems waiting to be unloaded; entries are cast to ResItem when drained.
     */
    private ArrayList unloadQueue = null;
    private boolean started = false;
    /**
     * Set by flushQueue on the caller's thread and consumed on the worker's next turn.
     */
    private boolean flushRequested;
    private ActivityManager activityManager;
    private ActivityManager.MemoryInfo memoryInfo;
    
    public ResAsynManager() {
    	this.pendingQueue = new ArrayList();
    	this.unloadQueue = new ArrayList();
    	this.thread = new Thread(this, "ResAsynManager");
    	// AppConfig's context must be set before the first getInstance call, which builds and
    	// starts the worker.
    	activityManager = (ActivityManager) AppConfig.getContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
    	memoryInfo = new ActivityManager.MemoryInfo();
    	this.startThread();
    }
    
    private static ResAsynManager instance = null;
    
    public static final synchronized ResAsynManager getInstance()
    {
        if (instance == null)
        {
            instance = new ResAsynManager();
        }
        return instance;
    }
    
    private void startThread()
    {
        // Thread.start throws IllegalThreadStateException if called twice, hence the flag.
        if(!started)
        {
            started = true;
            thread.start();
        }
    }
    
    public void flushQueue()
    {
        // Empties the batch in progress first, then every queued entry. Messages inside batches
        // are recycled, while single queued messages are only removed. The worker unloads all
        // deferred items on its next turn.
        flushCurrentBatch();
        AsyncMessage msg = null;
        Object obj = null;
        synchronized (pendingQueue)
        {
        	while (pendingQueue.size() > 0)
        	{
        		obj = pendingQueue.remove(0);
        		if(obj instanceof ArrayList){
        			while((ArrayList) obj != null
        					&& ((ArrayList) obj).size() > 0){
        				msg = (AsyncMessage) ((ArrayList) obj).remove(0);
        				if(msg != null){
        					msg.recycle();
        				}
        			}
        		}else if(obj instanceof AsyncMessage){
        			
        		}
            }
          }
        flushRequested = true;
    }

	@Override
	public void run() {
		Object processObj = null;
		AsyncMessage msg = null;
		while(true){
			try {
				// The fixed pause limits throughput: a batch of 10 messages takes at least 2
				// seconds.
				Thread.sleep(200L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
            if(flushRequested)
            {
           	 	flushRequested = false;
           	 	unloadAll();
            }
            // Runs only while free memory is under 80 MiB, and unloads at most one item per turn.
            if(isLowMemory()&&unloadQueue.size()>0)
            {
            	synchronized (unloadQueue)
            	{
            		int count = 0;
                     for (; count < 1; )
                     {
                         if (unloadQueue.size() < 1)
                         {
                             break;
                         }
                         boolean nullFound = true;
                         while(nullFound&&unloadQueue.size()>=1)
                         {
                             nullFound = false;
                             // Items still referenced are removed and not put back, and the scan
                             // moves on. For [A ref 2, B ref 0, C ref 0], A is dropped, B is
                             // unloaded and C waits for the next turn.
                             ResItem msg2 = (ResItem)unloadQueue.remove(0);
                             if(msg2.refCount<=0)
                             {
                            	 // Eviction finds the entry by userData, so it has to come before
                            	 // userData is cleared.
                            	 AppConfig.getResCache().evict(msg2);
                            	 msg2.userData = null;
                            	 Logger.debug("asyn", "m_unloadWaitingMsgs:" + unloadQueue.size());
                                 processByState(msg2);
                                 ++count;
                            	 nullFound = false;
                             }
                             else
                             {
                                nullFound = true;
                             }
                         }                       
                     }
            	}
            }
            try
            {
                // swap current object in
                if(current==null)
                {
                    // swap queue if current set is empty
                    synchronized (pendingQueue)
                    {
                        // pause until we have something to do
                        if(pendingQueue.size() <= 0)
                        {
                            // Blocks with no timeout until postLoad or postBatch notifies, so no
                            // flush or low-memory unload runs while idle. continue then rechecks
                            // those first.
                            pendingQueue.wait();
                            continue;
                        }
                        current = pendingQueue.remove(0);
                        if(!(current instanceof ArrayList) && !(current instanceof AsyncMessage))
                        {
                            current = null;
                            pendingQueue.wait();
                            continue;
                        }
                    }
                }
                msg = null;
                Object locked = current;
                if(locked == null)
                {
                    continue;
                }
                // pick message out of current set
                synchronized (locked)
                {
                    if(current instanceof ArrayList)
                    {
                        // get first message
                        processObj = (ArrayList) current;
                        Logger.debug("Runtime", "processObj instanceof ArrayList");
                        if(processObj!=null &&((ArrayList) processObj).size() > 0)
                        {
                            // One message per turn, so flush and memory checks run between the
                            // messages of a batch.
                            msg = (AsyncMessage) ((ArrayList) processObj).remove(0);
                        }
                        else
                        {
                            // batch processing complete
                            current = null;
                            // An empty batch clears current, so the next turn fetches a new entry.
                            continue;
                        }                       
                    }
                    else if(current instanceof AsyncMessage)
                    {
                        processObj = (AsyncMessage)current;
                        msg = ((AsyncMessage)processObj);
                        // signal complete
                        current = null;
                    }
                   
                }
                
                if (msg != null)
                {
                	handleMessage(msg);
                	// Recycling resets the message, so it must not be kept. A sprite put back by
                	// handleMessage already got its own message from obtain.
                	msg.recycle();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
		}
	}
	// unload every released item waiting in the unload queue
    private void unloadAll()
    {
        synchronized (unloadQueue)
        {
            Logger.debug("asyn", "remove all");
            ResItem msg = null;
            // Only items present at the start are taken. Loading items are posted back by
            // processByState and would otherwise be taken again in the same pass.
            int remaining = unloadQueue.size();
            while(remaining-- > 0 && unloadQueue.isEmpty()==false)
            {
                msg = (ResItem)unloadQueue.remove(0);
                if(msg.refCount<=0)
                {
                	AppConfig.getResCache().evict(msg);
                    msg.userData = null;
                    Logger.debug("asyn", "m_unloadWaitingMsgs:" + unloadQueue.size());
                    processByState(msg);
                }
            }                        
        }
    }    
    private void processByState(ResItem resItem)
    {
        switch (resItem.getState())
        {
            case PrepareLoad:
                // still waiting in the async queue: drop its pending messages
            	ResAsynManager.getInstance().cancelMessages(resItem);
            	resItem.onUnload();
                break;
            case Loading:
                // load in progress, defer the unload
            	postUnload(resItem);
                break;
            case LoadOK:
                // load has completed, we should be able to delete immediately
                Logger.debug("asyn", "destroy:" + resItem.getUserData());
                resItem.onUnload();
                break;
        }                                
    }
    public void postLoad(AsyncTarget target, byte type)
    {
        // A null target is ignored. The target is marked queued before the worker can see the
        // message.
        if(target!=null)
        {
            final AsyncMessage msg = AsyncMessage.obtain(type, target);
            target.setQueued(true);
            synchronized (pendingQueue)
            {
                pendingQueue.add(msg);
                // Only the worker waits on this monitor, so notify is enough to wake it.
                pendingQueue.notify();
            }
        }
    }
    
    public void postUnload(Object image)
    {
        if(image!=null)
        {
            synchronized (unloadQueue)
            {
                Logger.debug("asyn", "sendUnloadMsg:" + unloadQueue.size());
                // Only a ResItem should be posted, since drained entries are cast to it.
                unloadQueue.add(image);
            }
        } 
    }
    /**
     * Removes a matching entry from pendingQueue without recycling it. A single message whose
     * target is the item ends the scan. A batch is removed whole, with its other messages, when
     * its first message targets the item.
     */
    public void cancelMessages(Object image)
    {
        if(image!=null)
        {
            synchronized (pendingQueue)
            {
                for(int i = 0;i < pendingQueue.size();i++)
                {
                    Object obj = pendingQueue.get(i);
                    if(obj instanceof ArrayList)
                    {
                        if((ArrayList) obj!=null&&((ArrayList)obj).size()>0)
                         {
                             for (int j = 0;j < ((ArrayList)obj).size();j++)
                             {
                                 AsyncMessage msg = (AsyncMessage)((ArrayList)obj).get(0);
                                 if(msg!=null&&msg.getTarget()==image)
                                 {
                                     pendingQueue.remove(i);
                                     break;
                                 }
                             }   
                         }
                    }
                    else if(obj instanceof AsyncMessage)
                    {
                        AsyncMessage msg = (AsyncMessage)pendingQueue.get(i);
                        if(msg!=null&&msg.getTarget()==image)
                        {
                        	pendingQueue.remove(i);
                        	break;
                        }
                    }
                }
            }
        }
    }
    //load async
    public void collectLoad(AsyncTarget target, byte type, ArrayList messageBatch)
    {
        // Fills a caller-owned batch only; nothing is queued until postBatch hands it over.
        if(messageBatch!=null&&target!=null)
        {
            final AsyncMessage message = AsyncMessage.obtain(type, target);
            target.setQueued(true);
            messageBatch.add(message);
        }
    }
    public void postBatch(ArrayList messageBatch)
    {
        // Empty batches are not queued. After posting, the worker removes messages from the list,
        // so the caller must not use it again.
        if(messageBatch.size()>0)
        {
            synchronized (pendingQueue)
            {
                pendingQueue.add(messageBatch);
                pendingQueue.notify();
            }
        }        
    }
    
    private void flushCurrentBatch()
    {
        AsyncMessage msg = null;
        Object cur = current;
        // Only a batch in progress is drained; a single message being handled is left alone.
        if(cur!=null&&cur instanceof ArrayList)
        {
           ArrayList array = (ArrayList)cur;
           synchronized (array)
           {
           while(array.size() > 0)
           {
                msg = (AsyncMessage)array.remove(0);
                if(msg != null)
                    msg.recycle();           
           }
           // Clears current only if the worker has not moved on to another entry meanwhile.
           if(current == array)
               current = null;
           }
        }       
        
    }
    private void handleMessage(AsyncMessage msg) {
    	switch (msg.type) {
        	case AsyncMessage.TYPE_ASYNC_LOAD_TEXTURE:
        		if (msg.getTarget() instanceof Image){
        			((Image) msg.getTarget()).load();
        		}
        		break;
        	case AsyncMessage.TYPE_ASYNC_LOAD_SPRITE:
        		if (msg.getTarget() instanceof Sprite) {
        			// With under 55 MiB free, or cached textures above memoryThreshold, the sprite
        			// goes to the back of the queue and the worker sleeps 5 seconds, which holds
        			// up every other message. For example, 140 MiB of textures exceeds 130 MiB, so
        			// the sprite waits.
        			if (getInstance().isCriticallyLow()
                          || AppConfig.getResCache().getTextureBytes() > memoryThreshold) {
        				postLoad(msg.getTarget(), msg.type);
        				//防止立刻执行送回来的加载队列
        				try {
							Thread.sleep(5000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}	
        			} else {
        				Logger.debug("asyn", "asynLoading");
        				Sprite s = (Sprite) msg.getTarget();
        				// The state moves to Loading and then LoadOK around the blocking load;
        				// processByState reads it to decide whether an unload must wait.
        				s.setState(LoadState.Loading);
        				s.loadTextures();
        				s.setState(LoadState.LoadOK);
        				s.setQueued(false);
        			}
        		}
        		break;
    	}
    }
    
    protected boolean isLowMemory() {
        activityManager.getMemoryInfo(memoryInfo);
        // Shifting by 20 turns bytes into whole MiB, rounding down: 83,886,079 bytes gives 79,
        // which counts as low.
        return memoryInfo.availMem >> 20 < 80;
    }

    protected boolean isCriticallyLow() {
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.availMem >> 20 < 55;
    }

    //异步加载状态
    public enum LoadState
    {
        /** target is queued for background load (准备加载) */
        PrepareLoad(0),
        /** async load is in progress (加载中) */
        Loading(1),
        /** target is fully loaded (加载完毕) */
        LoadOK(2);

        /**
         * The value is not stored; the ordinals 0, 1 and 2 match it.
         */
        LoadState(int value) {}
    }
}
