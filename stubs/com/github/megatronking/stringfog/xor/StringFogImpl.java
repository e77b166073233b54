package com.github.megatronking.stringfog.xor;

/**
 * Stand-in for StringFog's xor StringFogImpl (com.github.megatronking.stringfog:xor 2.x String API; the
 * registry serves only 5.x, whose API differs). It hands its data back unchanged: the hidden strings stay
 * opaque tokens and nothing here decodes them.
 */
public final class StringFogImpl {

    public String encrypt(String data, String key) {
        return data;
    }

    public String decrypt(String data, String key) {
        return data;
    }

    public boolean overflow(String data, String key) {
        return false;
    }
}
