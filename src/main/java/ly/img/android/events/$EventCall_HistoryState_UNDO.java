/*
 * The method an event accessor implements to get HistoryState.UNDO on the main thread.
 */
package ly.img.android.events;

public interface $EventCall_HistoryState_UNDO {
  interface MainThread<T> {
    void $callEvent_HistoryState_UNDO_MAIN_TREAD(T object);
  }
}
