/*
 * Shows a list of text menu entries in a centred dialog and forwards the tapped row to a listener
 * supplied by the caller. Either constructor copies the entries into listMenus and then calls
 * initView(), which builds the CustomDialog, sizes it and binds a QuickAdapter over that list.
 * Callers attach the listener with setOperationInterface() and control visibility through show()
 * and dismiss().
 */
package com.stone.app.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.caltedex.lite.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * 类功能介绍：操作菜单的对话框
 */

public class CustomDialogOperationMenus {
    private Context mContext;
    /**
     * The constructors fill this list before initView() hands it to the adapter.
     */
    private ArrayList<String> listMenus = new ArrayList<String>();
    private CustomDialog dialog;
    private OperationInterface m_OperationInterface;

    /**
     * 以字符串数组初始化操作菜单
     */
    public CustomDialogOperationMenus(Context context, int closeFlag, String[] menus) {
        mContext = context;
        // A null or empty array leaves the list empty, which gives a dialog with no rows.
        if (menus != null && menus.length > 0) {
            int length = menus.length;
            for (int i = 0; i < length; i++) {
                listMenus.add(menus[i]);
            }
        }
        initView();
    }

    /**
     * 以字符串资源ID数组初始化操作菜单
     */
    public CustomDialogOperationMenus(Context context, int[] menus) {
        // Reports the CALL_LONGPRESS event through JNIMethodCall each time this constructor runs.
        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS");
        mContext = context;
        if (menus != null && menus.length > 0) {
            int length = menus.length;
            for (int i = 0; i < length; i++) {
                // Each resource ID is resolved to its string here, so the adapter only ever
                // receives text.
                listMenus.add(mContext.getString(menus[i]));
            }
        }
        initView();
    }

    private void initView() {
        View dialogView = View.inflate(mContext, R.layout.dialog_operation_menus, null);

        dialog = new CustomDialog(mContext, R.style.MyDialog);
        dialog.addContentView(dialogView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(dialogView);

        dialog.getWindow().setGravity(Gravity.CENTER);
        //设置自定义对话框的大小
        CustomDialog.setDialogWidth(dialog, 0.8f);

        dialog.setCancelable(true);// 使用返回按键取消对话框
        dialog.setCanceledOnTouchOutside(true);// 点击屏幕外面则取消对话框

        ListView listViewMenus = (ListView) dialogView.findViewById(R.id.listViewMenusShow);
        // A tap is forwarded with its position, which matches the order of the constructor's
        // array. Taps before a listener is set are ignored, and the dialog stays open, so the
        // listener must call dismiss() itself if it wants the dialog closed.
        listViewMenus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (m_OperationInterface != null) {
                    m_OperationInterface.onItemMenuClick(parent, view, position, id);
                }
            }
        });
        listViewMenus.setAdapter(new QuickAdapter<String>(mContext, R.layout.dialog_operation_menus_item, listMenus) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(R.id.textViewMenuItem, item);
            }
        });
    }

    /**
     * Show dialog
     */
    public void show() {
        // mContext must be a BaseActivity because of this cast; the check avoids showing twice or
        // onto an activity that is finishing.
        if (dialog != null && !dialog.isShowing() && !((BaseActivity) mContext).isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Dismiss dialog
     */
    public void dismiss() {
        // Dismissing also runs while the activity is finishing, so the window is released.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Callback interface used to respond to View click
     */
    public interface OperationInterface {
        void onItemMenuClick(AdapterView<?> parent, View view, int position, long id);
    }

    /**
     * Sets the separate listener to be used
     */
    public void setOperationInterface(OperationInterface inf) {
        // Can be set before or after show(), because the click handler reads the field at the
        // moment of each tap.
        m_OperationInterface = inf;
    }
}
