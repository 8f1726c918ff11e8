/*
 * Shows a full-screen, swipeable pager of the image paths passed under PHOTO_LIST_ALL. The header
 * text is set once, from the first path's file name. ImagePreviewPagerAdapter builds one page per
 * path and loads it into a zoomable PhotoView through GlideUtils, with a progress view hidden once
 * loading ends. Each page is tagged with a TagObject holding its path and position, so the adapter
 * can tell after refreshData which pages still match the list. Tapping a page outside the photo
 * closes the screen.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.caltedex.lite.R;
import com.luck.picture.lib.photoview.PhotoView;
import com.stone.app.AppManager;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.GlideUtils;
import com.stone.tools.GCFileUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Locale;

public class ImageShowActivity extends BaseActivity {
    private static final String TAG = ImageShowActivity.class.getSimpleName();

    public static final String PHOTO_LIST_ALL = "photo_list_all";
    private TextView textViewFileName;
    private ViewPager mImagePager;
    private ImagePreviewPagerAdapter mImagePreviewAdapter;
    private ArrayList<String> mInitialImageFilePathList;
    private int mInitialImagePosition;
    private Context mContext;


    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentLayout(R.layout.image_show_activity);

        mContext = this;

        Intent intent = getIntent();
        if (intent != null) {
            // The list stays null when there is no Intent or no extra; getCount then reports 0
            // pages.
            mInitialImageFilePathList = intent.getStringArrayListExtra(PHOTO_LIST_ALL);
        }

        initControl();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Session-level analytics tracking, as opposed to the per-page tracking used elsewhere.
        MobclickAgent.onResume( this );
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause( this );
    }

    private void goBackForResult() {
        AppManager.getInstance().finishActivity( this );
    }


    private void initControl() {
        hideBaseHeader();

        textViewFileName = (TextView) findViewById(R.id.textViewFileName);
        // Only the first path names the header; changing pages does not update it.
        if (null != mInitialImageFilePathList && mInitialImageFilePathList.size() > 0) {
            textViewFileName.setText(GCFileUtils.getFileName(mInitialImageFilePathList.get(0)));
        }

        findViewById(R.id.buttonBack).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                goBackForResult();
            }
        } );

        mImagePager = (ViewPager) findViewById(R.id.viewpager_multi_image_preview);

        mImagePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                String imagePath = mImagePreviewAdapter.getItemAtPosition(position);
                if(!imagePath.toLowerCase(Locale.getDefault()).startsWith("http")){
                }
            }
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        mImagePreviewAdapter = new ImagePreviewPagerAdapter(this, mInitialImageFilePathList);
        mImagePager.setAdapter(mImagePreviewAdapter);
        // mInitialImagePosition is never assigned in onCreate, so it keeps the int default 0 and
        // the pager opens on the first image.
        mImagePager.setCurrentItem(mInitialImagePosition);
    }



    /**
     * Static so it holds no hidden reference to the activity; the Context it needs is passed in
     * explicitly.
     */
    private static class ImagePreviewPagerAdapter extends PagerAdapter {
        public Context context;
        private LayoutInflater inflater;
        private ArrayList<String> imageFilePathList;


        public void setOnLongClickPhoto(OnLongClickPhoto listener) {
            this.OnLongClickPhotoListener = listener;
        }

        /**
         * Optional; when unset, long presses are still consumed but nothing happens.
         */
        private OnLongClickPhoto OnLongClickPhotoListener;

        public interface OnLongClickPhoto {
            public void onLongClickPhoto(View v, int position);
        }


        public ImagePreviewPagerAdapter(Context context,ArrayList<String> imageFilePathList) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.imageFilePathList = imageFilePathList;
        }
        
        public void refreshData(ArrayList<String> imageFilePathList){
        	this.imageFilePathList = imageFilePathList;
        	// Makes ViewPager call getItemPosition for each live page and rebuild those that no
        	// longer match.
        	notifyDataSetChanged();
        }

        public String getItemAtPosition(int position){
        	return imageFilePathList.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            int index = POSITION_NONE;
            if (null != object) {
                View view = (View) object;
                if(view.getTag() != null){
                    TagObject tagObject = (TagObject) view.getTag();
                    if(tagObject.position < imageFilePathList.size() && tagObject.filePath.equalsIgnoreCase(imageFilePathList.get(tagObject.position))){
                        index = POSITION_UNCHANGED;
                    }
                }
            }
            return index;
        }

        @Override
        public int getCount() {
            if (null != imageFilePathList)
                return imageFilePathList.size();
            return 0;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page View itself is the key returned by instantiateItem, so identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // Inflated without a parent and added to the container by hand below, which ViewPager
            // expects instantiateItem to do.
            View imageLayout = inflater.inflate( R.layout.image_show_item, null );

            imageLayout.setOnClickListener( new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    // Closes the screen only when the page's context is an Activity, as it is with
                    // an inflater built from the activity.
                    if(context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            } );


            ImageView imageViewThumb = (ImageView)imageLayout.findViewById(R.id.imageViewThumb);
            final PhotoView photoViewShow = (PhotoView)imageLayout.findViewById(R.id.photoViewShow);
            photoViewShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    if(context instanceof Activity) {

                    }
                }
            });

            photoViewShow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (null != OnLongClickPhotoListener) {
                        OnLongClickPhotoListener.onLongClickPhoto(v, position);
                    }
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });


            final View viewProgress  = imageLayout.findViewById(R.id.viewProgress);
            viewProgress.setVisibility(View.GONE);
            String fileFullPath = imageFilePathList.get(position);
            // The progress view stays visible until Glide reports either outcome.
            viewProgress.setVisibility(View.VISIBLE);

            GlideUtils.display(context,photoViewShow,fileFullPath, new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                    viewProgress.setVisibility(View.GONE);
                    // Returning false in both callbacks lets Glide go on to update the target
                    // itself, so the loaded image or error drawable is still shown.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                    viewProgress.setVisibility(View.GONE);
                    return false;
                }
            } );

            // The tag is what getItemPosition reads to decide whether this page survives a
            // refresh.
            TagObject tagObject = new TagObject();
            tagObject.filePath = fileFullPath;
            tagObject.position = position;

            imageLayout.setTag(tagObject);

            container.addView(imageLayout);
            return imageLayout;
        }
    }


    private interface OnDownloadStatusChangeListener {
        void onDownloadStatusChange(int action,String errorMsg);
    }

    /**
     * Equality and hash both use only position; filePath is ignored, so two tags at position 3
     * with different paths are equal and share hash 31*1+3 = 34.
     */
    private static class TagObject{
        String filePath;
        int position;

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + (position);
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
            if(position == other.position){
                return true;
            }
            return false;
        }
    }
}
