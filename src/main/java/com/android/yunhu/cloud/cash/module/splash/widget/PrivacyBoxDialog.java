/*
 * Shows a modal prompt asking the user to accept two agreements, with each agreement title
 * rendered as a tappable link that opens its web page through RouterUtil. onCreate builds the view
 * once via init(), which fills two text views with spans from getContent1 and getContent2 and
 * wires both buttons to dismiss the dialog and then notify the optional listener.
 */
package com.android.yunhu.cloud.cash.module.splash.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.yunhu.cloud.cash.module.splash.R;
import com.android.yunhu.health.module.core.constant.H5UrlConstant;
import com.android.yunhu.health.module.core.utils.RouterUtil;

public class PrivacyBoxDialog extends Dialog {
    private Context context;
    /**
     * Read at click time, not when the buttons are wired, so it may be set or replaced any time
     * before the user taps; while null, the buttons only close the dialog.
     */
    private PrivacyBoxDialogListener listener;

    public PrivacyBoxDialogListener getListener() {
        return listener;
    }

    public void setListener(PrivacyBoxDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Uses the module's splashDialog style; the second constructor lets callers supply another
     * theme.
     */
    public PrivacyBoxDialog(Context context) {
        super(context, R.style.splashDialog);
        this.context = context;
    }

    public PrivacyBoxDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init(){
        // Inflating with a null parent drops the root's XML layout parameters, so full width and
        // wrapped height are set explicitly on the next line.
        View view = LayoutInflater.from(context).inflate(R.layout.splash_dialog_pirvacy_box,null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView content1View = view.findViewById(R.id.content_1);
        // LinkMovementMethod is what routes taps to the ClickableSpans in the text; without it the
        // agreement titles would render coloured but not respond.
        content1View.setMovementMethod(LinkMovementMethod.getInstance());
        TextView content2View = view.findViewById(R.id.content_2);
        content1View.setText(getContent1());
        content2View.setMovementMethod(LinkMovementMethod.getInstance());
        content2View.setText(getContent2());
        TextView disAgreeView = view.findViewById(R.id.tvDisAgree);
        TextView agreeView = view.findViewById(R.id.tvAgree);
        // Both buttons dismiss first and then notify, so the dialog is already closing when
        // cancel() or sure() runs.
        disAgreeView.setOnClickListener(view1 -> {
            dismiss();
            if(listener != null){
                listener.cancel();
            }
        });
        agreeView.setOnClickListener(view1 -> {
            dismiss();
            if(listener != null){
                listener.sure();
            }
        });
        setContentView(view);
    }

    private SpannableString getContent1(){
        String inforString="根据最新法律法规要求，我们更新了《觅健康用户注册协议》" +
                "、《觅健康商城服务协议》，请您务必审慎阅读、充分理解相关条款内容。";
        SpannableString spaninforString = new SpannableString(inforString);
        // Span end is start plus 11, the length of each bracketed title including both brackets;
        // here the register title starts at 16, giving span 16–27, and the service title at 28,
        // giving 28–39. Changing a title's length without changing 11 mis-sizes the span, and a
        // title that no longer occurs makes indexOf return -1, which setSpan rejects with an
        // exception.
        int indexRegister = inforString.indexOf("《觅健康用户注册协议》");
        spaninforString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                RouterUtil.navigation(H5UrlConstant.Companion.getREGISTER_AGREEMENT(), -1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Overriding updateDrawState without calling super replaces the default link
                // colour and underline entirely.
                ds.setColor(Color.parseColor("#2663F7"));//设定文本颜色
                ds.setUnderlineText(false);//取消下划线
            }
        },indexRegister,indexRegister+11
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        int indexService = inforString.indexOf("《觅健康商城服务协议》");
        spaninforString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                RouterUtil.navigation(H5UrlConstant.Companion.getSERVICE_AGREEMENT(), -1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#2663F7"));//设定文本颜色
                ds.setUnderlineText(false);//取消下划线
            }
        },indexService,indexService+11
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return spaninforString;
    }

    /**
     * Same spans as getContent1 over a different sentence: the register title starts at 14 (span
     * 14–25) and the service title at 26 (span 26–37).
     */
    private SpannableString getContent2(){
        String inforString="点击同意即代表您已阅读并同意《觅健康用户注册协议》" +
                "、《觅健康商城服务协议》，如果您不同意相关协议的内容，请您停止使用我们的服务。";
        SpannableString spaninforString = new SpannableString(inforString);
        int indexRegister = inforString.indexOf("《觅健康用户注册协议》");
        spaninforString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                RouterUtil.navigation(H5UrlConstant.Companion.getREGISTER_AGREEMENT(), -1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#2663F7"));//设定文本颜色
                ds.setUnderlineText(false);//取消下划线
            }
        },indexRegister,indexRegister+11
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        int indexService = inforString.indexOf("《觅健康商城服务协议》");
        spaninforString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                RouterUtil.navigation(H5UrlConstant.Companion.getSERVICE_AGREEMENT(), -1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#2663F7"));//设定文本颜色
                ds.setUnderlineText(false);//取消下划线
            }
        },indexService,indexService+11
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return spaninforString;
    }

    /**
     * cancel() is reported for the disagree button and sure() for the agree button.
     */
    public interface PrivacyBoxDialogListener{
        void cancel();
        void sure();
    }
}
