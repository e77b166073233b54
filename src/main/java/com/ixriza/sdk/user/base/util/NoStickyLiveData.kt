package com.ixriza.sdk.user.base.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * 非粘性LiveData：观察者只收到注册之后设置的值，不会收到注册前的旧值
 */
open class NoStickyLiveData<T> : MutableLiveData<T>() {

    /** 已分发的值的个数，由最先注册的观察者计数，先于其他观察者收到每个新值 */
    private var version = 0

    /** observeForever 注册的原观察者与其包装观察者的对应关系 */
    private val foreverWrappers = HashMap<Observer<in T>, Observer<T>>()

    init {
        super.observeForever { version++ }
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, wrap(observer))
    }

    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(foreverWrappers.getOrPut(observer) { wrap(observer) })
    }

    override fun removeObserver(observer: Observer<in T>) {
        val wrapper: Observer<in T> = foreverWrappers.remove(observer) ?: observer
        super.removeObserver(wrapper)
    }

    private fun wrap(observer: Observer<in T>): Observer<T> {
        val startVersion = version
        return Observer<T> {
            if (version > startVersion) {
                observer.onChanged(it)
            }
        }
    }
}
