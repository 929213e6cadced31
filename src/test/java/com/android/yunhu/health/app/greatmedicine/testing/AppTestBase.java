package com.android.yunhu.health.app.greatmedicine.testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.yunhu.cloud.cash.module.login.R;
import com.android.yunhu.cloud.cash.module.login.view.LoginActivity;
import com.android.yunhu.cloud.cash.module.main.view.MainActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.yunhu.stub.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import com.android.yunhu.health.module.core.network.interceptor.NetParamConstant;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Tests of the app's jobs: the backend stand-in runs from its seed, ARouter is reset after each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startBackend() {
        BackendServer.start();
        BackendServer.reset();
    }

    @After
    public void resetRouter() {
        ARouter.getInstance().destroy();
    }

    /** Logs in through the login screen (seed accounts are in the backend's seed.json); forgets the screens it opened. */
    protected static void login(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editUserName)).setText(phone);
        ((EditText) login.findViewById(R.id.editPassword)).setText(password);
        login.findViewById(R.id.imgReadArgument).setSelected(true);
        login.findViewById(R.id.tvLogin).performClick();
        // this login's own answer, also when an earlier session is still there
        waitFor(() -> login.getMViewModel().getLiveLogin().getValue() != null);
        settle(200);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Runs the main looper, letting background requests answer, until the condition holds (at most 20 s). */
    protected static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached");
    }

    /** Runs the main looper for the given time of the app's clock, letting background requests answer. */
    protected static void settle(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Taps the middle of the view as a finger does: scrolled into sight, the touch goes to its window
     * at that place, so a control with no visible part there gets none.
     */
    protected static void tap(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the activity started for a result (also taken off the list of started screens). */
    protected static ShadowActivity.IntentForResult startedForResult(Activity a) {
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).getNextStartedActivity();
        return r;
    }

    /** The text of a view of a screen (an activity or a view). */
    protected static String text(Object root, int id) {
        View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private final List<ActivityController<MainActivity>> mainShells = new ArrayList<>();

    /** Starts the main shell; the shells of a test are closed after it, so none keeps observing. */
    protected MainActivity openMain() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        mainShells.add(c);
        return c.get();
    }

    @After
    public void closeMain() {
        for (ActivityController<MainActivity> c : mainShells) c.pause().stop().destroy();
    }

    /** The next activity the app started (waits for it), or fails. */
    protected static Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the activity the intent names, as the system would. */
    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** A call to the backend as the logged-in user, as another device of the shop makes it; the answer's data. */
    protected static JsonElement server(String domain, String path, JsonObject body) {
        body.addProperty("token", NetParamConstant.Companion.getToken());
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("yunhu.server.root") + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Domain-Name", domain);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("data");
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The quantity of a mall product in the server's cart, as the seckill module (id 6) reports it. */
    protected static long serverCartNum(String productUni) {
        JsonObject body = new JsonObject();
        body.addProperty("id", 6);
        for (JsonElement e : server("medical", "app/get/module-items", body).getAsJsonObject().getAsJsonArray("items")) {
            JsonObject g = e.getAsJsonObject();
            if (productUni.equals(g.get("product_uni").getAsString())) return g.get("cart_num").getAsLong();
        }
        return -1;
    }
}
