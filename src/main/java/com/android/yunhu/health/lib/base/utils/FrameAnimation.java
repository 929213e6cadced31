/*
 * Plays a frame-by-frame animation on an ImageView by posting a runnable to a main-thread handler
 * once per frame. start, pause, restart and release move playback between running and paused, and
 * the listener hears the start, each repeat and the end.
 */
package com.android.yunhu.health.lib.base.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * 逐帧动画：按固定间隔把 frameRes 中的图片依次设给 ImageView
 */
public class FrameAnimation {

    private final ImageView mImageView;
    private final int[] mFrameRes;
    private final int mDuration;
    private final boolean mIsRepeat;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private AnimationListener mAnimationListener;
    private int mCurrentFrame;
    private boolean mRunning;
    private boolean mPause;

    private final Runnable mNextFrame = new Runnable() {
        @Override
        public void run() {
            // A runnable that is already queued when a pause or release happens returns here
            // without changing the frame.
            if (!mRunning || mPause) {
                return;
            }
            mCurrentFrame++;
            // Example with 3 frames: start shows frame 0, then the next two runs show frames 1 and
            // 2. The run after that reaches 3, which either wraps to 0 with onAnimationRepeat or
            // stops with onAnimationEnd, leaving frame 2 on screen.
            if (mCurrentFrame >= mFrameRes.length) {
                if (mIsRepeat) {
                    mCurrentFrame = 0;
                    if (mAnimationListener != null) {
                        mAnimationListener.onAnimationRepeat();
                    }
                } else {
                    mRunning = false;
                    if (mAnimationListener != null) {
                        mAnimationListener.onAnimationEnd();
                    }
                    return;
                }
            }
            showFrame();
        }
    };

    /**
     * @param iv         显示动画的 ImageView
     * @param frameRes   帧图片资源
     * @param durationMs 每帧时长（毫秒）
     * @param isRepeat   是否循环播放
     */
    public FrameAnimation(ImageView iv, int[] frameRes, int durationMs, boolean isRepeat) {
        mImageView = iv;
        mFrameRes = frameRes;
        mDuration = durationMs;
        mIsRepeat = isRepeat;
    }

    public void setAnimationListener(AnimationListener listener) {
        mAnimationListener = listener;
    }

    /**
     * 从第一帧开始播放
     */
    public void startAnimation() {
        if (mImageView == null || mFrameRes == null || mFrameRes.length == 0) {
            return;
        }
        // Removing any queued frame first keeps a second start from running two frame chains at
        // double speed.
        mHandler.removeCallbacks(mNextFrame);
        mCurrentFrame = 0;
        mRunning = true;
        mPause = false;
        if (mAnimationListener != null) {
            mAnimationListener.onAnimationStart();
        }
        showFrame();
    }

    public void pauseAnimation() {
        mPause = true;
        mHandler.removeCallbacks(mNextFrame);
    }

    /**
     * 从暂停的帧继续播放
     */
    public void restartAnimation() {
        if (mRunning && mPause) {
            mPause = false;
            // Resumes after a full frame delay and then moves past the frame shown at the pause;
            // it does nothing unless the animation is running and paused.
            mHandler.postDelayed(mNextFrame, mDuration);
        }
    }

    /**
     * 停止播放，之后可再次 startAnimation
     */
    public void release() {
        // The ImageView keeps showing the last frame.
        mRunning = false;
        mPause = false;
        mHandler.removeCallbacks(mNextFrame);
    }

    private void showFrame() {
        mImageView.setImageResource(mFrameRes[mCurrentFrame]);
        // Each frame schedules the next one, so the chain continues until a pause, a release or
        // the last frame of a non-repeating run.
        mHandler.postDelayed(mNextFrame, mDuration);
    }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationRepeat();
    }
}
