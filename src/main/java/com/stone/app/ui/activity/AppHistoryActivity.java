/*
 * Shows read-only text passed by the launching intent under "HistoryMessage" in a scrollable view,
 * with a header back button. The back key and the header button both close the screen through
 * AppManager.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.caltedex.lite.R;
import com.stone.app.AppManager;
import com.stone.app.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 历史记录
 */
public class AppHistoryActivity extends BaseActivity {

    private static final String TAG = "AppHistoryActivity";
    private Context mContext;

    private TextView textViewHistory;
    private String strHistoryMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_app_history);
        mContext = AppHistoryActivity.this;
        initView();
    }

    private void initView() {
        showBaseHeader();
        getHeaderTextViewTitle().setText(mContext.getString(R.string.cad_cmd_menus_history));
        hideHeaderButtonLeft(false);
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBackForResult(false);
            }
        });
        hideHeaderButtonRight(true);
        textViewHistory = findViewById(R.id.textViewHistory);
        // Lets long history text scroll inside the TextView itself without a surrounding
        // ScrollView.
        textViewHistory.setMovementMethod(ScrollingMovementMethod.getInstance());
        // isTablet comes from the base class, and the text size is 20 sp on tablets and 16 sp
        // otherwise.
        if (isTablet) {
            textViewHistory.setTextSize(20);
        } else {
            textViewHistory.setTextSize(16);
        }

        // If the extra is absent the value is null, and setText shows empty text.
        strHistoryMessage = getIntent().getStringExtra("HistoryMessage");
        textViewHistory.setText(strHistoryMessage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics resume is paired with onPause so each visible period is counted.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        goBackForResult(false);
    }

    private void goBackForResult(boolean boolSuccess) {
        try {
            // Exceptions from closing the screen are printed so the back action never crashes.
            AppManager.getInstance().finishActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
