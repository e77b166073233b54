package com.ixriza.sdk.user.base.country.db;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.user.base.UserEventReportManager;
import com.ixriza.sdk.user.base.model.CountryMobileAreaCodeInfo;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The country / area-code table (asset uc_country_area_codes.json), searched by name, code or region.
 */
public class CountryDBManager {
    private static final String ASSET_NAME = "uc_country_area_codes.json";

    private static final class SingletonHolder {
        private static final CountryDBManager INSTANCE = new CountryDBManager();
    }

    private volatile List<CountryMobileAreaCodeInfo> countries = Collections.emptyList();

    private CountryDBManager() {
    }

    public static CountryDBManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public synchronized void load(Context context) {
        if (!countries.isEmpty() || context == null) {
            return;
        }
        try (Reader reader = new InputStreamReader(context.getAssets().open(ASSET_NAME), "UTF-8")) {
            List<CountryMobileAreaCodeInfo> list = new Gson().fromJson(reader, new TypeToken<List<CountryMobileAreaCodeInfo>>() {
            }.getType());
            countries = list == null ? Collections.<CountryMobileAreaCodeInfo>emptyList() : list;
        } catch (Exception e) {
            UserEventReportManager.getInstance().reportAreaCodeInitSqlFail(e);
        }
    }

    public void openDatabase() {
        load(IxriZaCore.getApplicationContext());
    }

    public void closeDatabase() {
        // the table is read once into memory and shared by the pages: there is no connection to close
    }

    public List<CountryMobileAreaCodeInfo> allCountries() {
        return countries;
    }

    public List<CountryMobileAreaCodeInfo> hotCountries() {
        List<CountryMobileAreaCodeInfo> result = new ArrayList<>();
        for (CountryMobileAreaCodeInfo country : countries) {
            if (country.isHot()) {
                result.add(country);
            }
        }
        return result;
    }

    public List<CountryMobileAreaCodeInfo> searchCountries(String text) {
        String key = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        List<CountryMobileAreaCodeInfo> result = new ArrayList<>();
        for (CountryMobileAreaCodeInfo country : countries) {
            if (country.getCountryName().toLowerCase(Locale.ROOT).contains(key) || country.getAreaCode().contains(key)) {
                result.add(country);
            }
        }
        return result;
    }

    public CountryMobileAreaCodeInfo searchCountry(String regionCode) {
        for (CountryMobileAreaCodeInfo country : countries) {
            if (country.getRegionCode().equalsIgnoreCase(regionCode)) {
                return country;
            }
        }
        return null;
    }
}
