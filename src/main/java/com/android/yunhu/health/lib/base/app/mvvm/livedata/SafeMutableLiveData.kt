/*
 * LiveData that accepts setValue from any thread and can be observed with a plain Kotlin lambda.
 */
package com.android.yunhu.health.lib.base.app.mvvm.livedata

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * 任意线程都可赋值的 LiveData：非主线程赋值时转为 postValue
 */
class SafeMutableLiveData<T> : MutableLiveData<T>() {

    override fun setValue(value: T?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setValue(value)
        } else {
            // postValue delivers later on the main thread, and several posts made before that
            // delivery pass on only the last value.
            super.postValue(value)
        }
    }

    fun safeObserve(owner: LifecycleOwner, observer: (T) -> Unit) {
        observe(owner, Observer { observer(it) })
    }
}
