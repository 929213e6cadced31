/*
 * Adds shared parameters to each outgoing request, choosing the set by the "Domain-Name" header.
 * "medical" and "coupon" requests get login and version fields merged into the query string, the
 * form body or the JSON body, depending on the method and body type. Every other request gets the
 * device and app fields from commonParams, plus a token, timestamp and env, and a sign from
 * gernarateSign computed over those fields and the request body. Each branch writes into a URL
 * builder and a request builder, both copied from the original request, and intercept sends the
 * combined result. Login state is read from the "IS_LOGIN" flag in KVUtil.
 */
package com.android.yunhu.health.module.core.network.interceptor

import android.text.TextUtils

import androidx.collection.ArrayMap

import com.android.yunhu.health.lib.utils.MD5Util
import com.android.yunhu.health.module.core.manager.AppServiceManager
import com.mapleslong.android.arch.lib.base.utils.KVUtil

import java.nio.charset.Charset

import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import okio.Buffer

import org.json.JSONException
import org.json.JSONObject

class CommonInterceptor : Interceptor {

    companion object {

        //业务和服务端协议的参数
        val commonParams = ArrayMap<String, String>(11).apply {
            put("s_os", NetParamConstant.deviceType)                 //客户端系统(android)
            put("s_osv", NetParamConstant.SDKVersion)                 //客户端系统版本
            put("device_type", NetParamConstant.deviceType)                   //1-安卓
            put("s_apv", NetParamConstant.versionName)                 //用户app版本
            put("version", NetParamConstant.versionCode)                   //用户app版本
            put("s_sc", NetParamConstant.screenParam)                //屏幕尺寸(宽*高)
            put("s_br", NetParamConstant.brand)                      //设备品牌
            put("s_did", NetParamConstant.deviceID)                 //设备id

            put("app_key", NetParamConstant.appKey)
            put("s_net", "1")
        }

        //生成签名
        fun gernarateSign(paramsMap: Map<String, String>, request: Request): String {

            // The signed string is appSecret, then each key followed by its value in ascending key
            // order, then the raw request body as UTF-8 text. That string is passed to
            // MD5Util.encode and upper-cased. For example, {b=2, a=1, token=""} on a request with
            // no body gives appSecret + "a1b2".
            val keyArray = paramsMap.keys.toTypedArray()

            //使用 默认的按字符串由小到大的字母排序
            keyArray.sort()

            val paramBuilder = StringBuilder()
            paramBuilder.append(NetParamConstant.appSecret)
            for (key in keyArray) {
                // A "sign" entry is never part of its own input.
                if (key == "sign") continue
                val value = paramsMap[key]
                // Empty values are dropped here just as common_params drops them from the URL, so
                // the signed fields match the query fields actually sent.
                if (TextUtils.isEmpty(value)) continue
                paramBuilder.append(key)
                paramBuilder.append(value)
            }

            val charset = Charset.forName("UTF8")
            //拿出请求缓冲
            val requestBuffer = Buffer()

            // A request without a body, such as a GET, adds nothing after the parameters.
            request.body()?.writeTo(requestBuffer)

            paramBuilder.append(requestBuffer.readString(charset))

            // The !! throws if MD5Util.encode returns null, and the exception then propagates out
            // of intercept.
            return MD5Util.encode(paramBuilder.toString())?.toUpperCase()!!
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val oldRequest = chain.request()
        //2、构造新的requestbuilder
        val newBuilder = oldRequest.newBuilder()
        //3、构造新的HttpUrlBuilder
        val urlBuilder = oldRequest.url().newBuilder()

        // The Domain-Name header is only read here, never removed, so it stays on the request that
        // is sent.
        when {
            "medical" == oldRequest.header("Domain-Name") -> {
                med_params(oldRequest, urlBuilder, newBuilder)
            }

            "coupon" == oldRequest.header("Domain-Name") -> {
                coupon_params(oldRequest, urlBuilder, newBuilder)
            }

            else -> {
                // On this path only the URL changes; newBuilder keeps the original method, headers
                // and body.
                common_params(urlBuilder, oldRequest)
            }
        }

        //5、返回新的request
        newBuilder.url(urlBuilder.build())

        return chain.proceed(newBuilder.build())

    }

    /**
     * Copying into a fresh map keeps the per-request token, timestamp and env out of the shared
     * commonParams.
     */
    private fun common_params(urlBuilder: HttpUrl.Builder, oldRequest: Request) {
        val queryParamsMap = ArrayMap<String, String>(11)
        for (entry in commonParams.entries) {
            queryParamsMap[entry.key] = entry.value
        }

        // When logged out, the token is set to "" rather than omitted. The empty checks below then
        // keep it out of both the URL and the sign.
        if (KVUtil.getInstance().getBoolean("IS_LOGIN", false)) {
            queryParamsMap["token"] = NetParamConstant.token
        } else {
            //未登录 token字段置空
            queryParamsMap["token"] = ""
        }
        // Because this is the current time in milliseconds, each pass through the interceptor gets
        // a new timestamp and therefore a new sign.
        queryParamsMap["timestamp"] = System.currentTimeMillis().toString()
        queryParamsMap["env"] = "prod"
        //6、给HttpUrlBuilder添加通用的参数
        for (entry in queryParamsMap.entries) {
            if (entry.value.isNullOrEmpty()) {
                continue
            }
            // addQueryParameter appends, so a name already in the URL, such as version, appears
            // twice. Parameters already in the URL are not covered by the sign; only this map and
            // the body are.
            urlBuilder.addQueryParameter(entry.key, entry.value)
        }
        //添加签名
        urlBuilder.addQueryParameter("sign", gernarateSign(queryParamsMap, oldRequest))
    }

    /**
     * Credentials are sent only while IS_LOGIN is true, but version is always added. The method is
     * checked before the body type, so a GET never has its body rebuilt.
     */
    private fun coupon_params(
        oldRequest: Request, urlBuilder: HttpUrl.Builder, newBuilder: Request.Builder
    ) {
        // getUserInfo is called once per field, and each call goes through the router lookup. A
        // missing user info object yields "" for that field.
        val time = AppServiceManager.instance.getUserService().getUserInfo()?.time ?: ""
        val username = AppServiceManager.instance.getUserService().getUserInfo()?.username ?: ""
        val token = AppServiceManager.instance.getUserService().getUserInfo()?.token ?: ""
        when {
            "GET" == oldRequest.method() -> {
                if (KVUtil.getInstance()
                        .getBoolean("IS_LOGIN", false)
                ) {
                    urlBuilder.addQueryParameter("time", time)
                    urlBuilder.addQueryParameter("login_id", username)
                    urlBuilder.addQueryParameter("token", token)
                }
                urlBuilder.addQueryParameter("version", NetParamConstant.versionName)
            }
            // The rebuilt body is sent with the request's own method.
            oldRequest.body() is FormBody -> {
                // The new fields go first and the original form fields follow, so a name already
                // present, such as token, is sent twice rather than replaced.
                var newFormBody = FormBody.Builder()
                if (KVUtil.getInstance()
                        .getBoolean("IS_LOGIN", false)
                ) {
                    newFormBody.add("time", time)
                    newFormBody.add("login_id", username)
                    newFormBody.add("token", token)
                }
                newFormBody.add("version", NetParamConstant.versionName ?: "")
                //老的吧tm 参数body(反正post下 新的url 没有额外参数加进去)
                val oldFormBody = oldRequest.body() as FormBody
                val urlEncoderLength: Int = oldFormBody.size()
                for (i in 0 until urlEncoderLength) {
                    newFormBody.add(oldFormBody.name(i), oldFormBody.value(i))
                }
                newBuilder.method(oldRequest.method(), newFormBody.build())
            }
            // body() is nullable, so this branch matches any non-null body that is not a FormBody.
            // A non-GET request with no body falls to the empty else and goes out unchanged.
            oldRequest.body() is RequestBody -> {
                var newJsonObject: JSONObject
                var newRequestBody: RequestBody? = null

                val requestBody = oldRequest.body() as RequestBody
                val buffer = Buffer()
                requestBody.writeTo(buffer)
                // The charset comes from the body's content type, or else UTF-8 from the default
                // JSON media type. If neither gives one, the non-local return ends this method and
                // the request is sent unmodified.
                var oldStringBody: String = buffer.readString(
                    Charset.forName("UTF-8").let {
                        return@let requestBody.contentType()?.charset()
                            ?: MediaType.get("application/json; charset=UTF-8")
                                ?.charset(it)
                    } ?: return
                )

                //===================
                try {
                    // An empty body becomes an empty object, so a logged-out post without content
                    // is sent holding only version.
                    if (oldStringBody.isEmpty()) {
                        newJsonObject = JSONObject()
                    } else {
                        // Text that is not a JSON object, such as the array [1], throws
                        // JSONException. The empty catch then lets the original body go out,
                        // because newBuilder still holds it.
                        newJsonObject = JSONObject(oldStringBody)
                    }
                    if (KVUtil.getInstance()
                            .getBoolean("IS_LOGIN", false)
                    ) {
                        // put overwrites keys that already exist in the body, unlike the form
                        // branch, which appends duplicates.
                        newJsonObject.put("time", time)
                        newJsonObject.put("login_id", username)
                        newJsonObject.put("token", token)
                    }
                    newJsonObject.put(
                        "version", NetParamConstant.versionName
                    )
                    // The original content type is kept when present; otherwise the default JSON
                    // type is used.
                    newRequestBody = RequestBody.create(
                        requestBody.contentType() ?: MediaType.get(
                            "application/json; charset=UTF-8"
                        ), newJsonObject.toString()
                    )
                    newBuilder.method(oldRequest.method(), newRequestBody!!)
                } catch (e: JSONException) {
                }
            }
            else -> {
            }
        }
    }

    /**
     * This follows the same steps as coupon_params, with three differences. The token comes from
     * NetParamConstant.token instead of the user info. source "1" and device_push_token are always
     * added alongside version. Only the token depends on IS_LOGIN.
     */
    private fun med_params(
        oldRequest: Request, urlBuilder: HttpUrl.Builder, newBuilder: Request.Builder
    ) {
        when {
            "GET" == oldRequest.method() -> {
                if (KVUtil.getInstance()
                        .getBoolean("IS_LOGIN", false)
                ) {
                    urlBuilder.addQueryParameter("token", NetParamConstant.token)
                }
                urlBuilder.addQueryParameter("version", NetParamConstant.versionName)
                urlBuilder.addQueryParameter("source", "1")
                // Empty values are not filtered on this path, so an unset device token is still
                // sent as an empty device_push_token parameter.
                urlBuilder.addQueryParameter(
                    "device_push_token", NetParamConstant.deviceToken
                )
            }
            oldRequest.body() is FormBody -> {
                var newFormBody = FormBody.Builder()
                if (KVUtil.getInstance()
                        .getBoolean("IS_LOGIN", false)
                ) {
                    newFormBody.add("token", NetParamConstant.token)
                }
                newFormBody.add("version", NetParamConstant.versionName)
                newFormBody.add("source", "1")
                newFormBody.add("device_push_token", NetParamConstant.deviceToken)
                //老的吧tm 参数body(反正post下 新的url 没有额外参数加进去)
                val oldFormBody = oldRequest.body() as FormBody
                val urlEncoderLength: Int = oldFormBody.size()
                for (i in 0 until urlEncoderLength) {
                    // The original fields are appended after the added ones, so a name already
                    // present appears twice.
                    newFormBody.add(oldFormBody.name(i), oldFormBody.value(i))
                }
                newBuilder.method(oldRequest.method(), newFormBody.build())
            }
            oldRequest.body() is RequestBody -> {
                var newJsonObject: JSONObject
                var newRequestBody: RequestBody? = null

                val requestBody = oldRequest.body() as RequestBody
                val buffer = Buffer()
                requestBody.writeTo(buffer)
                // The charset is chosen as in coupon_params. If none resolves, this method returns
                // and the request goes out unchanged.
                var oldStringBody: String = buffer.readString(
                    Charset.forName("UTF-8").let {
                        return@let requestBody.contentType()?.charset()
                            ?: MediaType.get("application/json; charset=UTF-8")
                                ?.charset(it)
                    } ?: return
                )

                //===================
                try {
                    if (oldStringBody.isEmpty()) {
                        newJsonObject = JSONObject()
                    } else {
                        newJsonObject = JSONObject(oldStringBody)
                    }
                    if (KVUtil.getInstance()
                            .getBoolean("IS_LOGIN", false)
                    ) {
                        newJsonObject.put("token", NetParamConstant.token)
                    }
                    newJsonObject.put(
                        "version", NetParamConstant.versionName
                    )
                    newJsonObject.put("source", "1")
                    newJsonObject.put(
                        "device_push_token", NetParamConstant.deviceToken
                    )
                    newRequestBody = RequestBody.create(
                        requestBody.contentType() ?: MediaType.get(
                            "application/json; charset=UTF-8"
                        ), newJsonObject.toString()
                    )
                    // This is reached only when parsing succeeded. On JSONException the original
                    // body is kept.
                    newBuilder.method(oldRequest.method(), newRequestBody!!)
                } catch (e: JSONException) {
                }
            }
            else -> {
            }
        }
    }

}
