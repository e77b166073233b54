package com.ixriza.sdk.service.eventbus;

public class ChangeLanguageEvent {

    private final int language;

    public ChangeLanguageEvent(int language) {
        this.language = language;
    }

    /**
     * @return 语言序号（IxriZaLanguage.ordinal()）
     */
    public int getLanguage() {
        return language;
    }
}
