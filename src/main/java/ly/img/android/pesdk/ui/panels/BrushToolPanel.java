/*
 * Runs the brush tool's editing panel. Clicks on the option lists pick a slider mode (size or
 * hardness), open the color sub tool, undo, redo, bring the layer to front or clear the painting.
 * updateSeekBarValues then slides the shared seek bar and the quick list in or out to match the
 * mode. Slider changes are written into BrushSettings, and a preview popup shows the result until
 * a TimeOut callback fades it out. onAttached must run first, because it binds the views and
 * builds the option lists that the event handlers and click handlers use.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Keep;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.ArrayList;

import ly.img.android.pesdk.backend.model.state.BrushSettings;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.brush.R;
import ly.img.android.pesdk.ui.model.state.UiConfigBrush;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.item.BrushColorOption;
import ly.img.android.pesdk.ui.panels.item.BrushOption;
import ly.img.android.pesdk.ui.panels.item.HistoryOption;
import ly.img.android.pesdk.ui.panels.item.OptionItem;
import ly.img.android.pesdk.ui.utils.SetVisibilityAfterAnimation;
import ly.img.android.pesdk.ui.widgets.BrushToolPreviewView;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.ui.widgets.SeekSlider;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;
import ly.img.android.pesdk.utils.TimeOut;

/**
 * One object serves as the click listener for both option lists, the seek bar listener and the
 * popup timer callback.
 */
@SuppressWarnings("WeakerAccess")
public class BrushToolPanel extends AbstractToolPanel implements DataSourceListAdapter.OnItemClickListener<OptionItem>, SeekSlider.OnSeekBarChangeListener, TimeOut.Callback<BrushToolPanel.TIMER> {
  public final static String TOOL_ID = "imgly_tool_brush";

  /**
   * onItemClick compares these ids with OptionItem.getId(); OPTION_NONE matches no case there, so
   * it only re-applies the current slider state.
   */
  public final static int OPTION_NONE = 0;
  public final static int OPTION_SIZE = 1;
  public final static int OPTION_REDO = 2;
  public final static int OPTION_UNDO = 3;
  public final static int OPTION_COLOR = 4;
  public final static int OPTION_HARDNESS = 5;
  public final static int OPTION_BRING_TO_FRONT = 6;
  public final static int OPTION_DELETE = 7;
  /**
   * Chooses which BrushSettings value the slider edits; NONE hides the slider.
   */
  private enum MODE {
    NONE, SIZE, HARDNESS
  }
  enum TIMER {BRUSH_PREVIEW_POPUP}

  private static final int LAYOUT = R.layout.imgly_panel_tool_brush;

  private SeekSlider seekBar;
  /**
   * Set by onItemClick and closeSeekBarSlider, and read by updateSeekBarValues and
   * onOnSeekBarValueChange.
   */
  private MODE currentSeekMode = MODE.NONE;

  private DataSourceListAdapter listAdapter;

  private View brushPopup;
  private BrushToolPreviewView brushSettingsPreviewView;
  private TimeOut<TIMER> brushPopupTimeOut;

  private HorizontalListView listView;
  private ArrayList<BrushOption> optionList;

  private RecyclerView quickOptionListView;
  private DataSourceListAdapter quickListAdapter;
  private ArrayList<OptionItem> quickOptionList;

  private BrushSettings brushSettings;
  private EditorShowState editorShowState;
  private TransformSettings transformSettings;
  private UiConfigBrush uiBrushConfig;

  @SuppressWarnings("unused")
  @Keep
  public BrushToolPanel(@NonNull StateHandler stateHandler) {
    super(stateHandler);
    uiBrushConfig = stateHandler.getSettingsModel(UiConfigBrush.class);
    brushSettings = stateHandler.getSettingsModel(BrushSettings.class);
    editorShowState = stateHandler.getStateModel(EditorShowState.class);
    transformSettings = stateHandler.getSettingsModel(TransformSettings.class);
    // Seeds the brush with the configured default only when no color is set, so a color already
    // chosen survives reopening the panel.
    if (!brushSettings.hasBrushColor()) {
      brushSettings.setBrushColor(uiBrushConfig.getDefaultBrushColor());
    }
  }

  @Override
  protected int getLayoutResource() {
    return LAYOUT;
  }

