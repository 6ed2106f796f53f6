package com.gartaro.engine.res;

/**
 * Load request for ResAsynManager. Instances are reused via a static free list guarded by
 * poolLock.
 */
public class AsyncMessage {
	 
	/** type of message-texture loading */
	public static final byte TYPE_ASYNC_LOAD_TEXTURE = 0x0;
	/** type of message-sprite loading */
	public static final byte TYPE_ASYNC_LOAD_SPRITE  = 0x1;
	 //****************************************************
	 // static fast pool for reusing message objects. 
	 //****************************************************
	 /** 为了避免多线程同时访问，作用左右的锁 */
	 private static Object poolLock = new Object(); 
	 /** Current number of messages in the pool */
	 private static int poolSize = 0;
	 /** Head of the free message pool */
	 private static AsyncMessage pool;
	 
	 /**
	  * One of the TYPE_ constants. After reset it is 0, which equals TYPE_ASYNC_LOAD_TEXTURE.
	  */
	 public byte type;
	 /** The load target */
	 private AsyncTarget target = null;
	 /** used by message pool获取回收池（pool）中下一个子节点*/
	 private AsyncMessage nextFree;
	 
	 private AsyncMessage(byte t, AsyncTarget target) {
		 this.type = t;
		 this.target = target;
	 }
	 
	 //**用于回收池，回收子节点，重置其数据
	 private void reset() {
		type = 0;
		target = null;
		nextFree = null;
	 }
	 /**
	     * 返回一个*可以重新使用*的 Message 实例。需要尽量复用，防止创建和回收消耗
	     *
	     * @param what 消息的用户定义 ID
	     * @param asyncTarget 加载目标
	     * @return 返回一个使用用户 ID 初始化以及消息对象初始化的 Message
	     */
	 public static AsyncMessage obtain(byte what,AsyncTarget asyncTarget) {
	       // 若回收池存在一个消息,就利用之
	       synchronized (poolLock) {
	    	   // Pops the free-list head. Pooled messages were already reset by recycle.
	    	   if (pool != null) {
	    		   AsyncMessage m = pool;
	    		   pool = m.nextFree;
	    		   m.nextFree = null;
	    		   poolSize--;
	    		   m.type = what;
		           m.target = asyncTarget;
	    		   return m;
	    	   }
        }
	       // Pool has no message, make a new one.
	       // 如果回收池缺少消息,就重新创建一个
	       return new AsyncMessage(what, asyncTarget);
	 }
	 
	 /**
	     * 将一个使用了的 Message 实例放入回收池
	     */
	 public void recycle() {
		 // Make sure we lock on pool
	       // to ensure we don't conflict with obtain()
	       synchronized (poolLock) {
	    	   // Keeps at most 10 pooled messages; extras are left to the garbage collector. A
	    	   // message must be recycled once only and not used afterwards.
	    	   if (poolSize < 10) {
	    		   reset();
	    		   nextFree = pool;
	    		   pool = this;
	    		   poolSize++;
	    	   }
	       }
	 }
	 /**
	     * 返回消息对象: target.
	     *
	     * @return the target.
	     */
	    public AsyncTarget getTarget() {
	    	return this.target;
	    }  
}
