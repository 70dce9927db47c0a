package ly.img.android.pesdk.utils;

/**
 * A TimeOutObject that always hands on the same identifier.
 */
public class TimeOut<T> extends TimeOutObject<T> {
  private final T identifier;

  public TimeOut(T identifier) {
    this.identifier = identifier;
  }

  public TimeOut<T> addCallback(Callback<T> callback) {
    callbacks.add(callback);
    return this;
  }

  public void setTimeOut(long millis) {
    setTimeOut(millis, identifier);
  }

  public interface Callback<T> extends TimeOutObject.Callback<T> {
  }
}
