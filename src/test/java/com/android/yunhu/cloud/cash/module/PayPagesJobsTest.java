/*
 * Checks that routing to each pay path starts the matching screen. The intent the router started
 * must name the expected activity. Launching from that intent must leave a running page with its
 * view model set.
 */
package com.android.yunhu.cloud.cash.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.android.yunhu.cloud.cash.module.alipay.view.AliPayActivity;
import com.android.yunhu.cloud.cash.module.wechatpay.view.WechatPayActivity;
import com.android.yunhu.health.app.greatmedicine.testing.AppTestBase;
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmActivity;
import com.android.yunhu.health.module.core.utils.RouterUtil;

import org.junit.Test;

/** The WeChat and Alipay pay screens open by their routes and start. */
public class PayPagesJobsTest extends AppTestBase {

    @Test
    public void payRoutesStartTheirScreens() {
        opens("/wechatpay/main", WechatPayActivity.class);
        opens("/alipay/main", AliPayActivity.class);
    }

    /**
     * Each call reads the intent that its own navigation just started, so the two routes are
     * checked independently, one after the other.
     */
    private static void opens(String route, Class<? extends BaseMvvmActivity<?>> screen) {
        RouterUtil.navigation(route, -1);
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        BaseMvvmActivity<?> page = launch(screen, intent);
        assertFalse(page.isFinishing());
        assertNotNull(page.getMViewModel());
    }
}
