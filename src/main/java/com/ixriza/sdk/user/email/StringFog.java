package com.ixriza.sdk.user.email;

import com.github.megatronking.stringfog.xor.StringFogImpl;

public final class StringFog {
  private static final StringFogImpl IMPL = new StringFogImpl();

  public static String decrypt(String data) {
    return IMPL.decrypt(data, "user-email");
  }

  public static String encrypt(String data) {
    return IMPL.encrypt(data, "user-email");
  }

  public static boolean overflow(String data) {
    return IMPL.overflow(data, "user-email");
  }
}
