/*
 * Displays measurement records in the same panel layout as the record view, but changes nothing
 * itself and forwards every user action to the CAD_ViewMeasureScaleIO listener. A row tap passes
 * the CADMeasureRecord at that position of listDataShow. The name label and the delete icon pass
 * the row's bound position for editing or deletion, and the close, clear and share buttons report
 * codes 0, 1 and 2 through onViewClick. The caller owns the data and supplies it through
 * refreshData or show; any action is dropped while no listener is set.
 */
package com.stone.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.caltedex.lite.R;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.model.CADMeasureRecord;
import com.stone.app.ui.activity.CADFilesActivity;

import java.util.List;

public class CAD_ViewMeasureScale extends LinearLayout implements View.OnClickListener{

	public interface CAD_ViewMeasureScaleIO{
		public void onViewClick(View view, int nResult);

		public void onListViewItemSelect(CADMeasureRecord item);

		public void onListViewItemEdit(int index);

		public void onListViewItemDelete(int index);
	}

	private CAD_ViewMeasureScaleIO mCAD_ViewMeasureRecordIO;

	public void setCAD_ViewMeasureScaleIO(CAD_ViewMeasureScaleIO mCAD_ViewMeasureRecordIO) {
		this.mCAD_ViewMeasureRecordIO = mCAD_ViewMeasureRecordIO;
	}

	private CADFilesActivity m_CADFilesActivity = null;

	private ListView listViewClassList;
	private List<CADMeasureRecord> listDataShow;
	private QuickAdapter<CADMeasureRecord> mQuickAdapter;

	public CAD_ViewMeasureScale(Context context) {
		super(context);
		init(context, null);
	}

	public CAD_ViewMeasureScale(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	/**
	 * As in the record panel, nothing is built unless the view is inflated from XML outside the
	 * layout editor.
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

		// The cast requires the host context to be a CADFilesActivity.
		m_CADFilesActivity = (CADFilesActivity) context;

		view.findViewById(R.id.imageButtonRecordClose).setOnClickListener(this);
		view.findViewById(R.id.imageButtonRecordClear).setOnClickListener(this);
		view.findViewById(R.id.imageButtonRecordShare).setOnClickListener(this);

		// 在这里设置空布局
		NoDataTipsWidget widget = (NoDataTipsWidget) view.findViewById(R.id.nodata_tipsview);
		widget.setText(context.getString(R.string.nodata_public));
		widget.setImage(R.drawable.nodata_default);

		listViewClassList = (ListView) view.findViewById(R.id.listViewDataShow);
		listViewClassList.setEmptyView(widget);
		listViewClassList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// position indexes listDataShow, which must be the list last given to the adapter
				// through refreshData or show.
				if(mCAD_ViewMeasureRecordIO != null)
					mCAD_ViewMeasureRecordIO.onListViewItemSelect(listDataShow.get(position));
			}
		});

		mQuickAdapter = new QuickAdapter<CADMeasureRecord>(context, R.layout.popup_cad_measure_record_view_item,
				listDataShow) {
			@Override
			protected void convert(final BaseAdapterHelper helper, CADMeasureRecord item) {
				helper.setText(R.id.textViewRecordName, item.getName());
				helper.setText(R.id.textViewRecordContent, item.getResultSimple());

				// The bound position is captured so the edit and delete callbacks report the index
				// the row had at bind time.
				final int pos = helper.getPosition();

				helper.getView(R.id.textViewRecordName).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						if(mCAD_ViewMeasureRecordIO != null)
							mCAD_ViewMeasureRecordIO.onListViewItemEdit(pos);
					}
				});

				helper.getView(R.id.imageViewDelete).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						if(mCAD_ViewMeasureRecordIO != null)
							mCAD_ViewMeasureRecordIO.onListViewItemDelete(pos);
					}
				});

			}
		};
		listViewClassList.setAdapter(mQuickAdapter);
	}

	@Override
	public void onClick(View v) {

		// No empty-list check is made before forwarding clear or share; the listener receives the
		// click either way.
		switch (v.getId()) {

			case R.id.imageButtonRecordClose:

				if(mCAD_ViewMeasureRecordIO != null)
					mCAD_ViewMeasureRecordIO.onViewClick(v, 0);

				break;
			case R.id.imageButtonRecordShare:

				if(mCAD_ViewMeasureRecordIO != null)
					mCAD_ViewMeasureRecordIO.onViewClick(v, 2);

				break;

			case R.id.imageButtonRecordClear:

				if(mCAD_ViewMeasureRecordIO != null)
					mCAD_ViewMeasureRecordIO.onViewClick(v, 1);

				break;

			default:
				break;
		}
	}

	/**
	 * Keeps listDataShow in step with the adapter, which the row-click handler depends on.
	 */
	public void refreshData(List<CADMeasureRecord> listData)
	{
		listDataShow = listData;

		mQuickAdapter.replaceAll(listData);
	}

	public void show(List<CADMeasureRecord> listData) {
		listDataShow = listData;

		mQuickAdapter.replaceAll(listData);

		setVisibility(View.VISIBLE);
	}

	/**
	 * Only hides the panel; no dialogs are dismissed here.
	 */
	public void close() {
		setVisibility(View.GONE);
	}
}
