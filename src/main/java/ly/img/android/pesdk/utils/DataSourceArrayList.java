package ly.img.android.pesdk.utils;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A list that is the data source of a list view: refilling it with set tells the view.
 */
public class DataSourceArrayList<T> extends ArrayList<T> {
  private transient Runnable onChange;

  public void setOnChange(Runnable onChange) {
    this.onChange = onChange;
  }

  public void set(Collection<? extends T> items) {
    ArrayList<T> copy = new ArrayList<>(items);
    clear();
    addAll(copy);
    if (onChange != null) {
      onChange.run();
    }
  }
}
