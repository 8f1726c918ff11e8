/*
 * Shows a single-choice list dialog built from a list of strings, optional left icons for each
 * row, and a string naming the current choice. Each constructor stores its arguments and calls
 * initView. initView finds the current choice by case-insensitive match, builds the dialog, binds
 * the rows through a QuickAdapter, checks the matching row and shows the dialog. Tapping a row
 * dismisses the dialog and reports the tapped position, together with the parent view given at
 * construction, to the listener set by setDialogItemClick.
 */
package com.stone.app.ui.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.caltedex.lite.R;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.tools.MikyouCommonDialog;

import java.util.List;

public class CustomDialogSelectPublicSetting {

    private View parentView;
    private DialogItemClickInterface mDialogItemClickInterface;

    private Context mContext;
    private ListView listViewClassList;

    private MikyouCommonDialog mDialogSetting;

    private TextView textViewTitleShow;
    private String strTitleValue = "";
    private List<String> listDataShow;
    private List<Integer> listDataIconShow;

    private String strSelected = "";
    /**
     * Stays -1 when no entry matches strSelected, and then no row is checked.
     */
    private int selectedIndex = -1;

    private QuickAdapter<String> mQuickAdapter;
    private boolean isBlackTheme;
    private boolean isRightSelectView;

    public CustomDialogSelectPublicSetting(Context context, View parentView, String strTitle, List<String> list, String selected) {
        this.mContext = context;
        this.parentView = parentView;
        this.strTitleValue = strTitle;
        this.listDataShow = list;
        // With no icon list, rows show text only.
        this.listDataIconShow = null;
        this.strSelected = selected;
        initView();
    }

    public CustomDialogSelectPublicSetting(Context context, View parentView, String strTitle, List<String> list, List<Integer> listIcon, String selected) {
        this.mContext = context;
        this.parentView = parentView;
        this.strTitleValue = strTitle;
        this.listDataShow = list;
        this.listDataIconShow = listIcon;
        this.strSelected = selected;
        initView();
    }

    /**
     * isBlackTheme gives the list a dark background and white row text. isRightSelectView shows
     * the right-hand selection marker instead of the left one. The other two constructors leave
     * both flags false.
     */
    public CustomDialogSelectPublicSetting(Context context, View parentView, String strTitle, List<String> list, List<Integer> listIcon, String selected, boolean isBlackTheme, boolean isRightSelectView) {
        this.mContext = context;
        this.parentView = parentView;
        this.strTitleValue = strTitle;
        this.listDataShow = list;
        this.listDataIconShow = listIcon;
        this.strSelected = selected;
        this.isBlackTheme = isBlackTheme;
        this.isRightSelectView = isRightSelectView;
        initView();
    }

    /**
     * Can be called after construction, even though the dialog is already showing, because the
     * field is read only when a row is tapped.
     */
    public void setDialogItemClick(DialogItemClickInterface dialogInterface) {
        mDialogItemClickInterface = dialogInterface;
    }

    private void initView() {
        // The first case-insensitive match wins: for the list ["A4", "a4"] and the selection "a4",
        // the index is 0. A null strSelected matches nothing.
        int selectedLen = listDataShow.size();
        for (int i = 0; i < selectedLen; i++) {
            if (listDataShow.get(i).equalsIgnoreCase(strSelected)) {
                selectedIndex = i;
                break;
            }
        }

        // Both button callbacks are empty, so a choice is reported only through the row-click
        // listener set below.
        mDialogSetting = new MikyouCommonDialog(mContext, R.layout.dialog_select_public_setting, "", true, 0).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogNegativeListener(View contentView, DialogInterface dialog, int which) {
            }

            @Override
            public void dialogPositiveListener(View contentView, DialogInterface dialog, int which) {
            }
        });

        View contentView = mDialogSetting.getDialogView();

        textViewTitleShow = (TextView) contentView.findViewById(R.id.textViewTitleShow);
        // An empty or null title hides both the title and the divider line under it.
        if (!TextUtils.isEmpty(strTitleValue)) {
            textViewTitleShow.setVisibility(View.VISIBLE);
            textViewTitleShow.setText(strTitleValue);
            contentView.findViewById(R.id.viewLine).setVisibility(View.VISIBLE);
        } else {
            textViewTitleShow.setVisibility(View.GONE);
            contentView.findViewById(R.id.viewLine).setVisibility(View.GONE);
        }

        listViewClassList = (ListView) contentView.findViewById(R.id.listViewDataShow);
        if (isBlackTheme) {
            listViewClassList.setBackgroundResource(R.drawable.roundcorner_dialog_black2);
        }

        listViewClassList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the callback runs, so the callback sees it
                // already closed.
                mDialogSetting.dismissDialog();
                if (mDialogItemClickInterface != null) {
                    mDialogItemClickInterface.onDialogItemClick(parentView, position);
                }
            }
        });

        mQuickAdapter = new QuickAdapter<String>(mContext, R.layout.public_file_filter_item, listDataShow) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final String item) {
                helper.setText(R.id.textViewValue, item);
                if (isBlackTheme) {
                    helper.setTextColor(R.id.textViewValue, mContext.getResources().getColor(R.color.white));
                }
                if (listDataIconShow != null) {
                    // Icons are looked up by row position, so listDataIconShow needs at least as
                    // many entries as listDataShow. The resource id fills the left drawable slot.
                    int iResourceID = listDataIconShow.get(helper.getPosition());
                    ((TextView) helper.getView(R.id.textViewValue)).setCompoundDrawablesWithIntrinsicBounds(iResourceID, 0, 0, 0);//left、top、right、bottom
                    ((TextView) helper.getView(R.id.textViewValue)).setCompoundDrawablePadding(10);
                }
                // Exactly one of the two markers is visible on each row.
                if (isRightSelectView) {
                    helper.setVisible(R.id.imageViewSelect, false);
                    helper.setVisible(R.id.imageViewSelectRight, true);
                } else {
                    helper.setVisible(R.id.imageViewSelect, true);
                    helper.setVisible(R.id.imageViewSelectRight, false);
                }
                // The checked state is read from the ListView, not from strSelected. Both markers
                // get the same image, so the visible one is correct whichever side is in use.
                if (listViewClassList.isItemChecked(helper.getPosition())) {
                    helper.setImageResource(R.id.imageViewSelect, R.drawable.file_filter_sort_select_yes);
                    helper.setImageResource(R.id.imageViewSelectRight, R.drawable.file_filter_sort_select_yes);
                } else {
                    helper.setImageResource(R.id.imageViewSelect, R.drawable.file_filter_sort_select_no);
                    helper.setImageResource(R.id.imageViewSelectRight, R.drawable.file_filter_sort_select_no);
                }
            }
        };
        listViewClassList.setAdapter(mQuickAdapter);

        // Runs after setAdapter, so the check applies to rows that are already bound.
        if (selectedIndex >= 0) {
            listViewClassList.setItemChecked(selectedIndex, true);
        }

        mDialogSetting.showDialogForWidth(0.8f);
    }

    /**
     * iIndex is the zero-based position of the tapped row in the list passed to the constructor.
     */
    public interface DialogItemClickInterface {
        void onDialogItemClick(View v, int iIndex);
    }
}
