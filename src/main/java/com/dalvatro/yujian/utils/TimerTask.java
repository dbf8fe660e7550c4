package com.dalvatro.yujian.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * A repeating tick on the main thread, so the listener may touch views.
 * create().setOnTime(listener).start(interval, times); stop() ends it at any time, also from inside
 * the listener.
 */
public class TimerTask {

    public interface OnTimeListener {
        /**
         * @param data the number of this tick, from 1
         */
        void onTime(Object data);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private OnTimeListener mListener;

    private long mInterval;

    private int mTimes;

    private int mCount;

    private boolean mDone = true;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mDone) {
                return;
            }
            mCount++;
            if (mListener != null) {
                mListener.onTime(mCount);
            }
            // The listener may have stopped the timer.
            if (mDone) {
                return;
            }
            if (mTimes >= 0 && mCount >= mTimes) {
                mDone = true;
                return;
            }
            mHandler.postDelayed(this, mInterval);
        }
    };

    private TimerTask() {
    }

    public static TimerTask create() {
        return new TimerTask();
    }

    public TimerTask setOnTime(OnTimeListener listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * Ticks at once (posted to the main thread) and then every interval ms.
     *
     * @param interval ms between ticks
     * @param times    number of ticks; a negative value ticks until stop()
     */
    public void start(long interval, int times) {
        mHandler.removeCallbacks(mTick);
        mInterval = interval;
        mTimes = times;
        mCount = 0;
        mDone = times == 0;
        if (!mDone) {
            mHandler.post(mTick);
        }
    }

    public void stop() {
        mDone = true;
        mHandler.removeCallbacks(mTick);
    }

    /**
     * True before start, after stop, and once all ticks have run.
     */
    public boolean ifDone() {
        return mDone;
    }
}
