package com.ixriza.sdk.billing;

import com.github.megatronking.stringfog.xor.StringFogImpl;

public final class BillingStringFog {
  private static final StringFogImpl IMPL = new StringFogImpl();

  public static String decrypt(String data) {
    return IMPL.decrypt(data, "billing-base");
  }

  public static String encrypt(String data) {
    return IMPL.encrypt(data, "billing-base");
  }

  public static boolean overflow(String data) {
    return IMPL.overflow(data, "billing-base");
  }
}
