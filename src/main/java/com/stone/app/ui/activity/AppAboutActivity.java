/*
 * Builds the About screen with the app version, the policy, website and support-email rows, and a
 * hidden device-info dialog. It shows links and opens them in WebViewActivity, a mail chooser or
 * the QQ helper. initViews fills each URL TextView first, and the click handler later reads the
 * URL back from that TextView, so the shown text and the opened page always match. The
 * boolShowCopyMenus flag is shared by the long-click, touch and click handlers. While it is set,
 * the next touch or click only sends a back key instead of doing its normal action. Tapping the
 * logo ten times opens a diagnostics dialog, and a "check new version" tap starts an upgrade task
 * whose result returns through EventBus.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltedex.lite.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.AppUpdateInfo;
import com.stone.app.model.EventBusData;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialog;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.umeng.commonsdk.UMConfigure;

public class AppAboutActivity extends BaseActivity
{
    private Context mContext;

    private ImageView imageViewAppLogo;
    private TextView textViewVersion;

    private AppUpdateInfo mAppUpdateInfo;
    /**
     * Static, so the logo-tap count survives when the activity is recreated and is shared by every
     * instance; it is reset to 0 only when the dialog is shown.
     */
    private static int intCountAppInfo = 0;
    /**
     * Number of logo taps needed before the info dialog appears; with 10, taps 1 to 9 return early
     * and the tenth shows it.
     */
    private static int intCountAppInfo_MAX = 10;


    /**
     * True after a long-press on the value text, until the next touch on the scroll view or click
     * on a listened view clears it and sends a back key.
     */
    private boolean boolShowCopyMenus = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_app_about);

        mContext = this;

        initViews();
    }

    /**
     * Must run after setContentLayout in onCreate, because every findViewById here depends on that
     * layout being set.
     */
    private void initViews()
    {
        showBaseHeader();
        getHeaderTextViewTitle().setText(mContext.getString(R.string.menu_left_about));
        hideHeaderButtonLeft(false);
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The false argument is not read by goBackForResult, so the header back button
                // simply closes this activity.
                goBackForResult(false);
            }
        });
        hideHeaderButtonRight(true);


        imageViewAppLogo = (ImageView)findViewById(R.id.imageViewAppLogo);
        textViewVersion = (TextView)findViewById(R.id.textViewVersion);
        // Prefixes the installed version name with "V", so a version name of 2.3.1 shows as
        // V2.3.1.
        String strTemp = String.format("V%s", GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance()));
        textViewVersion.setText(strTemp);

        findViewById(R.id.imageViewAppLogo).setOnClickListener(myOnClickListener);
        findViewById(R.id.textViewAppName).setOnClickListener(myOnClickListener);
        findViewById(R.id.textViewVersionCheck).setOnClickListener(myOnClickListener);
        findViewById(R.id.viewAppAboutPrivacyPolicy).setOnClickListener(myOnClickListener);
        findViewById(R.id.viewAppAboutTermOfUse).setOnClickListener(myOnClickListener);

        findViewById(R.id.viewAppAboutOfficial).setOnClickListener(myOnClickListener);
        findViewById(R.id.viewAppAboutCloud).setOnClickListener(myOnClickListener);
        findViewById(R.id.viewAppAboutQQ).setOnClickListener(myOnClickListener);
        // The QQ row gets a listener but is then hidden, so its branch in myOnClickListener is
        // reached only if this visibility changes.
        findViewById(R.id.viewAppAboutQQ).setVisibility(View.GONE);
        findViewById(R.id.viewAppAboutEmail).setOnClickListener(myOnClickListener);



        ((TextView)findViewById(R.id.textViewPrivacyPolicyURL)).setText(getAppPrivacyPolucy_URL());
        ((TextView)findViewById(R.id.textViewTermsOfUseURL)).setText(getAppTermOfUse_URL());
        ((TextView)findViewById(R.id.textViewOfficialWebsiteURL)).setText(getAppOfficialWebsite_URL());
        ((TextView)findViewById(R.id.textViewCloudWebsiteURL)).setText(getAppCloudWebsite_URL());
        ((TextView)findViewById(R.id.textViewSupportEmail)).setText(getAppSupportEmail_URL());



        // Runs last, after the rows have their click listeners.
        initCopyMenus();
    }

    private void initCopyMenus()
    {
        // Returning false leaves the long-press unconsumed, so the view's own long-click handling,
        // such as a copy menu, still runs after the flag is set.
        findViewById(R.id.textViewWeiXinValue).setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View view)
            {
                boolShowCopyMenus = true;
                return false;
            }
        });

        // A touch while the copy menu is open closes it with a back key
        findViewById(R.id.scrollViewCopyMenus).setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                if(boolShowCopyMenus)
                {
                    boolShowCopyMenus = false;
                    GCInputKeyBoardUtils.actionKeyCode(KeyEvent.KEYCODE_BACK);
                    // Consuming the touch keeps the scroll view from acting on the same gesture
                    // that closes the menu.
                    return true;
                }

                return false;
            }
        });
    }

    /**
     * Dispatches by view id. This one listener serves every row registered in initViews, so adding
     * a row needs both a setOnClickListener call and a matching branch here.
     */
    View.OnClickListener myOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // While a copy menu is open, a click only closes it. The user must click again to
            // trigger the row's action.
            if(boolShowCopyMenus)
            {
                boolShowCopyMenus = false;
                GCInputKeyBoardUtils.actionKeyCode(KeyEvent.KEYCODE_BACK);
                return;
            }


            // Each logo tap counts toward the hidden device-info dialog and does nothing else
            // until the threshold is reached.
            if (view.getId() == R.id.imageViewAppLogo) {
                showAppInfo();
            }
            else if (view.getId() == R.id.textViewAppName)
            {

            }
            else if (view.getId() == R.id.textViewVersionCheck) {
                JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_ABOUT_CHECKNEWVERSION");
                // 30 tags this upgrade request. onReceiveEvent only reacts to results that carry
                // the same 30, so both numbers must change together.
                startTaskAppUpgrade(30);
            }
            else if (view.getId() == R.id.viewAppAboutPrivacyPolicy) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", getString(R.string.app_privacy_policy));
                TextView textView = (TextView)findViewById(R.id.textViewPrivacyPolicyURL);
                // The URL comes from the TextView text that initViews set, not from a second call
                // to the getter.
                intent.putExtra("url", textView.getText().toString());
                // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing
                // WebViewActivity in the task instead of stacking another copy on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            else if (view.getId() == R.id.viewAppAboutTermOfUse) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", getString(R.string.app_terms_of_use));
                TextView textView = (TextView)findViewById(R.id.textViewTermsOfUseURL);
                intent.putExtra("url", textView.getText().toString());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            else if (view.getId() == R.id.viewAppAboutOfficial) {
                JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_ABOUT_OFFICIALWEBSITE");
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", getString(R.string.app_about_official));
                intent.putExtra("url", ((TextView)findViewById(R.id.textViewOfficialWebsiteURL)).getText().toString());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            else if (view.getId() == R.id.viewAppAboutCloud)
            {
                JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_ABOUT_DWGFASTVIEWWEBSITE");
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", getString(R.string.app_about_cloud));
                intent.putExtra("url", ((TextView)findViewById(R.id.textViewCloudWebsiteURL)).getText().toString());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            else if (view.getId() == R.id.viewAppAboutQQ) {
                GCDeviceUtils.openQQ(mContext, getString(R.string.app_about_qq_value));
            }
            else if (view.getId() == R.id.viewAppAboutWX)
            {

            }
            else if (view.getId() == R.id.textViewWeiXinValue) {
                GCDeviceUtils.openWX(mContext, getString(R.string.app_about_wx_value));
            }
            else if(view.getId() == R.id.viewAppAboutEmail)
            {
                // The mailto URI is built from the displayed support address. ACTION_SENDTO with a
                // mailto scheme limits the chooser to apps that handle email.
                Uri uri = Uri.parse("mailto:" + ((TextView)findViewById(R.id.textViewSupportEmail)).getText().toString());
                Intent it = new Intent(Intent.ACTION_SENDTO, uri);
                // The subject joins the app name with "(Android)" so incoming feedback shows its
                // source app and platform.
                it.putExtra(Intent.EXTRA_SUBJECT, "Send from " + getResources().getString(R.string.app_name) + "(Android)");
                it.putExtra(Intent.EXTRA_TEXT, "Feedback");
                startActivity(Intent.createChooser(it, ""));
            }


        }
    };

    // Shows the device info dialog after the logo has been tapped enough times
    private void showAppInfo()
    {
        // Increment first, then compare: the tenth tap makes the count 10, fails the less-than
        // test and falls through to reset it and build the dialog.
        intCountAppInfo ++;
        if(intCountAppInfo < intCountAppInfo_MAX)
            return;

        // Reset before building, so even if an exception is thrown below, the next dialog needs
        // another full set of taps.
        intCountAppInfo = 0;
        try
        {
            // The first line holds build type, server node code, country, language and user id,
            // joined by dots. A blank line follows, then one tab-aligned field per line.
            String strInfo = "";

            if(GCDeviceUtils.isApkDebug(mContext))
            {
                strInfo += "Debug版本";
            }
            else
            {
                strInfo += "Release版本";
            }



            // The stored default server list may be null before it is fetched, so a placeholder
            // label is used instead of calling getCode on null.
            if(AppSharedPreferences.getInstance().getServerListDefault() == null){
                strInfo += ".当前节点=未获取";
            }else{
                strInfo += ".当前节点=" + AppSharedPreferences.getInstance().getServerListDefault().getCode();
            }
            strInfo += ".国家=" + GCDeviceUtils.getCountry();
            strInfo += ".语言=" + GCDeviceUtils.getLanguage();
            strInfo += ".uid=" + AppSharedPreferences.getInstance().getUserId();

            strInfo += "\n";


            strInfo += "\n软件名称：\t\t" + mContext.getResources().getString(R.string.app_name);
            strInfo += "\n软件包名：\t\t" + GCDeviceUtils.getAppPackageName(mContext);
            strInfo += "\n软件版本：\t\t" + GCDeviceUtils.getAppVersionName(mContext);
            strInfo += "\n版本编号：\t\t" + GCDeviceUtils.getAppVersionCode(mContext);
            strInfo += "\n友盟渠道：\t\t" + GCDeviceUtils.getAppUmengChannelName(mContext);
            strInfo += "\n底层版本：\t\t" + ApplicationStone.getInstance().getJNIMethodCall().GetCompiledTime();
            // Long model names are cut to their first 25 characters to keep the dialog line short;
            // shorter names are kept whole.
            String strModel = GCDeviceUtils.getDeviceModel();
            if(GCDeviceUtils.getDeviceModel().length() > 25){
                strModel = GCDeviceUtils.getDeviceModel().substring(0, 25);
            }
            strInfo += "\n设备名称：\t\t" + strModel;
            strInfo += "\n设备版本：\t\t" + GCDeviceUtils.getDeviceVersion();
            strInfo += "\n设备IMEI_Real：\t\t" + GCDeviceUtils.getIMEI_Real(mContext);
            strInfo += "\n设备IMEI_App：\t\t" + GCDeviceUtils.getIMEI_Self(mContext);
            strInfo += "\n设备IMEI_AD：\t\t" + GCDeviceUtils.getIMEI_AD(mContext);
            strInfo += "\nAndroidID：\t\t" + GCDeviceUtils.getANDROID_ID(mContext);
            strInfo += "\n设备MAC：\t\t" + GCDeviceUtils.getMacAddress(mContext);
            strInfo += "\n设备IP：\t\t    " + GCDeviceUtils.getIPAddress(mContext);
            strInfo += "\n屏幕尺寸：\t\t" + GCDeviceUtils.getResolution_px(mContext);
            strInfo += "\n屏幕密度：\t\t" + GCDeviceUtils.getDensity(mContext);
            strInfo += "\n设备CPU：\t\t" + GCDeviceUtils.getCPU_Type();
            strInfo += "\n设备CPU底层库：\t\t" + GCDeviceUtils.getCPU_Type_SO() + ">>" + GCDeviceUtils.getCPU_Type_SO_Folder();
            strInfo += "\n友盟错误排查ID：  " + UMConfigure.getUMIDString(mContext);
            // Shows an empty string when no DeviceToken has been stored.
            strInfo += "\nDeviceToken：\t\t" + AppSharedPreferences.getInstance().getStringValue("DeviceToken", "");

            // The message is shown at text size 14 because the block is long. The only button just
            // dismisses the dialog.
            CustomDialog dlg = new CustomDialog.Builder(mContext).setTitle("软件设备信息").setMessage(strInfo).setMessageTextSize(14).setPositiveButton(mContext.getResources().getString(R.string.ok), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                }
            }).create();
            // With cancel disabled, back or an outside tap cannot close the dialog; only the OK
            // button can.
            dlg.setCancelable(false);
            dlg.show();

        }
        catch (Exception e)
        {
            // Any failure while gathering device fields is only logged, so no dialog appears and
            // the tap count stays at zero.
            e.printStackTrace();
        }

    }


    private void goBackForResult(boolean boolResult)
    {
        try
        {
            // AppManager closes the activity. Any exception it throws is caught and logged, so the
            // back button never crashes the screen.
            AppManager.getInstance().finishActivity(AppAboutActivity.this);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true makes BaseActivity register this activity for EventBus, which is needed
        // for onReceiveEvent to receive the upgrade result.
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData event) {
        // The && short-circuits, so the payload is parsed only for events with this code. A
        // payload that is not an integer string would throw NumberFormatException here.
        if(event.getCode() == 5592415 &&
                Integer.parseInt(event.getData().toString()) == 30) {
            // The request tag is passed on so showAppUpgradeInfo can handle the result of the
            // check started from this screen.
            showAppUpgradeInfo(mContext,Integer.parseInt(event.getData().toString()));
        }
    }

}
