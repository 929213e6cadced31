/*
 * Base Observer for API calls. Subclasses implement onSuccess and onEnd, and may override onFail
 * and onNullDataSuccess. Errors are split in two: ApiException failure codes go to onFail, which
 * flags a 401 and toasts the server message. Everything else is logged and shown as a generic
 * network toast. onEnd follows both onError and onComplete.
 */
package com.android.yunhu.health.module.core.network;

import android.text.TextUtils;

import com.android.yunhu.health.lib.base.app.mvvm.view.BaseStateActivity;
import com.android.yunhu.health.lib.utils.toast.ToastUtil;
import com.android.yunhu.health.module.core.exception.ApiException;
import com.mapleslong.utils.log.MPLog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 统一处理接口结果：成功走 onSuccess，data 为空走 onNullDataSuccess，失败码走 onFail，
 * 其他异常走 onError；结束或出错后都会调用 onEnd。
 */
public abstract class SubscribeResponse<T> implements Observer<T> {

    /** 登录失效的返回码 */
    public static final String CODE_TOKEN_INVALID = "401";

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        // io_Main emits the string "null" for a success without data.
        if ("null".equals(t)) {
            // A genuine string payload equal to "null" also takes this branch.
            onNullDataSuccess();
        } else {
            onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            onFail((ApiException) e);
        } else {
            MPLog.e("request error: " + e);
            // showShort needs a Looper thread; when the stream uses io_Main, callbacks arrive on
            // the main thread.
            ToastUtil.showShort("网络连接失败，请稍后重试");
        }
        // Runs after the failure handling. Rx delivers either onError or onComplete, so onEnd runs
        // once per stream.
        onEnd();
    }

    @Override
    public void onComplete() {
        onEnd();
    }

    public abstract void onSuccess(T t);

    public abstract void onEnd();

    public void onFail(ApiException e) {
        // The code is compared as a string, so only exactly "401" raises the flag; the message is
        // still toasted below.
        if (CODE_TOKEN_INVALID.equals(e.getCode())) {
            BaseStateActivity.TOKEN_INVALID.postValue(true);
        }
        // A null or empty message shows no toast.
        if (!TextUtils.isEmpty(e.getMsg())) {
            ToastUtil.showShort(e.getMsg());
        }
    }

    public void onNullDataSuccess() {
    }
}
