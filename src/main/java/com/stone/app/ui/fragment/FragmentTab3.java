/*
 * Shows the cloud-storage tab: a list of seven providers, each with a login or logout label, and a
 * container that swaps in a browser fragment for one provider once a logged-in row is tapped.
 * Clicks go through NetdiskOnClick. It either starts a login activity, asks to log out, or records
 * the provider in intNetworkDisk_Type and calls updateFragment to replace the child in
 * netdisk_fragment. The top bar's edit and select-all controls post messages to
 * handlerFragmentTab3, which toggles edit mode and relays them to the current child's handler.
 * loadData re-reads every provider's login flag whenever the list may be stale, and activity
 * results are handed to the child found by its class-name tag.
 */
package com.stone.app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.caltedex.lite.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.LoginBaiduDriveActivity;
import com.stone.app.ui.activity.LoginBoxDriveActivity;
import com.stone.app.ui.activity.LoginDropBoxDriveActivity;
import com.stone.app.ui.activity.LoginGoogleDriveActivity;
import com.stone.app.ui.activity.LoginOneDriveActivity;
import com.stone.app.ui.activity.LoginOneDriveBusinessActivity;
import com.stone.app.ui.activity.LoginWebDAVActivity;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.app.ui.activity.NetDiskCloudDownloadActivity;
import com.stone.app.ui.base.BaseFragment;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.util.NetdiskBaiduDriveUtils;
import com.stone.util.NetdiskBoxDriveUtils;
import com.stone.util.NetdiskDropBoxDriveUtils;
import com.stone.util.NetdiskGoogleDriveUtils;
import com.stone.util.NetdiskOneDriveBusinessUtils;
import com.stone.util.NetdiskOneDriveUtils;
import com.stone.util.NetdiskWebDAVUtils;

public class FragmentTab3 extends BaseFragment {

    @Override
    protected void initViewFragment(View view, Bundle savedInstanceState) {
        // mContext has to be assigned before initView runs, because initTopBar reads the title
        // string through it and loadData later reads strings and colors through it.
        mContext = getHoldingActivity();
        initView(view);
    }

    @Override
    protected void initDataFragment(View view) {
        // loadData writes to the status TextViews looked up in initView, so it only works after
        // initViewFragment has filled those fields.
        loadData();
    }

