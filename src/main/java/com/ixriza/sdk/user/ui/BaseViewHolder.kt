/*
 * Gives RecyclerView view holders helpers that set text, an image resource or visibility on child
 * views found by id. Every setter goes through getView, which stores each found view in a
 * SparseArray so that id is looked up in itemView only once. A null id or a view that cannot be
 * found makes the setter do nothing.
 */
package com.ixriza.sdk.user.ui

import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Keyed by view id. It holds only views that were found, so a missing id is searched again on
     * every call.
     */
    private val cachedViews: SparseArray<View> = SparseArray()

    /**
     * 设置文本
     *
     * @param text 文本内容
     * @param id   TextView对应的控件id
     */
    fun setText(text: String?, id: Int?) {
        val view: TextView? = getView(id)
        if (view != null) {
            // Null text becomes an empty string, so a recycled holder does not keep its previous
            // text.
            view.text = text ?: ""
        }
    }

    /**
     * 设置文本
     *
     * @param textRes 文本内容资源
     * @param id      TextView对应的控件id
     */
    fun setText(@StringRes textRes: Int, id: Int?) {
        val view: TextView? = getView(id)
        if (view != null) {
            view.setText(textRes)
        }
    }


    /**
     * 设置图片
     *
     * @param imageRes 图片资源
     * @param id       图片控件id
     */
    fun setImageSrc(@DrawableRes imageRes: Int, id: Int?) {
        val imageView: ImageView? = getView(id)
        if (imageView != null) {
            imageView.setImageResource(imageRes)
        }
    }

    /**
     * 设置小红点显示和隐藏
     *
     * @param visible 是否可见 TextView.GONE/TextView.VISIBLE
     * @param id      小红点控件id
     */
    fun setRedHotVisible(visible: Int, id: Int?) {
        val redHotImageView: ImageView? = getView(id)
        if (redHotImageView != null) {
            redHotImageView.visibility = visible
        }
    }

    // 先从缓存中查找控件，找不到再从itemView中查找并缓存
    fun <T : View> getView(id: Int?): T? {
        var view: T? = null
        try {
            if (id != null) {
                // On a cache hit, findViewById is skipped.
                view = cachedViews[id] as T?
                if (view == null) {
                    view = itemView.findViewById(id)
                    if (view != null) {
                        cachedViews.put(id, view)
                    }
                }
            }
        } catch (e: Exception) {
        }
        return view
    }
}
