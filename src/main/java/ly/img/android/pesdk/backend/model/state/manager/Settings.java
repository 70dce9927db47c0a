package ly.img.android.pesdk.backend.model.state.manager;

/**
 * Base of the settings models. One that takes part in the history gives its state as an object
 * and takes such an object back.
 */
public abstract class Settings extends StateObservable {
  public Object createSavedState() {
    return null;
  }

  public void restoreSavedState(Object state) {
  }
}
