/*
 * Exercises the code scanner screen as a caller uses it. A plain host activity opens it for a
 * result through the router; the test then answers its permission requests and its image picker by
 * hand. Finally it reads the result code and barcode extra the screen sets before finishing. Codes
 * arrive from the camera view, from a QR image drawn with ZXing into a temp PNG, or from a blank
 * image, and the torch button is checked by its label.
 */
package com.android.yunhu.cloud.cash.module.scancode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.android.yunhu.cloud.cash.module.scancode.view.ScanCodeActivity;
import com.android.yunhu.health.app.greatmedicine.testing.AppTestBase;
import com.android.yunhu.health.module.core.utils.RouterUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * Native graphics mode, so image files are decoded into real pixels, which the album tests depend
 * on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanCodeJobsTest extends AppTestBase {
    /**
     * Set by openScanner. Every test calls that first, and the other helpers read this field.
     */
    private ScanCodeActivity scan;

    /** A caller opens the scanner for a result, as billing (9002) does. */
    private void openScanner() {
        // A bare FragmentActivity acts as the caller, so the request code can be read from its
        // recorded start.
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RouterUtil.navigationScanCode(caller, 9002);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(9002, started.requestCode);
        // Android cancels the result at once for an activity started in a new task
        assertEquals(0, started.intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        // Built from the recorded intent, since Robolectric does not start it.
        scan = launch(ScanCodeActivity.class, started.intent);
    }

    private QRCodeView zxing() {
        return scan.findViewById(R.id.zxingview);
    }

    /** The system's answer to the permission request the screen made last. */
    private String[] answerPermissions(int result) {
        // Expects the screen to have made a request already. Grants go into the shadow application
        // first, so permission checks made after the callback agree with it.
        ShadowActivity.PermissionsRequest request = shadowOf(scan).getLastRequestedPermission();
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // Every requested permission gets the same answer; for example, two asked and GRANTED
        // gives {0, 0}.
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, result);
        scan.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return request.requestedPermissions;
    }

    @Test
    public void cameraScanReturnsTheCodeToTheCaller() {
        openScanner();
        String[] asked = answerPermissions(PackageManager.PERMISSION_GRANTED);
        assertArrayEquals(new String[] {Manifest.permission.CAMERA}, asked); // live scanning needs no storage
        // Feeds the text straight to the view as if the camera had read it. The screen must answer
        // 9001 with that text in barcode and close.
        zxing().deliverScanResult("6901234567892");
        waitFor(() -> scan.isFinishing());
        assertEquals(9001, shadowOf(scan).getResultCode());
        assertEquals("6901234567892", shadowOf(scan).getResultIntent().getStringExtra("barcode"));
    }

    @Test
    public void photoFromTheAlbumIsDecoded() throws Exception {
        openScanner();
        // A 300x300 QR of the URL goes through the album path and must come back as the same text.
        pickPhoto(qrPng("https://static.shop.example/p/123"));
        waitFor(() -> scan.isFinishing());
        assertEquals(9001, shadowOf(scan).getResultCode());
        assertEquals("https://static.shop.example/p/123", shadowOf(scan).getResultIntent().getStringExtra("barcode"));
    }

    @Test
    public void photoWithoutACodeSaysParseFailed() throws Exception {
        openScanner();
        File blank = File.createTempFile("blank", ".png");
        // A new TYPE_INT_RGB image is all black, so there is no code to decode.
        ImageIO.write(new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB), "png", blank);
        pickPhoto(blank);
        waitFor(() -> "解析失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed parse keeps the scanner open for another try.
        assertFalse(scan.isFinishing());
    }

    @Test
    public void torchTurnsOnAndOff() {
        openScanner();
        TextView light = scan.findViewById(R.id.btnOpenLight);
        // Each tap flips the torch, and the label switches between the close and open wording.
        light.performClick();
        assertEquals("关闭闪光灯", light.getText().toString());
        light.performClick();
        assertEquals("打开闪光灯", light.getText().toString());
    }

    /** Taps "相册", allows its permissions, and answers the picker with the file. */
    private void pickPhoto(File photo) {
        // The album entry is found by its text inside the top bar.
        findText(scan.findViewById(R.id.topBar), "相册").performClick();
        String[] asked = answerPermissions(PackageManager.PERMISSION_GRANTED);
        // Album access asks for more than the camera does, and the second permission asked must be
        // storage writing.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[1]);
        ShadowActivity.IntentForResult picker = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // Answers the picker with a file URI pointing at the image.
        shadowOf(scan).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    private static File qrPng(String text) throws Exception {
        // QRCodeWriter at 300x300 gives a matrix of at least that size. Set modules become black
        // pixels and the rest white.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++)
            for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
        File f = File.createTempFile("qrcode", ".png");
        ImageIO.write(img, "png", f);
        return f;
    }

    private static View findText(View v, String text) {
        // Searches depth-first with children in order; the first TextView whose characters equal
        // text wins, and null means nothing matched.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
