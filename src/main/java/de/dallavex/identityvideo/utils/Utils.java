/*
 * Helpers for code that may throw: one logs and drops any failure, the other retries a failing
 * action on a handler.
 */
package de.dallavex.identityvideo.utils;

import android.os.Handler;
import android.util.Log;

import androidx.core.util.Consumer;

public final class Utils {
  private static final String TAG = "UTILS";

  public static void fireAndForget(ThrowingRunnable function) {
    try {
      function.run();
    } catch (Throwable e) {
      Log.w(TAG, e);
    }
  }

  public interface ThrowingRunnable {
    void run() throws Exception;
  }

  public static void runAndRetry(
      final Handler handler,
      final ThrowingRunnable action,
      int retry,
      final Runnable onSuccess,
      final Consumer onFail) {
    (new Runnable() {
          // Counts total attempts, not extra ones: retry 3 gives at most three runs, the first on
          // the caller's thread and the rest posted 100 ms apart; 0 or 1 give a single run.
          private int retries = retry;

          @Override
          public void run() {
            try {
              action.run();
              if (onSuccess != null) {
                onSuccess.run();
              }
            } catch (Throwable e) {
              Log.w(TAG, e);
              retries--;
              if (retries <= 0) {
                if (onFail != null) {
                  onFail.accept(e);
                }
              } else {
                handler.postDelayed(this, 100);
              }
            }
          }
        })
        .run();
  }
}
