/*
 * Lists seven cloud drives, shows whether each is logged in, and sends each tap to a login screen,
 * a logout confirmation or that drive's upload screen. loadData reads each drive's login flag and
 * rewrites its status label. It runs on create, on resume, after any child activity returns, after
 * a confirmed logout and on a set of event-bus codes. Upload screens receive the "filePathArray"
 * extra this screen was started with. A RESULT_OK from any child screen closes this one with
 * RESULT_OK, while the back button closes it with RESULT_CANCELED.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.caltedex.lite.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.EventBusData;
import com.stone.app.model.PublicResponse;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.MikyouCommonDialog;
import com.stone.util.NetdiskBaiduDriveUtils;
import com.stone.util.NetdiskBoxDriveUtils;
import com.stone.util.NetdiskDropBoxDriveUtils;
import com.stone.util.NetdiskGoogleDriveUtils;
import com.stone.util.NetdiskOneDriveBusinessUtils;
import com.stone.util.NetdiskOneDriveUtils;
import com.stone.util.NetdiskWebDAVUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 上传界面（选择网盘）
 */
public class FileUploadActivity extends BaseActivity {

    private final static String TAG = "FileUploadActivity";

    /**
     * Drive chosen by the last tap, using the NETWORKDISK_TYPE_* codes. It starts at -1, which
     * matches no case in updateFragment or in the logout switch, and the click handler sets it
     * before calling either of them.
     */
    private int intNetworkDisk_Type = -1;
    /**
     * These values must stay in step with the literal case labels 0 to 6 in updateFragment, which
     * switches on bare numbers rather than these constants. For example, renumbering Baidu to 7
     * would make a Baidu tap fall into the default branch and launch nothing.
     */
    public static final int NETWORKDISK_TYPE_BAIDU = 1;
    public static final int NETWORKDISK_TYPE_DROPBOX = 0;
    public static final int NETWORKDISK_TYPE_ONDEDRIVE = 2;
    public static final int NETWORKDISK_TYPE_GOOGLEDRIVE = 3;
    public static final int NETWORKDISK_TYPE_BOXDRIVE = 4;
    public static final int NETWORKDISK_TYPE_WebDAV = 5;
    public static final int NETWORKDISK_TYPE_ONDEDRIVEBUSINESS = 6;

    private Context mContext;
    /**
     * Tappable rows, one per drive. When the drive is logged in, a tap on the row starts an upload
     * to it.
     */
    private View viewDropbox, viewBaidu, viewOneDrive, viewGoogleDrive, viewBoxDrive, viewWebDAV, viewOneDriveBusiness;
    /**
     * Status labels beside each row. Their text and colour are rewritten by loadData, and a tap on
     * one logs in or offers a logout depending on the drive's current state.
     */
    private TextView textViewDropboxStatus, textViewBaiduStatus, textViewOneDriveStatus, textViewGoogleDriveStatus, textViewBoxDriveStatus, textViewWebDAVStatus, textViewOneDriveBusinessStatus;

    /**
     * Opts this screen into event-bus delivery; onReceiveEvent relies on it to refresh the labels
     * when a login finishes elsewhere.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Order matters here. The layout must be set before initControl looks up views, mContext
        // must be assigned before initControl reads strings through it, and loadData must run last
        // because it writes to the labels initControl finds.
        setContentLayout(R.layout.activity_file_upload);
        mContext = this;
        initControl();
        loadData();
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Paired with MobclickAgent.onPause in onPause so the analytics library can time the page
        // session.
        MobclickAgent.onResume(this);

        // Refreshes the labels on every return to the foreground. The Baidu login is started
        // without a result callback, so this is one of the paths that brings its label up to date.
        loadData();
    }

    @Override
    protected void onPause() {

        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Reports success or cancellation to whichever screen started this one. No result Intent is
     * attached, so the caller learns only the result code. It is called with true from
     * onActivityResult and with false from the header back button.
     */
    private void goBackForResult(boolean boolSuccess) {

        if (boolSuccess) {
            setResult(RESULT_OK, null);
        } else {
            setResult(RESULT_CANCELED, null);
        }

        // Closes the screen through the app's AppManager instead of calling finish() directly.
        AppManager.getInstance().finishActivity(this);
    }

