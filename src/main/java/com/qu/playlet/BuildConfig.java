package com.qu.playlet;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.qu.playlet.swjz";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "envProd_ak";
  public static final String BASE_URL = "https://main.shortdrama.example/";
  public static final String SOCKET_URL = "ws://main.shortdrama.example/chat";
  public static final String H5_URL_DRAW = "https://h5.shortdrama.example/";
  public static final String H5_URL_CHILD = "https://h5.shortdrama.example/child";
  public static final String H5_URL_PRIVACY = "https://h5.shortdrama.example/privacy";
  public static final String H5_URL_THIRDPARTY = "https://h5.shortdrama.example/thirdparty";
  public static final String H5_URL_USER_AGREE = "https://h5.shortdrama.example/useragree";
  public static final String H5_URL_REDRAIN = "https://h5.shortdrama.example/redrain/";
  public static final String SHARE_URL = "https://h5.shortdrama.example/share";
  public static final String SeniorInviteCode = "";
  public static final String AppId = "YOUR_APP_ID";
  public static final int VERSION_CODE = 10;
  public static final String VERSION_NAME = "1.1.0";
}
