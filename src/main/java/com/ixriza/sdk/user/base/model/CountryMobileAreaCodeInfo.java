package com.ixriza.sdk.user.base.model;

import com.google.gson.annotations.SerializedName;

/**
 * A country with its mobile area code and number pattern, for the mobile sign-in forms.
 */
public class CountryMobileAreaCodeInfo {
    @SerializedName("countryName")
    private String countryName;
    @SerializedName("regionCode")
    private String regionCode;
    @SerializedName("areaCode")
    private String areaCode;
    @SerializedName("regex")
    private String regex;
    @SerializedName("icon")
    private String icon;
    @SerializedName("hot")
    private boolean hot;

    public CountryMobileAreaCodeInfo() {
    }

    public CountryMobileAreaCodeInfo(String countryName, String regionCode, String areaCode, String regex, String icon, boolean hot) {
        this.countryName = countryName;
        this.regionCode = regionCode;
        this.areaCode = areaCode;
        this.regex = regex;
        this.icon = icon;
        this.hot = hot;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getRegex() {
        return regex;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isHot() {
        return hot;
    }
}
