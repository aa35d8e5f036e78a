/*
 * A pausable countdown driven by a Handler that posts message 1 to itself. start arms the timer,
 * and resume sets an absolute stopTime and posts the first message. Each handled message then
 * either ticks, waits out a remainder shorter than one interval, or finishes. pausedRemaining also
 * serves as the paused flag: a positive value means paused and zero means running.
 */
package ui.quotes;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountdownTimer {

    public final long countDownInterval;
    public long millisInFuture;
    public boolean autoStart;
    public Handler handler;
    public long pausedRemaining;
    public long stopTime;

    public CountdownTimer(long millisInFuture, long countDownInterval, boolean autoStart) {
        // Created without a Looper argument, so the Handler binds to the Looper of the thread that
        // calls the constructor.
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                synchronized (CountdownTimer.this) {
                    long millisLeft = timeLeft();

                    if (millisLeft <= 0) {
                        cancelTimer();
                        onFinish();
                    } else if (millisLeft < countDownInterval) {
                        Message msg = obtainMessage(1);

                        sendMessageDelayed(msg, millisLeft);

                    } else {
                        long lastTickStart = SystemClock.elapsedRealtime();
                        onTick(millisLeft);

                        // The time onTick took is subtracted from the interval; with a 1000 ms
                        // interval and a 300 ms onTick, the next tick is posted after 700 ms.
                        long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();


                        // Whole intervals that onTick overran are skipped: a 2300 ms onTick with a
                        // 1000 ms interval gives -1300, which is raised to 700.
                        while (delay < 0)
                            delay += countDownInterval;

                        sendMessageDelayed(obtainMessage(1), delay);
                    }
                }
            }
        };
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.autoStart = autoStart;
    }

    public final void cancelTimer() {
        handler.removeMessages(1);
    }

    public abstract void onFinish();

    public abstract void onTick(long millisUntilFinished);

    public final synchronized CountdownTimer start() {
        if (millisInFuture <= 0)
            onFinish();
        else
            pausedRemaining = millisInFuture;
        if (autoStart)
            resume();
        return this;
    }


    public boolean isPaused() {
        return pausedRemaining > 0;
    }


    public void pause() {
        if (!isPaused()) {
            pausedRemaining = timeLeft();
            cancelTimer();
        }
    }


    public void resume() {

        if (isPaused()) {
            this.millisInFuture = pausedRemaining;

            this.stopTime = SystemClock.elapsedRealtime() + this.millisInFuture;
            Message msg = this.handler.obtainMessage(1);
            handler.sendMessage(msg);
            pausedRemaining = 0;
        }
    }


    public long timeLeft() {

        if (isPaused())
            return pausedRemaining;
        else {
            long millisLeft = stopTime - SystemClock.elapsedRealtime();
            return millisLeft < 0 ? 0 : millisLeft;
        }
    }

}
