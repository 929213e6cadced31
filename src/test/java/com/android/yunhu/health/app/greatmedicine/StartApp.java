package com.android.yunhu.health.app.greatmedicine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.yunhu.cloud.cash.module.recept.ReceptApp;
import com.android.yunhu.health.app.greatmedicine.testing.AppTestBase;
import com.android.yunhu.health.module.core.utils.RouterUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start under Robolectric, as a phone does it: the backend stand-in starts, ReceptApp is
 * created, the launcher activity starts from a launcher intent, the main looper runs, and every
 * activity the app starts next is followed. Each screen reached leaves NN-Name.png and NN-Name.txt
 * (its visible texts) in target/start (or -Dstart.out), and NN-Name-Dialog.png for each dialog over it. -Droute=/x/y opens that route instead
 * (a fragment inside a plain host activity); -Dbundle.key=value values go into its "bundle".
 * -Dstart.login=phone:password logs in through the login screen first (the cashier routes need a
 * session). -Dstart.screens=N caps the number of screens (default 6).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {
    private final File out = new File(System.getProperty("start.out", "target/start"));
    private final List<String> screens = new ArrayList<>();

    @Test
    public void start() throws Exception {
        out.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ReceptApp);
        String route = System.getProperty("route", "");
        Activity activity;
        if (route.isEmpty()) {
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            activity = start(launch);
        } else {
            String account = System.getProperty("start.login", "");
            if (!account.isEmpty()) login(account.split(":")[0], account.split(":")[1]);
            Bundle bundle = new Bundle();
            for (String key : System.getProperties().stringPropertyNames()) {
                if (key.startsWith("bundle.")) bundle.putString(key.substring(7), System.getProperty(key));
            }
            Object target = RouterUtil.navigation(route, bundle);
            if (target instanceof Fragment) {
                FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
                host.getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, (Fragment) target).commitNow();
                activity = host;
            } else {
                activity = start(shadowOf(app).getNextStartedActivity());
            }
        }
        int max = Integer.getInteger("start.screens", 6);
        while (activity != null && screens.size() < max) {
            Intent next = settle(app);
            capture(activity);
            activity = next == null ? null : start(next);
        }
        assertTrue("no screen reached", !screens.isEmpty());
    }

    private Activity start(Intent intent) throws ClassNotFoundException {
        if (intent == null || intent.getComponent() == null) return null;
        Class<? extends Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the main looper (and lets background requests answer) until the next activity starts or ~4 s pass. */
    private Intent settle(Application app) throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
        }
        return null;
    }

    private void capture(Activity activity) throws Exception {
        String name = String.format("%02d-%s", screens.size() + 1, activity.getClass().getSimpleName());
        screens.add(name);
        View root = activity.getWindow().getDecorView();
        draw(root, name);
        try (PrintWriter txt = new PrintWriter(new File(out, name + ".txt"), "UTF-8")) {
            texts(root, txt);
            // dialogs over the screen: a picture each, their texts after the screen's
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (!dialog.isShowing()) continue;
                draw(dialog.getWindow().getDecorView(), name + "-" + dialog.getClass().getSimpleName());
                txt.println("dialog " + dialog.getClass().getSimpleName() + ":");
                texts(dialog.getWindow().getDecorView(), txt);
            }
            CharSequence toast = ShadowToast.getTextOfLatestToast();
            if (toast != null) txt.println("toast: " + toast);
        }
    }

    private void draw(View root, String name) throws Exception {
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream png = new FileOutputStream(new File(out, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
        }
    }

    private void texts(View view, PrintWriter txt) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence text = tv.getText();
            if (text.length() == 0 && tv instanceof EditText && tv.getHint() != null) text = tv.getHint();
            if (text.length() > 0) txt.println(text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), txt);
        }
    }
}
