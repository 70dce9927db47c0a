/*
 * The method an event accessor implements to get BrushSettings.COLOR on the main thread.
 */
package ly.img.android.events;

public interface $EventCall_BrushSettings_COLOR {
  interface MainThread<T> {
    void $callEvent_BrushSettings_COLOR_MAIN_TREAD(T object);
  }
}
