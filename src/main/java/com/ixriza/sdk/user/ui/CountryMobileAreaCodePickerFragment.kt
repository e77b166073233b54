package com.ixriza.sdk.user.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.model.CountryMobileAreaCodeInfo
import com.ixriza.sdk.user.base.util.finish
import com.ixriza.sdk.user.base.util.getStringById
import com.ixriza.sdk.user.base.util.showPreviousFromBackStack
import com.ixriza.sdk.user.base.widget.BaseInputView
import com.ixriza.sdk.user.base.widget.SearchInputView

/**
 * 选择手机号的国家/地区区号：热门与按首字母分组的全部国家，可搜索；选中后交给[com.ixriza.sdk.user.viewmodels.MobileViewModel]
 */
class CountryMobileAreaCodePickerFragment : BaseUCFragment() {

    private val items = ArrayList<Any>()

    override fun layoutId(): Int = R.layout.uc_country_picker_fragment

    override fun setup() {
        setTitle(getStringById(R.string.sdk_uc_picker_area_code_title))
        requireView().findViewById<RecyclerView>(R.id.rvCountry)?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = CountryAdapter()
        }
        countryViewModel.countriesLiveData.observe(this, Observer {
            items.clear()
            items.addAll(it)
            requireView().findViewById<RecyclerView>(R.id.rvCountry)?.adapter?.notifyDataSetChanged()
            requireView().findViewById<TextView>(R.id.tvEmpty)?.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        })
        requireView().findViewById<SearchInputView>(R.id.llSearch)?.setEditTextAfterTextChanged { text ->
            if (text.isNullOrEmpty()) showAll() else countryViewModel.searchCountries(text)
        }
        countryViewModel.openDatabase()
        showAll()
    }

    private fun showAll() {
        countryViewModel.allCountriesGroup(
            getStringById(R.string.sdk_choose_country_hot_title),
            getStringById(R.string.sdk_choose_country_all_title)
        )
    }

    private fun onCountrySelected(country: CountryMobileAreaCodeInfo) {
        mobileViewModel.pickerCountryLiveData.value = country
        showPreviousFromBackStack()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        countryViewModel.closeDatabase()
    }

    private inner class CountryAdapter : RecyclerView.Adapter<BaseViewHolder>() {

        override fun getItemViewType(position: Int): Int = if (items[position] is String) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val layout = if (viewType == 0) R.layout.uc_country_picker_title_item else R.layout.uc_country_picker_item
            return object : BaseViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val item = items[position]
            if (item is CountryMobileAreaCodeInfo) {
                holder.setText(item.countryName, R.id.tvName)
                holder.setText(item.areaCode, R.id.tvCode)
                holder.itemView.setOnClickListener { onCountrySelected(item) }
            } else {
                holder.setText(item as String, R.id.tvName)
            }
        }
    }
}
