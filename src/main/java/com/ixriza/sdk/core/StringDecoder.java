package com.ixriza.sdk.core;

import com.github.megatronking.stringfog.xor.StringFogImpl;

public final class StringDecoder {
  private static final StringFogImpl IMPL = new StringFogImpl();

  public static String decode(String data) {
    return IMPL.decrypt(data, "core");
  }
}
