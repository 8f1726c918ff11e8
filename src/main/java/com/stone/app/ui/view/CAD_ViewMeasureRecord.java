/*
 * Shows the host activity's measurement records in a list panel and lets the user rename, delete,
 * clear and share them, each action going through a confirmation or text-entry dialog. The records
 * edited are CADFilesActivity's m_CADMeasureRecordList: every rename, delete or clear changes that
 * list in place, saves it through AppSharedPreferences and then calls refreshData so the adapter
 * redraws from it. Row taps reach editMeasureRecord and deleteMeasureRecord through the row
 * position captured when the row was bound, so that position must still match the activity list.
 * Sharing turns the records into text, writes it to a .txt file under the app export path and
 * passes the file to the system share sheet. close hides the panel and dismisses any dialog still
 * open.
 */
package com.stone.app.ui.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.caltedex.lite.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.ApplicationStone;
import com.stone.app.model.CADMeasureRecord;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;

import java.util.List;

/**
 * Must be inflated from XML with a CADFilesActivity as its context, because init builds nothing
 * without attributes and casts the context to that activity.
 */
public class CAD_ViewMeasureRecord extends LinearLayout implements View.OnClickListener{

	public interface CAD_ViewMeasureRecordIO{
		public void onViewClick(View view, int nResult);
	}

	private CAD_ViewMeasureRecordIO mCAD_ViewMeasureRecordIO;

	public void setCAD_ViewMeasureRecordIO(CAD_ViewMeasureRecordIO mCAD_ViewMeasureRecordIO) {
		this.mCAD_ViewMeasureRecordIO = mCAD_ViewMeasureRecordIO;
	}

	private Context mContext;
	private CADFilesActivity m_CADFilesActivity = null;

	public View viewGuideFirst = null;
	private ListView listViewClassList;
	private List<CADMeasureRecord> listDataShow;
	private QuickAdapter<CADMeasureRecord> mQuickAdapter;

	public CAD_ViewMeasureRecord(Context context) {
		super(context);
		init(context, null);
	}

	public CAD_ViewMeasureRecord(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	/**
	 * Returns early when attrs is null (the one-argument constructor) or in the layout editor, so
	 * the list, adapter and button handlers exist only after XML inflation at run time.
	 */
	private void init(Context context, AttributeSet attrs) {

		if (attrs == null) {
			return;
		}

		if (isInEditMode()) {
			return;
		}

		View view = LayoutInflater.from(context).inflate(R.layout.popup_cad_measure_record_view, this,
		        true);

		mContext = context;
		// The cast means only CADFilesActivity can host this view; its record list and event
		// method are used by every action below.
		m_CADFilesActivity = (CADFilesActivity) mContext;

		view.findViewById(R.id.imageButtonRecordClose).setOnClickListener(this);
		view.findViewById(R.id.imageButtonRecordClear).setOnClickListener(this);
		view.findViewById(R.id.imageButtonRecordShare).setOnClickListener(this);

		// 在这里设置空布局
		NoDataTipsWidget widget = (NoDataTipsWidget) view.findViewById(R.id.nodata_tipsview);
		widget.setText(mContext.getString(R.string.nodata_public));
		widget.setImage(R.drawable.nodata_default);

		listViewClassList = (ListView) view.findViewById(R.id.listViewDataShow);
		// The tips widget takes the list's place whenever the adapter holds no items.
		listViewClassList.setEmptyView(widget);
		// Whole-row clicks are ignored; only the name label and the delete icon inside each row
		// respond.
		listViewClassList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});

