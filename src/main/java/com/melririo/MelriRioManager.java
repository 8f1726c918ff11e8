/*
 * Builds and shows a first-use guide overlay for one screen type, and records in shared
 * preferences which types have already been shown. A caller constructs the manager with an
 * activity and a type constant, chains addView for each view to highlight, then calls show or
 * showWithListener, and may call close to remove the overlay. The type decides the tip text and
 * the arguments given to the indicator image. The static flag methods share the key format
 * "NewGuide_" plus the type number.
 */
package com.melririo;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.caltedex.lite.R;
import com.stone.app.sharedpreferences.AppSharedPreferences;

/**
 * 引导页面管理器：
 *
 */

public class MelriRioManager {
    /**
     * Created once in the constructor and reused by every call, so views added through addView
     * build up on this one overlay until show runs.
     */
    private MelriRio mMelriRio;
    private Activity mActivity;
    /**
     * Picks the branch in show; a value with no matching constant reaches the default branch and
     * nothing appears.
     */
    private int mType;
    private static final  String TAG = "newbie_guide";


    /**
     * CAD界面菜单
     * */
    public static final int TYPE_GUIDE_CAD_MENU = 4;
    /**
     * CAD界面结果提示
     * */
    public static final int TYPE_GUIDE_CAD_RESULT = 5;

    /**
     * CAD界面图层按钮
     * */
    public static final int TYPE_GUIDE_CAD_LAYER = 6;
    /**
     * CAD尺寸对齐
     */
    public static final int TYPE_GUIDE_CAD_DIMALIGN = 7;
    /**
     * CAD注释
     */
    public static final int TYPE_GUIDE_CAD_NOTE = 8;

    /**
     * 首页左侧功能菜单
     * */
    public static final int TYPE_GUIDE_HOME_MENUS = 1;
    /**
     * 本地编辑模式
     * */
    public static final int TYPE_GUIDE_LOCAL_EDIT = 2;
    /**
     * 本地根目录
     * */
    public static final int TYPE_GUIDE_LOCAL_ROOT = 3;





    /**
     * The overlay is built right away, but nothing is displayed until show is called.
     */
    public MelriRioManager(Activity activity, int type){
        mMelriRio = new MelriRio(activity);
        mActivity = activity;
        mType = type;
    }



    /**
     * The view goes straight to the overlay and the manager is returned for chaining. Views must
     * be added before the delayed show runs, or they may miss that display.
     */
    public MelriRioManager addView(View view, int shape){
        mMelriRio.addHighLightView(view, shape);
        return this;
    }

    public void close(){
        if (mMelriRio != null) {
            mMelriRio.remove();
        }
    }

    public void show(){
        show(0);
    }

