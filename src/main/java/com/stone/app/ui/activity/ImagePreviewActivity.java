/*
 * Shows a list of image paths or http URLs as swipeable full-screen pages, with a row of indicator
 * dots and a header title. The PHOTO_FROM extra picks one of three modes. Delete mode lets the
 * header button remove the current image and returns the removed paths as the result. Save mode
 * hides the header and offers a long-press menu to save a copy. Show mode shows a fixed title plus
 * an editable note that is posted on the event bus. The static adapter reaches the activity
 * through the static mInstance, which is set in onCreate and onResume and cleared in onDestroy.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.caltedex.lite.R;
import com.luck.picture.lib.photoview.PhotoView;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.GlideUtils;
import com.stone.app.ui.view.CustomDialogCADEdit;
import com.stone.app.ui.view.CustomDialogOperationMenus;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片预览(支持本地及网络图片预览、长按保存图片)
 */
public class ImagePreviewActivity extends BaseActivity {

	/**
	 * 备注的详细描述，用于设置当前图片的备注描述信息
	 */
	public static final String NOTE_COMMENT = "note_comment";
	/**
	 * 当前图片加载的来源（1、当前图片是从 TYPE_FROM_CHOOSE_IMAGE_DELETE 图片选择页面跳转到此图片预览交互页面进行图片删除操作；
	 * 2、当前图片是从 TYPE_FROM_PREVIEW_IMAGE_SAVE 笔记或其他只支持图片显示页面跳转到此图片预览交互页面进行图片显示操作）
	 */
	public static final String PHOTO_FROM = "type_from";
	/**
	 * 图片浏览 定位图片的索引，默认为0，即第一张图片
	 */
	public static final String PHOTO_LIST_INDEX = "photo_list_index";
	/**
	 * 图片浏览 原始图片的路径列表
	 */
	public static final String PHOTO_LIST_ALL = "photo_list_all";
	/**
	 * 图片浏览 图片压缩后的缩略图路径列表
	 */
	public static final String PHOTO_LIST_THUMB_ALL = "photo_list_thumb_all";
	/**
	 * 图片浏览 当前图片从TYPE_FROM_CHOOSE_IMAGE_DELETE进入时，用于图片删除均删除，然后完成后传递给调用者做相关图片处理
	 */
	public static final String PHOTO_LIST_DELETE = "photo_list_delete";
	/**
	 * 当前图片加载的来源显示类型为 图片选择的删除操作页面
	 */
	public static final int TYPE_FROM_CHOOSE_IMAGE_DELETE = 101;
	/**
	 * 当前图片加载来源显示类型为 笔记或其他可显示图片的操作页面
	 */
	public static final int TYPE_FROM_PREVIEW_IMAGE_SAVE = 102;
	/**
	 * 当前图片加载来源显示类型为 笔记或其他可显示图片的显示页面，不可以做修改编辑操作
	 */
	public static final int TYPE_FROM_PREVIEW_IMAGE_SHOW = 103;
	/**
	 * Read once when the class loads. savePhoto appends "millis.jpg" straight onto it with no
	 * separator added, so a base path P gives P + millis + ".jpg".
	 */
	private static final String SAVE_PATH = ApplicationStone.getInstance().getAppImagePath();

	private Context mContext;
	/**
	 * One of the three TYPE_FROM_ constants. If the intent has no PHOTO_FROM extra, it falls back
	 * to TYPE_FROM_PREVIEW_IMAGE_SAVE.
	 */
	protected int mFrom;
	private RadioGroup radioGroupBanner = null;
	private ViewPager mImagePager;
	private ImagePreviewPagerAdapter mImagePreviewAdapter;
	/**
	 * Collects the paths removed in delete mode; back() returns them under PHOTO_LIST_DELETE.
	 */
	private ArrayList<String> mImageFilePathDeleted;
	/**
	 * The adapter is given this same list object, so removals in deletePhoto change what the
	 * adapter reads even before refreshData runs.
	 */
	private ArrayList<String> mInitialImageFilePathList;
	/**
	 * Static, and kept index-aligned with mInitialImageFilePathList by deletePhoto, which removes
	 * the same position from both lists.
	 */
	private static ArrayList<String> mThumbImageFilePathList;

