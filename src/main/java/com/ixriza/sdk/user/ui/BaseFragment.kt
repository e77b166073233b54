package com.ixriza.sdk.user.ui

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment

/**
 * 用户中心页面的基类：根布局只创建一次，首次创建后调用[setup]；可监听软键盘的显示与隐藏
 */
abstract class BaseFragment : Fragment() {

    protected var mRootView: View? = null

    protected var isInitialized = false

    /** 软键盘是否显示 */
    protected var keyboardVisible = false

    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private var attachStateListener: View.OnAttachStateChangeListener? = null

    /** 页面内容布局 */
    abstract fun layoutId(): Int

    /** 初始化页面，只在根布局首次创建后调用一次 */
    abstract fun setup()

    open fun inflateRootView(inflater: LayoutInflater, rootView: ViewGroup?): View {
        return inflater.inflate(layoutId(), rootView, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mRootView == null) {
            mRootView = inflateRootView(inflater, container)
        }
        (mRootView?.parent as? ViewGroup)?.removeView(mRootView)
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isInitialized) {
            setup()
            isInitialized = true
        }
    }

    /** 软键盘显示状态变化 */
    protected open fun keyboardVisibleChanged(visible: Boolean) {
    }

    /** 以根布局可见区域的高度变化判断软键盘是否显示 */
    protected fun observeInputMethodStatus() {
        val root = mRootView ?: return
        if (globalLayoutListener != null) {
            return
        }
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val frame = Rect()
            root.getWindowVisibleDisplayFrame(frame)
            val screenHeight = root.rootView.height
            val visible = screenHeight > 0 && screenHeight - frame.bottom > screenHeight / 4
            if (visible != keyboardVisible) {
                keyboardVisible = visible
                keyboardVisibleChanged(visible)
            }
        }
        if (root.isAttachedToWindow) {
            root.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        }
        attachStateListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                globalLayoutListener?.let { v.viewTreeObserver.addOnGlobalLayoutListener(it) }
            }

            override fun onViewDetachedFromWindow(v: View) {
                globalLayoutListener?.let { v.viewTreeObserver.removeOnGlobalLayoutListener(it) }
            }
        }
        root.addOnAttachStateChangeListener(attachStateListener)
    }

    override fun onDestroy() {
        globalLayoutListener?.let { mRootView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        globalLayoutListener = null
        attachStateListener?.let { mRootView?.removeOnAttachStateChangeListener(it) }
        attachStateListener = null
        super.onDestroy()
    }
}
