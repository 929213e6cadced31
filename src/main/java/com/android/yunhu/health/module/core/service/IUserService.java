/*
 * Contract for the user service that holds login state and the current user.
 */
package com.android.yunhu.health.module.core.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.android.yunhu.health.module.core.bean.UserBean;

/**
 * 用户服务，由路由 "/service/user" 提供（AppServiceManager.getUserService）。
 */
public interface IUserService extends IProvider {

    boolean isLogin();

    /**
     * May be null; WebImUtil reads it only after isLogin() returns true and still treats null as
     * logged out.
     */
    @Nullable
    UserBean getUserInfo();

    void setUserInfo(@NonNull UserBean user);

    void clearUserInfo();

    void login(@NonNull UserBean user);

    void logout();

    boolean isAuthExpire();
}