		// listDataShow has not been assigned yet at this point; rows reach the adapter later
		// through replaceAll in refreshData or show.
		mQuickAdapter = new QuickAdapter<CADMeasureRecord>(mContext, R.layout.popup_cad_measure_record_view_item,
				listDataShow) {
			@Override
			protected void convert(final BaseAdapterHelper helper, CADMeasureRecord item) {
				helper.setText(R.id.textViewRecordName, item.getName());
				helper.setText(R.id.textViewRecordContent, item.getResultSimple());
				helper.setTextColor(R.id.textViewRecordContent, getResources().getColor(R.color.gstar_text_color_gray));

				// pos is fixed when the row view is bound, so both handlers below act on the index
				// the row had at that bind.
				final int pos = helper.getPosition();

				// Only the first row's name label is kept, as the anchor getGuideView returns; it
				// stays null until a first row is bound.
				if(pos == 0)
				{
					viewGuideFirst = helper.getView(R.id.textViewRecordName);
				}

				helper.getView(R.id.textViewRecordName).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						editMeasureRecord(pos);
					}
				});

				helper.getView(R.id.imageViewDelete).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						deleteMeasureRecord(pos);
					}
				});

			}
		};
		listViewClassList.setAdapter(mQuickAdapter);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

			case R.id.imageButtonRecordClose:

				close();

				break;
			case R.id.imageButtonRecordShare:

				// The event is sent before the empty check, so it is recorded even when there is
				// nothing to share.
				m_CADFilesActivity.CAD_setUmengDataAnalysis("CMD_MEASURE_RESULT_SEND");

				// Share and clear open no dialog when the activity list is null or empty.
				if (m_CADFilesActivity.m_CADMeasureRecordList != null && m_CADFilesActivity.m_CADMeasureRecordList.size() > 0)
				{
					shareMeasureRecord();
				}

				break;

			case R.id.imageButtonRecordClear:

				m_CADFilesActivity.CAD_setUmengDataAnalysis("CMD_MEASURE_RESULT_DELETE_MULTIPLE");

				if (m_CADFilesActivity.m_CADMeasureRecordList != null && m_CADFilesActivity.m_CADMeasureRecordList.size() > 0)
				{
					clearMeasureRecord();
				}

				break;

			default:
				break;
		}
	}

	/**
	 * Points listDataShow at the given list and replaces the adapter's rows with its items;
	 * callers in this class pass the activity list itself right after changing it.
	 */
	public void refreshData(List<CADMeasureRecord> listData)
	{
		listDataShow = listData;

		mQuickAdapter.replaceAll(listData);
	}

	/**
	 * Same as refreshData, followed by making the panel visible.
	 */
	public void show(List<CADMeasureRecord> listData) {
		listDataShow = listData;

		mQuickAdapter.replaceAll(listData);

		setVisibility(View.VISIBLE);
	}

	public void close() {
		setVisibility(View.GONE);
		closeAllTips();
	}

	public View getGuideView(){
		return viewGuideFirst;
	}


	/**
	 * Hold the most recently created edit and confirmation dialogs so closeAllTips can dismiss
	 * them; each new dialog overwrites the field.
	 */
	private CustomDialogEdit mCustomDialogEdit;
	private MikyouCommonDialog m_MikyouCommonDialog_Current;

	/**
	 * Opens a chooser with a simple and a detail button; each dismisses the chooser, builds one
	 * line per record as name:result ending in CRLF, and passes the text to
	 * shareMeasureRecordInputName. Example: records A (simple 5) and B (simple 7) give
	 * "A:5\r\nB:7\r\n".
	 */
	private void shareMeasureRecord() {

		m_MikyouCommonDialog_Current = new MikyouCommonDialog(mContext, R.layout.dialog_custom_vertical_button, "", true);
		m_MikyouCommonDialog_Current.getDialogView().setPadding(0, 0, 0, 0);

// 头部和提示信息
		m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.textViewMessageShow).setVisibility(View.VISIBLE);
		m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.textViewMessageShow).setBackgroundResource(R.drawable.roundcorner_color_blue_setting_header);
		((TextView) m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.textViewMessageShow)).setGravity(Gravity.CENTER);
		((TextView) m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.textViewMessageShow)).setText(mContext.getString(R.string.send));

		((Button) m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button1)).setText(mContext.getString(R.string.cad_cmd_measure_record_simple));
		((Button) m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button1)).setTextColor(mContext.getResources().getColor(R.color.gstar_text_color_gray));
		m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button1).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				m_MikyouCommonDialog_Current.dismissDialog();

				m_CADFilesActivity.CAD_setUmengDataAnalysis("CMD_MEASURE_RESULT_SEND_RESULT_SIMPLE");

				String strMeasureRecord = "";

				if (m_CADFilesActivity.m_CADMeasureRecordList != null) {
					for (CADMeasureRecord items : m_CADFilesActivity.m_CADMeasureRecordList) {

						// Lines are appended in list order; a null list leaves the text empty.
						strMeasureRecord = strMeasureRecord + String.format("%s:%s\r\n", items.getName(), items.getResultSimple());
					}
				}

				shareMeasureRecordInputName(strMeasureRecord);
			}
		});

		// The middle button is hidden, leaving only the two format choices.
		m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button2).setVisibility(View.GONE);

		((Button) m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button3)).setText(mContext.getString(R.string.cad_cmd_measure_record_detail));
		((Button) m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button3)).setTextColor(mContext.getResources().getColor(R.color.gstar_text_color_gray));
		m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button3).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				m_MikyouCommonDialog_Current.dismissDialog();

				m_CADFilesActivity.CAD_setUmengDataAnalysis("CMD_MEASURE_RESULT_SEND_RESULT_DETAIL");

				String strMeasureRecord = "";

				if (m_CADFilesActivity.m_CADMeasureRecordList != null) {
					for (CADMeasureRecord items : m_CADFilesActivity.m_CADMeasureRecordList) {

						strMeasureRecord = strMeasureRecord + String.format("%s:%s\r\n", items.getName(), items.getResultDetail());
					}
				}

				shareMeasureRecordInputName(strMeasureRecord);
			}
		});

		m_MikyouCommonDialog_Current.showDialog();
	}

	/**
	 * Asks for a file name, prefilled with the list title, an underscore and the current time,
	 * then writes the text to the export path plus name plus ".txt" and shares that file.
	 */
	private void shareMeasureRecordInputName(final String strMeasureRecordResult)
	{
		try
		{

			final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			mCustomDialogEdit = builder
					.setTitle(mContext.getResources().getString(R.string.cad_export_filename))
					.setPositiveButton(getResources().getString(R.string.ok),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {

									String name = builder.getEditText().getText().toString().trim();

									// A blank name shows a toast and returns before the write and
									// dismiss below are reached.
									if (TextUtils.isEmpty(name)) {

										GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));

										return;
									}

									// The export path and the name are joined with no separator
									// added, so the export path must already end with one.
									String filepath = ApplicationStone.getInstance().getAppExportPath() +
											name + ".txt";

									// Any earlier export with the same name is removed before the
									// new text is written.
									GCFileUtils.deleteFile(filepath);

									GCFileUtils.writeFileSdcardFile(filepath, strMeasureRecordResult);

// 隐藏输入法
									GCInputKeyBoardUtils.hideSoftInput(mContext, builder.getEditText());
									// Both the dialog's edit field and the activity are asked to
									// drop the keyboard before the dialog closes.
									GCInputKeyBoardUtils.hideSoftInput(m_CADFilesActivity);

									dialog.dismiss();

									// Sharing starts only after the file has been written and the
									// dialog dismissed.
									GCShareUtils.shareFileToSystemApp(mContext, filepath);
								}
							})
					.setNegativeButton(getResources().getString(R.string.cancel),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// 隐藏输入法
									GCInputKeyBoardUtils.hideSoftInput(mContext, builder.getEditText());
									GCInputKeyBoardUtils.hideSoftInput(m_CADFilesActivity);
									dialog.dismiss();
								}
							}).create();
			// 设置文本内容
			builder.getEditText().setText(String.format("%s_%s", getResources().getString(R.string.cad_cmd_measure_record_list), GCDateUtils.getTimeStampToString_YYYYMMDDHHMMSS(System.currentTimeMillis())));
			GCViewUtils.setEditTextCursorToLast(builder.getEditText());
			mCustomDialogEdit.showDialog(builder);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * After confirmation, empties the activity list in place, saves the empty list and redraws;
	 * cancel changes nothing.
	 */
	private void clearMeasureRecord()
	{
		m_MikyouCommonDialog_Current = new MikyouCommonDialog(mContext, mContext.getString(R.string.cad_cmd_measure_record_clear_tips), "",
				mContext.getString(R.string.ok), mContext.getString(R.string.cancel), false, true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
			@Override
			public void dialogPositiveListener(View customView, DialogInterface dialogInterface, int which) {

				m_CADFilesActivity.m_CADMeasureRecordList.clear();

				AppSharedPreferences.getInstance().setCADMeasureRecordList(m_CADFilesActivity.m_CADMeasureRecordList);

				refreshData(m_CADFilesActivity.m_CADMeasureRecordList);
			}

			@Override
			public void dialogNegativeListener(View customView, DialogInterface dialogInterface, int which) {

			}
		});
		m_MikyouCommonDialog_Current.showDialog();
	}

	/**
	 * index is the row position captured at bind time. On confirm that element is removed from the
	 * activity list, the shorter list is saved, and rebinding renews every row's captured
	 * position. Example: deleting index 1 of [A, B, C] saves [A, C].
	 */
	private void deleteMeasureRecord(final int index)
	{
		// This event goes straight to JNIMethodCall rather than through the activity as the panel
		// buttons do.
		JNIMethodCall.setUmengDataAnalysis("CMD_MEASURE_RESULT_DELETE_SINGLE");

		m_MikyouCommonDialog_Current = new MikyouCommonDialog(mContext, mContext.getString(R.string.cad_cmd_measure_record_delete_tips), "",
				mContext.getString(R.string.ok), mContext.getString(R.string.cancel), true, true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
			@Override
			public void dialogPositiveListener(View customView, DialogInterface dialogInterface, int which) {

				m_CADFilesActivity.m_CADMeasureRecordList.remove(index);

				AppSharedPreferences.getInstance().setCADMeasureRecordList(m_CADFilesActivity.m_CADMeasureRecordList);

				refreshData(m_CADFilesActivity.m_CADMeasureRecordList);
			}

			@Override
			public void dialogNegativeListener(View customView, DialogInterface dialogInterface, int which) {

			}
		});
		m_MikyouCommonDialog_Current.showDialog();
	}

	/**
	 * The record object is fetched before the dialog opens, and on confirm its name is set on that
	 * same object.
	 */
	private void editMeasureRecord(final int index)
	{
		JNIMethodCall.setUmengDataAnalysis("CMD_MEASURE_RESULT_NAME");

		final CADMeasureRecord cadMeasureRecord = m_CADFilesActivity.m_CADMeasureRecordList.get(index);

		try
		{

			final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			mCustomDialogEdit = builder
					.setTitle(mContext.getResources().getString(R.string.rename))
					.setPositiveButton(getResources().getString(R.string.ok),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {

									String name = builder.getEditText().getText().toString().trim();

									// A blank name shows a toast and returns, leaving the record
									// unchanged.
									if (TextUtils.isEmpty(name)) {
										GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.cad_cmd_measure_record_edit_tips));
										return;
									}

									cadMeasureRecord.setName(name);

									// set puts the same object back at the same index; the save
									// that follows writes the renamed list.
									m_CADFilesActivity.m_CADMeasureRecordList.set(index, cadMeasureRecord);
									AppSharedPreferences.getInstance().setCADMeasureRecordList(m_CADFilesActivity.m_CADMeasureRecordList);

									refreshData(m_CADFilesActivity.m_CADMeasureRecordList);

// 隐藏输入法
									GCInputKeyBoardUtils.hideSoftInput(mContext, builder.getEditText());
									GCInputKeyBoardUtils.hideSoftInput(m_CADFilesActivity);

									dialog.dismiss();
								}
							})
					.setNegativeButton(getResources().getString(R.string.cancel),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// 隐藏输入法
									GCInputKeyBoardUtils.hideSoftInput(mContext, builder.getEditText());
									GCInputKeyBoardUtils.hideSoftInput(m_CADFilesActivity);

									dialog.dismiss();
								}
							}).create();
			// 设置文本内容
			builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(cadMeasureRecord.getName()));
			GCViewUtils.setEditTextCursorToLast(builder.getEditText());
			mCustomDialogEdit.showDialog(builder);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Dismisses the last confirmation or chooser dialog if it is still showing, and the last edit
	 * dialog if one was created.
	 */
	private void closeAllTips()
	{
// 关闭提示对话框
		if ((m_MikyouCommonDialog_Current != null) && m_MikyouCommonDialog_Current.isShowingDialog()) {
			m_MikyouCommonDialog_Current.dismissDialog();
		}

		if(mCustomDialogEdit != null)
			mCustomDialogEdit.dismiss();
	}
}
