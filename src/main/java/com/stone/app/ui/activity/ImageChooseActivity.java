/*
 * Lets the user pick device images and returns their absolute paths to the caller: either several
 * up to a limit, or a single one that can go through the system crop screen. onCreate reads the
 * extras and builds the header, grid and folder list. It then loads files and folders on a worker
 * thread whose result reaches mHandler, which prepends an all-pictures folder and fills both
 * adapters. The selection list is one object shared by the activity and PhotoFileAdapter; grid
 * taps, folder switches and the preview result edit it and then refresh the done button. Camera,
 * crop, rotate and preview screens report back through onActivityResult, and each exit calls
 * setResult before finish.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.caltedex.lite.R;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.PhotoFileModel;
import com.stone.app.model.PhotoFolderModel;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogLoadData;
import com.stone.tools.AnimationsUtils;
import com.stone.tools.FileProvider7;
import com.stone.tools.FileUtils;
import com.stone.tools.ImageCaptureHelper;
import com.stone.tools.ImageUtils;
import com.stone.tools.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageChooseActivity extends BaseActivity
{
	
	/**
	 * Intent extras this activity reads: the maximum count (int), the preselected image paths
	 * (string list), whether a single pick is cropped, and a flag that forces single selection.
	 */
	public static final String EXTRA_IMAGE_COUNT_MAX = "extra_image_count_max";
	public static final String EXTRA_IMAGE_SELECTED_LIST = "listDataFileModelsSelected";
	public static final String EXTRA_IMAGE_SELECTED_ONLY = "listDataFileModelsSelected_only";
	public static final String EXTRA_IMAGE_CROPING = "extra_image_croping";

	/**
	 * Index of the highlighted folder row. It is static, so it is shared by every instance of the
	 * activity, and the load handler resets it to 0 once the folder list arrives.
	 */
	private static int intSelectedPhotoFolderIndex = -1;

	/**
	 * Upper limit on selected images. A value above 1 means multi-select, where a grid tap toggles
	 * a tick; 1 or less makes a tap choose (or crop) that image at once.
	 */
	private int mSelectPhotoCountMAX = 8;
	private boolean boolPhotoCroping = false;
	/**
	 * When true, getIntentValues forces the max to 1, and the done button then finishes directly
	 * instead of cropping.
	 */
	private boolean boolPhotoSelect_Only = false;

	private Context mContext;
	private CustomDialogLoadData mDialog;
	// 图片的绝对存储路径
	private String strPhotoPath = "";
	private String strVideoPath = "";
	private String strAudioPath = "";

	/**
	 * Selected absolute image paths. The same list object is handed to PhotoFileAdapter, so
	 * additions and removals made through getSelectData show up here and in the count button until
	 * some branch reassigns the field.
	 */
	private ArrayList<String> listDataFileModelsSelected;
	private List<PhotoFolderModel> listDataFolderModels;
	private List<PhotoFileModel> listDataFileModels;

	private GridView gridViewPhotoFile;
	private ListView listViewPhotoFolder;
	private Button buttonFolderChoose, buttonImageChooseCount;

	private PhotoFolderAdapter mPhotoFolderAdapter;
	private PhotoFileAdapter mPhotoFileAdapter;

	/**
	 * Request codes for startActivityForResult; the preview screen uses the literal 101. The
	 * camera capture is requested with PHOTO_ALBUM and the rotating screen with VIDEO_CAMEIA.
	 */
	private static final int PHOTO_CAMEIA = 1;
	private static final int PHOTO_ALBUM = 2;
	private static final int PHOTO_CUT = 3;
	private static final int VIDEO_CAMEIA = 4;
	private static final int AUDIO_CAMEIA = 5;
	/**
	 * FileProvider URI of the temp camera file, passed to the camera as EXTRA_OUTPUT.
	 */
	private Uri takePublicUri = null;
	/**
	 * FileProvider URI of the temp crop file, kept so the PHOTO_CUT result can be read back
	 * through the content resolver.
	 */
	private Uri cutPublicUri = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentLayout(R.layout.activity_image_choose);

		mContext = this;

		// Extras must be read before initViews, because the max count decides the header button
		// visibility and the adapter's limit.
		getIntentValues();

		initViews();

		// Starts the background load; until it finishes, the grid shows the synchronous list from
		// getIntentValues and the folder list is empty.
		startQuery();
	}

	@Override
	protected String getTAG()
	{
		return ImageChooseActivity.class.getSimpleName();
	}

	@Override
	public void onBackPressed()
	{
		// Back first closes an open folder list; only when the list is hidden does it finish with
		// a cancelled result.
		if (listViewPhotoFolder.getVisibility() == View.VISIBLE)
		{
			closePhotoFolderChooseWithAnim();
		} else
			backAndFinish(false);
	}

	private void getIntentValues()
	{
		Intent intent = this.getIntent();
		if (intent != null && intent.getExtras() != null)
		{
			if (intent.getExtras().containsKey(EXTRA_IMAGE_COUNT_MAX))
			{
				mSelectPhotoCountMAX = intent.getExtras().getInt(EXTRA_IMAGE_COUNT_MAX);
			}
			if (intent.getExtras().containsKey(EXTRA_IMAGE_SELECTED_LIST))
			{
				listDataFileModelsSelected = intent.getExtras().getStringArrayList(EXTRA_IMAGE_SELECTED_LIST);
			}
			if (intent.getExtras().containsKey(EXTRA_IMAGE_CROPING))
			{
				boolPhotoCroping = intent.getExtras().getBoolean(EXTRA_IMAGE_CROPING, false);
			}
			if (intent.getExtras().containsKey(EXTRA_IMAGE_SELECTED_ONLY))
			{
				boolPhotoSelect_Only = intent.getExtras().getBoolean(EXTRA_IMAGE_SELECTED_ONLY, false);
				// Single-only mode overrides any max count passed in.
				if (boolPhotoSelect_Only)
					mSelectPhotoCountMAX = 1;
			}

		}

		// Loads the full photo list synchronously (an empty folder path means all folders) so the
		// grid has data before the background query replaces it; after these checks neither list
		// is null.
		listDataFileModels = FileUtils.getPhotoFilesList(mContext, "");
		if (listDataFileModelsSelected == null)
			listDataFileModelsSelected = new ArrayList<String>();
		if (listDataFileModels == null)
			listDataFileModels = new ArrayList<PhotoFileModel>();
	}

	private void closePhotoFolderChooseWithAnim()
	{
		// The list is hidden and the grid raised only in onAnimationEnd, so the list stays visible
		// while it animates out.
		Animation mAnimation = AnimationsUtils.getTranslateAnimationToParent(0, 0, 0, 1, 500, true);
		listViewPhotoFolder.startAnimation(mAnimation);
		mAnimation.setAnimationListener(new AnimationListener()
		{

			@Override
			public void onAnimationStart(Animation animation)
			{

			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{

			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				listViewPhotoFolder.setVisibility(View.GONE);
				gridViewPhotoFile.bringToFront();
			}
		});
	}

	private void initViews()
	{
		getHeaderButtonLeft().setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				onBackPressed();
			}
		});

		// The preview button is only shown in multi-select mode.
		if (mSelectPhotoCountMAX > 1)
		{
			hideHeaderButtonRight(false);
		} else
		{
			hideHeaderButtonRight(true);
		}
		getHeaderButtonRight().setText(getString(R.string.activity_image_choose_preview));
		getHeaderButtonRight().setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// Preview gets the selected paths as both the full and thumbnail lists; its
				// returned "photo_list_delete" is handled under request code 101.
				ArrayList<String> photo_list_all = listDataFileModelsSelected;
				if (photo_list_all != null && photo_list_all.size() > 0)
				{
					Intent intent = new Intent(mContext, ImagePreviewActivity.class);
					intent.putExtra("type_from", 101);
					intent.putStringArrayListExtra("photo_list_all", photo_list_all);
					intent.putStringArrayListExtra("photo_list_thumb_all", photo_list_all);
					intent.putExtra("photo_list_index", 0);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

					startActivityForResult(intent, 101);
				}
			}
		});

		getHeaderTextViewTitle().setText(getString(R.string.activity_image_choose_title));

		gridViewPhotoFile = (GridView) findViewById(R.id.gridViewPhotoFile);
		mPhotoFileAdapter = new PhotoFileAdapter(this, listDataFileModels, listDataFileModelsSelected, mSelectPhotoCountMAX);
		gridViewPhotoFile.setVerticalSpacing(1);
		gridViewPhotoFile.setHorizontalSpacing(1);
		gridViewPhotoFile.setColumnWidth(mPhotoFileAdapter.getItemViewWidth());

		gridViewPhotoFile.setAdapter(mPhotoFileAdapter);
		gridViewPhotoFile.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
			{
				// Grid position 0 is the camera cell, so the data index is the position minus 1.
				PhotoFileModel model = listDataFileModels.get(arg2 - 1);
				List<String> items = mPhotoFileAdapter.getSelectData();
				if (mSelectPhotoCountMAX > 1)
				{
					// At the limit a tap can only deselect. For example, with max 8 and 8 ticked,
					// tapping an unticked image shows the tip with "10" replaced by 8, while
					// tapping a ticked one removes it.
					if (items.size() >= mSelectPhotoCountMAX)
					{
						if (model.getImageSelected())
						{
							// The tapped cell's tick overlay is toggled directly, and the model
							// flag is kept in step so getView shows the same state after the view
							// is recycled.
							arg1.findViewById(R.id.linearLayoutSelected).setVisibility(View.GONE);
							model.setImageSelected(!model.getImageSelected());
							items.remove(model.getImagePath());
						} else
						{
							ToastUtils.showToastPublic(getString(R.string.activity_image_choose_count_tip).replace("10", mSelectPhotoCountMAX + ""));
						}
					} else
					{
						if (!model.getImageSelected())
						{
							arg1.findViewById(R.id.linearLayoutSelected).setVisibility(View.VISIBLE);
							items.add(model.getImagePath());
						} else if (model.getImageSelected())
						{
							arg1.findViewById(R.id.linearLayoutSelected).setVisibility(View.GONE);
							items.remove(model.getImagePath());
						}
						model.setImageSelected(!model.getImageSelected());
					}
					updateChooseCount();
				} else
				{
					// Single mode: either send the image to the crop screen, or replace the
					// selection with this one path and return RESULT_OK.
					if (boolPhotoCroping)
						getPhotoZoom(model.getImagePath());
					else
					{
						items.clear();
						items.add(model.getImagePath());
						backAndFinish(true);
					}
					return;
				}
			}
		});

		listViewPhotoFolder = (ListView) findViewById(R.id.listViewPhotoFolder);
		// listDataFolderModels is still null here; the adapter reports zero rows until the load
		// handler calls setData.
		mPhotoFolderAdapter = new PhotoFolderAdapter(this, listDataFolderModels);
		listViewPhotoFolder.setAdapter(mPhotoFolderAdapter);
		listViewPhotoFolder.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
			{
				if (listViewPhotoFolder.getVisibility() == View.VISIBLE)
				{
					closePhotoFolderChooseWithAnim();
				}
				// Tapping the current folder only closes the list. A different folder reloads its
				// files by path, re-ticks any already selected path (case-insensitive match) and
				// relabels the folder button.
				if (intSelectedPhotoFolderIndex != arg2)
				{
					intSelectedPhotoFolderIndex = arg2;
					String photoFolderPath = listDataFolderModels.get(intSelectedPhotoFolderIndex).getImageFolderPath();
					listDataFileModels = FileUtils.getPhotoFilesList(mContext, photoFolderPath);
					for (String select : listDataFileModelsSelected)
						for (PhotoFileModel model : listDataFileModels)
						{
							if (model.getImagePath().equalsIgnoreCase(select))
								model.setImageSelected(true);
						}

					mPhotoFileAdapter.setData(listDataFileModels, listDataFileModelsSelected);
					mPhotoFolderAdapter.notifyDataSetChanged();
					buttonFolderChoose.setText(listDataFolderModels.get(intSelectedPhotoFolderIndex).getImageFolderName());
					updateChooseCount();
				}
			}
		});
		buttonFolderChoose = (Button) findViewById(R.id.buttonFolderChoose);
		buttonFolderChoose.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The button toggles the folder list: it either slides the list in and raises it
				// above the grid, or animates it out.
				if (listViewPhotoFolder.getVisibility() != View.VISIBLE)
				{
					AnimationsUtils.setTranslateAnimationToParent(listViewPhotoFolder, 0, 0, 1, 0, 500, true);
					listViewPhotoFolder.setVisibility(View.VISIBLE);
					listViewPhotoFolder.bringToFront();
				} else
				{
					closePhotoFolderChooseWithAnim();
				}
			}
		});
		buttonImageChooseCount = (Button) findViewById(R.id.buttonImageChooseCount);
		String fmt = getString(R.string.done) + "\t(%d/%d)";
		fmt = String.format(fmt, 0, mSelectPhotoCountMAX);
		buttonImageChooseCount.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Done with nothing selected returns cancelled. In crop mode with one allowed
				// image, the first path goes to the crop screen and the selection is cleared, so
				// the PHOTO_CUT result adds only the cropped file.
				listDataFileModelsSelected = mPhotoFileAdapter.getSelectData();
				if (listDataFileModelsSelected == null)
					listDataFileModelsSelected = new ArrayList<String>();
				if (listDataFileModelsSelected.size() > 0)
				{
					if (boolPhotoCroping && mSelectPhotoCountMAX == 1 && !boolPhotoSelect_Only)
					{
						String uri = listDataFileModelsSelected.get(0);
						getPhotoZoom(uri);
						listDataFileModelsSelected.clear();
					} else
					{
						backAndFinish(true);
					}
				} else
				{
					backAndFinish(false);
				}
			}
		});

		updateChooseCount();
	}

	private void getPhotoZoom(String uri)
	{
		// Prefers a MediaStore content URI for the crop app and falls back to a FileProvider URI
		// when the lookup returns null.
		Uri uri2 = getImageContentUri(new File(uri));
		if (uri2 == null)
			uri2 = FileProvider7.getUriForFile(ApplicationStone.getInstance(), new File(uri));
		getPhotoZoom(uri2);
	}

	private void getPhotoZoom(Uri uri)
	{
		// Uses the system crop action with a 1:1 aspect and a 400 by 400 output, writing a JPEG to
		// the temp crop path instead of returning bitmap data.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// On N and above the receiving app needs explicit URI read and write grants.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
		{
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		}
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 400);
		intent.putExtra("outputY", 400);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", false);

		String filePath = ImageCaptureHelper.getTempCutPhotoPath();
		// Removes a previous crop result so a stale file is not read back.
		if (FileUtils.isFileExist(filePath))
		{
			FileUtils.deleteFile(filePath);
		}
		cutPublicUri = FileProvider7.getUriForFile(ApplicationStone.getInstance(), new File(filePath));
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(filePath)));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		startActivityForResult(intent, PHOTO_CUT);
	}

	public Uri getImageContentUri(File imageFile)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
		{
			String filePath = imageFile.getAbsolutePath();
			Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ", new String[] { filePath },
					null);
			if (cursor != null && cursor.moveToFirst())
			{
				int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
				cursor.close();
				Uri baseUri = Uri.parse("content://media/external/images/media");
				return Uri.withAppendedPath(baseUri, "" + id);
			} else
			{
				if (cursor != null)
					cursor.close();
				if (imageFile.exists())
				{
					ContentValues values = new ContentValues();
					values.put(MediaStore.Images.Media.DATA, filePath);
					return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
				} else
				{
					return null;
				}
			}
		} else
		{
			return Uri.fromFile(imageFile);
		}
	}

	private void startQuery()
	{
		// Non-cancellable loading dialog; the handler dismisses it on both success and failure.
		mDialog = new CustomDialogLoadData.Builder(this).setCanCancel(false).create();
		mDialog.show();

		AppThreadManager.getInstance().start(new Runnable()
		{

			@Override
			public void run()
			{
				// Any exception during the query is sent as the failure message, so the dialog is
				// still dismissed and a toast shown.
				try
				{
					listDataFileModels = FileUtils.getPhotoFilesList(mContext, "");
					listDataFolderModels = FileUtils.getPhotoFoldersList(mContext, "");
					mHandler.obtainMessage(MSG_GET_ALL_IMAGE_FILE_DIR_SUCCESSED).sendToTarget();
				} catch (Exception e)
				{
					mHandler.sendEmptyMessage(MSG_GET_ALL_IMAGE_FILE_DIR_FAILED);
				}
			}
		});
	}

	private final int MSG_GET_ALL_IMAGE_FILE_DIR_SUCCESSED = 1, MSG_GET_ALL_IMAGE_FILE_DIR_FAILED = 2;
	/**
	 * Created with the no-argument constructor, so it runs on the looper of the thread that
	 * constructs the activity, which lets it update views and adapters.
	 */
	private Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			if (mDialog != null)
				mDialog.dismiss();
			switch (msg.what)
			{
			case MSG_GET_ALL_IMAGE_FILE_DIR_SUCCESSED:
				if (listDataFolderModels == null)
					listDataFolderModels = new ArrayList<PhotoFolderModel>();
				// Adds a synthetic first folder for all pictures: an empty path (the same as the
				// full query), the first image as its logo, and a count summed over the real
				// folders. For example, folders of 3 and 5 images give 8.
				PhotoFolderModel model = new PhotoFolderModel();
				model.setImageFolderName(getString(R.string.activity_image_choose_all_picture));
				model.setImageFolderPath("");
				if (listDataFileModels.size() > 0)
					model.setImageFolderLogo(listDataFileModels.get(0).getImagePath());
				int count = 0;
				for (PhotoFolderModel _model : listDataFolderModels)
				{
					count = count + _model.getImageCount();
				}
				model.setImageCount(count);
				listDataFolderModels.add(0, model);
				intSelectedPhotoFolderIndex = 0;
				// Ticks the preselected paths from the intent, comparing paths case-insensitively.
				for (String select : listDataFileModelsSelected)
				{
					for (PhotoFileModel _model : listDataFileModels)
					{
						if (_model.getImagePath().equalsIgnoreCase(select))
						{
							_model.setImageSelected(true);
						}
					}
				}
				mPhotoFolderAdapter.setData(listDataFolderModels);
				mPhotoFileAdapter.setData(listDataFileModels, listDataFileModelsSelected);
				updateChooseCount();
				break;
			case MSG_GET_ALL_IMAGE_FILE_DIR_FAILED:
				ToastUtils.showToastPublic(getString(R.string.toast_get_picture_failed));
				break;
			}
		}
	};

	/**
	 * Folder list adapter; getView shows the tick on the row whose position equals
	 * intSelectedPhotoFolderIndex.
	 */
	private class PhotoFolderAdapter extends BaseAdapter
	{

		private List<PhotoFolderModel> dataList;
		private Context context;

		public PhotoFolderAdapter(Context context, List<PhotoFolderModel> dataList)
		{
			this.dataList = dataList;
			this.context = context;
		}

		public void setData(List<PhotoFolderModel> dataList)
		{
			this.dataList = dataList;
			notifyDataSetChanged();
		}

		@Override
		public int getCount()
		{
			return dataList != null ? dataList.size() : 0;
		}

		@Override
		public Object getItem(int arg0)
		{
			return null;
		}

		@Override
		public long getItemId(int arg0)
		{
			return arg0;
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2)
		{
			Holder holder;
			View view;
			if (null == arg1)
			{
				holder = new Holder();
				view = View.inflate(context, R.layout.activity_image_choose_folder, null);
				holder.imageViewLogo = (ImageView) view.findViewById(R.id.imageViewLogo);
				holder.imageViewSelected = (ImageView) view.findViewById(R.id.imageViewSelected);
				holder.name = (TextView) view.findViewById(R.id.name);
				holder.count = (TextView) view.findViewById(R.id.count);
				view.setTag(holder);
			} else
			{
				view = arg1;
				holder = (Holder) view.getTag();
			}
			PhotoFolderModel model = dataList.get(arg0);
			holder.count.setText("" + model.getImageCount());
			holder.name.setText(model.getImageFolderName());
			defaultLoadImage2View(mContext, model.getImageFolderLogo(), holder.imageViewLogo, R.drawable.default_image_show_round, R.drawable.default_image_show_round);

			if (arg0 == intSelectedPhotoFolderIndex)
				holder.imageViewSelected.setVisibility(View.VISIBLE);
			else
				holder.imageViewSelected.setVisibility(View.GONE);
			return view;
		}

		class Holder
		{
			private ImageView imageViewLogo;
			private ImageView imageViewSelected;
			private TextView name;
			private TextView count;
		}

	}

	/**
	 * Grid adapter. It holds a reference to the shared selection list and the max count, and adds
	 * a leading camera cell before the images.
	 */
	private class PhotoFileAdapter extends BaseAdapter
	{
		private Context context;
		private List<PhotoFileModel> dataList;
		private ArrayList<String> dataListSelected;
		private final int GRID_ITEM_WIDTH;
		private final int GRID_ITEM_PADDING = 1;
		private int mCanSelectImageCount = 0;

		public PhotoFileAdapter(Context context, List<PhotoFileModel> dataList, ArrayList<String> dataListSelected, int maxChooseCount)
		{
			// Cell width is a third of the screen width, rounded. For example, 1080 px gives 360,
			// and each image is then sized 359 square after the 1 px padding.
			GRID_ITEM_WIDTH = Math.round((context.getResources().getDisplayMetrics().widthPixels / 3.0f));
			this.context = context;
			this.dataList = dataList;
			this.dataListSelected = dataListSelected;
			this.mCanSelectImageCount = maxChooseCount;
		}

		public int getItemViewWidth()
		{
			return GRID_ITEM_WIDTH;
		}

		public ArrayList<String> getSelectData()
		{
			return dataListSelected;
		}

		public void setData(List<PhotoFileModel> dataList, ArrayList<String> selected)
		{
			this.dataList = dataList;
			this.dataListSelected = selected;
			notifyDataSetChanged();
		}

		@Override
		public int getCount()
		{
			// One extra cell for the camera at position 0, so even an empty list shows the camera.
			int count = dataList != null ? dataList.size() + 1 : 1;
			return count;
		}

		@Override
		public Object getItem(int arg0)
		{
			return null;
		}

		@Override
		public long getItemId(int arg0)
		{
			return arg0;
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2)
		{
			ViewHolder holder;
			View view;
			if (arg1 == null)
			{
				holder = new ViewHolder();
				view = View.inflate(context, R.layout.activity_image_choose_photo, null);
				holder.imageViewItem = (ImageView) view.findViewById(R.id.imageViewItem);
				holder.linearLayoutSelected = (LinearLayout) view.findViewById(R.id.linearLayoutSelected);
				holder.linearLayoutCamera = (LinearLayout) view.findViewById(R.id.linearLayoutCamera);
				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.imageViewItem.getLayoutParams();
				layoutParams.height = GRID_ITEM_WIDTH - GRID_ITEM_PADDING;
				layoutParams.width = GRID_ITEM_WIDTH - GRID_ITEM_PADDING;
				holder.imageViewItem.setLayoutParams(layoutParams);
				holder.linearLayoutSelected.setLayoutParams(layoutParams);
				holder.linearLayoutCamera.setLayoutParams(layoutParams);
				view.setTag(holder);
			} else
			{
				view = arg1;
				holder = (ViewHolder) view.getTag();
			}

			if (arg0 == 0)
			{
				holder.imageViewItem.setVisibility(View.GONE);
				holder.linearLayoutCamera.setVisibility(View.VISIBLE);
				holder.linearLayoutCamera.setOnClickListener(new OnClickListener()
				{
					public void onClick(View v)
					{
						// In multi-select mode the camera is refused once the limit is reached;
						// single mode always opens it.
						if (mCanSelectImageCount > 1 && dataListSelected.size() >= mCanSelectImageCount)
						{
							ToastUtils.showToastPublic(getString(R.string.activity_image_choose_count_tip).replace("10", mSelectPhotoCountMAX + ""));
							return;
						}
						setCameraPhoto(context);
					}

				});
			} else
			{
				holder.imageViewItem.setVisibility(View.VISIBLE);
				holder.linearLayoutCamera.setVisibility(View.GONE);
				// A recycled view may earlier have been the camera cell, so its listener is
				// cleared before reuse as an image cell.
				holder.linearLayoutCamera.setOnClickListener(null);
				PhotoFileModel model = dataList.get(arg0 - 1);
				defaultLoadImage2View(mContext, model.getImagePath(), holder.imageViewItem, R.drawable.default_image_show_choose, R.drawable.default_image_show_choose);
				// The overlay follows the model flag, not the selection list.
				if (model.getImageSelected())
					holder.linearLayoutSelected.setVisibility(View.VISIBLE);
				else
					holder.linearLayoutSelected.setVisibility(View.GONE);
			}
			return view;
		}

		private class ViewHolder
		{
			ImageView imageViewItem;
			LinearLayout linearLayoutSelected;
			LinearLayout linearLayoutCamera;
		}
	}

	private void updateChooseCount()
	{
		// Reads the adapter's list and shows "done\t(count/max)", e.g. "(3/8)", or just the done
		// label when nothing is selected.
		listDataFileModelsSelected = mPhotoFileAdapter.getSelectData();
		if (listDataFileModelsSelected == null)
			listDataFileModelsSelected = new ArrayList<String>();
		int count = listDataFileModelsSelected.size();
		if (count > 0)
		{
			String fmt = getString(R.string.done) + "\t(%d/%d)";
			fmt = String.format(fmt, count, mSelectPhotoCountMAX);
			buttonImageChooseCount.setText(fmt);
		} else
		{
			buttonImageChooseCount.setText(getString(R.string.done));
		}
	}

	private void backAndFinish(boolean isAdded)
	{
		// Returns the selection under "selected_image_set" together with "is_add_completed"; the
		// result is RESULT_OK only when isAdded, otherwise RESULT_CANCELED, and the activity then
		// finishes.
		listDataFileModelsSelected = mPhotoFileAdapter.getSelectData();
		if (listDataFileModelsSelected == null)
			listDataFileModelsSelected = new ArrayList<String>();
		Intent nIntent = new Intent();
		nIntent.putExtra("selected_image_set", listDataFileModelsSelected);
		nIntent.putExtra("is_add_completed", isAdded);
		setResult(isAdded ? RESULT_OK : RESULT_CANCELED, nIntent);
		finish();
	}

	/** 调用相机 得到一个返回数据 **/
	private void setCameraPhoto(Context context)
	{
		// Requires external storage; otherwise only a toast is shown.
		if (FileUtils.isSDExist())
		{
			try
			{
				Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				String strPhotoName = ImageCaptureHelper.getTempCameraPhotoPath();
				File fileDir = new File(strPhotoName);
				// Recreates an empty temp file for the camera to write into and passes its
				// FileProvider URI; any exception is only printed.
				if (fileDir.exists())
					fileDir.delete();
				fileDir.createNewFile();
				takePublicUri = FileProvider7.getUriForFile(ApplicationStone.getInstance(), fileDir);
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, takePublicUri);
				((Activity) context).startActivityForResult(cameraIntent, ImageChooseActivity.PHOTO_ALBUM);

			} catch (Exception e)
			{
				e.printStackTrace();
			}
		} else
		{
			ToastUtils.showToastPublic(context.getResources().getString(R.string.app_sdcard_none));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Results other than RESULT_OK are ignored for every request.
		if (resultCode != RESULT_OK)
			return;
		switch (requestCode)
		{
		case PHOTO_ALBUM:// 相机
			// Camera result: the temp photo is scanned into the media database. In crop mode with
			// one allowed image it goes to crop; otherwise the activity returns just this path,
			// replacing any earlier selection.
			final String file_camera_path = ImageCaptureHelper.getTempCameraPhotoPath();
			ImageUtils.scanRefreshMediaFileDataBase(mContext, file_camera_path);
			if (boolPhotoCroping && mSelectPhotoCountMAX <= 1)
			{
				if (boolPhotoCroping)
				{
					// 调用底部图片裁剪
					getPhotoZoom(file_camera_path);
				} else
				{
					Intent _intent = new Intent(mContext, ImageRotatingActivity.class);
					_intent.putExtra("is_camera", true);
					_intent.putExtra("input_file_path", file_camera_path);
					_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivityForResult(_intent, VIDEO_CAMEIA);
				}
			} else
			{
				listDataFileModelsSelected = new ArrayList<String>();
				listDataFileModelsSelected.add(file_camera_path);
				Intent nIntent = new Intent();
				nIntent.putExtra("selected_image_set", listDataFileModelsSelected);
				nIntent.putExtra("is_add_completed", true);
				setResult(RESULT_OK, nIntent);
				finish();
			}
			break;
		case PHOTO_CUT:
			// Crop result: decodes the file written by the crop app through cutPublicUri, rewrites
			// it at the same temp path with SaveBitmapToSD, and returns that path appended to the
			// selection. An IOException is only printed and the activity stays open.
			try
			{
				InputStream cutStream = mContext.getContentResolver().openInputStream(cutPublicUri);
				Bitmap booBitmap = BitmapFactory.decodeStream(cutStream);
				if (cutStream != null)
					cutStream.close();
				final String filePath = ImageCaptureHelper.getTempCutPhotoPath();
				if (FileUtils.isFileExist(filePath))
				{
					FileUtils.deleteFile(filePath);
				}
				ImageUtils.SaveBitmapToSD(mContext, booBitmap, filePath);
				PhotoFileModel imageFileModel = new PhotoFileModel();
				imageFileModel.setImagePath(filePath);
				listDataFileModelsSelected.add(imageFileModel.getImagePath());
				backAndFinish(true);
			} catch (IOException e)
			{
				e.printStackTrace();
			}
			break;
		case VIDEO_CAMEIA:
			// Result from the rotating screen: its "output_file_path" is appended to the current
			// selection and returned.
			String path_photo = data.getStringExtra("output_file_path");
			listDataFileModelsSelected = mPhotoFileAdapter.getSelectData();
			if (listDataFileModelsSelected == null)
				listDataFileModelsSelected = new ArrayList<String>();
			PhotoFileModel imageFileModel = new PhotoFileModel();
			imageFileModel.setImagePath(path_photo);
			listDataFileModelsSelected.add(imageFileModel.getImagePath());
			backAndFinish(true);
			break;
		case 101:
			// Preview result: each path in "photo_list_delete" is unticked in the grid models and
			// removed from the selection. The loop runs backwards so removals do not shift indexes
			// not yet visited.
			if (data == null)
				return;
			ArrayList<String> photo_list_delete = data.getStringArrayListExtra("photo_list_delete");
			if (photo_list_delete != null && !photo_list_delete.isEmpty())
			{
				for (String file : photo_list_delete)
				{
					for (PhotoFileModel model : listDataFileModels)
					{
						if (file.equalsIgnoreCase(model.getImagePath()))
							model.setImageSelected(false);
					}

					if (listDataFileModelsSelected != null)
					{
						for (int i = listDataFileModelsSelected.size() - 1; i >= 0; i--)
						{
							if (file.equalsIgnoreCase(listDataFileModelsSelected.get(i)))
								listDataFileModelsSelected.remove(i);
						}
					}
				}
				mPhotoFileAdapter.setData(listDataFileModels, listDataFileModelsSelected);
				updateChooseCount();
			}
			break;
		}
	}
}
