package com.stone.app.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.ui.activity.NetDiskCloudDownloadActivity;
import com.stone.tools.GCEventBusUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the netdisk download-list fragments (FragmentTab*_1). Like BaseFragment, but hosted by
 * NetDiskCloudDownloadActivity instead of MainActivityHome: it reports page analytics, can
 * register with the event bus, and reuses its root view.
 */
public abstract class BaseCloudDownloadFragment extends Fragment {
    private View rootView;
    public NetDiskCloudDownloadActivity mActivity;

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName()); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }

    protected NetDiskCloudDownloadActivity getHoldingActivity() {
        return mActivity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must be a NetDiskCloudDownloadActivity, or the cast throws.
        mActivity = (NetDiskCloudDownloadActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (NetDiskCloudDownloadActivity) getActivity();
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusPublic(EventBusData event) {
        if (event != null) {
            onReceiveEvent(event);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A kept root view is detached from its old parent before it is returned again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(getLayoutIdFragment(), container, false);
        }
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
     * 是否需要注册广播处理过程/默认不需要
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * 对触摸事件取不同的消费值/影响上层是否能获取滑动事件
     */
    protected void setViewTouchEvent(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // True only while a finger is down on this view; the view still handles the event.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ApplicationStone.getInstance().onChildViewTouchScoll = true;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        ApplicationStone.getInstance().onChildViewTouchScoll = false;
                        break;
                }
                return false;
            }
        });
    }
}