  @Override
  protected void onAttached(Context context, @NonNull final View panelView) {
    super.onAttached(context, panelView);

    // Edit mode stays on for the whole attachment and is switched off again in onBeforeDetach.
    brushSettings.setInEditMode(true);

    seekBar = panelView.findViewById(R.id.seekBar);
    listView = panelView.findViewById(R.id.optionList);
    brushPopup = panelView.findViewById(R.id.brushPreviewPopup);
    quickOptionListView = panelView.findViewById(R.id.quickOptionList);
    brushSettingsPreviewView = panelView.findViewById(R.id.brushToolPreview);
    // Passing this as callback means the timer ends in onTimeOut, which hides the preview popup.
    brushPopupTimeOut = new TimeOut<>(TIMER.BRUSH_PREVIEW_POPUP).addCallback(this);

    if (brushPopup != null) {
      brushPopup.setVisibility(View.GONE);
    }
    // The slider starts invisible with a 0 to 100 range. post defers the offset until after
    // layout, when getHeight is known, and pushes the slider and quick list down by the slider's
    // height.
    if (seekBar != null) {
      seekBar.setAlpha(0);
      seekBar.setMin(0);
      seekBar.setMax(100);
      seekBar.setValue(100);
      seekBar.setOnSeekBarChangeListener(this);
      seekBar.post(new Runnable() {
        @Override
        public void run() {
          seekBar.setAlpha(0);
          seekBar.setTranslationY(seekBar.getHeight());
          if (quickOptionListView != null) {
            quickOptionListView.setTranslationY(seekBar.getHeight());
          }
        }
      });
    }

    // This repeats the earlier lookup with a cast, so the quick list view has to be a
    // HorizontalListView.
    quickOptionListView = (HorizontalListView) panelView.findViewById(R.id.quickOptionList);
    if (quickOptionListView != null) {
      quickListAdapter = new DataSourceListAdapter();
      quickOptionList = createQuickOptionList();
      quickListAdapter.setData(quickOptionList);
      quickListAdapter.setOnItemClickListener(this);
      quickOptionListView.setAdapter(quickListAdapter);
    }

    if (listView != null) {

      optionList = createOptionList();

      listAdapter = new DataSourceListAdapter();
      listAdapter.setData(optionList);
      listAdapter.setOnItemClickListener(this);
      listView.setAdapter(listAdapter);
    }

    // Syncs the color swatch with the brush color that was set or seeded in the constructor.
    updateColorItem();
  }


  @Override
  protected int onBeforeDetach(@NonNull View panelView, boolean revertChanges) {
    // Edit mode is cleared before the base class handles detaching.
    brushSettings.setInEditMode(false);
    return super.onBeforeDetach(panelView, revertChanges);
  }

  @Override
  public void refresh() {
    super.refresh();
  }

  protected void deleteLayerContent() {
    brushSettings.getPainting().clear();
  }

  @MainThread
  protected void onHistoryButtonStateChanged(HistoryState history) {
    // Before onAttached, or in a layout without a quick list, there are no buttons to update.
    if(quickOptionList == null) return;

    for (OptionItem optionItem : quickOptionList) {
      if (optionItem instanceof HistoryOption) {
        HistoryOption option = (HistoryOption) optionItem;
        // A REDO option is enabled only if hasRedoState(1) holds, and an UNDO option only if
        // hasUndoState(1) holds; a HistoryOption with any other id ends up disabled.
        boolean enabled = (option.getId() == OPTION_REDO && history.hasRedoState(1)) || (option.getId() == OPTION_UNDO && history.hasUndoState(1));
        option.setEnabled(enabled);
        // quickListAdapter is assigned in the same block that sets quickOptionList.
        assert quickListAdapter != null;
        quickListAdapter.invalidateItem(option);
      }
    }
  }

  void saveHistoryOnTouchEnd(UiStateMenu menuState) {
    // The save only happens when this exact panel class is the current menu panel; touches that
    // end while another panel, such as the color sub tool, is current are not saved here.
    if (menuState.getCurrentPanelData().panelClass == this.getClass()) {
      saveLocalState();
    }
  }

  @Nullable
  @Override
  protected Class<? extends Settings>[] getHistorySettings() {
    return new Class[]{BrushSettings.class};
  }


  protected ArrayList<OptionItem> createQuickOptionList() {
    return uiBrushConfig.getQuickOptionList();
  }

  @NonNull
  protected ArrayList<BrushOption> createOptionList() {
    return uiBrushConfig.getOptionList();
  }

  @MainThread
  protected void updateColorItem() {
    // Requires optionList from onAttached, which exists only when the layout has the option list
    // view.
    for (BrushOption option : optionList) {
      if (option.getId() == OPTION_COLOR) {
        // A swatch is updated only if the option has the color id and is a BrushColorOption; an
        // option with the color id of another type is skipped.
        if (option instanceof BrushColorOption) {
          int color = brushSettings.getBrushColor();
          ((BrushColorOption) option).setColor(color);
          listAdapter.invalidateItem(option);
        }
      }
    }
  }

