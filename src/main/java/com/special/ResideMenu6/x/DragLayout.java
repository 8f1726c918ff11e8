package com.special.ResideMenu6.x;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

/**
 * The home screen's left drawer. The first child is the menu, lying behind; the second is the
 * main content, which slides right by the menu's width (setLeftBarScale times the layout's width)
 * to uncover it. The content follows a horizontal drag and settles open or closed; open() and
 * close() slide it, a tap on the uncovered content closes it. While closed, a drag starting at the
 * left edge opens it. The DragListener hears each open and
 * close and the share uncovered while moving.
 */
public class DragLayout extends FrameLayout {

    public interface DragListener {
        void onOpen();

        void onClose();

        void onDrag(float percent);
    }

    private enum Status {
        Open, Close, Drag
    }

    private final ViewDragHelper dragHelper;
    private DragListener dragListener;
    private float leftBarScale = 0.8f;
    private int mainLeft;
    private Status status = Status.Close;
    private boolean openWhenLaidOut;
    private boolean tapToClose;
    private float downX;

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        // While closed, only a drag from the left edge pulls the content, so horizontal
        // swipes inside the content (pagers, lists) stay with the content.
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    public void setLeftBarScale(float leftBarScale) {
        this.leftBarScale = leftBarScale;
        if (status == Status.Open) {
            mainLeft = range();
            requestLayout();
        }
    }

    public boolean isOpened() {
        return status == Status.Open;
    }

    public void open() {
        View main = mainView();
        if (main == null || getWidth() == 0) {
            openWhenLaidOut = true;
            setStatus(Status.Open);
            return;
        }
        if (dragHelper.smoothSlideViewTo(main, range(), main.getTop())) {
            postInvalidateOnAnimation();
        } else {
            moveTo(range());
        }
    }

    public void close() {
        View main = mainView();
        openWhenLaidOut = false;
        if (main == null || getWidth() == 0) {
            mainLeft = 0;
            setStatus(Status.Close);
            return;
        }
        if (dragHelper.smoothSlideViewTo(main, 0, main.getTop())) {
            postInvalidateOnAnimation();
        } else {
            moveTo(0);
        }
    }

    private View mainView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int range() {
        return (int) (getWidth() * leftBarScale);
    }

    private void moveTo(int left) {
        View main = mainView();
        if (main != null) {
            main.offsetLeftAndRight(left - main.getLeft());
        }
        mainLeft = left;
        dispatchDrag();
    }

    private void dispatchDrag() {
        int range = range();
        float percent = range > 0 ? mainLeft / (float) range : 0f;
        if (dragListener != null) {
            dragListener.onDrag(percent);
        }
        if (mainLeft <= 0) {
            setStatus(Status.Close);
        } else if (mainLeft >= range) {
            setStatus(Status.Open);
        } else {
            status = Status.Drag;
        }
    }

    private void setStatus(Status newStatus) {
        Status old = status;
        status = newStatus;
        if (old != newStatus && dragListener != null) {
            if (newStatus == Status.Open) {
                dragListener.onOpen();
            } else if (newStatus == Status.Close) {
                dragListener.onClose();
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (openWhenLaidOut || status == Status.Open) {
            openWhenLaidOut = false;
            mainLeft = range();
        }
        View main = mainView();
        if (main != null) {
            main.offsetLeftAndRight(mainLeft);
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            tapToClose = status == Status.Open && isOnMain(ev);
            if (tapToClose) {
                // Touches on the uncovered content go to the drawer, not to the content.
                return true;
            }
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - downX) > dragHelper.getTouchSlop()) {
            tapToClose = false;
        }
        dragHelper.processTouchEvent(ev);
        return true;
    }

    private boolean isOnMain(MotionEvent ev) {
        View main = mainView();
        return main != null && ev.getX() >= main.getLeft();
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child == mainView() && status != Status.Close;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            View main = mainView();
            if (main != null) {
                dragHelper.captureChildView(main, pointerId);
            }
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return range();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            return Math.max(0, Math.min(range(), left));
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            mainLeft = left;
            dispatchDrag();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            // A tap closes; otherwise a fling decides the side, or else the nearer side wins.
            boolean toOpen = !tapToClose && (xvel > 0 || (xvel == 0 && mainLeft > range() / 2));
            tapToClose = false;
            dragHelper.settleCapturedViewAt(toOpen ? range() : 0, releasedChild.getTop());
            postInvalidateOnAnimation();
        }
    }
}
