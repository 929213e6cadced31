/*
 * Uploads an image for the web module and reports the resulting address through a live event.
 * uploadImage builds a multipart form from the file and the upload settings in
 * H5Constant.uploadImageBean. It then shows a loading dialog and sends the form through the
 * repository, scheduled by RxComposeHelper's io_Main transformer. On success, the response is read
 * as either an object with a url field or an array whose first entry is the url. On failure, null
 * is posted.
 */
package com.android.yunhu.cloud.cash.module.h5.viewmodel

import android.text.TextUtils

import com.android.yunhu.cloud.cash.module.h5.model.H5Repository
import com.android.yunhu.health.lib.base.app.mvvm.livedata.SingleLiveEvent
import com.android.yunhu.health.lib.base.app.mvvm.viewmodel.BaseViewModel
import com.android.yunhu.health.module.core.constant.H5Constant
import com.android.yunhu.health.module.core.exception.ApiException
import com.android.yunhu.health.module.core.network.RxComposeHelper
import com.android.yunhu.health.module.core.network.SubscribeResponse
import com.android.yunhu.health.module.core.network.interceptor.NetParamConstant
import com.android.yunhu.health.module.core.utils.GsonUtil
import com.mapleslong.utils.log.MPLog

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.json.JSONArray
import org.json.JSONObject

class H5ViewModel(val respository: H5Repository): BaseViewModel<H5Repository>(respository) {
    /**
     * On success this receives the uploaded image url, and on request failure it receives null; if
     * the response yields no url, nothing is posted.
     */
    val liveUploadImageSuc = SingleLiveEvent<String>()

    fun uploadImage(file: File) {
        val builder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
        // The file part is always typed image/png, whatever the file holds.
        val requestFile: RequestBody = RequestBody.create(MediaType.parse("image/png"), file)
        builder.addFormDataPart("file", file.name, requestFile)
        // token is always sent, even empty when no upload settings exist, while login_id and time
        // are added only when non-empty.
        builder.addFormDataPart("token", H5Constant.uploadImageBean?.uploadToken ?: "")
        if(!TextUtils.isEmpty(H5Constant.uploadImageBean?.uploadLoginId)) {
            builder.addFormDataPart("login_id", H5Constant.uploadImageBean?.uploadLoginId ?: "")
        }
        if(!TextUtils.isEmpty(H5Constant.uploadImageBean?.uploadTime)) {
            builder.addFormDataPart("time", H5Constant.uploadImageBean?.uploadTime ?: "")
        }
        // If no app version name is known, version 1.0.0 is sent.
        builder.addFormDataPart("version", NetParamConstant.versionName ?: "1.0.0")
        // The template turns platform into text, and gives an empty string when no upload settings
        // exist.
        builder.addFormDataPart("platform", "${H5Constant.uploadImageBean?.platform ?: ""}")
        val requestBody = builder.build()
        // Shown before the request is sent and hidden again in onEnd.
        showLoadingDialog()
        respository.uploadH5Image(H5Constant.uploadImageBean?.uploadUrl ?: "", requestBody)
            .compose(RxComposeHelper().io_Main())
            .subscribe(object: SubscribeResponse<Any>(){
                override fun onSuccess(t: Any) {
                    // The response is either an object with a "url" field or an array of urls
                    var url : String? = null
                    try {
                        // Gson turns the response back into JSON text so org.json can parse it. An
                        // array payload makes JSONObject throw, which moves control to the array
                        // branch. An object without url still gives an empty string from
                        // optString, and that empty string is posted.
                        url = JSONObject(GsonUtil.gson.toJson(t)).optString("url")
                    } catch (ex: Exception) {
                        try {
                            // For example, ["a.png","b.png"] yields a.png, while an empty array
                            // leaves url null so nothing is posted.
                            val array = JSONArray(GsonUtil.gson.toJson(t))
                            if(array.length() > 0) {
                                url = array.optString(0)
                            }
                        } catch (ex2: Exception) {
                            MPLog.d("uploadImage === 解析图片地址失败")
                        }
                    }
                    if(url != null) {
                        liveUploadImageSuc.value = url
                    }
                }
                override fun onFail(e: ApiException) {
                    super.onFail(e)
                    // After the base class has handled the error, posting null tells observers
                    // that the upload failed.
                    liveUploadImageSuc.value = null
                }

                override fun onEnd() {
                    hideLoadingDialog()
                }
            })
    }
}