  @NonNull
  @Override
  protected Animator createShowAnimator(@NonNull View panelView) {
    AnimatorSet animatorSet = new AnimatorSet();
    // Fades the panel in while sliding it up by the option list's height; listView must be
    // present.
    animatorSet.playTogether(
        ObjectAnimator.ofFloat(panelView, View.ALPHA, 0, 1),
        ObjectAnimator.ofFloat(panelView, View.TRANSLATION_Y, listView.getHeight(), 0)
    );
    animatorSet.addListener(new SetHardwareAnimatedViews(panelView));
    animatorSet.setDuration(300);
    return animatorSet;
  }

  @NonNull
  @Override
  protected Animator createExitAnimator(@NonNull View panelView) {
    AnimatorSet animatorSet = new AnimatorSet();
    // The reverse of the show animation: fades out and slides down by the list height.
    animatorSet.playTogether(
        ObjectAnimator.ofFloat(panelView, View.ALPHA, 1, 0),
        ObjectAnimator.ofFloat(panelView, View.TRANSLATION_Y, 0, listView.getHeight())
    );
    animatorSet.addListener(new SetHardwareAnimatedViews(panelView));
    animatorSet.setDuration(300);
    return animatorSet;
  }

  @Override
  protected void onDetached() {
  }

  protected void updateBrushPreview() {
    Rect srcRect = editorShowState.getImageRect();
    // The reference size is the shorter image side times the editor scale; for a 1000x800 image at
    // scale 0.5 that is 800 * 0.5 = 400.
    float contextSize = Math.min(srcRect.width(), srcRect.height()) * editorShowState.getScale();
    double ratio = brushSettingsPreviewView.getRelativeContext().toRelativeSize(contextSize);
    // The stored brush size is multiplied by the ratio that the preview view's relative context
    // gives for that reference size.
    float size = (float) (brushSettings.getBrushSize() * ratio);
    brushSettingsPreviewView.setSize(size);
    brushSettingsPreviewView.setHardness(brushSettings.getBrushHardness());
    brushSettingsPreviewView.update();

    // The fade-in runs only while the popup is GONE, so repeated slider updates while it is shown
    // don't restart it.
    if (brushPopup.getVisibility() == View.GONE) {
      brushPopup.setVisibility(View.VISIBLE);
      brushPopup.setAlpha(0f);
      AnimatorSet set = new AnimatorSet();
      set.playTogether(
          ObjectAnimator.ofFloat(brushPopup, View.ALPHA, 0, 1)
      );
      set.addListener(new SetHardwareAnimatedViews(brushPopup));
      set.setDuration(300);
      set.start();
    }

    // Every update sets the 1000 time-out again; when it fires, onTimeOut hides the popup.
    brushPopupTimeOut.setTimeOut(1000);
  }

  @Override
  public void onItemClick(@NonNull OptionItem entity) {

    // Tapping the size or hardness option while its mode is active closes the slider and returns.
    // Tapping SIZE twice therefore opens and then closes it. Color opens the sub tool and clears
    // the mode. Undo, redo and delete keep the mode unchanged, and every case that does not return
    // ends in updateSeekBarValues.
    switch (entity.getId()) {
      case OPTION_SIZE:
        if (currentSeekMode == MODE.SIZE) {
          closeSeekBarSlider();
          return;
        }
        currentSeekMode = MODE.SIZE;
        break;
      case OPTION_HARDNESS:
        if (currentSeekMode == MODE.HARDNESS) {
          closeSeekBarSlider();
          return;
        }
        currentSeekMode = MODE.HARDNESS;
        break;
      case OPTION_COLOR:
        selectColor();
        currentSeekMode = MODE.NONE;
        break;
      case OPTION_BRING_TO_FRONT:
        closeSeekBarSlider();
        bringLayerToFront();
        break;
      case OPTION_UNDO:
        undoLocalState();
        break;
      case OPTION_REDO:
        redoLocalState();
        break;
      case OPTION_DELETE:
        deleteLayerContent();
        break;
    }

    updateSeekBarValues();
  }

  protected void selectColor() {
    UiStateMenu menuState = getStateHandler().getStateModel(UiStateMenu.class);
    menuState.openSubTool(ColorOptionBrushToolPanel.TOOL_ID);
  }

  protected void closeSeekBarSlider() {
    // Clears the highlighted option so that no mode button looks active.
    listAdapter.setSelection(null);
    currentSeekMode = MODE.NONE;
    updateSeekBarValues();
  }

