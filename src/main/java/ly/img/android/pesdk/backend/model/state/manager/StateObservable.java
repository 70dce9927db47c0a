package ly.img.android.pesdk.backend.model.state.manager;

/**
 * Base of the state and settings models: bound to the StateHandler that made it, and dispatches
 * its events, named like "BrushSettings.COLOR", through it.
 */
public abstract class StateObservable {
  private StateHandler stateHandler;

  void bindStateHandler(StateHandler stateHandler) {
    this.stateHandler = stateHandler;
  }

  public StateHandler getStateHandler() {
    return stateHandler;
  }

  public void dispatchEvent(String event) {
    if (stateHandler != null) {
      stateHandler.dispatch(event);
    }
  }
}