    @Override
    protected int getLayoutIdFragment() {
        return R.layout.activity_main_fragment_tab3;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Holding activity as returned by getHoldingActivity; used for resources, intents and the
     * logout dialog.
     */
    private Context mContext;
    /**
     * Set in onAttach by casting the host, so this fragment can only be attached to a
     * MainActivityHome; used to open the left menu.
     */
    private MainActivityHome mainActivity;
    /**
     * Both are reassigned from getChildFragmentManager on every use; a new transaction is begun
     * each time, since a committed transaction cannot be reused.
     */
    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;
    /**
     * Child browser last created by updateFragment. The handler casts it to the class that matches
     * intNetworkDisk_Type, so the two must be changed together.
     */
    private Fragment currentFragment;

    /**
     * 首页列表查看模式
     */
    private TextView textViewTitle;// 主标题
    /**
     * Left-hand area of the top bar; hidden while edit mode shows the select-all checkbox in its
     * place.
     */
    private FrameLayout frameLayoutLeft;
    /**
     * Divider between the top bar and the content; visible only while a provider browser is shown
     * and edit mode is off.
     */
    private View viewSpace;// 顶部和主界面分隔条
    private CheckBox checkBoxSelectAll;// 选择所有文件
    private Button buttonTopMyManage; // 编辑
    /**
     * Bound to the R.id.buttonTopAdd view; it stays INVISIBLE, and so ignores clicks, until a
     * provider browser is shown.
     */
    private Button buttonTopDownload;// 云端下载

    /**
     * 云盘界面
     */
    private View netdisk_main;
    /**
     * Container for the child browser fragment; it and netdisk_main are never both visible after
     * showNetdiskMain runs.
     */
    private View netdisk_fragment;
    // Dropbox
    private View viewDropbox;
    private TextView textViewDropboxStatus;
    // Baidu
    private View viewBaidu;
    private TextView textViewBaiduStatus;
    // One Drive
    private View viewOneDrive;
    private TextView textViewOneDriveStatus;
    // Google Drive
    private View viewGoogleDrive;
    private TextView textViewGoogleDriveStatus;
    // Box
    private View viewBoxDrive;
    private TextView textViewBoxDriveStatus;
    // WebDAV
    private View viewWebDAV;
    private TextView textViewWebDAVStatus;
    // OneDriveBusiness
    private View viewOneDriveBusiness;
    private TextView textViewOneDriveBusinessStatus;

    /**
     * 0表示Dropbox、1表示百度、2表示OneDrive、3表示GoogleDrive、4表示Box、5表示WebDAV、6表示OneDriveBusiness
     */
    public static final int NETWORKDISK_TYPE_DROPBOX = 0;
    public static final int NETWORKDISK_TYPE_BAIDU = 1;
    public static final int NETWORKDISK_TYPE_ONDEDRIVE = 2;
    public static final int NETWORKDISK_TYPE_GOOGLEDRIVE = 3;
    public static final int NETWORKDISK_TYPE_BOXDRIVE = 4;
    public static final int NETWORKDISK_TYPE_WEBDAV = 5;
    public static final int NETWORKDISK_TYPE_ONDEDRIVEBUSINESS = 6;
    /**
     * Provider currently chosen, one of the constants above; -1 until the first row or status
     * label is tapped. It selects the child handler in handlerFragmentTab3, the extra for cloud
     * download and the tag used to route activity results.
     */
    private int intNetworkDisk_Type = -1;

    /**
     * The arguments are stored with putSerializable, so param2 is boxed as an Integer; getInt in
     * onCreate can still read it back.
     */
    public static FragmentTab3 newInstance(String param1, int param2) {
        FragmentTab3 fragment = new FragmentTab3();
        Bundle args = new Bundle();
        args.putSerializable("param1", param1);
        args.putSerializable("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values are read into locals only and are not kept in fields.
        if (getArguments() != null) {
            String param1 = (String) getArguments().getSerializable("param1");
            int param2 = getArguments().getInt("param2");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Gives the host activity this fragment's handler, so the activity can post the same codes
        // the top bar posts (1 toggles edit mode, 2 sets select-all, 3 returns to the provider
        // list).
        mainActivity = (MainActivityHome) activity;
        // The Handler is created while this fragment is constructed, on that thread's Looper, so
        // its messages run in order on that thread.
        mainActivity.setHandlerTab0(handlerFragmentTab3);
    }

    public Handler handlerFragmentTab3 = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Code 1 toggles edit mode, code 2 carries the select-all state in obj, and code 3
            // returns to the provider list; other codes are ignored.
            switch (msg.what) {
                case 1: {
                    // Flipped before showEditMode so the top bar reflects the new state. For
                    // example, false becomes true, which shows the checkbox and the cancel text.
                    boolEditMode = !(boolEditMode);
                    showEditMode();

                    // Each case casts currentFragment to the browser class for the chosen type and
                    // posts empty message 13 to that child's handler. While intNetworkDisk_Type is
                    // -1, nothing is forwarded.
                    switch (intNetworkDisk_Type) {
                        case NETWORKDISK_TYPE_DROPBOX:
                            ((FragmentTabDropBoxDrive) currentFragment).handlerFragmentTabDropBoxDrive
                                    .sendEmptyMessage(13);
                            break;
                        case NETWORKDISK_TYPE_BAIDU:
                            ((FragmentTabBaidu) currentFragment).handlerFragmentTabBaidu
                                    .sendEmptyMessage(13);
                            break;
                        case NETWORKDISK_TYPE_ONDEDRIVE:
                            ((FragmentTabOneDrive) currentFragment).handlerFragmentTabOneDrive
                                    .sendEmptyMessage(13);
                            break;
                        case NETWORKDISK_TYPE_GOOGLEDRIVE:
                            ((FragmentTabGoogleDrive) currentFragment).handlerFragmentTabGoogleDrive
                                    .sendEmptyMessage(13);
                            break;
                        case NETWORKDISK_TYPE_BOXDRIVE:
                            ((FragmentTabBoxDrive) currentFragment).handlerFragmentTabBoxDrive
                                    .sendEmptyMessage(13);
                            break;
                        case NETWORKDISK_TYPE_WEBDAV:
                            ((FragmentTabWebDAV) currentFragment).handlerFragmentTabWebDAV
                                    .sendEmptyMessage(13);
                            break;
                        case NETWORKDISK_TYPE_ONDEDRIVEBUSINESS:
                            ((FragmentTabOneDriveBusiness) currentFragment).handlerFragmentTabOneDriveBusiness
                                    .sendEmptyMessage(13);
                            break;
                        default:
                            break;
                    }
                }
                    break;
                case 2: {
                    // A fresh Message is built because the incoming one still belongs to the
                    // Looper's dispatch and cannot be sent again. Only obj, the boxed checkbox
                    // state, is copied over under code 14.
                    Message message = Message.obtain();
                    message.obj = msg.obj;
                    message.what = 14;

                    // The same type-to-class dispatch as code 1. The cast only succeeds if
                    // currentFragment was created for the current intNetworkDisk_Type.
                    switch (intNetworkDisk_Type) {
                        case NETWORKDISK_TYPE_DROPBOX:
                            ((FragmentTabDropBoxDrive) currentFragment).handlerFragmentTabDropBoxDrive
                                    .sendMessage(message);
                            break;
                        case NETWORKDISK_TYPE_BAIDU:
                            ((FragmentTabBaidu) currentFragment).handlerFragmentTabBaidu
                                    .sendMessage(message);
                            break;
                        case NETWORKDISK_TYPE_ONDEDRIVE:
                            ((FragmentTabOneDrive) currentFragment).handlerFragmentTabOneDrive
                                    .sendMessage(message);
                            break;
                        case NETWORKDISK_TYPE_GOOGLEDRIVE:
                            ((FragmentTabGoogleDrive) currentFragment).handlerFragmentTabGoogleDrive
                                    .sendMessage(message);
                            break;
                        case NETWORKDISK_TYPE_BOXDRIVE:
                            ((FragmentTabBoxDrive) currentFragment).handlerFragmentTabBoxDrive
                                    .sendMessage(message);
                            break;
                        case NETWORKDISK_TYPE_WEBDAV:
                            ((FragmentTabWebDAV) currentFragment).handlerFragmentTabWebDAV
                                    .sendMessage(message);
                            break;
                        case NETWORKDISK_TYPE_ONDEDRIVEBUSINESS:
                            ((FragmentTabOneDriveBusiness) currentFragment).handlerFragmentTabOneDriveBusiness
                                    .sendMessage(message);
                            break;
                        default:
                            break;
                    }
                }
                    break;
                case 3: {
                    // Shows the provider list again and, through showNetdiskMain, refreshes every
                    // login label.
                    showNetdiskMain(true);
                }
                    break;
            }
        }
    };

    @Override
    protected void onReceiveEvent(EventBusData eventBusData) {
        // Only the listed event codes trigger a refresh of the login labels; all other codes fall
        // through without effect.
        switch (eventBusData.getCode()) {
            case 5592405:
            case 6710886:
            case 6710895:
            case 7829367:
            case 7829375:
            case 8947848:
            case 8947855:
                // Re-reads each provider's login flag, so a login or logout finished elsewhere
                // shows here without reopening the tab.
                loadData();
                break;
            default:
                break;
        }
    }

    private void initView(View view) {

        // The top bar is set up first; it reads mContext, which initViewFragment has already set.
        initTopBar(view);

        netdisk_main = view.findViewById(R.id.netdisk_main);
        netdisk_fragment = view.findViewById(R.id.netdisk_fragment);

        // Dropbox
        viewDropbox = view.findViewById(R.id.viewDropbox);
        textViewDropboxStatus = (TextView) view
                .findViewById(R.id.textViewDropboxStatus);
        // Rows and status labels share one listener, which tells them apart by view id: a row
        // opens the browser, a label offers logout, and both start a login when the provider is
        // logged out.
        viewDropbox.setOnClickListener(NetdiskOnClick);
        textViewDropboxStatus.setOnClickListener(NetdiskOnClick);

        // Baidu
        viewBaidu = view.findViewById(R.id.viewBaidu);
        textViewBaiduStatus = (TextView) view
                .findViewById(R.id.textViewBaiduStatus);
        viewBaidu.setOnClickListener(NetdiskOnClick);
        textViewBaiduStatus.setOnClickListener(NetdiskOnClick);

        // OneDrive
        viewOneDrive = view.findViewById(R.id.viewOneDrive);
        textViewOneDriveStatus = (TextView) view
                .findViewById(R.id.textViewOneDriveStatus);
        viewOneDrive.setOnClickListener(NetdiskOnClick);
        textViewOneDriveStatus.setOnClickListener(NetdiskOnClick);

        // GoogleDrive
        viewGoogleDrive = view.findViewById(R.id.viewGoogleDrive);
        textViewGoogleDriveStatus = (TextView) view
                .findViewById(R.id.textViewGoogleDriveStatus);
        viewGoogleDrive.setOnClickListener(NetdiskOnClick);
        textViewGoogleDriveStatus.setOnClickListener(NetdiskOnClick);

        // Box
        viewBoxDrive = view.findViewById(R.id.viewBoxDrive);
        textViewBoxDriveStatus = (TextView) view
                .findViewById(R.id.textViewBoxDriveStatus);
        viewBoxDrive.setOnClickListener(NetdiskOnClick);
        textViewBoxDriveStatus.setOnClickListener(NetdiskOnClick);

        // WebDAV
        viewWebDAV = view.findViewById(R.id.viewWebDAV);
        textViewWebDAVStatus = (TextView) view
                .findViewById(R.id.textViewWebDAVStatus);
        viewWebDAV.setOnClickListener(NetdiskOnClick);
        textViewWebDAVStatus.setOnClickListener(NetdiskOnClick);

        // OneDriveBusiness
        viewOneDriveBusiness = view.findViewById(R.id.viewOneDriveBusiness);
        textViewOneDriveBusinessStatus = (TextView) view
                .findViewById(R.id.textViewOneDriveBusinessStatus);
        viewOneDriveBusiness.setOnClickListener(NetdiskOnClick);
        textViewOneDriveBusinessStatus.setOnClickListener(NetdiskOnClick);
    }

    /**
     * Sets each label from its provider's stored login flag. When logged in, it shows the logout
     * text in red, because tapping it then offers logout; otherwise it shows the login text in
     * blue. It is called on first load, on matching events, after a logout and from every
     * showNetdiskMain call.
     */
    private void loadData() {

        // Dropbox
        if (NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveLogin()) {
            textViewDropboxStatus.setText(mContext
                    .getString(R.string.account_logout));
            textViewDropboxStatus.setTextColor(ContextCompat.getColor(mContext,
                    R.color.gstar_text_color_red));
        } else {
            textViewDropboxStatus.setText(mContext
                    .getString(R.string.account_login));
            textViewDropboxStatus.setTextColor(ContextCompat.getColor(mContext,
                    R.color.gstar_text_color_blue));
        }

        // Baidu
        if (NetdiskBaiduDriveUtils.getNetdiskBaiduDriveLogin()) {
            textViewBaiduStatus.setText(mContext
                    .getString(R.string.account_logout));
            textViewBaiduStatus.setTextColor(ContextCompat.getColor(mContext,
                    R.color.gstar_text_color_red));
        } else {
            textViewBaiduStatus
                    .setText(mContext.getString(R.string.account_login));
            textViewBaiduStatus.setTextColor(ContextCompat.getColor(mContext,
                    R.color.gstar_text_color_blue));
        }

        // OneDrive
        if (NetdiskOneDriveUtils.getNetdiskOneDriveLogin()) {
            textViewOneDriveStatus.setText(mContext
                    .getString(R.string.account_logout));
            textViewOneDriveStatus.setTextColor(ContextCompat.getColor(mContext,
                    R.color.gstar_text_color_red));
        } else {
            textViewOneDriveStatus.setText(mContext
                    .getString(R.string.account_login));
            textViewOneDriveStatus.setTextColor(ContextCompat.getColor(mContext,
                    R.color.gstar_text_color_blue));
        }

        // GoogleDrive
        if (NetdiskGoogleDriveUtils.getNetdiskGoogleDriveLogin()) {
            textViewGoogleDriveStatus.setText(mContext
                    .getString(R.string.account_logout));
            textViewGoogleDriveStatus.setTextColor(ContextCompat.getColor(mContext,
                    R.color.gstar_text_color_red));
        } else {
            textViewGoogleDriveStatus.setText(mContext
                    .getString(R.string.account_login));
            textViewGoogleDriveStatus.setTextColor(ContextCompat.getColor(mContext,
                    R.color.gstar_text_color_blue));
        }

        // Box
        if (NetdiskBoxDriveUtils.getNetdiskBoxDriveLogin()) {
            textViewBoxDriveStatus.setText(mContext
                    .getString(R.string.account_logout));
            textViewBoxDriveStatus.setTextColor(ContextCompat.getColor(mContext,
                    R.color.gstar_text_color_red));
        } else {
            textViewBoxDriveStatus.setText(mContext
                    .getString(R.string.account_login));
            textViewBoxDriveStatus.setTextColor(ContextCompat.getColor(mContext,
                    R.color.gstar_text_color_blue));
        }

        // WebDAV
        if (NetdiskWebDAVUtils.getNetdiskWebDAVLogin()) {
            textViewWebDAVStatus.setText(mContext
                    .getString(R.string.account_logout));
            textViewWebDAVStatus.setTextColor(ContextCompat.getColor(mContext,
                    R.color.gstar_text_color_red));
        } else {
            textViewWebDAVStatus.setText(mContext
                    .getString(R.string.account_login));
            textViewWebDAVStatus.setTextColor(ContextCompat.getColor(mContext,
                    R.color.gstar_text_color_blue));
        }

        // OneDriveBusiness
        if (NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessLogin()) {
            textViewOneDriveBusinessStatus.setText(mContext
                    .getString(R.string.account_logout));
            textViewOneDriveBusinessStatus.setTextColor(ContextCompat.getColor(mContext,
                    R.color.gstar_text_color_red));
        } else {
            textViewOneDriveBusinessStatus.setText(mContext
                    .getString(R.string.account_login));
            textViewOneDriveBusinessStatus.setTextColor(ContextCompat.getColor(mContext,
                    R.color.gstar_text_color_blue));
        }

    }

    /**
     * Configures the shared top bar for this tab. Most controls start hidden and are shown by
     * showNetdiskMain or showEditMode.
     */
    private void initTopBar(View view) {
        // 文件夹浏览时顶部工具
        checkBoxSelectAll = (CheckBox) view.findViewById(R.id.checkBoxSelectAll);
        checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Message message = Message.obtain();
                // isChecked is read at click time, after the CheckBox has already toggled itself,
                // so obj carries the new state as a Boolean.
                message.obj = checkBoxSelectAll.isChecked();
                message.what = 2;
                handlerFragmentTab3.sendMessage(message);

            }
        });

        frameLayoutLeft = (FrameLayout) view.findViewById(R.id.frameLayoutLeft);
        viewSpace = view.findViewById(R.id.viewSpace);
        // Hidden at first because the provider list is shown first; showNetdiskMain(false) makes
        // it visible.
        viewSpace.setVisibility(View.GONE);

        // 顶部消息数
        view.findViewById(R.id.textViewMessageCount2).setVisibility(View.INVISIBLE);

        // 左侧我的中心
        View imageViewTopMyCenter = view.findViewById(R.id.imageViewTopMyCenter);
        imageViewTopMyCenter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mainActivity.openLeftMenus();
            }
        });

        // 编辑
        buttonTopMyManage = (Button) view.findViewById(R.id.buttonTopMyManage);
        // Stays hidden on the provider list; it appears only when a provider browser is shown.
        buttonTopMyManage.setVisibility(View.GONE);
        buttonTopMyManage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT");

                // 发送模式改变消息，修改选择多个的模式
                Message message = new Message();
                message.what = 1;
                handlerFragmentTab3.sendMessage(message);
            }
        });

        // 下载工具
        buttonTopDownload = (Button) view.findViewById(R.id.buttonTopAdd);
        // INVISIBLE rather than GONE, so it keeps its place in the layout while the provider list
        // is shown.
        buttonTopDownload.setVisibility(View.INVISIBLE);
        buttonTopDownload.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_button_download, 0);
        buttonTopDownload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                JNIMethodCall.setUmengDataAnalysis("CALL_DF_CLOUD_OFFLINE");
                Intent intent = new Intent(mContext, NetDiskCloudDownloadActivity.class);
                // Passes the chosen provider type. The button is only visible once a browser has
                // been opened, so the value is normally one of the constants and not -1.
                intent.putExtra("networkDiskType", intNetworkDisk_Type);
                startActivity(intent);
            }
        });

        // 中间模式选择工具
        view.findViewById(R.id.radioGroupTopBar).setVisibility(View.GONE);

        view.findViewById(R.id.imageViewTitle).setVisibility(View.GONE);

        // 主标题
        textViewTitle = (TextView) view.findViewById(R.id.textViewTitle);
        // Default title; showEditMode and refreshFileModelSelected replace it with selection text
        // while edit mode is on.
        textViewTitle.setText(mContext.getString(R.string.menu_bottom_netdisk));
        textViewTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Dropbox登陆
     */
    private void loginDropbox() {
        // Nothing happens unless the holding activity reports a network connection; the true
        // argument is passed through to that check.
        if (getHoldingActivity().checkNetworkAvailable(true)) {
            JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_DROPBOXLOGIN");
            Intent intent = new Intent(mContext, LoginDropBoxDriveActivity.class);
            // REORDER_TO_FRONT brings an existing instance of the login activity forward instead
            // of stacking a second one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
            // Request code 152 comes back through onActivityResult, which hands the result to the
            // child tagged for the current intNetworkDisk_Type.
            startActivityForResult(intent, 152);
        }
    }

    /**
     * 百度盘登陆
     */
    private void loginBaidu() {
        if (getHoldingActivity().checkNetworkAvailable(true)) {
            JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_BAIDULOGIN");
            Intent intent = new Intent(mContext, LoginBaiduDriveActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
            // Started without a request code, so no result returns to this fragment. The Baidu
            // label changes only when loadData next runs, for example on a matching event or in
            // showNetdiskMain.
            startActivity(intent);
        }
    }

    /**
     * Box登陆
     */
    private void loginBox() {
        if (getHoldingActivity().checkNetworkAvailable(true)) {
            JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_BOX_LOGIN");
            Intent intent = new Intent(mContext, LoginBoxDriveActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
            // Each login activity that reports back uses its own code: 140 OneDrive, 150 Google
            // Drive, 151 Box, 152 Dropbox, 153 WebDAV, 154 OneDrive for Business.
            startActivityForResult(intent, 151);
        }
    }

    /**
     * GoogleDrive登陆
     */
    private void loginGoogleDrive() {
        if (getHoldingActivity().checkNetworkAvailable(true)) {
            JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_GOOGLE_DRIVE_LOGIN");
            Intent intent = new Intent(mContext,
                    LoginGoogleDriveActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
            startActivityForResult(intent, 150);
        }
    }

    /**
     * OneDrive登陆
     */
    private void loginOneDrive() {
        if (getHoldingActivity().checkNetworkAvailable(true)) {
            JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_ONEDRIVE_LOGIN");
            Intent intent = new Intent(mContext, LoginOneDriveActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
            // Login does not change intNetworkDisk_Type, so the result goes to the child of the
            // last opened provider, if one exists.
            startActivityForResult(intent, 140);
        }
    }

    /**
     * OneDriveForBusiness登陆
     */
    private void loginOneDriveForBusiness() {
        if (getHoldingActivity().checkNetworkAvailable(true)) {
            JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_ONEDRIVE_FOR_BUSINESS_LOGIN");
            Intent intent = new Intent(mContext, LoginOneDriveBusinessActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
            startActivityForResult(intent, 154);
        }
    }

    /**
     * WebDAV登陆
     */
    private void loginWebDAV() {
        if (getHoldingActivity().checkNetworkAvailable(true)) {
            JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_WEBDAV_LOGIN");
            Intent intent = new Intent(mContext, LoginWebDAVActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
            startActivityForResult(intent, 153);
        }
    }

    /**
     * Every branch checks the provider's stored login flag first. A logged-out provider always
     * goes to its login method, whether the row or the label was tapped.
     */
    private View.OnClickListener NetdiskOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            if (view.getId() == R.id.viewDropbox) {
                if (NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveLogin()) {
                    JNIMethodCall
                            .setUmengDataAnalysis("CALL_CLOUD");
                    // Before opening the browser, the Dropbox, OneDrive, Google Drive, Box and
                    // OneDrive for Business branches create a util with a null second argument and
                    // call getRefreshToken. The Baidu and WebDAV branches skip this step.
                    new NetdiskDropBoxDriveUtils(mContext, null)
                            .getRefreshToken();
                    // The type is stored in the field before updateFragment, because the handler
                    // and the result routing read the field, not the argument.
                    intNetworkDisk_Type = NETWORKDISK_TYPE_DROPBOX;
                    updateFragment(intNetworkDisk_Type);
                } else {
                    loginDropbox();
                }

            } else if (view.getId() == R.id.textViewDropboxStatus) {
                if (NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveLogin()) {
                    // The chosen type is recorded even if the user later cancels the logout
                    // dialog, so later routing uses this provider.
                    intNetworkDisk_Type = NETWORKDISK_TYPE_DROPBOX;
                    showDialogDeleteNetdisk(intNetworkDisk_Type);
                } else {
                    loginDropbox();
                }

            } else if (view.getId() == R.id.viewBaidu) {
                if (NetdiskBaiduDriveUtils.getNetdiskBaiduDriveLogin()) {
                    JNIMethodCall
                            .setUmengDataAnalysis("CALL_CLOUD");
                    intNetworkDisk_Type = NETWORKDISK_TYPE_BAIDU;
                    updateFragment(intNetworkDisk_Type);
                } else {
                    loginBaidu();
                }

            } else if (view.getId() == R.id.textViewBaiduStatus) {
                if (NetdiskBaiduDriveUtils.getNetdiskBaiduDriveLogin()) {
                    intNetworkDisk_Type = NETWORKDISK_TYPE_BAIDU;
                    showDialogDeleteNetdisk(intNetworkDisk_Type);
                } else {
                    loginBaidu();
                }
            } else if (view.getId() == R.id.viewOneDrive) {
                if (NetdiskOneDriveUtils.getNetdiskOneDriveLogin()) {
                    JNIMethodCall
                            .setUmengDataAnalysis("CALL_CLOUD");
                    new NetdiskOneDriveUtils(mContext, null).getRefreshToken();
                    intNetworkDisk_Type = NETWORKDISK_TYPE_ONDEDRIVE;
                    updateFragment(intNetworkDisk_Type);
                } else {
                    loginOneDrive();
                }
            } else if (view.getId() == R.id.textViewOneDriveStatus) {
                if (NetdiskOneDriveUtils.getNetdiskOneDriveLogin()) {
                    intNetworkDisk_Type = NETWORKDISK_TYPE_ONDEDRIVE;
                    showDialogDeleteNetdisk(intNetworkDisk_Type);
                } else {
                    loginOneDrive();
                }
            } else if (view.getId() == R.id.viewGoogleDrive) {
                if (NetdiskGoogleDriveUtils.getNetdiskGoogleDriveLogin()) {
                    JNIMethodCall
                            .setUmengDataAnalysis("CALL_CLOUD");
                    new NetdiskGoogleDriveUtils(mContext, null)
                            .getRefreshToken();
                    intNetworkDisk_Type = NETWORKDISK_TYPE_GOOGLEDRIVE;
                    updateFragment(intNetworkDisk_Type);
                } else {
                    loginGoogleDrive();
                }
            } else if (view.getId() == R.id.textViewGoogleDriveStatus) {
                if (NetdiskGoogleDriveUtils.getNetdiskGoogleDriveLogin()) {
                    intNetworkDisk_Type = NETWORKDISK_TYPE_GOOGLEDRIVE;
                    showDialogDeleteNetdisk(intNetworkDisk_Type);
                } else {
                    loginGoogleDrive();
                }
            } else if (view.getId() == R.id.viewBoxDrive) {
                if (NetdiskBoxDriveUtils.getNetdiskBoxDriveLogin()) {
                    JNIMethodCall
                            .setUmengDataAnalysis("CALL_CLOUD");
                    new NetdiskBoxDriveUtils(mContext, null).getRefreshToken();
                    intNetworkDisk_Type = NETWORKDISK_TYPE_BOXDRIVE;
                    updateFragment(intNetworkDisk_Type);
                } else {
                    loginBox();
                }
            } else if (view.getId() == R.id.textViewBoxDriveStatus) {
                if (NetdiskBoxDriveUtils.getNetdiskBoxDriveLogin()) {
                    intNetworkDisk_Type = NETWORKDISK_TYPE_BOXDRIVE;
                    showDialogDeleteNetdisk(intNetworkDisk_Type);
                } else {
                    loginBox();
                }
            } else if (view.getId() == R.id.viewWebDAV) {
                if (NetdiskWebDAVUtils.getNetdiskWebDAVLogin()) {
                    JNIMethodCall
                            .setUmengDataAnalysis("CALL_CLOUD");

                    // WebDAV opens its browser directly, with no token refresh step.
                    intNetworkDisk_Type = NETWORKDISK_TYPE_WEBDAV;
                    updateFragment(intNetworkDisk_Type);
                } else {
                    loginWebDAV();
                }
            } else if (view.getId() == R.id.textViewWebDAVStatus) {
                if (NetdiskWebDAVUtils.getNetdiskWebDAVLogin()) {
                    intNetworkDisk_Type = NETWORKDISK_TYPE_WEBDAV;
                    showDialogDeleteNetdisk(intNetworkDisk_Type);
                } else {
                    loginWebDAV();
                }
            } else if (view.getId() == R.id.viewOneDriveBusiness) {
                if (NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessLogin()) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD");
                    new NetdiskOneDriveBusinessUtils(mContext, null).getRefreshToken();
                    intNetworkDisk_Type = NETWORKDISK_TYPE_ONDEDRIVEBUSINESS;
                    updateFragment(intNetworkDisk_Type);
                } else {
                    loginOneDriveForBusiness();
                }
            } else if (view.getId() == R.id.textViewOneDriveBusinessStatus) {
                if (NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessLogin()) {
                    intNetworkDisk_Type = NETWORKDISK_TYPE_ONDEDRIVEBUSINESS;
                    showDialogDeleteNetdisk(intNetworkDisk_Type);
                } else {
                    loginOneDriveForBusiness();
                }
            }

        }
    };

    /**
     * The parameter hides the field of the same name; every caller passes the field's value, so
     * the two agree.
     */
    private void updateFragment(int intNetworkDisk_Type) {
        String tagFragment = null;
        mFragmentManager = getChildFragmentManager();
        mFragmentTransaction = mFragmentManager.beginTransaction();

        // A new child instance is created on every call, so a browser opened a second time starts
        // fresh and does not reuse the old one.
        switch (intNetworkDisk_Type) {
            case NETWORKDISK_TYPE_DROPBOX:
                // The tag is the class's simple name, such as "FragmentTabBaidu";
                // onActivityResultFragment rebuilds the same string to find the child again.
                tagFragment = FragmentTabDropBoxDrive.class.getSimpleName();
                currentFragment = FragmentTabDropBoxDrive.newInstance("", 0);
                break;
            case NETWORKDISK_TYPE_BAIDU:
                tagFragment = FragmentTabBaidu.class.getSimpleName();
                currentFragment = FragmentTabBaidu.newInstance("", 0);
                break;
            case NETWORKDISK_TYPE_ONDEDRIVE:
                tagFragment = FragmentTabOneDrive.class.getSimpleName();
                currentFragment = FragmentTabOneDrive.newInstance("", 0);
                break;
            case NETWORKDISK_TYPE_GOOGLEDRIVE:
                tagFragment = FragmentTabGoogleDrive.class.getSimpleName();
                currentFragment = FragmentTabGoogleDrive.newInstance("", 0);
                break;
            case NETWORKDISK_TYPE_BOXDRIVE:
                tagFragment = FragmentTabBoxDrive.class.getSimpleName();
                currentFragment = FragmentTabBoxDrive.newInstance("", 0);
                break;
            case NETWORKDISK_TYPE_WEBDAV:
                tagFragment = FragmentTabWebDAV.class.getSimpleName();
                currentFragment = FragmentTabWebDAV.newInstance("", 0);
                break;
            case NETWORKDISK_TYPE_ONDEDRIVEBUSINESS:
                tagFragment = FragmentTabOneDriveBusiness.class.getSimpleName();
                currentFragment = FragmentTabOneDriveBusiness.newInstance("", 0);
                break;
        }

        // An unmatched type leaves currentFragment as it was, so this check only skips the swap
        // when no browser has been created yet.
        if (currentFragment != null) {
            showNetdiskMain(false);
            // replace removes whatever child the container held, so at most one provider browser
            // exists in netdisk_fragment at a time.
            mFragmentTransaction.replace(R.id.netdisk_fragment, currentFragment, tagFragment);
            // commitAllowingStateLoss lets the swap go ahead even after the fragment's state has
            // been saved; the change is then lost if the state is later restored.
            mFragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Switches between the provider list (true) and the browser container (false), and sets the
     * top-bar buttons to match. It always refreshes the login labels first, so returning to the
     * list shows current status.
     */
    public void showNetdiskMain(boolean boolShow) {
        loadData();

        if (boolShow) {
            // Going back to the list hides the manage and download buttons but does not reset
            // boolEditMode or remove the child fragment.
            netdisk_main.setVisibility(View.VISIBLE);
            netdisk_fragment.setVisibility(View.GONE);
            buttonTopMyManage.setVisibility(View.GONE);
            buttonTopDownload.setVisibility(View.INVISIBLE);
            viewSpace.setVisibility(View.GONE);

        } else {
            netdisk_fragment.setVisibility(View.VISIBLE);
            netdisk_main.setVisibility(View.GONE);
            buttonTopMyManage.setVisibility(View.VISIBLE);
            buttonTopDownload.setVisibility(View.VISIBLE);
            viewSpace.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Toggled only by handler code 1; read by showEditMode and refreshFileModelSelected to pick
     * the title text.
     */
    private boolean boolEditMode = false;

    /**
     * intType is captured as final so the dialog's anonymous listener can use it after this method
     * returns.
     */
    private void showDialogDeleteNetdisk(final int intType) {

        new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.account_logout), mContext.getResources().getString(
                R.string.account_logout_tips), mContext.getResources().getString(R.string.ok), mContext.getResources().getString(R.string.cancel),
                false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View commonDialog, DialogInterface dialog, int which) {
                // Each provider's clear method handles its own logout. Baidu instead clears its
                // stored entry by name through ApplicationStone, then resets the login flag and
                // access token directly.
                switch (intType) {
                    case NETWORKDISK_TYPE_DROPBOX:
                        // Dropbox
                        NetdiskDropBoxDriveUtils.clearDropBoxDriveCacheData();
                        break;
                    case NETWORKDISK_TYPE_BAIDU:
                        // 百度盘
                        ApplicationStone.getInstance().clearBaidu(ApplicationStone.getInstance().NETDISK_BAIDU_NAME);

                        NetdiskBaiduDriveUtils.setNetdiskBaiduDriveLogin(false);
                        NetdiskBaiduDriveUtils.setNetdiskBaiduDriveAccessToken("");
                        break;
                    case NETWORKDISK_TYPE_ONDEDRIVE:
                        // OneDrive
                        NetdiskOneDriveUtils.clearOneDriveCacheData();
                        break;
                    case NETWORKDISK_TYPE_GOOGLEDRIVE:
                        // Google Drive
                        NetdiskGoogleDriveUtils.clearGoogleDriveCacheData();
                        break;
                    case NETWORKDISK_TYPE_BOXDRIVE:
                        // Box
                        NetdiskBoxDriveUtils.clearBoxDriveCacheData();
                        break;
                    case NETWORKDISK_TYPE_WEBDAV:
                        // WebDAV
                        NetdiskWebDAVUtils.clearWebDAVCacheData();
                        break;
                    case NETWORKDISK_TYPE_ONDEDRIVEBUSINESS:
                        // OneDriveBusiness
                        NetdiskOneDriveBusinessUtils.clearOneDriveBusinessCacheData();
                        break;
                }
                // Runs after any positive choice, so the cleared provider's label turns back to
                // the blue login text. The current view and currentFragment are left unchanged.
                loadData();
            }

            // Cancel does nothing; the labels are not refreshed, and intNetworkDisk_Type keeps the
            // value set before the dialog opened.
            @Override
            public void dialogNegativeListener(View commonDialog, DialogInterface dialog, int which) {

            }
        }).showDialog();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of the login activities started here arrive in this fragment, and they are
        // handed on to the child browser that matches the current type.
        onActivityResultFragment(requestCode, resultCode, data);
    }

    public void onActivityResultFragment(int requestCode, int resultCode,
                                         Intent data) {

        // 根据当前云盘类型取得对应fragment的tag（类名）
        String tagFragment = "";
        // Same tag rule as updateFragment. With intNetworkDisk_Type still -1, tagFragment stays
        // empty and the result is dropped.
        switch (intNetworkDisk_Type) {
            case NETWORKDISK_TYPE_DROPBOX:
                tagFragment = FragmentTabDropBoxDrive.class.getSimpleName();
                break;
            case NETWORKDISK_TYPE_BAIDU:
                tagFragment = FragmentTabBaidu.class.getSimpleName();
                break;
            case NETWORKDISK_TYPE_ONDEDRIVE:
                tagFragment = FragmentTabOneDrive.class.getSimpleName();
                break;
            case NETWORKDISK_TYPE_GOOGLEDRIVE:
                tagFragment = FragmentTabGoogleDrive.class.getSimpleName();
                break;
            case NETWORKDISK_TYPE_BOXDRIVE:
                tagFragment = FragmentTabBoxDrive.class.getSimpleName();
                break;
            case NETWORKDISK_TYPE_WEBDAV:
                tagFragment = FragmentTabWebDAV.class.getSimpleName();
                break;
            case NETWORKDISK_TYPE_ONDEDRIVEBUSINESS:
                tagFragment = FragmentTabOneDriveBusiness.class.getSimpleName();
                break;
        }

        if (!TextUtils.isEmpty(tagFragment)) {
            mFragmentManager = getChildFragmentManager();
            mFragmentTransaction = mFragmentManager.beginTransaction();

            // 找到选择的Fragment，进行接下来的操作
            Fragment fragmentNow = mFragmentManager.findFragmentByTag(tagFragment);

            if (fragmentNow != null) {
                // The child gets the request and result codes and the intent unchanged; if no
                // child with that tag exists, for example after a failed swap, nothing happens.
                fragmentNow.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 根据编辑模式切换顶部导航栏的显示
     */
    public void showEditMode() {

        // The edit flag is also saved in AppSharedPreferences, so other code can read the list
        // edit mode without a reference to this fragment.
        if (boolEditMode) {
            AppSharedPreferences.getInstance().setAppListDataEditMode(true);
            checkBoxSelectAll.setVisibility(View.VISIBLE);
            frameLayoutLeft.setVisibility(View.GONE);
            buttonTopDownload.setVisibility(View.GONE);
            viewSpace.setVisibility(View.GONE);
            // Entering edit mode resets the title to the text for no selection;
            // refreshFileModelSelected then adds the count as the children report it.
            textViewTitle.setText(getResources().getString(R.string.already_select_items_none));

            // Removing the icon and showing the cancel text with WRAP_CONTENT width lets the
            // button grow to fit the text.
            buttonTopMyManage.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            buttonTopMyManage.setText(getResources().getString(R.string.cancel));

            ViewGroup.LayoutParams layoutParams = buttonTopMyManage.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            buttonTopMyManage.setLayoutParams(layoutParams);

        } else {
            AppSharedPreferences.getInstance().setAppListDataEditMode(false);

            checkBoxSelectAll.setVisibility(View.GONE);
            frameLayoutLeft.setVisibility(View.VISIBLE);
            buttonTopDownload.setVisibility(View.VISIBLE);
            viewSpace.setVisibility(View.VISIBLE);
            textViewTitle.setText(getResources().getString(R.string.menu_bottom_netdisk));

            buttonTopMyManage.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_button_manage, 0);
            buttonTopMyManage.setText("");

            ViewGroup.LayoutParams layoutParams = buttonTopMyManage.getLayoutParams();
            // Leaving edit mode restores the icon with an empty label and sets the button back to
            // a fixed 50 dp width, converted to pixels for the device.
            layoutParams.width = GCDeviceUtils.dip2px(mContext, 50.0F);
            buttonTopMyManage.setLayoutParams(layoutParams);

        }
    }

    /**
     * 刷新处于选择文件模式 更新列表选择状态， 和导航栏上面的显示
     *
     * @param isCheckedAll 是否全部选择的状态
     * @param selectCount  已经选择的数目
     */
    public void refreshFileModelSelected(boolean isCheckedAll, int selectCount) {
        // The checkbox always mirrors isCheckedAll, but the title text depends on the edit flag.
        checkBoxSelectAll.setChecked(isCheckedAll);
        if (boolEditMode) {
            if (selectCount > 0) {
                // The count is placed before the suffix string; for example, selectCount 3 gives
                // "3" followed by the already_select_items text. A count of 0 or less uses the
                // text for no selection.
                textViewTitle.setText(String.valueOf(selectCount) + getResources().getString(R.string.already_select_items));
            } else {
                textViewTitle.setText(getResources().getString(R.string.already_select_items_none));
            }
        } else {
            // Outside edit mode the selection values are ignored, and the default tab title is
            // shown again.
            textViewTitle.setText(getResources().getString(R.string.menu_bottom_netdisk));
        }
    }

}
