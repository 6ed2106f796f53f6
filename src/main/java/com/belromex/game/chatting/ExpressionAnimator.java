package com.belromex.game.chatting;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.locks.ReentrantLock;

import com.belromex.game.chatting.c.ChatTextUtils;

/**
 * Singleton background loop that advances the frames of registered expression drawables. Each
 * delay taken from a blocking queue makes the worker sleep. Then, under a lock, it steps every
 * drawable whose host view is shown and whose frame timer has run out. Afterwards it queues 200 ms
 * if any drawable was visible and 1000 ms otherwise, but only while animation is enabled. After
 * stopAnimation, the loop blocks on the empty queue until startAnimation queues a new delay.
 */
public class ExpressionAnimator implements Runnable {

  private boolean animating = false;
  private LinkedBlockingQueue delayQueue = new LinkedBlockingQueue();
  private Thread worker;
  /**
   * Weak keys let drawables drop out once nothing else references them, with no explicit removal.
   * Each key maps to the timer for its current frame.
   */
  private Map animatedDrawables = new WeakHashMap();
  private ReentrantLock lock = new ReentrantLock();

  public static ExpressionAnimator getInstance() {
    return SharedHolder.shared;
  }

  /**
   * The worker starts before the setting is read. With the setting off, the worker blocks on the
   * queue until startAnimation is called.
   */
  ExpressionAnimator() {
    this.worker = new Thread(this);
    this.worker.start();
    ChattingManager settings = ChattingManager.getInstance();
    this.animating = settings.getBooleanProperty("chatting.exprAnim", true);
    if (this.animating) {
      startAnimation();
    }
  }

  public void startAnimation() {
    this.animating = true;
    this.delayQueue.add(200L);
  }

  public void stopAnimation() {
    this.animating = false;
  }

  public void registerDrawable(ExpressionDrawable exp) {
    this.lock.lock();
    try {
      this.animatedDrawables.put(
          exp,
          new FrameTimer(Long.valueOf(exp
              .getCurrentDuration()).intValue()));
    } finally {
      this.lock.unlock();
    }
  }

  @Override
  public void run() {
    int cycle = 0;
    while (true) {
      long delay; 
      try {
        // Any failure to take a delay, including an interrupt, ends the worker loop for good.
        delay = (Long) this.delayQueue.take();
      } catch (Throwable e1) {
        ChatTextUtils.logError("take interval from queue fail.", e1,
            new Object[0]);
        break;
      }
      
      try {
        cycle++;
        Thread.sleep(delay);

        this.lock.lock();
        int visibleCount = 0;
        try {
          Iterator it = this.animatedDrawables.keySet().iterator();
          while (it.hasNext()) {
            ExpressionDrawable exp = (ExpressionDrawable) it.next();

            if (exp.isHostShown()) {
              FrameTimer timer = (FrameTimer) this.animatedDrawables
                  .get(exp);
              if (timer.isExpired()) {
                exp.nextFrame();
                timer.setInterval(Long.valueOf(
                    exp.getCurrentDuration()).intValue());
              }
              visibleCount++;
            }
          }
        } catch (ConcurrentModificationException e2) {
          // the map changed while iterating; the next cycle tries again
        } finally {
          this.lock.unlock();
        }

        long nextDelay = visibleCount == 0 ? 1000 : 200;
        if (this.animating) {
          this.delayQueue.add(nextDelay);
        }
      } catch (Throwable e2) {
        e2.printStackTrace();
        break;
      }
    }
  }
}
