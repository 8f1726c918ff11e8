package com.melririo;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltedex.lite.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导遮罩：a dimmed layer over the activity's window with holes over the highlighted views, an
 * indicator image and a message with a "Got it" button beneath (or above) the first highlighted
 * view. Removing it marks its type as shown, so each guide appears once.
 */
public class MelriRio extends FrameLayout {
    /** Shapes of the hole cut over a highlighted view (any other value cuts a rectangle). */
    public static final int SHAPE_CIRCLE = 1;
    public static final int SHAPE_OVAL = 2;

    public interface OnGuideChangedListener {
        void onShowed();

        void onRemoved();
    }

    private final Activity mActivity;
    private final List<View> mHighLightViews = new ArrayList<>();
    private final List<Integer> mShapes = new ArrayList<>();
    private final LinearLayout mTipsLayout;
    private final Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mEveryWhereTouchable;
    private int mType;
    private OnGuideChangedListener mOnGuideChangedListener;

    public MelriRio(Activity activity) {
        super(activity);
        mActivity = activity;
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mHolePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mTipsLayout = new LinearLayout(activity);
        mTipsLayout.setOrientation(LinearLayout.VERTICAL);
        addView(mTipsLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void addHighLightView(View view, int shape) {
        if (view != null) {
            mHighLightViews.add(view);
            mShapes.add(shape);
        }
    }

    /** When true, a touch anywhere on the layer removes the guide. */
    public MelriRio setEveryWhereTouchable(boolean everyWhereTouchable) {
        mEveryWhereTouchable = everyWhereTouchable;
        return this;
    }

    /** The guide type (MelriRioManager.TYPE_GUIDE_*) that is marked as shown on removal. */
    public MelriRio setType(int type) {
        mType = type;
        return this;
    }

    public void setOnGuideChangedListener(OnGuideChangedListener onGuideChangedListener) {
        mOnGuideChangedListener = onGuideChangedListener;
    }

    /** Adds the indicator image, placed by gravity (Gravity.LEFT, RIGHT or CENTER). */
    public MelriRio addIndicateImg(int resId, int gravity) {
        ImageView imageView = new ImageView(mActivity);
        imageView.setImageResource(resId);
        mTipsLayout.addView(imageView, tipsParams(gravity));
        return this;
    }

    /** Adds the message and the "Got it" button that removes the guide, placed by gravity. */
    public MelriRio addMsgAndKnowTv(String msg, int gravity) {
        TextView textView = new TextView(mActivity);
        textView.setText(msg);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(16);
        mTipsLayout.addView(textView, tipsParams(gravity));
        Button buttonKnow = new Button(mActivity);
        buttonKnow.setText(R.string.know);
        buttonKnow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                remove();
            }
        });
        mTipsLayout.addView(buttonKnow, tipsParams(gravity));
        return this;
    }

    private static LinearLayout.LayoutParams tipsParams(int gravity) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = gravity;
        return params;
    }

    /** Puts the layer on top of the activity's window; a second call while shown does nothing. */
    public void show() {
        if (getParent() != null || mActivity.isFinishing()) {
            return;
        }
        ViewGroup decorView = (ViewGroup) mActivity.getWindow().getDecorView();
        decorView.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mOnGuideChangedListener != null) {
            mOnGuideChangedListener.onShowed();
        }
    }

    /** Takes the layer off the window and marks the type as shown; does nothing when not shown. */
    public void remove() {
        if (!(getParent() instanceof ViewGroup)) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        MelriRioManager.setAlreadyShowed(mActivity, mType);
        if (mOnGuideChangedListener != null) {
            mOnGuideChangedListener.onRemoved();
        }
    }

    /** The highlighted view's bounds in this layer's coordinates. */
    private RectF getViewRect(View view) {
        int[] location = new int[2];
        int[] own = new int[2];
        view.getLocationInWindow(location);
        getLocationInWindow(own);
        float left = location[0] - own[0];
        float top = location[1] - own[1];
        return new RectF(left, top, left + view.getWidth(), top + view.getHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The tips go below the first highlighted view, or above it when it sits in the lower half.
        if (mHighLightViews.isEmpty()) {
            return;
        }
        RectF rect = getViewRect(mHighLightViews.get(0));
        int tipsTop = rect.centerY() > getHeight() / 2f ? (int) rect.top - mTipsLayout.getMeasuredHeight() : (int) rect.bottom;
        mTipsLayout.layout(0, tipsTop, getWidth(), tipsTop + mTipsLayout.getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xB3000000);
        for (int i = 0; i < mHighLightViews.size(); i++) {
            RectF rect = getViewRect(mHighLightViews.get(i));
            switch (mShapes.get(i)) {
                case SHAPE_CIRCLE:
                    canvas.drawCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2, mHolePaint);
                    break;
                case SHAPE_OVAL:
                    canvas.drawOval(rect, mHolePaint);
                    break;
                default:
                    canvas.drawRect(rect, mHolePaint);
                    break;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mEveryWhereTouchable && event.getAction() == MotionEvent.ACTION_UP) {
            remove();
        }
        // The layer takes every touch so the screen beneath waits until the guide is gone.
        return true;
    }
}
