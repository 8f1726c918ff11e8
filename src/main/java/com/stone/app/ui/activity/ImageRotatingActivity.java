/*
 * Lets the user rotate one image in 90-degree steps and save it to a given output path. onCreate
 * runs the input path through GCImageUtils.compressUploadPhoto, keeps the path it returns, decodes
 * that file into mBitmap and shows it. Each rotate tap replaces mBitmap with a rotated copy.
 * Confirming writes mBitmap on a worker thread from AppThreadManager, and handler then finishes on
 * the main thread. mBitmap is shared between the rotate taps and that save thread.
 */
package com.stone.app.ui.activity;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.caltedex.lite.R;
import com.stone.app.AppManager;
import com.stone.app.AppThreadManager;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCImageUtils;
import com.stone.tools.GCToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class ImageRotatingActivity extends BaseActivity  implements View.OnClickListener {
	public static final String IS_CAMERA = "is_camera";
	public static final String INPUT_FILE_PATH = "input_file_path";
	public static final String OUTPUT_FILE_PATH = "output_file_path";
    private boolean mIsCamera = false;
    private String strInputFilePath = "";
    private String strOutputFilePath = "";
    private Bitmap mBitmap;
    private ImageView mImageView;
    private Context mContext;
    private ProgressDialog progressDialog;
	/**
	 * Result code sent back when the input cannot be decoded; it is neither RESULT_OK (-1) nor
	 * RESULT_CANCELED (0).
	 */
	private int RESULT_IMAGE_FAILED = 2;
	private static final int SAVE_FILE_OK = 0;
	private static final int SAVE_FILE_FAIL = 1;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentLayout( R.layout.activity_image_rotating );

        mContext = this;

        initView();
        progressDialog = new ProgressDialog( this );
        progressDialog.setMessage( getString( R.string.app_please_wait ) );
        progressDialog.setCancelable( false );

        mIsCamera = getIntent().getBooleanExtra( IS_CAMERA, false );

        // A missing extra leaves these null, replacing the empty-string defaults.
        strInputFilePath = getIntent().getStringExtra( INPUT_FILE_PATH );
        strOutputFilePath = getIntent().getStringExtra( OUTPUT_FILE_PATH );

        // The compressed file's path replaces the input path, so the delete helper and the result
        // Intent both refer to the compressed file.
        strInputFilePath = GCImageUtils.compressUploadPhoto( mContext, strInputFilePath );
        mBitmap = GCImageUtils.getBitmapFromFile(strInputFilePath);

        // When decoding fails, the caller gets code 2 with no data and the activity closes before
        // any rotation is possible.
        if (null == mBitmap) {
            setResult( RESULT_IMAGE_FAILED, null );
        	finish();
        } else {
            mImageView.setImageBitmap( mBitmap );
        }
    }

    private void goBackForResult() {
        AppManager.getInstance().finishActivity( this );
    }


    private void initView() {
    	getHeaderButtonLeft().setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick( View v ) {
                goBackForResult();
            }
        } );

    	hideHeaderButtonRight(true);
      getHeaderTextViewTitle().setText( getString(R.string.activity_image_rotate_title) );

        mImageView = (ImageView) findViewById( R.id.image_rotating );
        findViewById( R.id.button_rotating_delete ).setOnClickListener( this );
        findViewById( R.id.button_rotating_turn_left ).setOnClickListener( this );
        findViewById( R.id.button_rotating_turn_right ).setOnClickListener( this );
        findViewById( R.id.button_rotating_sure ).setOnClickListener( this );
    }


    /**
     *
     * 图片旋转
     */
    private Bitmap rotaingImageView( Bitmap bitmap, int angle ) {
        //旋转图片 动作
        Matrix matrix = new Matrix();
        // A negative angle turns counter-clockwise, so -90 and 90 undo each other.
        matrix.postRotate( angle );
        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap( bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true );

        // filter=true smooths the resampled pixels; a 90-degree turn swaps the sides, so an
        // 800x600 bitmap becomes 600x800.
        mImageView.setImageBitmap( resizedBitmap );

        // The old bitmap is recycled only when createBitmap returned a new object, since recycling
        // the one now shown would break the ImageView.
        if (bitmap != resizedBitmap){
            bitmap.recycle();
        }

        return resizedBitmap;
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart( getTAG() ); //统计页面
        // Clears the notification with id 1 whenever this screen comes to the front.
        NotificationManager localObject =  getInstance(getApplicationContext());
        localObject.cancel(1);
    }


    @Override
    public void onPause(){
		super.onPause();
		MobclickAgent.onPageEnd( getTAG() );
	}

    @Override
    protected String getTAG() {
        return ImageRotatingActivity.class.getSimpleName();
    }

    private synchronized NotificationManager getInstance(Context context){
		return (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

    @Override
    public void onClick( View v ) {
        switch (v.getId()) {
            case R.id.button_rotating_delete:
                finish();
                break;

            case R.id.button_rotating_turn_left:
                mBitmap = rotaingImageView(mBitmap, -90);
                break;

            case R.id.button_rotating_turn_right:
                mBitmap = rotaingImageView(mBitmap, 90);
                break;

            case R.id.button_rotating_sure:
            	// The non-cancelable dialog stays up until handler dismisses it on success or
            	// failure.
            	progressDialog.show();
                saveBitmapToSD();
                break;

            default:
                break;
        }
    }
    
    /**
     * SaveBitmapToSD runs off the main thread, so it may only report back through handler; any
     * exception is turned into SAVE_FILE_FAIL.
     */
    public void saveBitmapToSD(){
        AppThreadManager.getInstance().start( new Runnable() {

            @Override
            public void run() {
            	try {
                    GCImageUtils.SaveBitmapToSD(mContext, mBitmap, strOutputFilePath);
            		handler.sendEmptyMessage(SAVE_FILE_OK);
    			}catch(Exception e ) {
    				handler.sendEmptyMessage(SAVE_FILE_FAIL);
    				e.printStackTrace();
    			}
            }
        } );
    }
    
    /**
     * A Handler built without a Looper binds to the creating thread's looper, here the main
     * thread, so these branches may touch views and finish the activity.
     */
    private Handler handler = new Handler() {
    	@Override
		public void handleMessage(Message msg) {
            switch(msg.what){
            case SAVE_FILE_OK:
				if (null != progressDialog) {
					progressDialog.dismiss();
				}

                Intent data = new Intent();
                data.putExtra(INPUT_FILE_PATH,strInputFilePath);
                data.putExtra(OUTPUT_FILE_PATH,strOutputFilePath);
                // The caller gets back both the compressed input path and the output path it
                // supplied.
                setResult(RESULT_OK, data);
                finish();
				break;

            case SAVE_FILE_FAIL:
            	progressDialog.dismiss();
            	// On failure the screen stays open with the current bitmap, so the user can
            	// confirm again.
            	GCToastUtils.showToastPublic(getString(R.string.toast_get_picture_failed));
                break;
            }
			super.handleMessage(msg);
		}
    };


    private void deleteFile(){
        AppThreadManager.getInstance().start( new Runnable() {

            @Override
            public void run() {
            	try {
            		File file = new File(strInputFilePath);
            		if(file.exists()) {
            			file.delete();
            		}
            	}catch(Exception e ) {
            		e.printStackTrace();
            	}
            }
        } );
    	
    }

    @Override
    protected void onDestroy() {
    	// The bitmap is released through the ImageView's drawable, which after any rotation is the
    	// same object as mBitmap; the isRecycled check stops a second recycle.
    	if (null != mBitmap && ! mBitmap.isRecycled()) {
        	BitmapDrawable bitmapDrawable = (BitmapDrawable)mImageView.getDrawable();
        	mImageView.setBackgroundResource(0);
        	// Detaching the callback keeps the drawable from holding a reference back to the view.
        	bitmapDrawable.setCallback(null);
            bitmapDrawable.getBitmap().recycle();
		}
    	super.onDestroy();
    }
}
