/*
 * The method an event accessor implements to get EditorShowState.LAYER_TOUCH_END on the
 * dispatching thread.
 */
package ly.img.android.events;

public interface $EventCall_EditorShowState_LAYER_TOUCH_END {
  interface Synchrony<T> {
    void $callEvent_EditorShowState_LAYER_TOUCH_END(T object);
  }
}
