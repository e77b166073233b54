package com.ixriza.sdk.billing.google;

import com.github.megatronking.stringfog.xor.StringFogImpl;

public final class StringFog {
  private static final StringFogImpl IMPL = new StringFogImpl();

  public static String decrypt(String data) {
    return IMPL.decrypt(data, "billing-google");
  }

  public static String encrypt(String data) {
    return IMPL.encrypt(data, "billing-google");
  }

  public static boolean overflow(String data) {
    return IMPL.overflow(data, "billing-google");
  }
}
