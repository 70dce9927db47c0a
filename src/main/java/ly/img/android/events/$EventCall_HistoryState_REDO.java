/*
 * The method an event accessor implements to get HistoryState.REDO on the main thread.
 */
package ly.img.android.events;

public interface $EventCall_HistoryState_REDO {
  interface MainThread<T> {
    void $callEvent_HistoryState_REDO_MAIN_TREAD(T object);
  }
}