	private LinearLayout viewImageContent;
	private TextView textViewNoteImageContent;
	private ImageView imageViewNoteImageContent;
	private String noteComment;
	/**
	 * The starting page from the intent. It is also the note index handed to showNoteImageContent,
	 * and page changes do not update it.
	 */
	private int mInitialImagePosition;
	
	/**
	 * The static adapter has no outer-instance reference, so its click handlers call back() and
	 * toggle the header through this field.
	 */
	private static ImagePreviewActivity mInstance;

	private int radioGroupSelectID = R.id.radioButton0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_image_previews);

		// Must be set before initViews builds the adapter, whose click listeners dereference it.
		mInstance = this;
		mContext = this;

		// getIntentValues must run first, because initViews, updateTitleShow and updateComment all
		// read mFrom and the path list.
		getIntentValues();
		initViews();
		updateTitleShow();
		updateComment();
	}

	@Override
	protected void onDestroy() {
		mInstance = null;
		mContext = null;
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Restores the static reference if another instance's onDestroy cleared it while this one
		// stayed alive.
		if(mInstance == null) {
			mInstance = this;
			mContext = this;
		}
		MobclickAgent.onPageStart(getTAG());
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getTAG());
	}
	
	@Override
	protected String getTAG() {
		return ImagePreviewActivity.class.getSimpleName();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// back() sets the result and calls finish() before the event reaches super, so the
		// returned result is already in place.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void getIntentValues() {

		Intent intent = getIntent();
		if (intent != null) {
			// A missing index extra means page 0, the first image.
			mFrom = intent.getIntExtra(PHOTO_FROM, TYPE_FROM_PREVIEW_IMAGE_SAVE);
			mInitialImagePosition = intent.getIntExtra(PHOTO_LIST_INDEX, 0);
			mInitialImageFilePathList = intent.getStringArrayListExtra(PHOTO_LIST_ALL);
			mThumbImageFilePathList = intent.getStringArrayListExtra(PHOTO_LIST_THUMB_ALL);
			mImageFilePathDeleted = new ArrayList<String>();
			noteComment = intent.getStringExtra(NOTE_COMMENT);
		}
	}

	private void initViews() {
		
		getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				back();
			}
		});
		getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				deletePhoto();
			}
		});
		
		// The header button's action is always deletePhoto. This branch decides whether that
		// button is visible (delete mode) or hidden (show mode). In save mode the whole header is
		// hidden.
		if (mFrom == TYPE_FROM_CHOOSE_IMAGE_DELETE) { // 图片选择时显示右侧删除按钮
			getHeaderButtonRight().setText("");
			getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.selector_button_image_delete, 0);
			hideHeaderButtonRight(false);
		} else if (mFrom == TYPE_FROM_PREVIEW_IMAGE_SAVE) { // 图片预览不显示右侧删除按钮
			hideBaseHeader();
			getHeaderButtonRight().setText(getString(R.string.save));
		} else { // TYPE_FROM_PREVIEW_IMAGE_SHOW 笔记图片显示操作不显示右上角按钮
			hideHeaderButtonRight(true);
		}
		
		radioGroupBanner = (RadioGroup) findViewById(R.id.radioGroupBanner);
		// Indicator dots are visible only in save mode.
		if (mFrom == TYPE_FROM_CHOOSE_IMAGE_DELETE || mFrom == TYPE_FROM_PREVIEW_IMAGE_SHOW) {
			radioGroupBanner.setVisibility(View.GONE);
		} else {
			radioGroupBanner.setVisibility(View.VISIBLE);
		}
		radioGroupSelectID = radioGroupBanner.getCheckedRadioButtonId();
		
		// Rebuilds the dots so there is one per path, then checks the first dot. Page selection
		// relies on this one-to-one count when it calls getChildAt(position).
		addRadioGroupChild();
		radioGroupSelectID = radioGroupBanner.getChildAt(0).getId();
		radioGroupBanner.check(radioGroupSelectID);
		
		mImagePager = ((ViewPager) findViewById(R.id.viewpager_multi_image_preview));
		mImagePager.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				back();
			}
		});
		// Keeps the title and the checked dot in step with the page the user swiped to.
		mImagePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int position) {
				updateTitleShow();
				
				radioGroupSelectID = radioGroupBanner.getChildAt(position).getId();
				radioGroupBanner.check(radioGroupSelectID);
				
				final String url = mImagePreviewAdapter.getItemAtPosition(position);
				if (!url.toLowerCase().startsWith("http")) {
				}
			}
		});

		mImagePreviewAdapter = new ImagePreviewPagerAdapter(this, mInitialImageFilePathList);

		mImagePager.setAdapter(mImagePreviewAdapter);
		// updateTitleShow runs after this in onCreate. For example, index 2 with 5 paths gives the
		// title "3/5".
		mImagePager.setCurrentItem(mInitialImagePosition);

		// Only save mode wires the long press to the operation menu. In the other modes the
		// adapter's listener stays null.
		if (mFrom == TYPE_FROM_PREVIEW_IMAGE_SAVE) {
			mImagePreviewAdapter.setOnLongClickPhotoPreview(
					new ImagePreviewPagerAdapter.OnLongClickPhotoPreview() {

						@Override
						public void onLongClickPhoto(View view, int position) {
							showOperationMenus();
						}
					});
		}
		
		viewImageContent = findViewById(R.id.viewImageContent);
		textViewNoteImageContent = findViewById(R.id.textViewNoteImageContent);
		imageViewNoteImageContent = findViewById(R.id.imageViewNoteImageContent);
		// Both the note text and its icon open the editor, prefilled with the text currently
		// shown.
		textViewNoteImageContent.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showNoteImageContent(mInitialImagePosition, textViewNoteImageContent.getText().toString());
			}
		});
		imageViewNoteImageContent.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showNoteImageContent(mInitialImagePosition, textViewNoteImageContent.getText().toString());
			}
		});
		
	}

	/**
	 * Delete mode always returns RESULT_OK with the deleted list, which may be empty. Show mode
	 * returns RESULT_CANCELED. Save mode sets no result before finishing.
	 */
	private void back() {
		if (mFrom == TYPE_FROM_CHOOSE_IMAGE_DELETE) { // 图片选择删除模式，返回已删除的图片列表
			Intent intent = new Intent();
			intent.putStringArrayListExtra(PHOTO_LIST_DELETE, mImageFilePathDeleted);
			setResult(RESULT_OK, intent);
		} else if (mFrom == TYPE_FROM_PREVIEW_IMAGE_SHOW) {
			setResult(RESULT_CANCELED);
		}
		finish();
	}

	/**
	 * Saves a copy of the current page's image. Paths that do not start with "http" (checked after
	 * lower-casing, so "HTTPS" counts as remote) are copied as local files and then registered
	 * with the media scanner. Anything else is downloaded through GlideUtils. Without storage,
	 * only a toast is shown.
	 */
	private void savePhoto() {
		if (GCFileUtils.isSDExist()) {
			String savePath = SAVE_PATH;
			String savePathFile = savePath + System.currentTimeMillis() + ".jpg";
			// The directory is created before either the copy or the download writes into it.
			GCFileUtils.checkAndMakeDir(savePath);
			final int position = mImagePager.getCurrentItem();
			final String url = mImagePreviewAdapter.getItemAtPosition(position);
			if (!url.toLowerCase().startsWith("http")) {
				GCFileUtils.copyFileTo(url, savePathFile);
				GCToastUtils.showToastPublic(getString(R.string.toast_picture_save_pre)
						+ new File(savePathFile).getPath());
				GCFileUtils.scanMediaFileDataBase(this, savePathFile);
			} else {
				GlideUtils.downloadImageSave(mContext, url, savePathFile);
			}
		} else {
			GCToastUtils.showToastPublic(getString(R.string.app_sdcard_none));
		}
	}

	private interface OnDownloadStatusChangeListener {

		void onDownloadStatusChange(int state, String message);
	}

	/**
	 * Example: with paths [a,b,c] on page 1, b is recorded, both lists shrink to [a,c], the
	 * adapter refreshes and the title shows "n/2". Any exception is printed and swallowed. Once no
	 * pages remain, back() runs and the caller receives every deleted path.
	 */
	private void deletePhoto() {
		
		try {
			int position = mImagePager.getCurrentItem();
			String imageFilePath = mInitialImageFilePathList.get(position);
			mImageFilePathDeleted.add(imageFilePath);
			
			mInitialImageFilePathList.remove(position);
			mThumbImageFilePathList.remove(position);

			// Calls notifyDataSetChanged, which makes the pager ask getItemPosition for each live
			// page and rebuild the stale ones.
			mImagePreviewAdapter.refreshData(mInitialImageFilePathList);

			updateTitleShow();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (mImagePreviewAdapter.getCount() == 0) {
			back();
		}
	}

	/**
	 * update title text
	 */
	private void updateTitleShow() {

		if (mFrom == TYPE_FROM_PREVIEW_IMAGE_SHOW) {
			getHeaderTextViewTitle().setText(getResources().getString(R.string.cad_cmd_note_image_show));
		} else {
			// ViewPager positions start at 0, so 1 is added for a "current/total" title.
			int current = 1 + mImagePager.getCurrentItem();
			getHeaderTextViewTitle().setText(String.format("%d/%d", current, mInitialImageFilePathList.size()));
		}
	}
	
	private void updateComment() {
		if (mFrom == TYPE_FROM_PREVIEW_IMAGE_SHOW) {
			viewImageContent.setVisibility(View.VISIBLE);
			// A null or empty note shows the placeholder string instead.
			if (TextUtils.isEmpty(noteComment)) {
				textViewNoteImageContent.setText(getResources().getString(R.string.cad_cmd_note_image_content));
			} else {
				textViewNoteImageContent.setText(noteComment);
			}
		} else {
			viewImageContent.setVisibility(View.GONE);
		}
	}

	// 显示图片操作响应菜单（保存到本地、复制、删除有响应）
	private void showOperationMenus() {
		
		final int mCurItem = mImagePager.getCurrentItem();
		CustomDialogOperationMenus menuDialog = new CustomDialogOperationMenus(mContext,
				new int[] { R.string.save_to_local, R.string.copy, R.string.delete, R.string.edit, R.string.transmit });
		menuDialog.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {

			public void onItemMenuClick(AdapterView<?> arg0, View arg1, int position, long id) {
				switch (position) {
				case 0: // 保存到本地
					savePhoto();
					break;
				case 1: // 复制
					GCToastUtils.showToastPublic(getString(R.string.copy));
					break;
				case 2: // 删除
					deletePhoto();
					// Deleting changes the page count, so the dots are rebuilt and the dot for the
					// page now showing is checked.
					addRadioGroupChild();
					radioGroupSelectID = radioGroupBanner.getChildAt(mImagePager.getCurrentItem()).getId();
					radioGroupBanner.check(radioGroupSelectID);
					break;
				}
			}
		});
		menuDialog.show();
	}
	
	/**
	 * Clears the check, then removes every child except the first, which serves as the layout
	 * template. It then adds one transparent-button dot for each path after the first. Example: 4
	 * paths leave the template plus 3 new dots, 4 in all. An empty or one-item list leaves only
	 * the template.
	 */
	private void addRadioGroupChild() {
		
		radioGroupBanner.clearCheck();
		int count = radioGroupBanner.getChildCount();
		// Removing from the end keeps the remaining indices stable while the loop runs.
		for (int i = count - 1; i > 0; i--) {
			radioGroupBanner.removeViewAt(i);
		}
		for (int i = 1; i < mInitialImageFilePathList.size(); i++) {
			RadioButton rb = new RadioButton(mContext);
			rb.setButtonDrawable(android.R.color.transparent);
			rb.setBackgroundResource(R.drawable.selector_banner_point);
			rb.setLayoutParams(radioGroupBanner.getChildAt(0).getLayoutParams());
			rb.setPadding(10, 10, 10, 10);
			// The tag holds the page index the dot stands for.
			rb.setTag(i);
			rb.setGravity(Gravity.CENTER);
			radioGroupBanner.addView(rb);
		}
		
	}
	
	/**
	 * 显示图片笔记描述内容编辑对话框
	 * @param  position
	 * @param  strContent
	 */
	public void showNoteImageContent(final int position, String strContent){
		
		try {
			String title = mContext.getResources().getString(R.string.cad_edit_textedit);

			final CustomDialogCADEdit.Builder builder = new CustomDialogCADEdit.Builder(mContext);
			CustomDialogCADEdit alertDialog = builder.setTitle(title).setPositiveButton(mContext.getResources().getString(R.string.ok),
					new android.content.DialogInterface.OnClickListener() {
				public void onClick(android.content.DialogInterface dialog,
						int which) {
					String strContent = builder.getEditText().getText().toString().trim();
					if (textViewNoteImageContent != null) {
						if (TextUtils.isEmpty(strContent)) {
							textViewNoteImageContent.setText(mContext.getResources().getString(R.string.cad_cmd_note_image_content));
						} else {
							textViewNoteImageContent.setText(strContent);
						}
					}
					
					Bundle bundle = new Bundle();
					bundle.putString("comment", strContent);
					bundle.putInt("index", position);
					GCEventBusUtils.sendEvent(new EventBusData<Bundle>(7829503, bundle));
					
					// hide keyboard
					GCInputKeyBoardUtils.hideSoftInput(mContext, builder.getEditText());
					dialog.dismiss();
				}
			})
					.setNegativeButton(mContext.getResources().getString(R.string.cancel),
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(
										android.content.DialogInterface dialog,
										int which) {
									// hide keyboard
									GCInputKeyBoardUtils.hideSoftInput(mContext, builder.getEditText());
									dialog.dismiss();
								}
							}).create();
			builder.getEditText().setText(strContent);
			// Puts the cursor after the prefilled text so the user continues editing from its end.
			GCViewUtils.setEditTextCursorToLastAll(builder.getEditText());
			alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					// hide keyboard
					GCInputKeyBoardUtils.hideSoftInput(mContext, builder.getEditText());
				}
			});
			alertDialog.setCancelable(true);
			alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			alertDialog.showDialog(builder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 图片预览列表适配器
	 */
	private static class ImagePreviewPagerAdapter extends PagerAdapter {

		public interface OnLongClickPhotoPreview {

			void onLongClickPhoto(View view, int position);
		}
		public Context context;
		private LayoutInflater inflater;
		/**
		 * The same list object the activity edits. refreshData swaps the reference and notifies
		 * the pager.
		 */
		private ArrayList<String> imageFilePathList;
		private OnLongClickPhotoPreview OnLongClickPhotoPreviewListener;

		public void setOnLongClickPhotoPreview(OnLongClickPhotoPreview listener) {
			OnLongClickPhotoPreviewListener = listener;
		}

		public ImagePreviewPagerAdapter(Context context, ArrayList<String> imageFilePathList) {
			this.context = context;
			inflater = LayoutInflater.from(context);
			this.imageFilePathList = imageFilePathList;
		}

		public void refreshData(ArrayList<String> imageFilePathList) {
			this.imageFilePathList = imageFilePathList;
			notifyDataSetChanged();
		}

		/**
		 * Each page carries a TagObject with its path and index. A page is kept only when its
		 * index is still in range and the current path at that index matches per
		 * GCFileUtils.isCompareFiles. Otherwise POSITION_NONE makes the pager destroy and
		 * re-create it. Example: deleting b from [a,b,c] keeps page a. Page (b,1) now compares to
		 * c and is dropped. Page (c,2) is out of range for size 2 and is dropped.
		 */
		@Override
		public int getItemPosition(Object object) {
			if (object == null) {
				return POSITION_NONE;
			}
			View target = (View) object;
			if (target.getTag() != null) {
				TagObject tag = (TagObject) target.getTag();
				if (tag.position >= imageFilePathList.size()) {
					return POSITION_NONE;
				}
				if (GCFileUtils.isCompareFiles(tag.filePath, imageFilePathList.get(tag.position))) {
					return POSITION_UNCHANGED;
				}
			}

			return POSITION_NONE;
		}

		@Override
		public int getCount() {
			
			// A null list, as when the intent lacked PHOTO_LIST_ALL, reports zero pages.
			if(imageFilePathList != null) {
				return imageFilePathList.size();
			}
			return 0;
		}

		public String getItemAtPosition(int position) {
			return imageFilePathList.get(position);
		}

		/**
		 * Inflates one page, wires its tap and long-press handlers, starts the image load and tags
		 * the view so getItemPosition can check it later. The view itself is the key returned to
		 * the pager.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			View imageLayout = inflater.inflate(R.layout.activity_image_preview_item, null);
			/**
			 * 图片点击响应：显示模式下切换标题栏显示，其他模式关闭预览页面
			 */
			imageLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// In show mode a tap toggles the header. In the other modes it leaves the
					// preview through the activity's back().
					if (mInstance.mFrom == TYPE_FROM_PREVIEW_IMAGE_SHOW) {
						if (mInstance.base_header.getVisibility() == View.VISIBLE) {
							mInstance.base_header.setVisibility(View.GONE);
						} else {
							mInstance.base_header.setVisibility(View.VISIBLE);
						}
					}else {
						Context context = arg0.getContext();
						if(context instanceof Activity) {
							mInstance.back();
						}
					}
				}
			});
			
			ImageView imageMask = imageLayout.findViewById(R.id.imageViewThumb);
			
			PhotoView imagePreview = (PhotoView) imageLayout.findViewById(R.id.photoViewShow);
			imagePreview.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
					if (mInstance.mFrom == TYPE_FROM_PREVIEW_IMAGE_SHOW) {
						if (mInstance.base_header.getVisibility() == View.VISIBLE) {
							mInstance.base_header.setVisibility(View.GONE);
						} else {
							mInstance.base_header.setVisibility(View.VISIBLE);
						}
					}else {
						Context context = arg0.getContext();
						if(context instanceof Activity) {
							mInstance.back();
						}
					}
				}
			});
			imagePreview.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View view) {
					if (OnLongClickPhotoPreviewListener != null) {
						OnLongClickPhotoPreviewListener.onLongClickPhoto(view, position);
					}
					// Returning true consumes the long press even when no listener is set, so the
					// tap handler does not also fire.
					return true;
				}
			});

			final View viewProgress = imageLayout.findViewById(R.id.viewProgress);
			viewProgress.setVisibility(View.GONE);

			String uri = imageFilePathList.get(position);
			// The spinner shows while the image loads. Both callbacks hide it and return false, so
			// Glide still applies the loaded image or its failure handling to the view.
			viewProgress.setVisibility(View.VISIBLE);
			GlideUtils.display(context, imagePreview, uri, new RequestListener<Drawable>() {

				@Override
				public boolean onResourceReady(Drawable arg0, Object arg1, Target<Drawable> arg2, DataSource arg3,
						boolean isFirstResource) {
					viewProgress.setVisibility(View.GONE);
					return false;
				}

				@Override
				public boolean onLoadFailed(GlideException arg0, Object arg1, Target<Drawable> arg2,
						boolean isFirstResource) {
					viewProgress.setVisibility(View.GONE);
					return false;
				}
			});

			// This tag is what getItemPosition compares against the current list.
			TagObject object = new TagObject();
			object.filePath = uri;
			object.position = position;
			imageLayout.setTag(object);

			container.addView(imageLayout);
			return imageLayout;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {

			// instantiateItem returns the page view itself, so identity is enough to match a view
			// with its key.
			return view == object;
		}
	}

	/**
	 * Holds the path and index a page was created for. equals and hashCode use only the index and
	 * ignore the path.
	 */
	private static class TagObject {

		String filePath;
		int position;

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + position;
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			TagObject other = (TagObject) obj;
			if (position != other.position)
				return false;
			return true;
		}
	}


}