    /**
     * The Handler is made with no looper argument, so it binds to the calling thread's Looper;
     * call this on a thread that has one, such as the main thread. The delay is in milliseconds,
     * and 0 still defers the display to a later pass of the message loop.
     */
    public void show(long delayTime){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Every branch makes the whole screen touchable and passes the type, then adds an
                // indicator image and a tip with its own string resource before showing. Branches
                // differ only in the indicator's second argument, the tip text and the order of
                // the two add calls.
                switch (mType){
                    case TYPE_GUIDE_HOME_MENUS:
                        mMelriRio.setEveryWhereTouchable(true)
                                .setType(mType)
                                .addIndicateImg(R.drawable.roundcorner_color_transparent,
                                        3)
                                .addMsgAndKnowTv(mActivity.getResources().getString(R.string.guide_view_tips_leftmenus),
                                        17)
                                .show();
                        break;
                    // The dimension-align, note and layer branches add the message before the
                    // indicator and pass 17 to both. The other five branches add the indicator
                    // first.
                    case TYPE_GUIDE_CAD_DIMALIGN:
                        mMelriRio.setEveryWhereTouchable(true)
                                .setType(mType)
                                .addMsgAndKnowTv(mActivity.getResources().getString(R.string.guide_view_tips_cad_dimalign),
                                        17)
                                .addIndicateImg(R.drawable.roundcorner_color_transparent,
                                        17)
                                .show();
                        break;
                    case TYPE_GUIDE_CAD_NOTE:
                        mMelriRio.setEveryWhereTouchable(true)
                                .setType(mType)
                                .addMsgAndKnowTv(mActivity.getResources().getString(R.string.guide_view_tips_cad_note),
                                        17)
                                .addIndicateImg(R.drawable.roundcorner_color_transparent,
                                        17)
                                .show();
                        break;
                    case TYPE_GUIDE_CAD_LAYER:
                        mMelriRio.setEveryWhereTouchable(true)
                                .setType(mType)
                                .addMsgAndKnowTv(mActivity.getResources().getString(R.string.guide_view_tips_cad_layer),
                                        17)
                                .addIndicateImg(R.drawable.roundcorner_color_transparent,
                                        17)
                                .show();
                        break;
                    case TYPE_GUIDE_CAD_RESULT:
                        mMelriRio.setEveryWhereTouchable(true)
                                .setType(mType)
                                .addIndicateImg(R.drawable.roundcorner_color_transparent,
                                        3)
                                .addMsgAndKnowTv(mActivity.getResources().getString(R.string.guide_view_tips_cad_result),
                                        17)
                                .show();
                        break;
                    case TYPE_GUIDE_CAD_MENU:
                        mMelriRio.setEveryWhereTouchable(true)
                                .setType(mType)
                                .addIndicateImg(R.drawable.roundcorner_color_transparent,
                                        5)
                                .addMsgAndKnowTv(mActivity.getResources().getString(R.string.guide_view_tips_cad_menu),
                                        17)
                                .show();
                        break;
                    case TYPE_GUIDE_LOCAL_EDIT:
                        mMelriRio.setEveryWhereTouchable(true)
                                .setType(mType)
                                .addIndicateImg(R.drawable.roundcorner_color_transparent,
                                        5)
                                .addMsgAndKnowTv(mActivity.getResources().getString(R.string.guide_view_tips_editmode),
                                        17)
                                .show();
                        break;
                    case TYPE_GUIDE_LOCAL_ROOT:
                        mMelriRio.setEveryWhereTouchable(true)
                                .setType(mType)
                                .addIndicateImg(R.drawable.roundcorner_color_transparent,
                                        3)
                                .addMsgAndKnowTv(mActivity.getResources().getString(R.string.guide_view_tips_folderclick),
                                        17)
                                .show();
                        break;
                    // Unknown types leave the overlay unshown, with no error.
                    default:
                        break;
                }
            }
        }, delayTime);
    }

    /**
     * The listener is set before scheduling, so it is in place when the overlay appears; the int
     * delay is widened to long.
     */
    public void showWithListener(int delayTime, MelriRio.OnGuideChangedListener onGuideChangedListener){
        mMelriRio.setOnGuideChangedListener(onGuideChangedListener);
        show(delayTime);
    }

    /**
     * 判断是否展示过对应类型的新手指导页：
     * @param type 页面类型
     * */
    public static boolean isAlreadyShowed(Activity activity, int type){
        // For type 6 this reads key "NewGuide_6". A type that was never set returns false, so its
        // guide counts as not shown yet.
        return AppSharedPreferences.getInstance().getBooleanValue("NewGuide_" + type, false);
    }

    /**
     * 把对应的键值设置为true，代表已经显示过了:
     * @param type 页面类型
     * */
    public static void setAlreadyShowed(Activity activity, int type){
        // Writes true under the same key format that isAlreadyShowed reads; changing one format
        // without the other would make the flag never match. Nothing here sets it back to false.
        AppSharedPreferences.getInstance().setBooleanValue("NewGuide_" + type, true);
    }
}
