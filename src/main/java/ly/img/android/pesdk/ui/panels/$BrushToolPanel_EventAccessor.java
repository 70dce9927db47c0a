/*
 * Routes editor events to a BrushToolPanel. Undo, redo and history-created events refresh the
 * panel's undo/redo buttons from HistoryState, and brush-color events refresh its color swatch;
 * these four run on the main thread. The layer-touch-end event is handled on the synchronous path
 * and does not save at once: it arms a time-out that later calls saveHistoryOnTouchEnd with the
 * current UiStateMenu. Registering a panel through add also refreshes its swatch straight away
 * when the inherited initStates set already holds the color event.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.events.$EventCall_BrushSettings_COLOR;
import ly.img.android.events.$EventCall_EditorShowState_LAYER_TOUCH_END;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED;
import ly.img.android.events.$EventCall_HistoryState_REDO;
import ly.img.android.events.$EventCall_HistoryState_UNDO;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.manager.$EventSet;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.utils.ThreadUtils;
import ly.img.android.pesdk.utils.TimeOutObject;

@SuppressWarnings({"Convert2Lambda", "Anonymous2MethodRef", "Anonymous2Method"})
@Deprecated
public class $BrushToolPanel_EventAccessor extends $EventSet implements
    $EventCall_HistoryState_UNDO.MainThread<BrushToolPanel>,
    $EventCall_HistoryState_REDO.MainThread<BrushToolPanel>,
    $EventCall_BrushSettings_COLOR.MainThread<BrushToolPanel>,
    $EventCall_HistoryState_HISTORY_CREATED.MainThread<BrushToolPanel>,
    $EventCall_EditorShowState_LAYER_TOUCH_END.Synchrony<BrushToolPanel> {

  // Names handled through the Synchrony callback; getSyncronEventNames hands this array to the
  // base class.
  private static final String[] eventNames = new String[]{
      "EditorShowState.LAYER_TOUCH_END"
  };

  // Names whose callbacks are the MAIN_TREAD methods below; each entry matches one of those
  // methods.
  private static final String[] mainThreadEventNames = new String[]{
      "HistoryState.UNDO",
      "HistoryState.REDO",
      "BrushSettings.COLOR",
      "HistoryState.HISTORY_CREATED"
  };

  @Override
  public synchronized void add(Object rawObject) {
    // Any object other than a BrushToolPanel fails this cast with a ClassCastException before it
    // is registered.
    final BrushToolPanel object = (BrushToolPanel) rawObject;
    super.add(object);

    // The color may have been set before this panel registered, so the swatch is synced now
    // instead of waiting for the next COLOR event.
    if (initStates.contains("BrushSettings.COLOR")) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          object.updateColorItem();
        }
      });
    }
  }

  // UiStateMenu is looked up when the time-out fires, not when it is armed, so the panel check in
  // saveHistoryOnTouchEnd sees the menu state at save time.
  private TimeOutObject<BrushToolPanel> saveHistoryOnTouchEnd = new TimeOutObject<BrushToolPanel>().setCallback(new TimeOutObject
      .Callback<BrushToolPanel>() {
    @Override
    public void onTimeOut(BrushToolPanel object) {
      object.saveHistoryOnTouchEnd($BrushToolPanel_EventAccessor.this.getStateModel(UiStateMenu.class));
    }
  });

  @Override
  public String[] getSyncronEventNames() {
    return eventNames;
  }

  @Override
  public String[] getMainThreadEventNames() {
    return mainThreadEventNames;
  }

  @Override
  public void $callEvent_HistoryState_UNDO_MAIN_TREAD(BrushToolPanel object) {
    object.onHistoryButtonStateChanged(getStateModel(HistoryState.class));
  }

  @Override
  public void $callEvent_HistoryState_REDO_MAIN_TREAD(BrushToolPanel object) {
    object.onHistoryButtonStateChanged(getStateModel(HistoryState.class));
  }

  @Override
  public void $callEvent_BrushSettings_COLOR_MAIN_TREAD(BrushToolPanel object) {
    object.updateColorItem();
  }

  @Override
  public void $callEvent_HistoryState_HISTORY_CREATED_MAIN_TREAD(BrushToolPanel object) {
    object.onHistoryButtonStateChanged(getStateModel(HistoryState.class));
  }

  @Override
  public void $callEvent_EditorShowState_LAYER_TOUCH_END(BrushToolPanel object) {
    // Each touch end arms the shared time-out with a value of 30 and this panel; the save itself
    // runs in onTimeOut above.
    saveHistoryOnTouchEnd.setTimeOut(30, object);
  }
}
