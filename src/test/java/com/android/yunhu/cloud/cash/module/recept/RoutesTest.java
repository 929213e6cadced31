package com.android.yunhu.cloud.cash.module.recept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.android.yunhu.cloud.cash.module.login.service.UserService;
import com.android.yunhu.cloud.cash.module.login.view.ResetPasswordActivity;
import com.android.yunhu.cloud.cash.module.order.view.OrderFragment;
import com.android.yunhu.health.app.greatmedicine.testing.AppTestBase;
import com.android.yunhu.health.module.core.manager.AppServiceManager;
import com.android.yunhu.health.module.core.utils.RouterUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** After ReceptApp starts, paths reach their activity, fragment and service. */
public class RoutesTest extends AppTestBase {

    @Test
    public void pathsReachActivityFragmentAndService() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ReceptApp);
        Bundle bundle = new Bundle();
        bundle.putString("mobile", "13800000002");
        RouterUtil.navigation("/login/forgetpassword", bundle);
        Intent intent = nextStarted();
        assertEquals(ResetPasswordActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("13800000002", intent.getBundleExtra("bundle").getString("mobile"));

        Object first = RouterUtil.navigation("/order/main", -1);
        assertTrue(first instanceof OrderFragment);
        assertNotSame(first, RouterUtil.navigation("/order/main", -1));

        assertTrue(AppServiceManager.getInstance().getUserService() instanceof UserService);
    }
}
