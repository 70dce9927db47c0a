/*
 * The method an event accessor implements to get HistoryState.HISTORY_CREATED on the main thread.
 */
package ly.img.android.events;

public interface $EventCall_HistoryState_HISTORY_CREATED {
  interface MainThread<T> {
    void $callEvent_HistoryState_HISTORY_CREATED_MAIN_TREAD(T object);
  }
}
