/*
 * Keeps the signed-in user in KVUtil storage as two entries: an IS_LOGIN flag and the user
 * serialized as JSON under AUTH. Login writes both, tags Bugly crash reports with the username and
 * copies the token into NetParamConstant for requests. Logout clears the flag, blanks AUTH,
 * empties token and salt, and resets a redirect value. The class is exposed through ARouter at
 * /service/user.
 */
package com.android.yunhu.cloud.cash.module.login.service

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Context
import com.android.yunhu.health.module.core.bean.UserBean
import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.yunhu.health.module.core.network.interceptor.NetParamConstant
import com.android.yunhu.health.module.core.service.IUserService
import com.android.yunhu.health.module.core.utils.GsonUtil
import com.mapleslong.android.arch.lib.base.utils.KVUtil
import com.mapleslong.android.arch.lib.utils.ContextUtil
import com.tencent.bugly.Bugly

@Route(path = "/service/user")
class UserService : IUserService {
    // ARouter calls this when it creates the service: after a restart the stored user's token is used again
    override fun init(context: Context) {
        // A missing AUTH entry or a null token still leaves the request token as an empty string.
        if (isLogin()) NetParamConstant.token = getUserInfo()?.token ?: ""
    }

    override fun isLogin(): Boolean {
        return KVUtil.getInstance().getBoolean("IS_LOGIN", false)
    }

    override fun getUserInfo(): UserBean? {
        val userinfo = KVUtil.getInstance().getString("AUTH", "")
        // Cleared state is stored as an empty string, so it comes back here as null instead of
        // being parsed.
        return if(userinfo.isNullOrEmpty()) null else GsonUtil.gson.fromJson(userinfo,UserBean::class.java)
    }

    override fun setUserInfo(user: UserBean) {
        KVUtil.getInstance().putString("AUTH", user.toJson());
    }

    override fun clearUserInfo() {
        KVUtil.getInstance().putString("AUTH", "");
    }

    override fun login(user: UserBean) {
        KVUtil.getInstance().putBoolean("IS_LOGIN", true)
        setUserInfo(user)
        Bugly.setUserId(ContextUtil.get(), user.username)
        NetParamConstant.token = user.token
    }

    override fun logout() {
        KVUtil.getInstance().putBoolean("IS_LOGIN", false);
        clearUserInfo()
        NetParamConstant.token=""
        NetParamConstant.salt=""

        // Resetting REDIRECT_TAB_BUSINESS_BILL to null is the last step of logout.
        SPConstant.LiveData.REDIRECT_TAB_BUSINESS_BILL.setValue(null);
    }

    override fun isAuthExpire(): Boolean {
        // This always returns false, so callers never treat the stored session as expired.
        return false
    }
}