  protected void bringLayerToFront() {
    brushSettings.bringToFront();
  }

  protected void updateSeekBarValues() {
    float current = 0;
    int steps = 200;
    boolean show = true;
    float minValue = 0;
    float maxValue = 1f;

    switch (currentSeekMode) {
      case SIZE:
        steps = 120;
        Rect srcRect = getStateHandler().getStateModel(EditorShowState.class).getImageRect();
        // The lower bound is at least one over the shorter image side. For a 500x400 image that is
        // 1/400 = 0.0025, which replaces any smaller configured minimum.
        minValue = Math.max(uiBrushConfig.getMinimumSize(), 1f / Math.min(srcRect.width(), srcRect.height()));
        maxValue = uiBrushConfig.getMaximumSize();
        current = brushSettings.getBrushSize();
        break;
      case HARDNESS:
        steps = 255;
        // Hardness never goes below 0.01, whatever the configured minimum is.
        minValue = Math.max(uiBrushConfig.getMinimumHardness(), 0.01f);
        maxValue = uiBrushConfig.getMaximumHardness();
        current = brushSettings.getBrushHardness();
        break;
      default:
        // With no mode, the values above go unused and the slider is animated out.
        show = false;
    }

    // The quick list moves by property name, which animates nothing if the layout has no quick list.
    AnimatorSet animator = new AnimatorSet();
    if (show) {
      // The percentage is read before the range changes and restored after it, so the thumb keeps
      // its relative position; the value animator then moves it to the brush's current value.
      float currentProgress = seekBar.getPercentageProgress();
      seekBar.setSteps(steps);
      seekBar.setMin(minValue);
      seekBar.setMax(maxValue);
      seekBar.setPercentageProgress(currentProgress);
      animator.playTogether(
          ObjectAnimator.ofFloat(seekBar, "value", seekBar.getValue(), current),
          ObjectAnimator.ofFloat(seekBar, View.ALPHA, seekBar.getAlpha(), 1),
          ObjectAnimator.ofFloat(seekBar, View.TRANSLATION_Y, seekBar.getTranslationY(), 0),
          ObjectAnimator.ofFloat(quickOptionListView, "translationY", seekBar.getTranslationY(), 0)
      );

      int position[] = new int[2];
      seekBar.getLocationOnScreen(position);
      // Subtracting the translation gives the slider's screen top once it rests at translation 0;
      // -1 is passed when the slider hides.
      updateStageOverlapping((int) (position[1] - seekBar.getTranslationY()));
    } else {
      animator.playTogether(
          ObjectAnimator.ofFloat(seekBar, View.ALPHA, seekBar.getAlpha(), 0),
          ObjectAnimator.ofFloat(seekBar, View.TRANSLATION_Y, seekBar.getTranslationY(), seekBar.getHeight()),
          ObjectAnimator.ofFloat(quickOptionListView, "translationY", seekBar.getTranslationY(), seekBar.getHeight())
      );
      updateStageOverlapping(-1);
    }

    animator.addListener(new SetVisibilityAfterAnimation(seekBar));
    animator.setInterpolator(new AccelerateDecelerateInterpolator());
    animator.setDuration(300);
    animator.start();
  }

  @Override
  public void onTimeOut(TIMER identifier) {
    // BRUSH_PREVIEW_POPUP is the only timer id, so any time-out hides the popup.
    hideBrushPreview();
  }

  protected void hideBrushPreview() {
    // The popup is set back to GONE only after the fade ends, which lets updateBrushPreview fade
    // it in again the next time.
    if (brushPopup.getVisibility() == View.VISIBLE) {
      AnimatorSet set = new AnimatorSet();
      set.playTogether(
          ObjectAnimator.ofFloat(brushPopup, View.ALPHA, brushPopup.getAlpha(), 0)
      );
      set.addListener(new SetHardwareAnimatedViews(brushPopup));
      set.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          brushPopup.setVisibility(View.GONE);
        }
      });
      set.setDuration(300);
      set.start();
    }
  }

  @Override
  public void onOnSeekBarValueChange(SeekSlider bar, float value) {
    // In NONE mode, slider changes are ignored.
    switch (currentSeekMode) {
      case SIZE:
        brushSettings.setBrushSize(value);
        updateBrushPreview();
        break;
      case HARDNESS:
        brushSettings.setBrushHardness(value);
        updateBrushPreview();
        break;
    }
  }

  @Override
  public void onOnSeekBarThumbLeaved(SeekSlider seekBar, float value) {

  }
}
