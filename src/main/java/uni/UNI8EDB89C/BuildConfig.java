package uni.UNI8EDB89C;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "uni.UNI8EDB89C";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 8;
  public static final String VERSION_NAME = "1.8.7";
  public static final String OAK = "YOUR_APP_KEY";
  public static final String UTSVersion = "38454442383943";
}
