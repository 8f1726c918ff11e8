/*
 * Settings screen with ten switches, each turning one object snap mode on or off through
 * InputPanelUtils using its OCS_CMD_MASK constant. All listeners are attached first. The switches
 * are then loaded from the current snap modes while mSettingUp is true, so the analytics events
 * fire only for later user toggles. The screen's orientation is freed when the intent extra is
 * true. Umeng session tracking wraps onResume and onPause. Leaving by the header button or the
 * back key sets result -1 and finishes through AppManager.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.caltedex.lite.R;
import com.rensabex.InputPanelUtils;
import com.rensabex.JNIMethodCall;
import com.rensabex.cmd.OCS_CMD_MASK;
import com.kyleduo.switchbutton.SwitchButton;
import com.stone.app.AppManager;
import com.stone.app.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class AppSettingChildActivity extends BaseActivity {

    /**
     * Intent extra key for a boolean. When present and true, the requested orientation becomes
     * unspecified before the layout is set; when absent or false, nothing is changed.
     */
    public static final String EXTRA_SCREEN_MODE = "extra_screen_mode";

    private Context mContext;

    private View viewSettingShow = null;

    private SwitchButton customSwitchButtonEndpoint;

    private SwitchButton customSwitchButtonMidpoint;

    private SwitchButton customSwitchButtonCenter;

    private SwitchButton customSwitchButtonNode;

    private SwitchButton customSwitchButtonQuadrant;

    private SwitchButton customSwitchButtonIntersection;

    private SwitchButton customSwitchButtonInsertion;

    private SwitchButton customSwitchButtonPerpendicular;

    private SwitchButton customSwitchButtonTangent;

    private SwitchButton customSwitchButtonNearest;

    /**
     * True only while initControl copies the stored snap modes into the switches. The listeners
     * check it to skip analytics for those programmatic changes.
     */
    private boolean mSettingUp = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing intent, missing extras, missing key or a false value all leave the orientation
        // untouched.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey(EXTRA_SCREEN_MODE) &&
                getIntent().getExtras().getBoolean(EXTRA_SCREEN_MODE)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        setContentLayout(R.layout.activity_app_setting_child);
        mContext = this;

        initControl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This call and the onPause one form a pair, so the Umeng SDK can measure how long this
        // screen is in the foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initControl() {
        showBaseHeader();
        getHeaderTextViewTitle().setText(mContext.getString(R.string.setting_new_objectsnapmode));

        hideHeaderButtonLeft(false);
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               backResult();
            }
        });

        // Every switch is looked up inside this container view rather than in the whole window.
        viewSettingShow = findViewById(R.id.viewSettingShow);

        customSwitchButtonEndpoint = (SwitchButton) viewSettingShow.findViewById(R.id.customSwitchButtonEndpoint);
        // Each listener follows the same two-step pattern. Analytics is logged only for
        // user-driven changes, while the mask state is written to InputPanelUtils every time,
        // including during setup.
        customSwitchButtonEndpoint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!mSettingUp) JNIMethodCall.setUmengDataAnalysis("SETTINGS_SNAP_MODE_ENDPOINT");
                InputPanelUtils.setObjectSnapMode(OCS_CMD_MASK.kOsMaskEnd, isChecked);
            }
        });

        customSwitchButtonMidpoint = (SwitchButton) viewSettingShow.findViewById(R.id.customSwitchButtonMidpoint);
        customSwitchButtonMidpoint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!mSettingUp) JNIMethodCall.setUmengDataAnalysis("SETTINGS_SNAP_MODE_MIDPOINT");
                InputPanelUtils.setObjectSnapMode(OCS_CMD_MASK.kOsMaskMid, isChecked);
            }
        });

        customSwitchButtonCenter = (SwitchButton) viewSettingShow.findViewById(R.id.customSwitchButtonCenter);
        customSwitchButtonCenter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!mSettingUp) JNIMethodCall.setUmengDataAnalysis("SETTINGS_SNAP_MODE_CENTER");
                InputPanelUtils.setObjectSnapMode(OCS_CMD_MASK.kOsMaskCen, isChecked);
            }
        });

        customSwitchButtonNode = (SwitchButton) viewSettingShow.findViewById(R.id.customSwitchButtonNode);
        customSwitchButtonNode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!mSettingUp) JNIMethodCall.setUmengDataAnalysis("SETTINGS_SNAP_MODE_NODE");
                InputPanelUtils.setObjectSnapMode(OCS_CMD_MASK.kOsMaskNode, isChecked);
            }
        });

        customSwitchButtonQuadrant = (SwitchButton) viewSettingShow.findViewById(R.id.customSwitchButtonQuadrant);
        customSwitchButtonQuadrant.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!mSettingUp) JNIMethodCall.setUmengDataAnalysis("SETTINGS_SNAP_MODE_QUADRANT");
                InputPanelUtils.setObjectSnapMode(OCS_CMD_MASK.kOsMaskQuad, isChecked);
            }
        });

        // The intersection switch drives kOsMaskInt; its event name differs from the wording used
        // by the insertion switch below.
        customSwitchButtonIntersection = (SwitchButton) viewSettingShow.findViewById(R.id.customSwitchButtonIntersection);
        customSwitchButtonIntersection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!mSettingUp) JNIMethodCall.setUmengDataAnalysis("SETTINGS_SNAP_MODE_INTERSECTION");
                InputPanelUtils.setObjectSnapMode(OCS_CMD_MASK.kOsMaskInt, isChecked);
            }
        });

        // The insertion switch drives kOsMaskIns and logs SETTINGS_SNAP_MODE_INSERT, not
        // INSERTION.
        customSwitchButtonInsertion = (SwitchButton) viewSettingShow.findViewById(R.id.customSwitchButtonInsertion);
        customSwitchButtonInsertion.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!mSettingUp) JNIMethodCall.setUmengDataAnalysis("SETTINGS_SNAP_MODE_INSERT");
                InputPanelUtils.setObjectSnapMode(OCS_CMD_MASK.kOsMaskIns, isChecked);
            }
        });

        customSwitchButtonPerpendicular = (SwitchButton) viewSettingShow.findViewById(R.id.customSwitchButtonPerpendicular);
        customSwitchButtonPerpendicular.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!mSettingUp) JNIMethodCall.setUmengDataAnalysis("SETTINGS_SNAP_MODE_PERPENDICULAR");
                InputPanelUtils.setObjectSnapMode(OCS_CMD_MASK.kOsMaskPerp, isChecked);
            }
        });

        customSwitchButtonTangent = (SwitchButton) viewSettingShow.findViewById(R.id.customSwitchButtonTangent);
        customSwitchButtonTangent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!mSettingUp) JNIMethodCall.setUmengDataAnalysis("SETTINGS_SNAP_MODE_TANGENT");
                InputPanelUtils.setObjectSnapMode(OCS_CMD_MASK.kOsMaskTan, isChecked);
            }
        });

        // The nearest switch drives kOsMaskNear and is the last of the ten listeners attached
        // before the setup block.
        customSwitchButtonNearest = (SwitchButton) viewSettingShow.findViewById(R.id.customSwitchButtonNearest);
        customSwitchButtonNearest.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!mSettingUp) JNIMethodCall.setUmengDataAnalysis("SETTINGS_SNAP_MODE_NEAREST");
                InputPanelUtils.setObjectSnapMode(OCS_CMD_MASK.kOsMaskNear, isChecked);
            }
        });

        // These values are set only after the listeners are attached. If a value differs from the
        // switch's current state, CompoundButton fires the listener. That writes the same value
        // back to InputPanelUtils; the analytics event is skipped while mSettingUp is set.
        mSettingUp = true;
        // Each switch reads only its own mask, so the order of these ten calls does not change the
        // result.
        customSwitchButtonEndpoint.setChecked(InputPanelUtils.getObjectSnapMode(OCS_CMD_MASK.kOsMaskEnd));
        customSwitchButtonMidpoint.setChecked(InputPanelUtils.getObjectSnapMode(OCS_CMD_MASK.kOsMaskMid));
        customSwitchButtonCenter.setChecked(InputPanelUtils.getObjectSnapMode(OCS_CMD_MASK.kOsMaskCen));
        customSwitchButtonNode.setChecked(InputPanelUtils.getObjectSnapMode(OCS_CMD_MASK.kOsMaskNode));
        customSwitchButtonQuadrant.setChecked(InputPanelUtils.getObjectSnapMode(OCS_CMD_MASK.kOsMaskQuad));
        customSwitchButtonIntersection.setChecked(InputPanelUtils.getObjectSnapMode(OCS_CMD_MASK.kOsMaskInt));
        customSwitchButtonInsertion.setChecked(InputPanelUtils.getObjectSnapMode(OCS_CMD_MASK.kOsMaskIns));
        customSwitchButtonPerpendicular.setChecked(InputPanelUtils.getObjectSnapMode(OCS_CMD_MASK.kOsMaskPerp));
        customSwitchButtonTangent.setChecked(InputPanelUtils.getObjectSnapMode(OCS_CMD_MASK.kOsMaskTan));
        customSwitchButtonNearest.setChecked(InputPanelUtils.getObjectSnapMode(OCS_CMD_MASK.kOsMaskNear));
        // Cleared so that every later toggle by the user logs its analytics event again.
        mSettingUp = false;
    }

    /**
     * The system back key takes the same route as the header back button, so the caller gets the
     * same result code either way.
     */
    @Override
    public void onBackPressed() {
        backResult();
    }

    private void backResult() {
        // -1 is Activity.RESULT_OK. It is set before finishing so that a caller started for a
        // result receives it.
        setResult(-1);
        AppManager.getInstance().finishActivity(this);
    }

}
