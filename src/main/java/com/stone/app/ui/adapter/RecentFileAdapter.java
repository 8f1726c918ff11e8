/*
 * Binds a list of FileModel rows in which some rows stand in for ads. A row whose fileId starts
 * with "AD" is drawn with the ad layout, and its fileSize holds an index into one of two ad lists
 * that are handed in later through the refresh methods. Every other row is drawn as a file with
 * its name, date, size, source and icon. One shared click listener sends detail-icon clicks to
 * FileDetailActivity and close-button clicks to the registered close callback. The context must be
 * a MainActivityHome, because thumbnail loading and the detail launch cast it to that type.
 */
package com.stone.app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.caltedex.lite.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.stone.ad.GDTAdSDKManager;
import com.stone.ad.TTAdSDKManager;
import com.stone.app.AppConstants;
import com.stone.app.model.AppAdDetail;
import com.stone.app.model.FileModel;
import com.stone.app.ui.activity.FileDetailActivity;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.app.ui.base.GlideRoundTransformation;
import com.stone.app.ui.base.GlideUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecentFileAdapter extends QuickAdapter<FileModel> {
    private static final String TAG = "RecentFileAdapter";
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Fixed at construction. Grid mode shows the detail icon; list mode manages the file icon's
     * background itself.
     */
    private boolean mIsGridView;
    //1、SDK情况：存储请求到的广告列表
    private List<Object> mSDKAdList = new ArrayList<Object>();
    //2、API情况：存储请求到的广告列表
    private List<AppAdDetail> mAPIAdList = new ArrayList<AppAdDetail>();


    //广告关闭后的UI刷新回调
    private ADItem_CloseInterface mADItem_CloseInterface;
    /**
     * Until this is set, clicks on close buttons are ignored.
     */
    public void setADItem_Close(ADItem_CloseInterface adItem_closeInterface){
        mADItem_CloseInterface = adItem_closeInterface;
    }
    public interface ADItem_CloseInterface {
        /**
         * position is the adapter position that convert stored as the close view's tag when the
         * row was bound.
         */
        public void onADItem_Close(View view,int position);
    }


    public RecentFileAdapter(Context context, int layoutResId, List<FileModel> data, boolean isGridView) {
        super(context, layoutResId, data);
        mContext = context;
        mIsGridView = isGridView;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Any exception during binding is caught and logged, leaving that row only partly bound.
     * Examples are an ad index past the end of the current list or an SDK entry of the wrong type.
     */
    @Override
    protected void convert(BaseAdapterHelper helper, FileModel item) {
        try {
            //1、广告数据展示情况
            if (isAdDataShow(item)) {
                //广告栏显示-始终设置为True/默认均需要显示广告
                helper.setVisible(R.id.viewAdData, true);
                //文件栏不显示-始终设置为False/默认均需要显示广告
                helper.setVisible(R.id.viewFileData, false);
                //顺道记录正在刷新的对应关闭View的索引Index值
                helper.setTag(R.id.textViewFlowAD_Cancel, helper.getPosition());
                //1、穿山甲 广告UI
                if(item.getFileId().equalsIgnoreCase("AD_TTAD")){
                    //穿山甲广告项显示
                    helper.setVisible(R.id.itemADLinearLayout, true);
                    helper.setVisible(R.id.itemADFrameLayout, false);
                    //Google、Facebook广告项隐藏
                    helper.setVisible(R.id.google_or_facebook_ad_layout, false);
                    //获取广告数据（文件大小字段中存放广告列表索引）
                    int adPosition = (int)item.getFileSize();
                    // Example: fileId "AD_TTAD" with fileSize 2 reads mSDKAdList.get(2) and casts
                    // it without a check. The row reaches this branch only after passing the
                    // case-sensitive "AD" prefix test, even though the comparison here ignores
                    // case.
                    TTFeedAd ttFeedAd = (TTFeedAd) mSDKAdList.get(adPosition);
                    //设置广告图片（当前广告为单图）
                    if(ttFeedAd.getImageList() != null && !ttFeedAd.getImageList().isEmpty()){
                        // Only the first image is used, and only when the SDK reports it as valid.
                        // Otherwise the icon keeps whatever image the recycled view already had.
                        TTImage tTImage = ttFeedAd.getImageList().get(0);
                        if (tTImage != null && tTImage.isValid()) {
                            GlideUtils.displayWithRound(mContext,(ImageView)helper.getView(R.id.imageViewAdIcon),tTImage.getImageUrl(),
                                    GCDeviceUtils.dip2px(5f), GlideRoundTransformation.CornerType.ALL);
                        }
                    }
                    //设置广告标题、广告Subject
                    helper.setText(R.id.textViewAdName, ttFeedAd.getTitle());
                    helper.setText(R.id.textViewAdSubject, ttFeedAd.getDescription());
                    helper.setText(R.id.textViewAdMark, mContext.getResources().getString(R.string.ad_mark));
                    //注册穿山甲广告:点击区域（剔除关闭按钮外的布局），要展示广告的布局
                    clickViewList.clear();
                    clickViewList.add(helper.getView(R.id.itemADLinearLayout));
                    createViewList.clear();
                    createViewList.add(helper.getView(R.id.textViewAdMark));
                    // The whole ad layout is the click area and the ad-mark text is the creative
                    // view. The close button is handled separately below.
                    TTAdSDKManager.getInstance().registerViewForInteraction(ttFeedAd,
                            (ViewGroup)helper.getView(R.id.itemADLinearLayout),clickViewList,createViewList);
                    //广告关闭按钮初始化
                    helper.setOnClickListener(R.id.textViewFlowAD_Cancel,ListItemClickListener);
                }else if(item.getFileId().equalsIgnoreCase("AD_GDTAD")){
                    //2、QQ 广点通 广告UI
                    //QQ广点通广告项显示
                    helper.setVisible(R.id.itemADLinearLayout, true);
                    helper.setVisible(R.id.itemADFrameLayout, false);
                    //Google、Facebook广告项隐藏
                    helper.setVisible(R.id.google_or_facebook_ad_layout, false);
                    // The label chosen depends on the device language check.
                    if(GCDeviceUtils.checkLanguageChinese()) {
                        helper.setText(R.id.textViewAdMark, "腾讯广告");
                    }else{
                        helper.setText(R.id.textViewAdMark,mContext.getResources().getString(R.string.ad_mark));
                    }
                    //获取广告数据（文件大小字段中存放广告列表索引）
                    int adPosition = (int)item.getFileSize();
                    // The same fileSize index scheme as the TTFeedAd branch, but the entry is cast
                    // to NativeUnifiedADData. A null entry skips the text, image and close-button
                    // setup for this bind.
                    NativeUnifiedADData unifiedADData = (NativeUnifiedADData) mSDKAdList.get(adPosition);
                    //广告项数据注入和注册View
                    if (unifiedADData != null) {
                        //注册广点通广告容器
                        clickViewList.clear();
                        clickViewList.add(helper.getView(R.id.itemADLinearLayout));
                        NativeAdContainer container;
                        // On the first bind of a row view, the ad layout is moved out of its
                        // parent into a new NativeAdContainer. On later binds of the same recycled
                        // view the parent already is that container, so it is reused rather than
                        // wrapped again.
                        if (helper.getView(R.id.itemADLinearLayout).getParent() instanceof NativeAdContainer) {
                            container = (NativeAdContainer) helper.getView(R.id.itemADLinearLayout).getParent();
                        } else {
                            container = new NativeAdContainer(mContext);
                            ((ViewGroup)helper.getView(R.id.itemADLinearLayout).getParent()).removeView(helper.getView(R.id.itemADLinearLayout));
                            container.addView(helper.getView(R.id.itemADLinearLayout));
                            ((FrameLayout)((LinearLayout)helper.getView()).getChildAt(0)).addView(container);
                        }
                        // The container and the click list are passed together so the manager can
                        // register ad events on this row's views.
                        GDTAdSDKManager.getInstance().setNativeAdEvent(mContext,unifiedADData,container,clickViewList);
                        //设置广告图片（当前广告为单图）
                        if (!TextUtils.isEmpty(unifiedADData.getImgUrl())) {
                            GlideUtils.displayWithRound(mContext,(ImageView)helper.getView(R.id.imageViewAdIcon),unifiedADData.getImgUrl(),
                                    GCDeviceUtils.dip2px(5f), GlideRoundTransformation.CornerType.ALL);
                        }
                        //设置广告标题、广告Subject
                        helper.setText(R.id.textViewAdName, unifiedADData.getTitle());
                        helper.setText(R.id.textViewAdSubject, unifiedADData.getDesc());
                        //广告关闭按钮初始化
                        helper.setOnClickListener(R.id.textViewFlowAD_Cancel,ListItemClickListener);
                    }
                }else{
                    //3、API 广告UI
                    //隐藏Google、Facebook广告项
                    helper.setVisible(R.id.google_or_facebook_ad_layout, false);
                    //获取广告数据设置UI-（广告标题+广告Subject）
                    int adPosition = (int)item.getFileSize();
                    // Any other fileId starting with "AD" lands here, and fileSize indexes
                    // mAPIAdList instead of the SDK list.
                    helper.setText(R.id.textViewAdName, mAPIAdList.get(adPosition).getAti());
                    helper.setText(R.id.textViewAdSubject, mAPIAdList.get(adPosition).getSubtitle());
                    helper.setText(R.id.textViewAdMark, mContext.getResources().getString(R.string.ad_mark));
                    //下载广告图片
                    String apiADImage = mAPIAdList.get(adPosition).getApi() != null && mAPIAdList.get(adPosition).getApi().size() > 0 &&
                            !TextUtils.isEmpty(mAPIAdList.get(adPosition).getApi().get(0)) ? mAPIAdList.get(adPosition).getApi().get(0) : "";
                    // Only the first URL from getApi() is used. When that list is null or empty,
                    // or its first entry is blank, an empty path is passed to the loader.
                    GlideUtils.displayWithRound(mContext,(ImageView)helper.getView(R.id.imageViewAdIcon),apiADImage,
                            GCDeviceUtils.dip2px(5f), GlideRoundTransformation.CornerType.ALL);
                    //广告关闭按钮初始化
                    helper.setOnClickListener(R.id.textViewFlowAD_Cancel, ListItemClickListener);
                }
            } else {
                //广告栏不显示
                helper.setVisible(R.id.viewAdData, false);
                //文件栏显示
                helper.setVisible(R.id.viewFileData, true);
                //不显示文件选择CheckBox
                helper.setVisible(R.id.checkBoxFileSelect, false);
                //2、文件：图标、名称、大小、备份情况
                //文件详情图标显示/默认不显示
                if (mIsGridView) {
                    // In list mode the detail icon's visibility is left as the layout or recycled
                    // view had it.
                    helper.setVisible(R.id.imageViewFileDetail, true);
                }
                // A null item or a blank name skips all field binding, so such a row keeps the
                // texts and icon of the recycled view.
                if (null != item && !TextUtils.isEmpty(item.getFileName())) {
                    //文件CheckBox选中状态
                    helper.setChecked(R.id.checkBoxFileSelect, true);
                    //文件名称
                    helper.setText(R.id.textViewFileName, item.getFileName());
                    //文件日期
                    helper.setText(R.id.textViewFileDate, item.getFileDateShow());
                    //文件大小
                    helper.setText(R.id.textViewFileSize, item.getFileSizeShow());
                    //文件来源
                    helper.setText(R.id.textViewFileFrom, AppConstants.getFileFromString(this.mContext, item.getFileFrom()));
                    //绘制文件图标--默认图标、App图标、应用图标、照片图标等
                    int fileIconRes = GCFileUtils.getFileIcon(item.isDir(), item.getFilePath());
                    // The same resource also serves as the placeholder and error image for the
                    // thumbnail load below.
                    helper.setImageResource(R.id.imageViewFileIcon, fileIconRes);
                    //列表模式下设置透明背景
                    if(!mIsGridView) helper.setBackgroundColor(R.id.imageViewFileIcon, Color.TRANSPARENT);
                    //绘制文件缩略图
                    if (item.isFile() && !TextUtils.isEmpty(item.getFileIcon())) {
                        ((MainActivityHome) mContext).defaultLoadImage2View(mContext, new File(item.getFileIcon()), helper.getView(R.id.imageViewFileIcon), fileIconRes, fileIconRes);
                        //绘制缩略图背景圆角
                        if(!mIsGridView) helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
                    }
                    // Directories hide the size field; files show it again, because recycled views
                    // may carry either state.
                    if (item.isDir()) {
                        //是否不显示文件大小
                        helper.setVisible(R.id.textViewFileSize, false);
                    } else {
                        //是否不显示文件大小
                        helper.setVisible(R.id.textViewFileSize, true);
                    }
                    //保存Holder中的内容
                    helper.setTag(R.id.imageViewFileDetail, item);
                    //文件详情设置
                    helper.setOnClickListener(R.id.imageViewFileDetail, ListItemClickListener);
                }
            }
        } catch (Exception e) {
            GCLogUtils.e(TAG, "Exception = " + e.getMessage());
            e.printStackTrace();
        }
    }

    //1、广告数据展示规则
    public boolean isAdDataShow(FileModel itemData) {
        // The prefix test is case-sensitive: "AD_TTAD" and "ADX" count as ads, "ad_ttad" does not,
        // and a null fileId counts as a file.
        if (itemData != null && itemData.getFileId() != null && itemData.getFileId().startsWith("AD")) {
            return true;
        } else {
            return false;
        }
    }

    //广告可点击View列表
    private List<View> clickViewList = new ArrayList<View>();
    //广告创意View列表
    private List<View> createViewList = new ArrayList<View>();
    /**
     * One listener is shared by every row. It decides what to do from the clicked view's id and
     * reads its data from the tag that convert set.
     */
    private View.OnClickListener ListItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.imageViewFileDetail) {
                // The tag is the FileModel stored when the row was bound.
                FileModel fileModel = (FileModel) v.getTag();
                detailFile(fileModel);
            } else if (v.getId() == R.id.textViewFlowAD_Cancel || v.getId() == R.id.itemADTextViewClose) {
                if (mADItem_CloseInterface != null) {
                    // The close view's tag holds the boxed adapter position, so it is turned into
                    // text and parsed back into an int.
                    mADItem_CloseInterface.onADItem_Close(v,Integer.parseInt(v.getTag().toString()));
                }
            }
        }
    };

    //文件详情-显示
    public void detailFile(FileModel fileModel) {
        // The file source and path are the only data passed to the detail screen.
        Intent intent = new Intent(mContext, FileDetailActivity.class);
        intent.putExtra("extra_file_from_key", fileModel.getFileFrom());
        intent.putExtra("extra_file_detail_path", fileModel.getFilePath());
        ((MainActivityHome) mContext).startActivityForResult(intent, 109);
    }

    public void showDialogCloseAd(final String ad_id) {
        // Only records an analytics event: "1" maps to the banner event, "9" to the flow event,
        // and any other id does nothing.
        if (ad_id.equalsIgnoreCase("1")) {
            //广告关闭阻断埋点统计
            JNIMethodCall.setUmengDataAnalysis("AD_HOMEBANNER_BLOCKING");
        } else if (ad_id.equalsIgnoreCase("9")) {
            //广告关闭阻断埋点统计
            JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_BLOCKING");
        }
    }

    /**
     * Replaces the list reference and redraws every row, so API ad rows look up their fileSize
     * index in the new list.
     */
    public void refreshAPIAdData(List<AppAdDetail> data) {
        this.mAPIAdList = data;
        this.notifyDataSetChanged();
    }

    /**
     * Same as refreshAPIAdData, but for the SDK list read by the TTFeedAd and NativeUnifiedADData
     * branches.
     */
    public void refreshSDKAdData(List<Object> data) {
        this.mSDKAdList = data;
        this.notifyDataSetChanged();
    }
}
