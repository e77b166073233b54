package com.ixriza.sdk.core;

/**
 * 游戏语言，序号即 Unity 传入的语言序号；toString() 为语言代码
 */
public enum IxriZaLanguage {
    ARABIC("ar"),
    ENGLISH("en"),
    DEUTSCH("de"),
    ESPANOL("es"),
    FRENCH("fr"),
    RUSSIAN("ru"),
    ITALIAN("it"),
    PORTUGAL("pt"),
    TURKISH("tr");

    private final String code;

    IxriZaLanguage(String code) {
        this.code = code;
    }

    public static IxriZaLanguage getLanguageByIndex(int index) {
        IxriZaLanguage[] values = values();
        if (index < 0 || index >= values.length) {
            return null;
        }
        return values[index];
    }

    @Override
    public String toString() {
        return code;
    }
}
