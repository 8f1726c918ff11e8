package com.melririo;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltedex.lite.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导浮层：盖在整个界面上的半透明层，把要提示的控件挖空显示(shape 0 矩形，1 圆形，2 圆角矩形)，
 * 再加上指示图和提示文字、"知道了"按钮(位置用 Gravity 值)。显示时记下该类型已显示过。
 */
public class MelriRio extends FrameLayout {

    public interface OnGuideChangedListener {
        void onShowed();

        void onRemoved();
    }

    private final Activity mActivity;
    private final List<View> listHighLightViews = new ArrayList<View>();
    private final List<Integer> listShapes = new ArrayList<Integer>();
    private final Paint mPaintClear = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean boolEveryWhereTouchable;
    private int mType = -1;
    private OnGuideChangedListener mOnGuideChangedListener;

    public MelriRio(Activity activity) {
        super(activity);
        mActivity = activity;
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mPaintClear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void addHighLightView(View view, int shape) {
        if (view == null) return;
        listHighLightViews.add(view);
        listShapes.add(shape);
    }

    public MelriRio setEveryWhereTouchable(boolean touchable) {
        boolEveryWhereTouchable = touchable;
        return this;
    }

    public MelriRio setType(int type) {
        mType = type;
        return this;
    }

    public MelriRio addIndicateImg(int resId, int gravity) {
        ImageView imageView = new ImageView(mActivity);
        imageView.setImageResource(resId);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return this;
    }

    public MelriRio addMsgAndKnowTv(String msg, int gravity) {
        LinearLayout layout = new LinearLayout(mActivity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView textViewMsg = new TextView(mActivity);
        textViewMsg.setText(msg);
        textViewMsg.setTextColor(Color.WHITE);
        textViewMsg.setTextSize(16);
        layout.addView(textViewMsg);
        TextView textViewKnow = new TextView(mActivity);
        textViewKnow.setText(R.string.know);
        textViewKnow.setTextColor(Color.WHITE);
        textViewKnow.setPadding(30, 20, 30, 20);
        textViewKnow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                remove();
            }
        });
        layout.addView(textViewKnow);
        addView(layout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return this;
    }

    public void setOnGuideChangedListener(OnGuideChangedListener listener) {
        mOnGuideChangedListener = listener;
    }

    public void show() {
        if (getParent() != null || mActivity.isFinishing()) return;
        ViewGroup decorView = (ViewGroup) mActivity.getWindow().getDecorView();
        decorView.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mType >= 0) MelriRioManager.setAlreadyShowed(mActivity, mType);
        if (mOnGuideChangedListener != null) mOnGuideChangedListener.onShowed();
    }

    public void remove() {
        if (getParent() == null) return;
        ((ViewGroup) getParent()).removeView(this);
        if (mOnGuideChangedListener != null) mOnGuideChangedListener.onRemoved();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xB3000000);
        int[] location = new int[2];
        int[] locationSelf = new int[2];
        getLocationInWindow(locationSelf);
        for (int i = 0; i < listHighLightViews.size(); i++) {
            View view = listHighLightViews.get(i);
            view.getLocationInWindow(location);
            RectF rect = new RectF(location[0] - locationSelf[0], location[1] - locationSelf[1],
                    location[0] - locationSelf[0] + view.getWidth(), location[1] - locationSelf[1] + view.getHeight());
            switch (listShapes.get(i)) {
                case 1:
                    canvas.drawCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2, mPaintClear);
                    break;
                case 2:
                    canvas.drawRoundRect(rect, 16, 16, mPaintClear);
                    break;
                default:
                    canvas.drawRect(rect, mPaintClear);
                    break;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (boolEveryWhereTouchable && event.getAction() == MotionEvent.ACTION_UP) {
            remove();
        }
        return true;
    }
}
