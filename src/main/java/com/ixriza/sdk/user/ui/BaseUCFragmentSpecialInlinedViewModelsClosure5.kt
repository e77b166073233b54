package com.ixriza.sdk.user.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** 从ownerProducer提供的所有者获取ViewModelStore */
class BaseUCFragmentSpecialInlinedViewModelsClosure5(
    private val ownerProducer: () -> ViewModelStoreOwner)
    : () -> ViewModelStore { override fun invoke(): ViewModelStore = ownerProducer().viewModelStore }
