/*
 * Shows a dropdown of saved accounts under an input field, as wide as the anchor view, listing
 * each entry's name from the caller's mutable list. That list is held by reference, not copied.
 * Tapping a row's close icon removes the entry from that same list, saves the remaining entries
 * through UserLoginCacheManager and redraws the rows. Tapping the row itself reports it to the
 * listener and dismisses the window, and onEmailEmpty fires once the last entry is removed.
 */
package com.ixriza.sdk.user.base.widget

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.UserLoginCacheManager
import com.ixriza.sdk.user.base.model.UserListInfo
import com.ixriza.sdk.user.ui.BaseViewHolder
import com.ixriza.sdk.user.ui.ItemClickListener

class EmailListPopupWindow(activity: Context,
                           anchor: View,
                           val userList: MutableList<UserListInfo>,
                           val onItemClickListener: ItemClickListener<UserListInfo>,
                           val onEmailEmpty: () -> Unit) : PopupWindow() {

    /**
     * Inflated without a parent because this view becomes the popup's content view rather than
     * part of an existing hierarchy.
     */
    private var rootView: View = LayoutInflater.from(activity).inflate(R.layout.uc_email_list_popup, null)

    private val rvEmail by lazy {
        rootView.findViewById<RecyclerView>(R.id.rvEmail)
    }

    init {
        contentView = rootView
        isFocusable = true
        isOutsideTouchable = true
        rvEmail.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // The adapter reads userList directly, so the row count and contents follow the list's
        // current state after each notifyDataSetChanged.
        rvEmail.adapter = object : RecyclerView.Adapter<BaseViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                val itemView = LayoutInflater.from(activity).inflate(R.layout.uc_email_list_popup_item, parent, false)
                return object : BaseViewHolder(itemView) {}
            }

            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                val userInfo = userList[position]
                holder.setText(userInfo.getName(), R.id.tvEmail)
                holder.getView<View>(R.id.ivClose)?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // The entry is removed before the empty check, so the callback sees the
                        // list without it; the cache is then written with whatever remains, even
                        // an empty list.
                        userList.remove(userInfo)
                        if (userList.isEmpty()) {
                            onEmailEmpty.invoke()
                        }
                        UserLoginCacheManager().updateUserListCache(userList)
                        notifyDataSetChanged()
                    }
                })
                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // position is the one captured when this row was bound.
                        onItemClickListener.onItemClicked(position, userInfo)
                        dismiss()
                    }
                })
            }

            override fun getItemCount(): Int {
                return userList.size
            }
        }
        // An empty BitmapDrawable gives the window a non-null background, which PopupWindow relies
        // on for outside-touch dismissal on older platform versions.
        setBackgroundDrawable(BitmapDrawable())
        width = anchor.width
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = false
        // setIsClippedToScreen is public only from API 29; on older versions the same setting is
        // reached through reflection, and any failure is printed and ignored so the popup still
        // shows.
        if (Build.VERSION.SDK_INT >= 29) {
            setIsClippedToScreen(true)
        } else {
            try {
                val mIsClippedToScreenMethod = PopupWindow::class.java.getMethod(StringFog.decrypt("EgYXLBkHBHkNMhAXBAYNKhsPFkEHBQ=="), Boolean::class.java)
                mIsClippedToScreenMethod.invoke(this, true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
