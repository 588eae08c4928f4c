/*
 * Debounces work on the main thread: each instance remembers its last posted runnable and cancels
 * it before scheduling a new one, so only the latest call runs after its delay.
 */
package com.calrero.pro.Utils;

import android.os.Handler;
import android.os.Looper;

public class DelayTask {

    private Runnable runnable;
    /**
     * One main-looper handler shared by all instances, so posted tasks always run on the UI
     * thread.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    public void cancelAndDelayRun(Runnable run, long delay) {
        // drop the previously scheduled task before posting the new one
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        runnable = run;
        handler.postDelayed(run, delay);
    }

    public void cancel() {
        // The field keeps its reference, so a later cancel or reschedule removes the same runnable
        // again, which has no effect.
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }
}
