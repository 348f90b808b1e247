package ir.jalderia.distribution;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ir.jalderia.tncHolooOrder";
  public static final String BUILD_TYPE = "release";
  public static final int APP_NUMBER = 3;
  public static final long BUILT_TIMESTAMP = 1787555590265L;
  public static final int VERSION_CODE = 206;
  public static final String SUB_SYSTEM = "sysHolooPortable";
  public static final String LOGO_SMALL = "ic_pakhsh_logo";
  public static final String LOGO_LARGE = "hollo_logo_large";
  public static final boolean IGNORE_DROIDSERVER_CONF = false;
  public static final String VERSION_NAME = "5.78";
  public static final String APP_VERSION_CODE = "206";
}
