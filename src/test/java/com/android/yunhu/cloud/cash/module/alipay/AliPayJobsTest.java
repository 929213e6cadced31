package com.android.yunhu.cloud.cash.module.alipay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.yunhu.cloud.cash.module.alipay.view.AliPayActivity;
import com.android.yunhu.health.app.greatmedicine.testing.AppTestBase;
import com.android.yunhu.health.module.core.utils.RouterUtil;

import org.junit.Test;

public class AliPayJobsTest extends AppTestBase {

    @Test
    public void routeOpensThePayPage() {
        RouterUtil.navigation("/alipay/main", -1);
        AliPayActivity page = launch(AliPayActivity.class, nextStarted());
        assertFalse(page.isFinishing());
        assertTrue(shows(page.getWindow().getDecorView(), "正在调起支付宝支付…"));
    }

    static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