    // 初始化控件
    private void initControl() {

        // 标题
        showBaseHeader();
        getHeaderTextViewTitle().setText(mContext.getString(R.string.upload));
        hideHeaderButtonLeft(false);
        // The back button reports RESULT_CANCELED, so the caller treats leaving this screen as no
        // change.
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                goBackForResult(false);
            }
        });

        // Every row and status label shares the NetdiskOnClick listener, which tells them apart by
        // view id. Adding a drive means adding a branch there as well as wiring it here.
        viewDropbox = findViewById(R.id.viewDropbox);
        textViewDropboxStatus = (TextView) findViewById(R.id.textViewDropboxStatus);
        viewDropbox.setOnClickListener(NetdiskOnClick);
        textViewDropboxStatus.setOnClickListener(NetdiskOnClick);

        viewBaidu = findViewById(R.id.viewBaidu);
        textViewBaiduStatus = (TextView) findViewById(R.id.textViewBaiduStatus);
        viewBaidu.setOnClickListener(NetdiskOnClick);
        textViewBaiduStatus.setOnClickListener(NetdiskOnClick);

        viewOneDrive = findViewById(R.id.viewOneDrive);
        textViewOneDriveStatus = (TextView) findViewById(R.id.textViewOneDriveStatus);
        viewOneDrive.setOnClickListener(NetdiskOnClick);
        textViewOneDriveStatus.setOnClickListener(NetdiskOnClick);

        viewGoogleDrive = findViewById(R.id.viewGoogleDrive);
        textViewGoogleDriveStatus = (TextView) findViewById(R.id.textViewGoogleDriveStatus);
        viewGoogleDrive.setOnClickListener(NetdiskOnClick);
        textViewGoogleDriveStatus.setOnClickListener(NetdiskOnClick);

        viewBoxDrive = findViewById(R.id.viewBoxDrive);
        textViewBoxDriveStatus = (TextView) findViewById(R.id.textViewBoxDriveStatus);
        viewBoxDrive.setOnClickListener(NetdiskOnClick);
        textViewBoxDriveStatus.setOnClickListener(NetdiskOnClick);

        viewWebDAV = findViewById(R.id.viewWebDAV);
        textViewWebDAVStatus = (TextView) findViewById(R.id.textViewWebDAVStatus);
        viewWebDAV.setOnClickListener(NetdiskOnClick);
        textViewWebDAVStatus.setOnClickListener(NetdiskOnClick);

        viewOneDriveBusiness = findViewById(R.id.viewOneDriveBusiness);
        textViewOneDriveBusinessStatus = (TextView) findViewById(R.id.textViewOneDriveBusinessStatus);
        viewOneDriveBusiness.setOnClickListener(NetdiskOnClick);
        textViewOneDriveBusinessStatus.setOnClickListener(NetdiskOnClick);
    }

    // 加载
    private void loadData() {

        // Dropbox
        if (NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveLogin()) {
            // When the drive is logged in, its label shows the logout text in red, because a tap
            // on it will offer a logout. Otherwise it shows the login text in blue. For example,
            // if Dropbox's login flag is true, textViewDropboxStatus reads account_logout in
            // gstar_text_color_red. The same two-way choice repeats for each drive below.
            textViewDropboxStatus.setText(mContext.getString(R.string.account_logout));
            textViewDropboxStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gstar_text_color_red));
        } else {
            textViewDropboxStatus.setText(mContext.getString(R.string.account_login));
            textViewDropboxStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gstar_text_color_blue));
        }
        // Baidu
        if (NetdiskBaiduDriveUtils.getNetdiskBaiduDriveLogin()) {
            textViewBaiduStatus.setText(mContext.getString(R.string.account_logout));
            textViewBaiduStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gstar_text_color_red));
        } else {
            textViewBaiduStatus.setText(mContext.getString(R.string.account_login));
            textViewBaiduStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gstar_text_color_blue));
        }
        // OneDrive
        if (NetdiskOneDriveUtils.getNetdiskOneDriveLogin()) {
            textViewOneDriveStatus.setText(mContext.getString(R.string.account_logout));
            textViewOneDriveStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gstar_text_color_red));
        } else {
            textViewOneDriveStatus.setText(mContext.getString(R.string.account_login));
            textViewOneDriveStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gstar_text_color_blue));
        }
        // GoogleDrive
        if (NetdiskGoogleDriveUtils.getNetdiskGoogleDriveLogin()) {
            textViewGoogleDriveStatus.setText(mContext.getString(R.string.account_logout));
            textViewGoogleDriveStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gstar_text_color_red));
        } else {
            textViewGoogleDriveStatus.setText(mContext.getString(R.string.account_login));
            textViewGoogleDriveStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gstar_text_color_blue));
        }
        // BoxDrive
        if (NetdiskBoxDriveUtils.getNetdiskBoxDriveLogin()) {
            textViewBoxDriveStatus.setText(mContext.getString(R.string.account_logout));
            textViewBoxDriveStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gstar_text_color_red));
        } else {
            textViewBoxDriveStatus.setText(mContext.getString(R.string.account_login));
            textViewBoxDriveStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gstar_text_color_blue));
        }
        // WebDAV
        if (NetdiskWebDAVUtils.getNetdiskWebDAVLogin()) {
            textViewWebDAVStatus.setText(mContext.getString(R.string.account_logout));
            textViewWebDAVStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gstar_text_color_red));
        } else {
            textViewWebDAVStatus.setText(mContext.getString(R.string.account_login));
            textViewWebDAVStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gstar_text_color_blue));
        }
        // OneDriveForBusiness
        if (NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessLogin()) {
            textViewOneDriveBusinessStatus.setText(mContext.getString(R.string.account_logout));
            textViewOneDriveBusinessStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gstar_text_color_red));
        } else {
            textViewOneDriveBusinessStatus.setText(mContext.getString(R.string.account_login));
            textViewOneDriveBusinessStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gstar_text_color_blue));
        }
    }

    /**
     * This listener is a field initializer, so it already exists before onCreate runs and
     * initControl can attach it. Every drive has two branches. A row tap uploads when logged in
     * and logs in otherwise. A label tap shows the logout dialog when logged in and logs in
     * otherwise. A tap on a view id that is not listed does nothing.
     */
    private View.OnClickListener NetdiskOnClick = new View.OnClickListener() {
        public void onClick(View view) {

            // Row tap for Dropbox. The login flag is read fresh at tap time rather than taken from
            // the label, so a login that has not yet been reflected in the label is still
            // honoured.
            if (view.getId() == R.id.viewDropbox) {
                if (NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveLogin()) {
                    // Records the cloud-use analytics event. This happens only on the upload path,
                    // not on label taps or logins.
                    JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD");

                    NetdiskDropBoxDriveUtils netdiskDropBoxDriveUtils = new NetdiskDropBoxDriveUtils(mContext, null);
                    // A throwaway utils instance is built only to call getRefreshToken;
                    // updateFragment builds another and calls it again just before launching the
                    // upload screen.
                    netdiskDropBoxDriveUtils.getRefreshToken();
                    intNetworkDisk_Type = NETWORKDISK_TYPE_DROPBOX;
                    updateFragment(intNetworkDisk_Type);
                } else {
                    loginDropbox();
                }
            } else if (view.getId() == R.id.textViewDropboxStatus) {
                // Label tap for Dropbox. When logged in, the label reads as logout, so the tap
                // asks for confirmation before clearing the stored session.
                if (NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveLogin()) {
                    intNetworkDisk_Type = NETWORKDISK_TYPE_DROPBOX;
                    showDialogDeleteNetdisk(intNetworkDisk_Type);
                } else {
                    loginDropbox();
                }
            } else if (view.getId() == R.id.viewBaidu) {
                // Baidu's upload path goes straight to updateFragment with no token refresh,
                // unlike Dropbox, OneDrive, Google Drive, Box and OneDrive for Business.
                if (NetdiskBaiduDriveUtils.getNetdiskBaiduDriveLogin()) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD");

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
                    JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD");

                    NetdiskOneDriveUtils netdiskOneDriveUtils = new NetdiskOneDriveUtils(mContext, null);
                    netdiskOneDriveUtils.getRefreshToken();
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
                    JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD");

                    NetdiskGoogleDriveUtils netdiskGoogleDriveUtils = new NetdiskGoogleDriveUtils(mContext, null);
                    netdiskGoogleDriveUtils.getRefreshToken();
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
                    JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD");

                    NetdiskBoxDriveUtils netdiskBoxDriveUtils = new NetdiskBoxDriveUtils(mContext, null);
                    netdiskBoxDriveUtils.getRefreshToken();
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
                // WebDAV skips updateFragment and the analytics event, and launches
                // FileUploadWebDAVActivity inline with the same extras and request code 200 that
                // updateFragment's WebDAV case would use.
                if (NetdiskWebDAVUtils.getNetdiskWebDAVLogin()) {
                    intNetworkDisk_Type = NETWORKDISK_TYPE_WebDAV;
                    if (gotoUpload) {
                        Intent in = new Intent(mContext, FileUploadWebDAVActivity.class);
                        in.putExtra("file_operation_type", mContext.getString(R.string.upload));
                        // Forwards the file list this screen was started with. getStringArrayExtra
                        // returns null when the caller passed no "filePathArray", and null is then
                        // forwarded as is.
                        in.putExtra("filePathArray", getIntent().getStringArrayExtra("filePathArray"));
                        startActivityForResult(in, 200);
                    }
                } else {
                    loginWebDAV();
                }
            } else if (view.getId() == R.id.textViewWebDAVStatus) {
                if (NetdiskWebDAVUtils.getNetdiskWebDAVLogin()) {
                    intNetworkDisk_Type = NETWORKDISK_TYPE_WebDAV;
                    showDialogDeleteNetdisk(intNetworkDisk_Type);
                } else {
                    loginWebDAV();
                }
            } else if (view.getId() == R.id.viewOneDriveBusiness) {
                if (NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessLogin()) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD");

                    NetdiskOneDriveBusinessUtils netdiskOneDriveBusinessUtils = new NetdiskOneDriveBusinessUtils(mContext, null);
                    netdiskOneDriveBusinessUtils.getRefreshToken();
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
     * Each login helper follows the same pattern. It proceeds only when
     * checkNetworkAvailable(true) passes, records a drive-specific analytics event, and opens that
     * drive's login screen with the help page string as "htmlpath".
     */
    private void loginDropbox() {
        if (checkNetworkAvailable(true)) {
            JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_DROPBOXLOGIN");

            Intent intent = new Intent(mContext, LoginDropBoxDriveActivity.class);
            // FLAG_ACTIVITY_REORDER_TO_FRONT brings an already running instance of the login
            // screen forward instead of stacking a second one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
            // Request code 152 is not checked in onActivityResult, so a RESULT_OK from this login
            // closes this screen with RESULT_OK just as a finished upload would.
            startActivityForResult(intent, 152);
        }
    }

    private void loginBaidu() {
        if (checkNetworkAvailable(true)) {
            JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_BAIDULOGIN");

            Intent login_intent = new Intent(mContext, LoginBaiduDriveActivity.class);
            login_intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            login_intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
            // Baidu's login is started with startActivity, so it produces no onActivityResult
            // call. Its label is refreshed by onResume or by an event code instead, and a
            // successful Baidu login does not close this screen.
            startActivity(login_intent);
        }
    }

    private void loginBox() {
        if (checkNetworkAvailable(true)) {
            JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_BOX_LOGIN");

            Intent login_intent = new Intent(mContext, LoginBoxDriveActivity.class);
            login_intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            login_intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
            // Request codes differ per drive (140 OneDrive, 150 Google Drive, 151 Box, 152
            // Dropbox, 153 WebDAV, 154 OneDrive for Business), but nothing in this class tells
            // them apart.
            startActivityForResult(login_intent, 151);
        }
    }

    private void loginGoogleDrive() {
        if (checkNetworkAvailable(true)) {
            JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_GOOGLE_DRIVE_LOGIN");

            Intent intent = new Intent(mContext, LoginGoogleDriveActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
            startActivityForResult(intent, 150);
        }
    }

    private void loginOneDrive() {
        if (checkNetworkAvailable(true)) {
            JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_ONEDRIVE_LOGIN");

            Intent intent = new Intent(mContext, LoginOneDriveActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
            startActivityForResult(intent, 140);
        }
    }

    private void loginOneDriveForBusiness() {
        if (checkNetworkAvailable(true)) {
            JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_ONEDRIVE_FOR_BUSINESS_LOGIN");

            Intent intent = new Intent(mContext, LoginOneDriveBusinessActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
            startActivityForResult(intent, 154);
        }
    }

    private void loginWebDAV() {
        if (checkNetworkAvailable(true)) {
            JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_WEBDAV_LOGIN");

            Intent intent = new Intent(mContext, LoginWebDAVActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
            startActivityForResult(intent, 153);
        }
    }

    /**
     * Private and not reassigned anywhere in this class, so every launch it guards here is taken.
     */
    private boolean gotoUpload = true;

    /**
     * Maps a drive code to its upload screen and starts it with request code 200. For example,
     * checkedId 3 refreshes the Google Drive token and then opens FileUploadGoogleDriveActivity.
     * Every case passes the localized upload string as "file_operation_type" and the incoming
     * "filePathArray".
     */
    private void updateFragment(int checkedId) {
        switch (checkedId) {
            case 0:// Dropbox
                if (gotoUpload) {
                    NetdiskDropBoxDriveUtils netdiskDropBoxDriveUtils = new NetdiskDropBoxDriveUtils(mContext, null);
                    netdiskDropBoxDriveUtils.getRefreshToken();
                    Intent in = new Intent(mContext, FileUploadDropBoxDriveActivity.class);
                    in.putExtra("file_operation_type", mContext.getString(R.string.upload));
                    // The extra is read again from getIntent() on each launch, so repeated uploads
                    // from this screen all carry the same original file list.
                    in.putExtra("filePathArray", getIntent().getStringArrayExtra("filePathArray"));
                    startActivityForResult(in, 200);
                }
                break;
            case 1:// Baidu
                if (gotoUpload) {
                    Intent in = new Intent(mContext, FileUploadBaiduActivity.class);
                    in.putExtra("file_operation_type", mContext.getString(R.string.upload));
                    in.putExtra("filePathArray", getIntent().getStringArrayExtra("filePathArray"));
                    startActivityForResult(in, 200);
                }
                break;
            case 2:// OneDrive
                if (gotoUpload) {
                    NetdiskOneDriveUtils netdiskOneDriveUtils = new NetdiskOneDriveUtils(mContext, null);
                    netdiskOneDriveUtils.getRefreshToken();
                    Intent in = new Intent(mContext, FileUploadOneDriveActivity.class);
                    in.putExtra("file_operation_type", mContext.getString(R.string.upload));
                    in.putExtra("filePathArray", getIntent().getStringArrayExtra("filePathArray"));
                    startActivityForResult(in, 200);
                }
                break;
            case 3:// GoogleDrive
                if (gotoUpload) {
                    NetdiskGoogleDriveUtils netdiskGoogleDriveUtils = new NetdiskGoogleDriveUtils(mContext, null);
                    netdiskGoogleDriveUtils.getRefreshToken();
                    Intent in = new Intent(mContext, FileUploadGoogleDriveActivity.class);
                    in.putExtra("file_operation_type", mContext.getString(R.string.upload));
                    in.putExtra("filePathArray", getIntent().getStringArrayExtra("filePathArray"));
                    startActivityForResult(in, 200);
                }
                break;
            case 4:// BoxDrive
                if (gotoUpload) {
                    NetdiskBoxDriveUtils netdiskBoxDriveUtils = new NetdiskBoxDriveUtils(mContext, null);
                    netdiskBoxDriveUtils.getRefreshToken();
                    Intent in = new Intent(mContext, FileUploadBoxDriveActivity.class);
                    in.putExtra("file_operation_type", mContext.getString(R.string.upload));
                    in.putExtra("filePathArray", getIntent().getStringArrayExtra("filePathArray"));
                    startActivityForResult(in, 200);
                }
                break;
            case 5:// WebDAV
                if (gotoUpload) {
                    Intent in = new Intent(mContext, FileUploadWebDAVActivity.class);
                    in.putExtra("file_operation_type", mContext.getString(R.string.upload));
                    in.putExtra("filePathArray", getIntent().getStringArrayExtra("filePathArray"));
                    startActivityForResult(in, 200);
                }
                break;
            case 6:// OneDriveBusiness
                if (gotoUpload) {
                    NetdiskOneDriveBusinessUtils netdiskOneDriveBusinessUtils = new NetdiskOneDriveBusinessUtils(mContext, null);
                    netdiskOneDriveBusinessUtils.getRefreshToken();
                    Intent in = new Intent(mContext, FileUploadOneDriveBusinessActivity.class);
                    in.putExtra("file_operation_type", mContext.getString(R.string.upload));
                    in.putExtra("filePathArray", getIntent().getStringArrayExtra("filePathArray"));
                    startActivityForResult(in, 200);
                }
                break;
            // Any code outside 0 to 6, including the initial -1, launches nothing.
            default:
                break;
        }
    }

    // 删除网盘数据
    private void showDialogDeleteNetdisk(final int intType) {

        // Asks the user to confirm a logout for intType. The parameter is final so the anonymous
        // listener can capture it; this keeps the dialog tied to the drive that was tapped even if
        // intNetworkDisk_Type changes before the user answers.
        new MikyouCommonDialog(
                mContext,
                mContext.getResources().getString(R.string.account_logout),
                mContext.getResources().getString(R.string.account_logout_tips),
                mContext.getResources().getString(R.string.ok),
                mContext.getResources().getString(R.string.cancel),
                false)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

                    @Override
                    public void dialogPositiveListener(View view, DialogInterface dialog, int which) {

                        // Each drive's cached session is cleared through its own utils class. A
                        // code that matches no case clears nothing, but the labels are still
                        // reloaded.
                        switch (intType) {
                            case NETWORKDISK_TYPE_DROPBOX:
                                NetdiskDropBoxDriveUtils.clearDropBoxDriveCacheData();
                                break;
                            case NETWORKDISK_TYPE_BAIDU:
                                // Baidu has no single clear call here, so logout takes three
                                // steps: drop the app-level Baidu entry, set the login flag to
                                // false, and blank the stored access token. loadData reads that
                                // flag, so leaving out the second step would keep the label
                                // showing logout.
                                ApplicationStone.getInstance().clearBaidu(ApplicationStone.getInstance().NETDISK_BAIDU_NAME);
                                NetdiskBaiduDriveUtils.setNetdiskBaiduDriveLogin(false);
                                NetdiskBaiduDriveUtils.setNetdiskBaiduDriveAccessToken("");
                                break;
                            case NETWORKDISK_TYPE_ONDEDRIVE:
                                NetdiskOneDriveUtils.clearOneDriveCacheData();
                                break;
                            case NETWORKDISK_TYPE_GOOGLEDRIVE:
                                NetdiskGoogleDriveUtils.clearGoogleDriveCacheData();
                                break;
                            case NETWORKDISK_TYPE_BOXDRIVE:
                                NetdiskBoxDriveUtils.clearBoxDriveCacheData();
                                break;
                            case NETWORKDISK_TYPE_WebDAV:
                                NetdiskWebDAVUtils.clearWebDAVCacheData();
                                break;
                            case NETWORKDISK_TYPE_ONDEDRIVEBUSINESS:
                                NetdiskOneDriveBusinessUtils.clearOneDriveBusinessCacheData();
                                break;
                            default:
                                break;
                        }
                        // Re-reads every login flag so the label just logged out switches to the
                        // blue login text.
                        loadData();
                    }

                    // Cancel leaves the stored session untouched.
                    @Override
                    public void dialogNegativeListener(View view, DialogInterface dialog, int which) {

                    }

                }).showDialog();
    }

    /**
     * Runs for both login and upload screens, since the request code is never examined.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes the labels before any decision, because a returning login screen may have
        // changed a drive's state.
        loadData();
        // Only RESULT_OK closes this screen, passing success up the chain; any other result code
        // leaves it open with updated labels.
        switch (resultCode) {
            case RESULT_OK:// 有修改
                goBackForResult(true);
                break;
        }
    }

    @Override
    protected void onReceiveEvent(EventBusData data) {

        // Each listed code triggers a label refresh; any other code is ignored.
        switch (data.getCode()) {
            case 5592405:
            case 6710886:
            case 6710895:
            case 7829367:
            case 7829375:
            case 8947848:
            case 8947855:
                loadData();// 网盘登录后返回刷新页面
                break;
        }
    }

    /**
     * Asks the server whether an upload may go ahead. The reply is a JSON PublicResponse whose
     * "code" field selects the outcome, and network errors are ignored.
     */
    private void getDrawingUploadCheckFreeze() {

        BaseAPI.getDrawingUploadCheck("", "", new xUtilsCallBackCommon<String>() {

            @Override
            public void onSuccess(String result) {

                try {
                    // A reply that does not parse, or whose code is null, throws inside this try
                    // and is swallowed by the catch below, so nothing is shown to the user.
                    PublicResponse info = JSON.parseObject(result, PublicResponse.class);
                    if (info != null) {
                        if (info.getCode().equalsIgnoreCase("0")) {
                            JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD");
                            intNetworkDisk_Type = -1;
                            updateFragment(intNetworkDisk_Type);
                        } else if (info.getCode().equalsIgnoreCase("416")) {
                            // Code "416" shows the storage-freeze dialog. Codes other than "0" and
                            // "416" do nothing.
                            showFreezeMessage();
                        }
                    }
                } catch (Exception e) {
                    // Parse failures are printed to the log and otherwise dropped.
                    e.printStackTrace();
                }
            }

            // Errors are swallowed, so a failed check leaves the screen unchanged with no message.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }
        });
    }

    /**
     * Tells the user their storage is frozen and offers details. The message body is empty, the
     * positive button is labelled detail and the negative button is labelled ok.
     */
    public void showFreezeMessage() {

        new MikyouCommonDialog(
                mContext,
                mContext.getResources().getString(R.string.account_user_storage_freezing),
                "",
                mContext.getResources().getString(R.string.detail),
                mContext.getResources().getString(R.string.ok),
                false)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

                    @Override
                    public void dialogPositiveListener(View view, DialogInterface dialog, int which) {

                        // Opens the freeze details page in the app's web view, titled with the
                        // same freeze string and loaded from the URL BaseAPI.userFreezing builds
                        // for this context.
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("title", getString(R.string.account_user_storage_freezing));
                        intent.putExtra("url", BaseAPI.userFreezing(mContext));
                        // FLAG_ACTIVITY_CLEAR_TOP reuses a WebViewActivity already in the task and
                        // closes the screens above it, instead of stacking a new copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }

                    // The ok button only dismisses the dialog; the upload is not retried.
                    @Override
                    public void dialogNegativeListener(View view, DialogInterface dialog, int which) {

                    }
                }).showDialog();
    }
}
