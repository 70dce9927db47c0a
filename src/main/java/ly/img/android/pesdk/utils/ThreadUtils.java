package ly.img.android.pesdk.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
  /**
   * Runs at once on the main thread, else posts to it.
   */
  public static void runOnMainThread(MainThreadRunnable runnable) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      runnable.run();
    } else {
      new Handler(Looper.getMainLooper()).post(runnable);
    }
  }

  public interface MainThreadRunnable extends Runnable {
  }
}
