/*
 * Keeps the last ten touch samples in static arrays shared by all callers and turns them into a
 * clamped velocity. addSample appends until ten samples are held, then shifts the oldest out.
 * computeVelocity measures each later sample against the first one and stores the result for the
 * getters. Call clear before a new gesture, because samples carry over otherwise.
 */
package com.belromex.game.widgets.ui.base;

/**
 * 速度跟踪器
 */
public class VelocityTracker {
    private static final int[] xs = new int[10];
    private static final int[] ys = new int[10];
    private static final long[] timestamps = new long[10];

    /**
     * Index of the newest sample, or -1 when there are none.
     */
    private static int lastIndex = -1;
    private static int velocityX, velocityY;

    public static void clear() {
        for (int i = 0; i < 10; i++) {
            xs[i] = ys[i] = 0;
            timestamps[i] = 0;
        }

        velocityX = velocityY = 0;
        lastIndex = -1;
    }

    /**
     * @param x         当前x坐标
     * @param y         当前y坐标
     * @param timestamp 时间戳
     */
    public static void addSample(int x, int y, long timestamp) {
    	lastIndex++;
    	
    	if (lastIndex < 10) {
    		xs[lastIndex] = x;
    		ys[lastIndex] = y;
    		timestamps[lastIndex] = timestamp;
    	} else {
    		// When the window is full, everything shifts left by one so index 9 holds the newest
    		// sample.
    		System.arraycopy(xs, 1, xs, 0, 9);
    		System.arraycopy(ys, 1, ys, 0, 9);
    		System.arraycopy(timestamps, 1, timestamps, 0, 9);
    		
    		lastIndex = 9;
    		
    		xs[lastIndex] = x;
    		ys[lastIndex] = y;
    		timestamps[lastIndex] = timestamp;
    	}
    }

    /**
     * 计算移动速度
     * @param factor      系数
     * @param maxVelocity 最大速度
     */
    public static void computeVelocity(int factor, float maxVelocity) {
        float velocityX, velocityY, dv;
        velocityX = velocityY = 0;

        int[] xs = VelocityTracker.xs;
        int[] ys = VelocityTracker.ys;
        long[] timestamps = VelocityTracker.timestamps;

        int x0 = xs[0], y0 = ys[0];
        long t0 = timestamps[0];
        // 有效采样的个数
        int idx = 10;

        _compute:
        {
            // A zero timestamp marks the first unused slot, so idx counts the filled slots; a real
            // sample stamped 0 would end the count early.
            for (int i = 0; i < 10; i++) {
                if (timestamps[i] == 0) {
                    idx = i;
                    break _compute;
                }
            }
        }

        // With more than three samples, the newest one is left out.
        if (idx > 3) idx -= 1;
        for (int i = 1; i < idx; i++) {
            int dt = (int) (timestamps[i] - t0);
            if (dt != 0) {
                // Each sample's displacement from the first, over elapsed time, times factor, is
                // averaged into a running value that halves the older part, e.g. x 0,10,30 at t
                // 0,10,20 with factor 1000 gives 1000, then (1500+1000)/2=1250.
                dv = (float) (xs[i] - x0) / dt * factor;
                if (velocityX != 0)
                    velocityX = (dv + velocityX) * 0.5f;
                else
                    velocityX = dv;

                dv = (float) (ys[i] - y0) / dt * factor;
                if (velocityY != 0)
                    velocityY = (dv + velocityY) * 0.5f;
                else
                    velocityY = dv;
            }
        }

        // Clamped to plus or minus maxVelocity and truncated to int.
        VelocityTracker.velocityX = (int) (velocityX < 0 ?
                Math.max(velocityX, -maxVelocity) :
                Math.min(velocityX, maxVelocity));
        VelocityTracker.velocityY = (int) (velocityY < 0 ?
                Math.max(velocityY, -maxVelocity) :
                Math.min(velocityY, maxVelocity));
    }

    public static int getVelocityX() {
        return velocityX;
    }

    public static int getVelocityY() {
        return velocityY;
    }
}
