/*
 * Checks under Robolectric the shared rules the app's network code rests on. RxComposeHelper's
 * io_Main and SubscribeResponse turn an ApiResponse code into a success, empty-data, failure or
 * token-invalid callback. Two utilities turn ID numbers and prices into results, and a round image
 * view is drawn before it has a size. The interceptor tests pass a request through a real
 * OkHttpClient whose last interceptor keeps the outgoing request and answers a fixed empty JSON,
 * so no network is used. Those tests clear the yunhu.server.root property for their run and put
 * back any value it had.
 */
package com.android.yunhu.health.module.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.os.Looper;

import com.android.yunhu.health.lib.base.app.mvvm.view.BaseStateActivity;
import com.android.yunhu.health.lib.utils.PriceParser;
import com.android.yunhu.health.module.core.exception.ApiException;
import com.android.yunhu.health.module.core.network.ApiResponse;
import com.android.yunhu.health.module.core.network.RxComposeHelper;
import com.android.yunhu.health.module.core.network.SubscribeResponse;
import com.android.yunhu.health.module.core.network.interceptor.BaseInterceptor;
import com.android.yunhu.health.module.core.network.interceptor.CommonInterceptor;
import com.android.yunhu.health.module.core.network.interceptor.NetParamConstant;
import com.android.yunhu.health.module.core.utils.IdCardUtil;
import com.android.yunhu.health.module.core.widget.RoundAngleImageView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import io.reactivex.Observable;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/** The rules of the shared network code that every job rests on. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    /** What a SubscribeResponse was told. */
    private static class Recorder extends SubscribeResponse<String> {
        /**
         * Each callback appends one entry in the order it arrives, so a test compares the whole
         * sequence, e.g. ["fail 500", "end"].
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void onSuccess(String s) {
            calls.add("success " + s);
        }

        @Override
        public void onEnd() {
            calls.add("end");
        }

        @Override
        public void onFail(ApiException e) {
            calls.add("fail " + e.getCode());
            // The base failure handling keeps running; the toast check and the TOKEN_INVALID check
            // below rely on what it does.
            super.onFail(e);
        }

        @Override
        public void onNullDataSuccess() {
            calls.add("null");
        }
    }

    /**
     * Delivery does not finish inside subscribe, so the loop below runs the main looper and sleeps
     * 10 ms a round until "end" is recorded. After 200 rounds it stops and returns whatever was
     * recorded, and the caller's assertEquals then shows what was missing.
     */
    private static List<String> deliver(ApiResponse<String> response) {
        Recorder recorder = new Recorder();
        Observable.just(response).compose(new RxComposeHelper<String>().io_Main()).subscribe(recorder);
        for (int i = 0; i < 200 && !recorder.calls.contains("end"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return recorder.calls;
    }

    @Test
    public void responseCodesAreUnwrapped() {
        // Both "0" and "200" count as success. Code "0" with null data goes to onNullDataSuccess
        // instead of onSuccess. Any other code, such as "500", becomes onFail with that code, and
        // its message is shown as a toast.
        assertEquals(List.of("success a", "end"), deliver(new ApiResponse<>("0", "", "a")));
        assertEquals(List.of("success b", "end"), deliver(new ApiResponse<>("200", "", "b")));
        assertEquals(List.of("null", "end"), deliver(new ApiResponse<>("0", "", null)));
        assertEquals(List.of("fail 500", "end"), deliver(new ApiResponse<>("500", "库存不足", null)));
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tokenInvalidAnswerIsSignalled() {
        // A one-element array, so the observer lambda can store the value it sees.
        Boolean[] seen = new Boolean[1];
        BaseStateActivity.TOKEN_INVALID.observeForever(value -> seen[0] = value);
        assertEquals(List.of("fail 401", "end"), deliver(new ApiResponse<>("401", "登录已失效，请重新登录", null)));
        // Idles once more so any pending main-looper work, such as a posted value, reaches the
        // observer before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, seen[0]);
    }

    @Test
    public void idNumberCheck() {
        // Only the first number is valid; it ends in the check character X. Each other case
        // changes one thing: the check character, the month (13), the length (16 digits) or the
        // region code (99).
        assertEquals("该身份证有效！", IdCardUtil.idCardValidate("11010519491231002X"));
        assertTrue(!"该身份证有效！".equals(IdCardUtil.idCardValidate("110105194912310022")));
        assertTrue(!"该身份证有效！".equals(IdCardUtil.idCardValidate("110105194913310020")));
        assertTrue(!"该身份证有效！".equals(IdCardUtil.idCardValidate("1101051949123100")));
        assertTrue(!"该身份证有效！".equals(IdCardUtil.idCardValidate("99010519491231002X")));
    }

    @Test
    public void yuanBecomeExactFen() {
        // Each amount must come out exact in fen: 1.05 yuan is 105 fen, 19.99 is 1999, and the
        // largest, 123456.78, is 12345678.
        assertEquals(105L, PriceParser.Companion.getPriceFenByStr("1.05"));
        assertEquals(1999L, PriceParser.Companion.getPriceFenByStr("19.99"));
        assertEquals(12345678L, PriceParser.Companion.getPriceFenByStr("123456.78"));
    }

    @Test
    public void roundImageWithoutSizeYetDraws() {
        // The test has no assertion; it passes if drawing a view that was never measured (width
        // and height 0) does not throw.
        new RoundAngleImageView(RuntimeEnvironment.getApplication()).draw(new Canvas());
    }

    /** Sends a request through the app's two interceptors and returns it as it would leave the app. */
    private static Request send(Request request) throws Exception {
        // A one-element array lets the capturing interceptor lambda hand the final request back
        // out.
        Request[] sent = new Request[1];
        // Interceptors run in the order added, so the capture at the end sees the request after
        // BaseInterceptor and then CommonInterceptor have rewritten it.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new BaseInterceptor(null))
                .addInterceptor(new CommonInterceptor())
                .addInterceptor(chain -> {
                    sent[0] = chain.request();
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK")
                            .body(ResponseBody.create(MediaType.get("application/json"), "{}")).build();
                })
                .build();
        // Closing the response releases its body; only the request kept in sent matters.
        client.newCall(request).execute().close();
        return sent[0];
    }

    private static String body(Request request) throws Exception {
        Buffer buffer = new Buffer();
        // Only requests with a body reach this; request.body() would be null for the GET built in
        // the domain test, which never calls it.
        request.body().writeTo(buffer);
        return buffer.readUtf8();
    }

    @Test
    public void defaultRequestsCarryCommonParametersAndTheirSign() throws Exception {
        // With the property cleared, the asserts expect the request's own host, api.shop.example,
        // and env=prod. The finally block puts back a value that was set, so later tests in the
        // same JVM still reach the backend started there.
        String root = System.getProperty("yunhu.server.root");
        System.clearProperty("yunhu.server.root");
        try {
            RequestBody form = new FormBody.Builder().add("id", "7").build();
            Request sent = send(new Request.Builder().url("https://api.shop.example/merchant/employee/get_by_id")
                    .post(form).build());
            HttpUrl url = sent.url();
            assertEquals("api.shop.example", url.host());
            // The default domain gets env and app_key added to the query, but no token here,
            // because no login has stored one in this test.
            assertEquals("prod", url.queryParameter("env"));
            assertEquals(NetParamConstant.Companion.getAppKey(), url.queryParameter("app_key"));
            assertNull(url.queryParameter("token"));
            // sign = MD5(appSecret + each non-empty key and value in sorted order + body), upper case
            TreeMap<String, String> params = new TreeMap<>();
            // The TreeMap sorts names, and sign is left out because it is the value under test.
            // For a query of env=prod and app_key=K with the form body id=7, the signed text is
            // the secret + "app_keyK" + "envprod" + "id=7".
            for (String name : url.queryParameterNames()) {
                if (!name.equals("sign")) params.put(name, url.queryParameter(name));
            }
            StringBuilder signed = new StringBuilder(NetParamConstant.Companion.getAppSecret());
            params.forEach((k, v) -> signed.append(k).append(v));
            signed.append(body(sent));
            byte[] md5 = MessageDigest.getInstance("MD5").digest(signed.toString().getBytes(StandardCharsets.UTF_8));
            // %032X gives upper-case hex padded to 32 digits. BigInteger(1, ...) reads the digest
            // as positive, so a leading zero byte stays as "00" instead of dropping.
            assertEquals(String.format("%032X", new BigInteger(1, md5)), url.queryParameter("sign"));
        } finally {
            if (root != null) System.setProperty("yunhu.server.root", root);
        }
    }

    @Test
    public void domainHeaderPicksTheServerAndItsParameters() throws Exception {
        String root = System.getProperty("yunhu.server.root");
        System.clearProperty("yunhu.server.root");
        try {
            // The medical header moves the request to medical.shop.example and keeps the header.
            // No sign is put on the query; the common fields go into the form body instead.
            Request medical = send(new Request.Builder().url("https://api.shop.example/app/login")
                    .header("Domain-Name", "medical")
                    .post(new FormBody.Builder().add("login_id", "13800000001").build()).build());
            assertEquals("medical.shop.example", medical.url().host());
            assertEquals("medical", medical.header("Domain-Name"));
            assertNull(medical.url().queryParameter("sign"));
            String form = body(medical);
            // The body must end with the caller's own field, so added fields such as source=1 come
            // before it. The first argument prints the body if the check fails.
            assertTrue(form, form.contains("source=1") && form.endsWith("login_id=13800000001"));

            // For a JSON body on the coupon domain, the common version field is merged into the
            // same JSON object next to the caller's id.
            Request coupon = send(new Request.Builder().url("https://api.shop.example/package/receive")
                    .header("Domain-Name", "coupon")
                    .post(RequestBody.create(MediaType.get("application/json"), "{\"id\":3}")).build());
            assertEquals("coupon.shop.example", coupon.url().host());
            JSONObject json = new JSONObject(body(coupon));
            assertEquals(3, json.getInt("id"));
            assertEquals(NetParamConstant.Companion.getVersionName(), json.getString("version"));

            // The header name and the host differ here: mehealth_user maps to user.shop.example.
            // This request is a GET with no body.
            Request user = send(new Request.Builder().url("https://api.shop.example/version/v1/latest")
                    .header("Domain-Name", "mehealth_user").build());
            assertEquals("user.shop.example", user.url().host());
        } finally {
            if (root != null) System.setProperty("yunhu.server.root", root);
        }
    }
}
