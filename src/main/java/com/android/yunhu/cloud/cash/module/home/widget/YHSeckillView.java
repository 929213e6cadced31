/*
 * Shows a countdown banner with three states held in status: 0 counts down to a start time, 1
 * counts down to an end time, and -1 shows ended. setDeadCount turns relative seconds into
 * absolute epoch-second deadlines and calls setStatus, which updates the labels and, when
 * attached, restarts ticking. Each TearDownHandler message calls doCountDown. doCountDown redraws
 * the hours, minutes and seconds, then posts the next message one second later. When the remaining
 * time reaches zero it reports to the listener and moves 0 to 1 or 1 to -1. Attaching the view
 * starts the loop and detaching stops it.
 */
package com.android.yunhu.cloud.cash.module.home.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yunhu.cloud.cash.module.home.R;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

public class YHSeckillView extends LinearLayout {

    TextView tvHour;
    TextView tvMin;
    TextView tvSec;
    TextView tvStatus;
    TextView tvTitle;
    ImageView imgIcon;
    ViewGroup container;
    ViewGroup seckillLayout;

    /**
     * Starts at 1, so a view that never receives setDeadCount counts toward an end deadline of 0
     * and sees no time left.
     */
    private int status = 1;//0 = 即将开始，1 = 进行中，-1 = 已结束
    /**
     * Deadlines are in seconds since the epoch, not milliseconds. mStartTimeStamp is read only
     * while status is 0.
     */
    private long mStartTimeStamp = 0;
    private long mEndTimeStamp = 0;
    /**
     * setStatus uses this to decide whether to tick at once. onAttachedToWindow sets it only after
     * scheduling its own first tick.
     */
    private boolean mIsAttachedToWindow = false;
    private TearDownHandler mHandler = new TearDownHandler(this);


    private CountDownEvent mCountDownEvent;

    public YHSeckillView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public YHSeckillView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public YHSeckillView(Context context) {
        super(context);
        initView();
    }


    private void initView() {
        LayoutInflater inflater = (LayoutInflater) this.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.home_seckill_widget_layout, this);

