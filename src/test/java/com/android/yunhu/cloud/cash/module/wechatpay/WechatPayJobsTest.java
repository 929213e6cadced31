package com.android.yunhu.cloud.cash.module.wechatpay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.yunhu.cloud.cash.module.wechatpay.view.WechatPayActivity;
import com.android.yunhu.health.app.greatmedicine.testing.AppTestBase;
import com.android.yunhu.health.module.core.utils.RouterUtil;

import org.junit.Test;

public class WechatPayJobsTest extends AppTestBase {

    @Test
    public void routeOpensThePayPage() {
        RouterUtil.navigation("/wechatpay/main", -1);
        WechatPayActivity page = launch(WechatPayActivity.class, nextStarted());
        assertFalse(page.isFinishing());
        assertTrue(shows(page.getWindow().getDecorView(), "正在调起微信支付…"));
    }

    static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
