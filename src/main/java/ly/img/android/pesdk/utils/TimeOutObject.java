package ly.img.android.pesdk.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Calls its callbacks on the main thread with an object when a wait ends; each new wait replaces
 * the one that runs.
 */
public class TimeOutObject<T> implements Runnable {
  private final Handler handler = new Handler(Looper.getMainLooper());
  final ArrayList<Callback<T>> callbacks = new ArrayList<>();
  private T object;

  public TimeOutObject<T> setCallback(Callback<T> callback) {
    callbacks.clear();
    callbacks.add(callback);
    return this;
  }

  public void setTimeOut(long millis, T object) {
    this.object = object;
    handler.removeCallbacks(this);
    handler.postDelayed(this, millis);
  }

  @Override
  public void run() {
    for (Callback<T> callback : callbacks) {
      callback.onTimeOut(object);
    }
  }

  public interface Callback<T> {
    void onTimeOut(T object);
  }
}
