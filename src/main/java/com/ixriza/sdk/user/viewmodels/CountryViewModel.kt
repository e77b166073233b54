/*
 * Serves country and mobile area code data to the UI from the CountryDBManager database, opened
 * and closed through separate calls around the queries. Text searches and the grouped full list go
 * to countriesLiveData, and single-region lookups go to searchSingleCountryLiveData. Results are
 * posted, so the query methods may run off the main thread.
 */
package com.ixriza.sdk.user.viewmodels

import androidx.lifecycle.ViewModel
import com.ixriza.sdk.user.base.country.CountryManager
import com.ixriza.sdk.user.base.country.db.CountryDBManager
import com.ixriza.sdk.user.base.model.CountryMobileAreaCodeInfo
import com.ixriza.sdk.user.base.util.NoStickyLiveData

class CountryViewModel : ViewModel() {

    private val countryManager: CountryDBManager by lazy {
        CountryDBManager.getInstance()
    }

    internal fun openDatabase() {
        countryManager.openDatabase()
    }

    internal fun closeDatabase() {
        countryManager.closeDatabase()
    }

    internal fun searchCountries(text: String) {
        countriesLiveData.postValue(countryManager.searchCountries(text))
    }

    internal fun searchCountry(regionCode: String) {
        searchSingleCountryLiveData.postValue(countryManager.searchCountry(regionCode))
    }

    /**
     * Builds one flat list mixing header strings and country items: the hot title and hot
     * countries first, then each initial in sorted order followed by its countries, and last an
     * empty header with countries that have no initial.
     */
    internal fun allCountriesGroup(hotTitle: String, allTitle: String) {
        val allCountries = countryManager.allCountries()
        val hotCountries = countryManager.hotCountries()
        val dataSource = ArrayList<Any>()
        if (hotCountries.isNotEmpty()) {
            dataSource.add(hotTitle)
            dataSource.addAll(hotCountries)
        }
        // The sorted map orders initials as Strings, so a "B" group always follows an "A" group.
        val indexCountryListMap = sortedMapOf<String, MutableList<CountryMobileAreaCodeInfo>>()
        for (country in allCountries) {
            val index = CountryManager.getInstance().convertInitials(country.countryName) ?: ""
            var group = indexCountryListMap[index]
            if (group == null) {
                group = ArrayList()
                indexCountryListMap[index] = group
            }
            group.add(country)
        }
        // Countries without an initial are removed before iterating because "" would otherwise
        // sort first rather than last.
        val otherCountrys = indexCountryListMap.remove("")
        val iterator = indexCountryListMap.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            dataSource.add(entry.key)
            dataSource.addAll(entry.value)
        }
        if (otherCountrys != null && otherCountrys.isNotEmpty()) {
            // An empty string is the header for this trailing group.
            dataSource.add("")
            dataSource.addAll(otherCountrys)
        }
        countriesLiveData.postValue(dataSource)
    }

    //    countires
    internal val countriesLiveData: NoStickyLiveData<List<Any>> by lazy {
        NoStickyLiveData<List<Any>>()
    }

    internal val searchSingleCountryLiveData: NoStickyLiveData<CountryMobileAreaCodeInfo> by lazy {
        NoStickyLiveData<CountryMobileAreaCodeInfo>()
    }
}