        tvHour = view.findViewById(R.id.tv_hour);
        tvMin = view.findViewById(R.id.tv_min);
        tvSec = view.findViewById(R.id.tv_second);
        tvStatus = view.findViewById(R.id.tv_status);
        tvTitle = view.findViewById(R.id.tv_title);
        imgIcon = view.findViewById(R.id.img_icon);
        container = view.findViewById(R.id.container);
        seckillLayout = view.findViewById(R.id.seckill_layout);
    }


    private static final int MESSAGE_WHAT = 0;

    public interface CountDownEvent {
        void onCountEnd(int status);
    }

    /**
     * 以弱引用持有 View，避免未处理的消息使 View 无法回收
     */
    public static class TearDownHandler extends Handler {
        private WeakReference<YHSeckillView> mViewRef;

        public TearDownHandler(YHSeckillView view) {
            super();
            mViewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            YHSeckillView theView = mViewRef.get();
            if (theView != null) {
                // Clearing queued ticks before redrawing keeps at most one message pending.
                // Otherwise a tick sent by setStatus and one posted by doCountDown could both run
                // each second.
                this.removeMessages(MESSAGE_WHAT);
                theView.doCountDown();
            }
        }
    }

    /**
     * 设置参数
     *
     * @param startTimeStamp
     *            距开始的秒数（status 非 0 时为距结束的秒数）
     * @param lastTimeStamp
     *            持续时间
     */
    public void setDeadCount(long startTimeStamp, long lastTimeStamp, int status) {
        // Example at now = 1000 s with status 0, start 60 and duration 300: start is 1060 and end
        // is 1360. For any other status the first argument is seconds until the end, and the
        // duration is ignored.
        if(status == 0){
            this.mStartTimeStamp = System.currentTimeMillis() / 1000 + startTimeStamp;
            this.mEndTimeStamp = mStartTimeStamp + lastTimeStamp;
        }else{
            this.mEndTimeStamp = System.currentTimeMillis() / 1000 + startTimeStamp;
        }
        setStatus(status);
    }

    private void setStatus(int status) {
        this.status = status;
        if(status == 0){
            tvTitle.setText("即将开始");
            tvStatus.setText("距开始");
            imgIcon.setImageResource(R.drawable.icon_seckill_will_start);
            seckillLayout.setVisibility(View.VISIBLE);
        }else if(status == 1){
            tvTitle.setText("正在疯抢");
            tvStatus.setText("距结束");
            seckillLayout.setVisibility(View.VISIBLE);
            imgIcon.setImageResource(R.drawable.icon_seckill_started);
        }else{
            tvTitle.setText("已结束");
            tvStatus.setText("");
            seckillLayout.setVisibility(View.INVISIBLE);
            imgIcon.setImageResource(R.drawable.icon_seckill_started);
        }
        // Refreshes and restarts ticking at once when attached. If not attached,
        // onAttachedToWindow starts it. An ended countdown (-1) has nothing left to tick.
        if (mIsAttachedToWindow && status != -1) {
            mHandler.removeMessages(MESSAGE_WHAT);
            mHandler.sendEmptyMessage(MESSAGE_WHAT);
        }
    }

    /**
     * 开始倒计时
     *
     */
    private void doCountDown() {
        long lastTime = 0;
        if( status == 0){
            // Remaining seconds are a plain subtraction. A deadline already past gives zero or a
            // negative value, which the branch below treats as ended.
            lastTime = mStartTimeStamp - System.currentTimeMillis() / 1000 ; // s
        }else{
            lastTime = mEndTimeStamp - System.currentTimeMillis() / 1000 ; // s
        }

        if (lastTime <= 0) {
            tvHour.setText("00");
            tvMin.setText("00");
            tvSec.setText("00");

            // The listener receives the state being left, 0 or 1, before setStatus switches it.
            if (mCountDownEvent != null) {
                mCountDownEvent.onCountEnd(status);
            }

            // setStatus(1) sends an immediate tick when attached, so the end countdown follows
            // without a gap. setStatus(-1) sends none, which ends the loop.
            if(status == 0){
                setStatus(1);
            }else {
                setStatus(-1);
            }
        }else {
            // Example: 3725 s gives 1 h, (3725 % 3600) / 60 = 2 min and 5 s, shown as 01 02 05.
            // Hours above 99, such as 120, print unpadded.
            long aHour = lastTime / 3600;
            long aMin = (lastTime % 3600) / 60;
            long aSec = lastTime % 60;

            DecimalFormat df = new DecimalFormat("00");

            tvHour.setText(aHour > 99 ? String.valueOf(aHour) : df.format(aHour));
            tvMin.setText(df.format(aMin));
            tvSec.setText(df.format(aSec));
            // Each tick schedules only the next one, so the loop stops as soon as time runs out or
            // messages are removed.
            mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT, 1000);
        }
    }


    @Override
    protected void onAttachedToWindow() {
        // The first tick comes one second after attaching, so the digits keep their previous text
        // until then. If no time is left, nothing is scheduled and no end event fires from here.
        mHandler.removeMessages(MESSAGE_WHAT);
        long lastTime = 0;
        if( status == 0){
            lastTime = mStartTimeStamp - System.currentTimeMillis() / 1000 ; // s
        }else{
            lastTime = mEndTimeStamp - System.currentTimeMillis() / 1000 ; // s
        }

        if (lastTime > 0) {
            mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT, 1000);
        }
        mIsAttachedToWindow = true;
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing pending ticks stops updates while detached. Reattaching restarts from the
        // stored deadlines, so no time is lost.
        mHandler.removeMessages(MESSAGE_WHAT);
        mIsAttachedToWindow = false;
        super.onDetachedFromWindow();
    }

    /**
     * Called from doCountDown on the handler's thread each time a countdown hits zero.
     */
    public void setCountDownEvent(CountDownEvent eventListener) {
        mCountDownEvent = eventListener;
    }


}
