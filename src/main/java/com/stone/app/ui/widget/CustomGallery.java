/*
 * Extends Gallery so that a fling moves by exactly one item and horizontal drags are taken away
 * from child views. onFling turns the swipe direction into a single D-pad key press and then
 * notifies an optional HandlerMsgListener so its owner can restart its message sending.
 * onInterceptTouchEvent keeps a small rest/scrolling state. ACTION_DOWN records the start point,
 * ACTION_MOVE switches to scrolling once horizontal travel passes the touch slop, and ACTION_UP or
 * ACTION_CANCEL return to rest.
 */
package com.stone.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.Gallery;

import com.stone.tools.GCLogUtils;

/**
 * 自定义Gallery
 */
public class CustomGallery extends Gallery {
    private static final String TAG = "CustomGallery";

    private static final int TOUCH_STATE_REST = 0;
    private static final int TOUCH_STATE_SCROLLING = 1;

    private int mTouchState = TOUCH_STATE_REST;
    private float mLastMotionX;
    private float mLastMotionY;
    /**
     * Movement in pixels, scaled for the screen density, that a move must exceed before it counts
     * as a drag; read once in the constructor.
     */
    private int mTouchSlop;

    private HandlerMsgListener handlerMsgListener;//接口回传，告知上级需要重新开始循环播放

    public CustomGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    // 根据滑动方向调用左右键事件，每次只滑动一项
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        GCLogUtils.i(TAG, "--------------onFling---------------");
        int keyCode;
        // isScrollingLeft is true when the finger ended to the right of its start. For example,
        // e1.x 300 and e2.x 120 gives false, so DPAD_RIGHT is sent.
        keyCode = isScrollingLeft(e1, e2) ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;// 判断左右滑动
        onKeyDown(keyCode, null);
        //回调
        if(handlerMsgListener != null) {
            handlerMsgListener.restartSendMessage();
        }
        // Returning true without calling super skips Gallery's own velocity-based fling, which
        // could travel across several items.
        return true;
    }

    //是否向左滑动,是返回true,否则返回false
    private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {
        return e2.getX() > e1.getX();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        // Once scrolling, each later move is intercepted at once, with no position update.
        if ((action == MotionEvent.ACTION_MOVE) && (mTouchState != TOUCH_STATE_REST)) {
            return true;
        }

        final float x = ev.getX();
        final float y = ev.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionX = x;
                mLastMotionY = y;
                //在ACTION_DOWN里不进行判断，而是放到ACTION_MOVE中进行判断
                mTouchState = TOUCH_STATE_REST;
                break;

            // A horizontal change that truncates to more than the touch slop starts
            // interception. For example, 0.6 px of drift truncates to 0 and stays at rest.
            // Vertical distance is not checked.
            case MotionEvent.ACTION_MOVE:
                // 滚动距离
                final int xMotionDiff = (int) Math.abs(mLastMotionX - x);

                //拦截水平移动
                if (xMotionDiff > mTouchSlop) mTouchState = TOUCH_STATE_SCROLLING;
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mTouchState = TOUCH_STATE_REST;
                break;

            default:
                break;
        }
        // True hands the rest of the gesture to this gallery's onTouchEvent, and the child that
        // had it receives ACTION_CANCEL.
        return (mTouchState != TOUCH_STATE_REST);
    }

    public interface HandlerMsgListener {
        void restartSendMessage();
    }

    public void setHandlerMsgListener(HandlerMsgListener handlerMsgListener) {
        this.handlerMsgListener = handlerMsgListener;
    }
}
