/*
 * Abstract base for fragments hosted by MainActivityHome. It reports page start and end to
 * MobclickAgent on resume and pause. It can also stay registered on the event bus from onCreate to
 * onDestroy, passing non-null EventBusData to overridable hooks. The root view is inflated once
 * and reused across onCreateView calls, and child fragments are switched by hiding and showing
 * them. Subclasses supply the layout id and two init hooks, which run on every onCreateView.
 */
package com.stone.app.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCLogUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {
    private View rootView;
    /**
     * Set by casting the host in both onAttach and onCreate, so a host that is not a
     * MainActivityHome throws ClassCastException.
     */
    public MainActivityHome mActivity;
    /**
     * The child fragment currently shown through switchDiffFragmentContent; it is null until the
     * first switch.
     */
    private Fragment mCurrentFragment;

    @Override
    public void onResume() {
        super.onResume();
        // Pages are named by the runtime class, so each subclass is counted separately.
        MobclickAgent.onPageStart(getClass().getName()); //统计页面
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }

    protected MainActivityHome getHoldingActivity() {
        return mActivity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (MainActivityHome) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (MainActivityHome) getActivity();
        // Registration here and unregistration in onDestroy use the same predicate, so an override
        // must return the same value every time for the pair to match.
        if (isRegisterEventBus()) {
            GCEventBusUtils.register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (isRegisterEventBus()) {
            GCEventBusUtils.unregister(this);
        }
    }

    /**
     * A normal post of EventBusData reaches both subscriber methods. The sticky method also
     * receives the last sticky event when the fragment registers. Both run on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusPublic(EventBusData event) {
        if (event != null) {
            onReceiveEvent(event);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEventBusPublic(EventBusData event) {
        if (event != null) {
            onReceiveStickyEvent(event);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view may still be attached to the container from an earlier view lifecycle, so
        // it is detached first; returning it while it still has a parent would throw.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // attachToRoot is false because the fragment framework attaches the returned view
            // itself.
            rootView = inflater.inflate(getLayoutIdFragment(), container, false);
        }
        // These run even when the cached view is reused, so subclasses must tolerate being called
        // more than once on the same view.
        initViewFragment(rootView, savedInstanceState);
        initDataFragment(rootView);
        return rootView;
    }

    /**
     * 设置获取布局内容R.layout.xxx_layout
     */
    protected abstract int getLayoutIdFragment();

    /**
     * 初始化控件
     */
    protected abstract void initViewFragment(View rootView, Bundle savedInstanceState);

    /**
     * 初始化数据
     */
    protected abstract void initDataFragment(View rootView);

    /**
     * 整个APP接收广播-非粘性
     */
    protected void onReceiveEvent(EventBusData mBusEventData) {
    }

    /**
     * 整个APP接收广播-粘性
     */
    protected void onReceiveStickyEvent(EventBusData mBusEventData) {
    }

    /**
     * 是否需要注册广播处理过程/默认不需要（在此其设置为Override即可）
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * 切换两个不同的Fragment
     */
    protected void switchDiffFragmentContent(Fragment fragment, int containerViewId, int index) {
        // First switch: the child is added, tagged with its index as a string, or shown if it was
        // already added, and then becomes current.
        if (mCurrentFragment == null && fragment != null) {
            FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
            if (!fragment.isAdded()) {
                transaction.add(containerViewId, fragment, String.valueOf(index));
            } else {
                transaction.show(fragment);
            }
            transaction.commit();
            mCurrentFragment = fragment;
        } else if (mCurrentFragment != null && fragment != null && mCurrentFragment != fragment) {
            FragmentManager fragmentManager = this.getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (!fragment.isAdded()) {
                transaction.hide(mCurrentFragment);
                transaction.add(containerViewId, fragment, String.valueOf(index));
                transaction.commit();
            } else {
                transaction.hide(mCurrentFragment);
                transaction.show(fragment);
                transaction.commit();
            }
            mCurrentFragment = fragment;
        }
    }

    /**
     * 对触摸事件取不同的消费值/影响上层是否能获取滑动事件
     */
    protected void setViewTouchEvent(View view) {
        // The flag is a single field on the application instance, shared by every view passed to
        // this method.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Down sets the shared flag and up or cancel clears it, so it is true only while a finger is
                // on this view. Returning false lets the view keep handling the event.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ApplicationStone.getInstance().onChildViewTouchScoll = true;
                        GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        ApplicationStone.getInstance().onChildViewTouchScoll = false;
                        GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                        break;
                }
                return false;
            }
        });
    }
}
