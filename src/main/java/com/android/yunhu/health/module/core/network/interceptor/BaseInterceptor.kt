/*
 * Rewrites each outgoing OkHttp request before it continues down the chain. A "Domain-Name" header
 * on the request selects which server's release root replaces the default root inside the URL.
 * Every configured header is then appended. Both steps write into one builder copied from the
 * incoming request, and that builder's result is what gets sent.
 */
package com.android.yunhu.health.module.core.network.interceptor

import com.android.yunhu.health.module.core.env.EnvSwitcher

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class BaseInterceptor(private val headers: Map<String, String>?) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder: Request.Builder = chain.request().newBuilder()
        replaceRootUrlIfNeed(chain, builder)
        if (headers != null && headers.isNotEmpty()) {
            val keys = headers.keys
            for (headerKey in keys) {
                // addHeader appends rather than replaces, so a name already on the request is sent
                // twice.
                builder.addHeader(headerKey, headers[headerKey]!!).build()
            }
        }
        return chain.proceed(builder.build())
    }

    //动态替换域名
    private fun replaceRootUrlIfNeed(chain: Interceptor.Chain, builder: Request.Builder) {
        // The header is read from the unmodified request. Any other value, or no header at all,
        // leaves the URL as it is.
        val newRootUrl = chain.request().header("Domain-Name")
        when {
            "medical" == newRootUrl -> {
                // This is a plain, case-sensitive substring replacement. If the URL does not
                // contain RootServer.RELEASE, the string comes back unchanged and the request
                // keeps its original host.
                val newUrl =
                    chain.request().url().toString().replace(
                        EnvSwitcher.RootServer.RELEASE,
                        EnvSwitcher.MedicinalEquipmentServer.RELEASE,
                        false
                    )
                builder.url(newUrl)
            }
            "mehealth_user" == newRootUrl -> {
                val newUrl =
                    chain.request().url().toString().replace(
                        EnvSwitcher.RootServer.RELEASE,
                        EnvSwitcher.MeHealthUserServer.RELEASE,
                        false
                    )
                builder.url(newUrl)
            }
            "coupon" == newRootUrl -> {
                val newUrl =
                    chain.request().url().toString().replace(
                        EnvSwitcher.RootServer.RELEASE,
                        EnvSwitcher.CouponServer.RELEASE,
                        false
                    )
                builder.url(newUrl)
            }
            else -> {
            }
        }
    }

}
