package ly.img.android.pesdk.ui.brush;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String LIBRARY_PACKAGE_NAME = "ly.img.android.pesdk.ui.brush";
  @Deprecated
  public static final String APPLICATION_ID = "ly.img.android.pesdk.ui.brush";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 7001010;
  public static final String VERSION_NAME = "7.1.10";
}
