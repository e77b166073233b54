package com.ixriza.sdk.user.base.country;

import android.content.Context;
import android.text.TextUtils;

import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.user.base.country.db.CountryDBManager;
import com.ixriza.sdk.user.base.model.CountryMobileAreaCodeInfo;

import java.util.Locale;

/**
 * The mobile area codes: loaded from the SDK's country list, the default one from the device's region.
 */
public class CountryManager {

    private static final class SingletonHolder {
        private static final CountryManager INSTANCE = new CountryManager();
    }

    private CountryManager() {
    }

    public static CountryManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void initData(Context context) {
        CountryDBManager.getInstance().load(context);
    }

    /**
     * The server config arrived: the country list is the one shipped with the SDK (loaded once).
     */
    public void requestRemoteCountries() {
        CountryDBManager.getInstance().load(IxriZaCore.getApplicationContext());
    }

    public CountryMobileAreaCodeInfo getDefaultCountry() {
        String region = Locale.getDefault().getCountry();
        CountryMobileAreaCodeInfo country = CountryDBManager.getInstance().searchCountry(region);
        if (country == null && !CountryDBManager.getInstance().allCountries().isEmpty()) {
            country = CountryDBManager.getInstance().allCountries().get(0);
        }
        return country;
    }

    /**
     * @return the index letter of a country name (A-Z), null when it starts otherwise
     */
    public String convertInitials(String countryName) {
        if (TextUtils.isEmpty(countryName)) {
            return null;
        }
        char first = Character.toUpperCase(countryName.charAt(0));
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : null;
    }
}
