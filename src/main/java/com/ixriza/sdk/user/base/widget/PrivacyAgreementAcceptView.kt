package com.ixriza.sdk.user.base.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.Toast
import com.ixriza.sdk.component.util.StringUtil
import com.ixriza.sdk.component.util.ToastUtil
import com.ixriza.sdk.core.provider.SocialProvider
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.util.getStringById
import com.ixriza.sdk.user.base.util.ThrottlerFastClicksHelper
import com.ixriza.sdk.user.viewmodels.PrivacyAgreementViewModel
import kotlinx.android.synthetic.main.uc_privacy_terms_accept_entry.view.*

class PrivacyAgreementAcceptView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private var listener: ((Boolean) -> Unit)? = null

    private var viewModel: PrivacyAgreementViewModel? = null

    private val termsTextTouch: ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            if (!ThrottlerFastClicksHelper.isEffectiveClick(StringFog.decrypt("FQYRAgYoG183EhICBDYRAw=="))) {
                return
            }
            SocialProvider.openWebPage(context, viewModel?.getActualServiceUrl())
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

    private val privacyTextTouch: ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            if (!ThrottlerFastClicksHelper.isEffectiveClick(StringFog.decrypt("EREKGRQNDX0NDRoGGDYRAw=="))) {
                return
            }
            SocialProvider.openWebPage(context, viewModel?.getActualPrivacyUrl())
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

    init {
        inflate(context, R.layout.uc_privacy_terms_accept_entry, this)
        initSpanText(context)
        findViewById<CheckBox>(R.id.cbPrivacyTerms).setOnCheckedChangeListener { _, checked ->
            listener?.invoke(checked)
        }
    }

    fun setCheckedChangeListener(listener: ((Boolean) -> Unit)?) {
        this.listener = listener
    }

    private fun initSpanText(context: Context) {
        val privacyPolicy = context.getStringById(R.string.sdk_uc_privacy_policy_label)
        val userAgreement = context.getStringById(R.string.sdk_uc_user_agreement_label)
        val source = SpannableString.valueOf(
            StringUtil.documentReplace(
                context.getStringById(R.string.sdk_uc_privacy_agreement_label),
                userAgreement,
                privacyPolicy
            )
        )

        var aboutLeftMarginIndex = source.indexOf(userAgreement)
        if (aboutLeftMarginIndex == -1) aboutLeftMarginIndex = source.length
        if (aboutLeftMarginIndex > 0) {
            source.setSpan(OtherTextTouchClickableSpan(), 0, aboutLeftMarginIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }

        var privacySpanPair: Triple<SpannableString, Int, Int> =
            setColorAndClickSpanText(source, termsTextTouch, userAgreement, 0)
        if (privacySpanPair.third > 0) {
            privacySpanPair = setColorAndClickSpanText(
                privacySpanPair.first,
                privacyTextTouch,
                privacyPolicy,
                privacySpanPair.third
            )
            // 后面如果剩余还有字符串，则增加ClickableSpan。
            if (privacySpanPair.second > 0 && privacySpanPair.third + 1 < source.length) {
                source.setSpan(
                    OtherTextTouchClickableSpan(),
                    privacySpanPair.third + 1,
                    source.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        }

        tvPrivacyTerms.text = privacySpanPair.first
        tvPrivacyTerms.highlightColor = Color.TRANSPARENT
        tvPrivacyTerms.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setColorAndClickSpanText(
        spanText: SpannableString,
        clickObj: ClickableSpan,
        searchText: String,
        searchStartIndex: Int
    ): Triple<SpannableString, Int, Int> {
        // the link colour is a hidden string; where it does not parse, the links keep the text colour
        val colorSpan = ForegroundColorSpan(runCatching { Color.parseColor(StringFog.decrypt("QiVUVkZfNw==")) }.getOrDefault(tvPrivacyTerms.currentTextColor))
        val start = spanText.indexOf(searchText, searchStartIndex)
        val end = start + searchText.length
        if (searchStartIndex <= start && end > start) {
            spanText.setSpan(clickObj, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            spanText.setSpan(colorSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        return Triple(spanText, start, end)
    }

    /**
     * 当用户点击了 非ClickableSpan的区域，则根据选中状态取反，并同步多选框的状态。
     */
    private inner class OtherTextTouchClickableSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            findViewById<CheckBox>(R.id.cbPrivacyTerms).isChecked =
                !findViewById<CheckBox>(R.id.cbPrivacyTerms).isChecked
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

    fun isChecked(): Boolean {
        return findViewById<CheckBox>(R.id.cbPrivacyTerms).isChecked
    }

    fun setChecked(isChecked: Boolean) {
        findViewById<CheckBox>(R.id.cbPrivacyTerms).isChecked = isChecked
    }

    fun isAcceptPrivacyTerms(): Boolean {
        if (visibility == VISIBLE && !isChecked()) {
            ToastUtil.showToast(
                context,
                context.getStringById(R.string.sdk_uc_privacy_agreement_accept_hint),
                Toast.LENGTH_SHORT
            )
            return false
        }
        return true
    }

    fun setViewModel(viewModel: PrivacyAgreementViewModel) {
        this.viewModel = viewModel
    }
}
