/*
 * Bridges a native CAD engine and the Android UI. The native declarations are calls into the
 * engine, and the plain public methods take drawing requests, list data, prompts and progress
 * reports and pass them to the screen. Drawing methods composite into the static pixel array
 * drawbuffer, which CreateDeviceContext sizes and EndPaint copies to a Canvas. List data arrives
 * as a count call, then one value call per item, then a notify call that posts the list to the
 * main thread, as with setFindResultsCnt, setFindResultValue and NotifyFindResults. UI work
 * reaches the main thread through Handlers on the main Looper, through
 * CADFilesActivity.instance.handlerMain or as event bus events. Loading progress runs from
 * InitView through RunModelLoop to a 200 ms polling timer, which parses an XML status string until
 * the status is no longer "meter".
 */
package com.rensabex;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.debugTools.debugTool;
import com.caltedex.lite.R;
import com.rensabex.cmd.McEditType;
import com.rensabex.cmd.OCS_RESTULT;
import com.rensabex.view.CADRoundProgressView;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.ApplicationStone;
import com.stone.app.model.CADMeasureRecord;
import com.stone.app.model.EventBusData;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.view.CustomDialogCADEdit;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCViewUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.xmlpull.v1.XmlPullParser;

public class JNIMethodCall {
    private Context mContext = null;
    /**
     * Size of the current device context. width is also the row stride used whenever drawbuffer is
     * read or written, so both values must match the size the array was allocated for.
     */
    public int width, height;
    /**
     * Document handle stored by InitView. It is passed to OnMeterCancel when loading is cancelled
     * and to getProgressStatus by the progress timer.
     */
    public long mHandle = 0;

    /**
     * Set by newImageInfo and cleared by releaseImageInfo. DrawImage returns without drawing while
     * it is null.
     */
    public ImageInfo myimageInfo = null;
    /**
     * Set by newClipImageInfo and filled point by point through setPolygonPnt. setPolygonPnt
     * dereferences it, so newClipImageInfo must run first.
     */
    public ImageClipParam myClipParaminfo = null;

    /**
     * Row-major ARGB pixels, width*height entries. The array is static, so every instance draws
     * into and paints from the same array.
     */
    public static int[] drawbuffer;

    private CADJniLoopWrap mJniLoop;

    /**
     * Daemon timer started by NotifyViewNeedAnimate. A non-null value means an animation is
     * running, and further start requests are ignored.
     */
    private Timer timerForAnimation;
    /**
     * Set to true by each animation tick and cleared by IsRedrawForAnimation.
     */
    private boolean redrawForAnimation;

    /**
     * One repeating timer per key from setTimmer. Putting a new timer under an existing key
     * cancels the old one.
     */
    private Map<Integer, Timer> mtimerMap = new HashMap<Integer, Timer>();
    /**
     * Capacity announced by setKWCount. setKWValue rejects any keywordOrder at or beyond it.
     */
    private int mapCmdKeyCount = 0;
    /**
     * Item limit for setSelectLayoutValue, set by setSelectLayoutCnt.
     */
    private int layoutCount = 0;
    /**
     * Item limit for setLayerValue, set by setSelectLayerCnt.
     */
    private int layerCount = 0;

    /**
     * Parallel lists: the keyword text at position i pairs with the key at position i. Entries are
     * appended in call order, not placed at keywordOrder.
     */
    private ArrayList<String> listCmdKeys = new ArrayList<String>();
    private ArrayList<Integer> listCmdValues = new ArrayList<Integer>();
    /**
     * Layout names by location. A repeated location overwrites its entry here, while listLayoutKey
     * gains another row.
     */
    private Map<Integer, String> mapLayoutKey = new HashMap<Integer, String>();
    /**
     * Adapter rows for the layout list. Each map holds the location under "cmdKey" and the name
     * under "cmdValue".
     */
    private List<Map<String, Object>> listLayoutKey = new ArrayList<Map<String, Object>>();
    /**
     * Passed by reference into each LayerListView, so a tap that flips a model's open flag changes
     * this list too.
     */
    private List<LayerModel> m_ListLayerData = new ArrayList<LayerModel>();
    /**
     * Hit count from setFindResultsCnt. It bounds the arrow navigation and the indexes
     * setFindResultValue accepts.
     */
    private int intFindResultCount = 0;
    /**
     * Current hit, or -1 when there is none. Arrow handlers, list clicks, setFindResultsCnt and
     * showFindIndex all write it.
     */
    private int intFindResultIndex = -1;
    /**
     * The same list object is the find adapter's data and the payload of the FIND_RRSULT_LIST
     * message, so clearing it empties both.
     */
    private List<FindResultModel> m_ListFindResultModels = new ArrayList<FindResultModel>();

    /**
     * Set by showFindResultsViewUI. showFindIndex only touches the list while this is non-null.
     */
    private ListView mListViewFindResult;
    private ListView mListViewLayout;
    /**
     * Latest text-entry dialog, replaced on each showTextEdit call. hideEditView reaches only this
     * one.
     */
    private CustomDialogCADEdit mCustomDialogCADEdit;
    /**
     * Dropped by setSelectLayoutCnt so that the next selectLayoutBar rebuilds the list view
     * wiring.
     */
    private QuickAdapter<Map<String, Object>> mQuickAdapter;
    private FindResultListViewAdapter mFindResultListViewAdapter;
    private View layoutFindResultView;
    /**
     * Row drawn with its check box ticked by the layout adapter. Set by selectLayoutBar and by
     * item taps.
     */
    private int tempLayoutSelected = 0;

    private int textColor;
    /**
     * Bold sans typeface cached by GetTextWidth. DrawMCText replaces it on every call.
     */
    private Typeface font;

    private boolean boolCancel = false;
    private View layoutProgressBar = null;
    private Dialog progressDialog = null;
    private CADRoundProgressView mRoundProgressBar = null;
    private ImageView mainPromptProgressLeft = null;
    private ImageView mainPromptProgressRight = null;
    private ImageView imageLoadingCAD = null;
    private Button buttonCADLoading_Close = null;

    private TextView textViewCADLoading_Number;
    private List<Envelope> envelopes = null;
    /**
     * Polls getProgressStatus every 200 ms while a document loads. hideProgressBar cancels it.
     */
    private Timer progressTimer;
    /**
     * Digit images indexed by value 0 to 9. They draw the two-digit loading percentage.
     */
    private int[] mImages = new int[]{
            R.drawable.cad_progress_count_0,
            R.drawable.cad_progress_count_1,
            R.drawable.cad_progress_count_2,
            R.drawable.cad_progress_count_3,
            R.drawable.cad_progress_count_4,
            R.drawable.cad_progress_count_5,
            R.drawable.cad_progress_count_6,
            R.drawable.cad_progress_count_7,
            R.drawable.cad_progress_count_8,
            R.drawable.cad_progress_count_9,
    };

    public static final String MC_RENDER_GouraudShaded = "CMD_VIEW_GOURAUDSHADED";
    public static final String MC_RENDER_GouraudShadedWithWireframe = "CMD_VIEW_GOURAUDSHADEDWITHWIREFRAME";
    public static final String MC_RENDER_HIDE = "CMD_VIEW_HIDDENLINE";
    public static final String MC_RENDER_3dWireframe = "CMD_VIEW_WIREFRAME";
    public static final String MC_RENDER_2DOptimized = "CMD_VIEW_2DOPTIMIZED";

    public static final String MC_VIEWCMD_UP_VIEW = "CMD_VIEW_UP";
    public static final String MC_VIEWCMD_DOWN_VIEW = "CMD_VIEW_DOWN";
    public static final String MC_VIEWCMD_LEFT_VIEW = "CMD_VIEW_LEFT";
    public static final String MC_VIEWCMD_RIGHT_VIEW = "CMD_VIEW_RIGHT";
    public static final String MC_VIEWCMD_FRONT_VIEW = "CMD_VIEW_FRONT";
    public static final String MC_VIEWCMD_BACK_VIEW = "CMD_VIEW_BACK";
    public static final String MC_VIEWCMD_EN_VIEW = "CMD_VIEW_EN";
    public static final String MC_VIEWCMD_ES_VIEW = "CMD_VIEW_ES";
    public static final String MC_VIEWCMD_WN_VIEW = "CMD_VIEW_WN";
    public static final String MC_VIEWCMD_WS_VIEW = "CMD_VIEW_WS";


    /**
     * Coordinate system names, inserted by position through setDimCoordUCSListValue and sent
     * unchanged by NotifyDimCoordUCSList.
     */
    private List<String> mListDimCoordCoords = new ArrayList<String>();
    private int intCoordCounts = 0;
    /**
     * Same arrangement for the measure command's coordinate systems.
     */
    private List<String> mListMeasureCoordCoords = new ArrayList<String>();
    private int intMeasureCoordCounts = 0;

    /**
     * Codes used as Message.what on handlerMain. Several are reused as event bus codes by the
     * NotifyDimVar, NotifyViewTag and Note methods with different payloads, so a receiver must
     * tell the two channels apart.
     */
    public static final class JNIHandleCode {
        public static final int LAYOUT_CHANGE = 15798545;
        public static final int LOAD_XREF_ERROR = 15938355;
        public static final int MEASURE_RECORD = 15868450;
        public static final int FIND_RRSULT_COUNT = 16008260;
        public static final int FIND_RRSULT_LIST = 16078165;
        public static final int EDIT_VIP_CALLBACK = 16148070;
        public static final int EDIT_VIP_OFFSET_DISTANCE = 16217975;
        public static final int DIM_COORD_COORD_LIST = 16287880;
        public static final int DIM_COORD_COORD_CURRENT = 16357785;
        public static final int DIM_COORD_ANGLE = 16720418;
        public static final int DIM_COORD_POINT = 16716049;
        public static final int BLOCK_COUNT_NAME = 16724787;
        public static final int BLOCK_COUNT_LAYER = 16729156;
        public static final int BLOCK_COUNT_RESULT = 16733525;
        public static final int LAYER_CLOSE_CURRENT = 16737894;
        public static final int MEASURE_COORD_COORD_LIST = 16742263;
        public static final int MEASURE_COORD_COORD_CURRENT = 16746632;
        public static final int EDIT_VIP_ERROR_SHOW = 16774758;

    }

    /**
     * Stores the context and loop wrapper, then calls InitAndoidApplication before InitS1_c. Any
     * InitS1_c result other than the ordinal of OCS_RESTULT.OCS_OK ends the process with exit code
     * -1, so construction returns only after a successful init.
     */
    public JNIMethodCall(Context context, CADJniLoopWrap JniLoop) {
        mContext = context;
        mJniLoop = JniLoop;
        InitAndoidApplication();
        int result = OCS_RESTULT.OCS_OK.ordinal();
        result = InitS1_c();
        if (result != OCS_RESTULT.OCS_OK.ordinal()) {
            System.exit(-1);
        }
    }

    public native void InitAndoidApplication();

    public native void SetScreenDensity(float density);

    public native int InitS1_c();

    public static native String GetCurrentLayerName();

    public native boolean isModelSpace();

    public native long getCurrentColor();

    public native boolean isNewDoc();

    public native void exeLisp(String string);

    public native String getCompiledTime();

    public native void LoopCanEnd();

    public native boolean isUpdate();

    public native void SetMagPos(int pos);

    public native void SetMagSize(int size);

    public native int IsDrawImmediately();

    public native void SetBgColor(int bgColor);

    public native long GetBackColor();

    public native void SetSsCount(int count);

    public native void SetEditable(boolean editable);

    public native long WillLoadDocument(
            Object cad_dso,
            Object cad_prev_dso,
            Object cad_download,
            Object cad_asdk_observer,
            Object mc_layout_ctrl_bridge
    );

    public native void UpdateViewStyleData();

    public native String PreReadThumbnailPic(String filePath);

    public native int CloseDocumented(long handle);

    public native void FireViewSizeChanged(int id, int widht,
                                           int height);

    /**
     * Returns 1 whatever the locale. GetLocalLanguageId is the locale-dependent counterpart.
     */
    public int GetLanguageCodepageId() {
        return 1;
    }

    public native int isAppExist();

    public native boolean OnTouchZoomMessage(int deltaXf, int deltaYf,
                                             float factor);

    public native boolean OnTouchMessage(int beginX, int beginY, int endX,
                                         int endY);

    public native String GetFileName();

    public native int LoadOcfFile(long hvpdf, String filename, int ptr,
                                  int length);

    public native void FullView();

    public native void SetFileName(String newtplName);

    public native void ZoomExtend();

    public static native void SetEditCmdMode(int modeIndex);

    public static native void SetEditCmdSelect();

    public native int JavaTest(int hvpdf, int a, int b);

    public native int JavaSaveDocument(String filename, int code);

    public static native String getLocalStringFromEnglish(String msg, String id);

    public native boolean onText(String bstrText);

    public native boolean onSetColor(int color);

    public native boolean onPanelInput(int index, String bstrInput);

    public static native boolean onPanelInputDouble(int index, double[] pnts,
                                                    int count);

    public static native void onPanelInputString(String instr);

    public native boolean OnClickCommand(int idCmd);

    public native boolean OnClickCommandKeyWord(int idStr);

    public native boolean OnCancelKeyWord();

    public native void OnCancelSelect();

    public native boolean OnFinishKeyWord();

    public native void OnClearSelection();

    public static native void OnGesturePressBegin(int x, int y);

    public static native void OnGesturePressChange(int x, int y);

    public static native void OnGesturePinchBegin(int x0, int y0, int x1, int y1);

    public static native void OnGesturePinchChange(int x0, int y0, int x1, int y1);

    public static native void OnGesturePinchEnd();

    public static native void OnGesturePanBegin(int x, int y);

    public static native void OnGesturePanChange(int x, int y);

    public static native void OnGesturePanEnd(int x, int y);

    public static native void OnGestureTap(int x, int y);

    public static native void OnGestureDoubleTap(int x, int y);

    public static native void OnGesturePressEnd(int x, int y);

    public native boolean OnTouch2Message(int beginX, int beginY, int endX,
                                          int endY, int MsgID);

    public native int OnLayout(int flag);

    public native void OnMeterCancel(long hPDF);

    public native boolean OnExecuteCommand(String command);

    public native boolean is3DDwg();

    public static native String getLocalStringFromChineseKey(String chineseKey);

    public static native void SetMeasureConvetMode(int mode);

    public native String getProgressStatus(long mhandle);

    public static native String getCurCommandName();

    public static native void SetViewTagCmdViewData(String viewportHandle, double offsetX, double offsetY, double dScale);

    public static native void SetViewTagCmdLockView(boolean bLock);

    public static native boolean hasCommandExecutingNow();

    public static native void SetDimCoordCmdCoordinateSystem(int type);

    public static native void SetDimCoordCmdNorthAngle(double dAngle);

    public static native void OnDimCoordCmdNorthDirection();

    public static native void SetMeasureCoordCmdCoordinateSystem(int type);

    public static native void CountBlockCmdSelectBlock();

    public static native void SetCountBlockCmdIgnoreSamePosition(boolean bChecked);

    public static native void SetCountBlockCmdIgnoreScale(boolean bChecked, double dValue);

    public static native void SetCountBlockCmdCountByLayer(boolean bChecked);

    public static native void SetCountBlockCmdCountByBoundray(int idx);

    public static native void OnTimer(int idEvent);

    public static native void OnSaveState();

    public static native void SetFilletCmdParam(double dValue);

    public static native void SetFilletOptions(int firstCurve, int secondCurve, int method);

    public static native void SetChamferCmdParam(int isByAngle, double dChamferDistance, double dChamferAngle);

    public static native void SetChamferOptions(int firstCurve, int secondCurve, int method);

    public static native void OnFind(String strTxt, int nSet, int bIgnoreCase, int bLoop);

    public static native void SetFindIndex(int nFindIndex);

    public static native void OnReplace(String strFind, int nFindIndex);

    public static native int McP7ZipExtractItem(String password, String zipfile, String[] items, String outputdir);

    public static native int McP7ZipExtract(String outputdir, String zipfile, String nativeMethodName);

    public static native FileListItem McP7ZipList(String zipfile);

    public static native boolean McP7ZipHasPassword(String zipfile);

    public static native String AngleToString(double x);

    public static native String McdbAngleToString(double x, int unit, int accuracy);

    public static native String McdbAngleToStringEx(double x, int unit, int accuracy, int opt);

    public static native String McdbDoubleToString(double x, int unit, int accuracy);

    public static native EngineerData DoubleToEngineer(double x);

    public static native ArchData DoubleToArch(double x);

    public static native double EngineerToDouble(double feet, double inches);

    public static native double ArchToDouble(double feet, double inches, double fracs, int fractions);

    public static native void SetDimVarInt(String varName, int value);

    public static native void SetDimVarDouble(String varName, double value);

    public static native void SetDimVarStr(String varName, String value);

    public static native void DimEditCmdTextHeightMatch();

    public static native int GetCurDocumentVersion();

    public static native void SetOffsetCmdOptions(int multiple, int onByHand);

    public static native void SetOffsetCmdDist(double dist);

    public static native void SetNoteVisibility(boolean noteVisibility);

    public static native boolean GetNoteVisibility();

    public static native void SetNoteSelectMode(boolean bSelected);

    public static native void SetNoteTextContent(String strText);

    public static native void SetNotePicturePath(String strPath, int pasteID);

    public static native void SetNoteViocePath(String strPath, double dLength);

    public static native void SetNotePictureComment(String strPath, String strComment);

    public static native void SetNoteValue(int index, int value);

    public static native boolean IsDwgViewNormal();

    public static native int GetNoteGripState();

    public static native boolean IsNoteFileModify();

    public static native void RomeveNotePicturePath(String strPath);

    public static native void SetSimulatedMousePosMode(int nMode);

    public static native void PlayCurrentVoiceNote();

    public static native double GetSysVarDouble(String varName);

    public static native int GetSysVarInt(String varName);

    public static native void SetSysVarInt(String varName, int value);

    public static native void SetSysVarDouble(String varName, double value);

    public static native int GetLastErrorCode();

    public static native int setFontPath(String szCadResPath);

    public static native void SetFullScreen(boolean fullScreen);

    public static native void GetViewTagCmdViewData();

    public static native void setSaveLogFile(String savePath);

    public native boolean Draw2Device(Object deviceContext);

    public native boolean onLayer(String layerName, int isOn, int isLocked, int isFrozen, int layerColor);

    public static String GetNotePath(String filename, boolean temprary) {
        String path = "";
        return path;
    }

    public String GetNoteCommentPath(String defFileName, String filename) {
        return "";
    }

    /**
     * Copies src to dst in 1 KB chunks, creating or overwriting dst. Returns false when either
     * path is an existing directory or when any exception occurs, such as a missing source; dst
     * may then hold a partial copy. Streams are closed in the try and again in finally, and the
     * second close on these streams has no effect.
     */
    public boolean copyfile(String src, String dst) {
        File sfile = new File(src);
        File tfile = new File(dst);
        if (sfile.isDirectory() || tfile.isDirectory()) {
            return false;
        }
        FileInputStream in = null;
        FileOutputStream out = null;
        try {

            in = new FileInputStream(sfile);
            out = new FileOutputStream(tfile);

            int c;
            byte buffer[] = new byte[1024];
            while ((c = in.read(buffer)) != -1) {
                out.write(buffer, 0, c);
            }
            out.flush();
            out.close();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(out);
            closeQuietly(in);
        }
        return true;
    }

    /**
     * Copies like copyfile and then deletes src. The delete comes after the last write but before
     * the target is flushed and closed, and its result is not checked. A true result therefore
     * means the bytes were written, not that src is gone.
     */
    public boolean movefile(String src, String dst) {
        File sfile = new File(src);
        File tfile = new File(dst);
        if (sfile.isDirectory() || tfile.isDirectory()) {
            return false;
        }

        FileInputStream in = null;
        FileOutputStream out = null;
        try {

            in = new FileInputStream(sfile);
            out = new FileOutputStream(tfile);

            int c;
            byte buffer[] = new byte[1024];
            while ((c = in.read(buffer)) != -1) {
                out.write(buffer, 0, c);
            }
            sfile.delete();
            out.flush();
            out.close();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(out);
            closeQuietly(in);
        }
        return true;
    }

    /**
     * Null-safe close. An IOException is printed and swallowed, so cleanup in finally blocks
     * cannot throw.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean access(String path, int mode) {
        // Keeps only the low 8 bits, so 0x106 is treated as 6. Any mode other than 4 or 6 returns
        // false.
        mode = mode & 0xFF;
        // 4: 存在; 6: 存在且可写
        if (4 == mode) {
            File pathfile = new File(path);
            if (pathfile.exists()) {
                return true;
            }
        } else if (6 == mode) {
            File pathfile = new File(path);
            if (pathfile.exists() && pathfile.canWrite()) {
                return true;
            }
        }
        return false;
    }

    public boolean makepath(String path, String drive, String dir,
                            String filename) {
        return true;
    }

    /**
     * Returns the same value as GetSysPath; both read the application's system path.
     */
    public String GetExecutePath() {
        return ApplicationStone.getInstance().getAppSystemPath();
    }

    public String GetSysPath() {
        return ApplicationStone.getInstance().getAppSystemPath();
    }

    public String GetFontPath() {
        return ApplicationStone.getInstance().getAppFontsPath();

    }

    public String GetWorkPath() {
        return ApplicationStone.getInstance().getAppWorkPath();
    }

    public String GetTempPath() {
        return ApplicationStone.getInstance().getAppTempPath();
    }

    /**
     * Measures the tight bounding box of the glyphs in pixels, not the advance width. An empty
     * string gives 0, and a null text throws at text.length().
     */
    public float GetTextWidth(String text, float fontheight) {
        Paint paint = new Paint();// new一个画笔
        paint.setTextSize(fontheight);// 设置画笔的文字大小，注意单位是像素
        if (null == font) {
            font = Typeface.create("sans", Typeface.BOLD);
        }
        paint.setTypeface(font);

        // 获得文字的长度
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.width();
    }

    /**
     * Records the size and reallocates drawbuffer only when the pixel count changes. For example,
     * 1080x1920 and 1920x1080 share one 2,073,600-entry array, and only the stride changes. A
     * negative product throws NegativeArraySizeException and the method returns false, though
     * width and height are already updated.
     */
    public boolean CreateDeviceContext(int width, int height, int colors) {
        this.width = width;
        this.height = height;
        try {
            if (drawbuffer == null || drawbuffer.length != width * height) {
                drawbuffer = new int[width * height];
            }
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * Starts a new keyword set: stores the count, empties both lists and returns the count.
     */
    public int setKWCount(int keywordCount) {
        mapCmdKeyCount = keywordCount;
        listCmdKeys.clear();
        listCmdValues.clear();
        return mapCmdKeyCount;
    }

    /**
     * Accepts a keywordOrder below the count and appends the pair. With count 3, order 2 returns 0
     * and order 3 returns -1. The order is only checked, not used as a position, so values must
     * arrive in display order.
     */
    public int setKWValue(int keywordOrder, int key, String value) {
        if (mapCmdKeyCount >= keywordOrder + 1) {
            listCmdKeys.add(value);
            listCmdValues.add(key);
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Posts to the main thread and returns 0 before the message is handled. The activity receives
     * the live keyword lists, so a setKWCount that runs before the message changes what it shows.
     */
    public int showDynBar(boolean bshow) {
        Handler handlerShowDynBar = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                if (null != CADFilesActivity.instance) {
                    CADFilesActivity.instance.setCommandButton(
                            msg.arg1 == 0 ? false : true, listCmdKeys,
                            listCmdValues);
                }
            }
        };
        Message message = new Message();
        message.arg1 = bshow ? 1 : 0;
        handlerShowDynBar.sendMessage(message);
        return 0;
    }

    /**
     * Hands the prompt to the main thread, which sends it as event 16711937. The prompt must be
     * non-null, because the handler calls toString on it.
     */
    public int writePrompt(String prompt) {
        Handler handlerPrompt = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                GCEventBusUtils.sendEvent(new EventBusData<>(16711937, msg.obj.toString()));
            }
        };
        Message message = new Message();
        message.obj = prompt;
        handlerPrompt.sendMessage(message);
        return 0;
    }

    /**
     * Sends the same event code with an empty string, directly on the calling thread.
     */
    public int clearPrompt() {
        GCEventBusUtils.sendEvent(new EventBusData<>(16711937, ""));
        return 0;
    }

    public void setEntColor(int iColorRgb) {
        textColor = iColorRgb;
    }

    /**
     * Copies the whole buffer to the canvas origin, using width as the stride and ignoring alpha.
     * With no buffer yet it draws nothing and still reports success.
     */
    public boolean EndPaint(Object deviceContext) {
        if (drawbuffer == null) {
            return true;
        } else {
            Canvas canvas = ((Canvas) deviceContext);
            canvas.drawBitmap(drawbuffer, 0, width, 0, 0, width, height, false,
                    null);
        }

        return true;
    }

    public boolean BeginPaint(Object deviceContext) {
        return true;
    }

    /**
     * Renders one string into drawbuffer by copying the buffer into an ARGB bitmap, drawing on it
     * and reading the pixels back. The angle is in radians and is converted to degrees around the
     * anchor, so Math.PI/2 rotates 90 degrees about (x, y). A text height of 12.9 is truncated to
     * 12. Highlighted text uses opaque gray; otherwise the color comes from getCurrentColor on the
     * application's JNIMethodCall. The height parameter shadows the field, hence this.height for
     * the bitmap.
     */
    public void DrawMCText(float x, float y, String szContent, double angle,
                           double height, int justifies, int bHighLight) {
        Paint paint = new Paint();// new一个画笔
        paint.setTextSize((int) height);// 设置画笔的文字大小，注意单位是像素
        if (1 == bHighLight) {
            paint.setColor(0xFF7F7F7F);// 设置画笔的颜色
        } else {
            paint.setColor((int) ApplicationStone.getInstance().getJNIMethodCall().getCurrentColor()); // 设置画笔的颜色
        }

        paint.setAntiAlias(true);// 抗锯齿
        font = Typeface.create("sans", Typeface.BOLD);
        paint.setTypeface(font);

        Bitmap newBitmap = Bitmap.createBitmap(width, this.height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);

        canvas.drawBitmap(drawbuffer, 0, width, 0, 0, width, this.height, false,
                null);

        canvas.save();
        canvas.rotate((float) (180 * angle / Math.PI), x, y);
        canvas.drawText(szContent, x, y, paint);// 参数：1文字，2文本左偏移坐标，3文本下偏移坐标，4画笔
        canvas.restore();

        newBitmap.getPixels(drawbuffer, 0, width, 0, 0, width, this.height);
    }

    /**
     * Draws the raster in myimageInfo into drawbuffer through an affine map from the unit square.
     * U supplies the first column, V the second and the origin the translation, and z is dropped.
     * For U=(200,0), V=(0,100) and origin (50,60), the image covers x 50 to 250 and y 60 to 160.
     */
    public void DrawImage() {

        if (myimageInfo == null) {
            return;
        }

        Matrix matrix = new Matrix();
        float[] martrixf = new float[9];
        martrixf[0] = (float) myimageInfo.m_imageU.x;
        martrixf[1] = (float) myimageInfo.m_imageV.x;
        martrixf[2] = (float) myimageInfo.m_imageOrig.x;
        martrixf[3] = (float) myimageInfo.m_imageU.y;
        martrixf[4] = (float) myimageInfo.m_imageV.y;
        martrixf[5] = (float) myimageInfo.m_imageOrig.y;
        martrixf[6] = 0f;
        martrixf[7] = 0f;
        martrixf[8] = 1f;

        matrix.setValues(martrixf);

        debugTool.i("JNIMethodCall DrawImage():", "drawimage bmp size="
                + String.valueOf(myimageInfo.m_dataSize));
        // A byte array that BitmapFactory cannot decode yields null, which then fails at getWidth
        // below.
        Bitmap srcbitmap = BitmapFactory.decodeByteArray(
                myimageInfo.imgDrawBufer, 0, myimageInfo.m_dataSize);
        Bitmap newBitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(drawbuffer, 0, width, 0, 0, width, height, false,
                null);
        // 图像在单位矩形内上下翻转
        Matrix m1 = new Matrix();
        // Mirrors v about 0.5 before the placement matrix is applied, so the bitmap's top row
        // lands at v=1. In the example above, unit point (0,0) goes to (0,1) and then to (50,160).
        m1.setScale(1, -1, 0, 0.5f);
        matrix.preConcat(m1);
        canvas.setMatrix(matrix);
        // The whole source bitmap is scaled into the 1x1 unit rectangle, and the canvas matrix
        // then stretches that rectangle into place.
        Rect rect = new Rect(0, 0, 1, 1);
        Rect rect2 = new Rect(0, 0, srcbitmap.getWidth(),
                srcbitmap.getHeight());
        canvas.drawBitmap(srcbitmap, rect2, rect, null);

        newBitmap.getPixels(drawbuffer, 0, width, 0, 0, width, height);
    }

    /**
     * Draws the clip image prepared by newClipImageInfo and setPolygonPnt. Fails when
     * myClipParaminfo is null.
     */
    public void DrawClipImage2() {
        DrawClipImage(myClipParaminfo);
    }

    /**
     * Clips the source pixels to the combined polygons and draws them unscaled, with their
     * top-left corner at m_imageDestPnt. Polygons with fewer than two points are skipped; if none
     * qualifies, the path is empty and the clip hides everything. The path uses the default
     * winding fill, so whether a nested polygon cuts a hole depends on its point order.
     */
    public void DrawClipImage(ImageClipParam imgClRect) {
        Matrix matrix = new Matrix();
        Bitmap srcbitmap = Bitmap.createBitmap(imgClRect.m_imgDrawBufer,
                imgClRect.m_srctWidth, imgClRect.m_srcHeight,
                Bitmap.Config.ARGB_8888);
        Bitmap newBitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);// 底层
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(drawbuffer, 0, width, 0, 0, width, height, false,
                null);
        Path path = new Path();

        for (int j = 0; j < imgClRect.m_PolygonCount; j++) {
            if (imgClRect.m_PolyonPointCount[j] >= 2) {
                Path path1 = new Path();
                path1.moveTo(imgClRect.getPolygonPnt(j, 0).x, imgClRect
                        .getPolygonPnt(j, 0).y);
                for (int i = 1; i < imgClRect.m_PolyonPointCount[j]; i++) {
                    GePnt2d pt1 = imgClRect.getPolygonPnt(j, i);
                    path1.lineTo(pt1.x, pt1.y);
                }
                path1.close();
                path.addPath(path1);
            }
        }
        canvas.clipPath(path);
        canvas.drawBitmap(srcbitmap, imgClRect.m_imageDestPnt.x,
                imgClRect.m_imageDestPnt.y, null);

        newBitmap.getPixels(drawbuffer, 0, width, 0, 0, width, height);
    }

    /**
     * Wraps the origin and axes, builds a new ImageInfo and returns its bAllocMemoOk flag. If the
     * constructor throws, the method returns false and the previous myimageInfo stays in place.
     */
    public boolean newImageInfo(int nFormat, int dataSize, int imageSizeX,
                                int imageSizeY, float origx, float origy, float origz,
                                float imageUx, float imageUy, float imageUz, float imageVx,
                                float imageVy, float imageVz) {
        GePnt3d m_imageOrig = new GePnt3d(origx, origy, origz);
        GeVector3d m_imageU = new GeVector3d(imageUx, imageUy, imageUz);
        GeVector3d m_imageV = new GeVector3d(imageVx, imageVy, imageVz);
        try {
            myimageInfo = new ImageInfo(nFormat, dataSize, imageSizeX,
                    imageSizeY, m_imageOrig, m_imageU, m_imageV);

        } catch (Exception e) {
            return false;
        }
        if (myimageInfo.bAllocMemoOk) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Replaces myClipParaminfo with a new polygon set positioned at (posX, posY). On an exception
     * the old one is kept and false is returned.
     */
    public boolean newClipImageInfo(int nPolygonCount, int nSrcWidth,
                                    int srcHeight, int posX, int posY, int destWidth, int destHeight) {
        try {
            GePnt2d m_posPnt = new GePnt2d(posX, posY);
            myClipParaminfo = new ImageClipParam(nPolygonCount, nSrcWidth,
                    srcHeight, m_posPnt, destWidth, destHeight);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public void setPolygonPnt(int Index, float pointX, float pointY) {
        myClipParaminfo.setPolygonPnt(Index, pointX, pointY);
    }

    /**
     * After this, DrawImage returns at once until newImageInfo runs again.
     */
    public void releaseImageInfo() {
        myimageInfo = null;
    }

    public void releaseClipImageInfo() {
        myClipParaminfo = null;
    }

    /**
     * Schedules an invalidate of the activity's CAD view on the main thread. It is skipped if the
     * activity or its view is gone by the time the message runs.
     */
    public void NotifyViewNeedRedraw() {
        Handler handler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                if (null != CADFilesActivity.instance && null != CADFilesActivity.instance.m_MyCADView) {
                    CADFilesActivity.instance.m_MyCADView.invalidate();
                }
            }
        };
        handler.sendMessage(Message.obtain());
    }

    /**
     * Starts or stops a daemon timer that marks a redraw and requests one every 1000/fps ms, so 30
     * fps ticks every 33 ms. fps must lie between 1 and 1000: 0 divides by zero, and values above
     * 1000 give a zero period, which Timer.schedule rejects. A start request while a timer is
     * running is ignored, even with a new fps.
     */
    public void NotifyViewNeedAnimate(boolean needs, int fps) {
        if (!needs) {
            if (null != timerForAnimation) {
                timerForAnimation.cancel();
                timerForAnimation = null;
            }
        } else {
            if (null != timerForAnimation) {
                return;
            }
            timerForAnimation = new Timer(true);
            redrawForAnimation = false;
            timerForAnimation.schedule(new TimerTask() {

                @Override
                public void run() {
                    redrawForAnimation = true;
                    NotifyViewNeedRedraw();
                }
            }, 0, 1000 / fps);
        }
    }

    /**
     * Clears the tick flag and returns true on every call.
     */
    public boolean IsRedrawForAnimation() {
        redrawForAnimation = false;
        return true;
    }

    public int popSetColorDialog(boolean bAllowMetaColor, int nCur) {
        return 0;
    }

    public void NotifyShowEditBar() {

    }

    /**
     * Sends the edit type in arg1 and the show flag in arg2. On show, the toolbar hides and the
     * edit items appear only when the open mode value is not 0. The text-edit state becomes 0 for
     * editNone, 1 for editText or editMText and 2 for editOnlyErase; other types leave it
     * unchanged. On hide, the edit items are hidden whatever the mode.
     */
    public void NotifyShowEditBar(boolean isShow, int editType) {
        Handler handlerShowEditBar = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                int nEditType = msg.arg1;
                boolean bShow = msg.arg2 != 0;
                if (null != CADFilesActivity.instance) {
                    if (bShow) {
                        CADFilesActivity.instance.hideToolbar();
                        if (CADFilesActivity.instance.intCurrentOpenModeValue != 0) {
                            CADFilesActivity.instance.showcmdTableEditItem(bShow);
                        }
                        if (nEditType == McEditType.editNone.toInt()) {
                            CADFilesActivity.instance.setTextEditShow(0);
                        } else if (nEditType == McEditType.editText.toInt()
                                || nEditType == McEditType.editMText.toInt()) {
                            CADFilesActivity.instance.setTextEditShow(1);
                        } else if (nEditType == McEditType.editOnlyErase.toInt()) {
                            CADFilesActivity.instance.setTextEditShow(2);
                        }
                    } else {
                        CADFilesActivity.instance.showcmdTableEditItem(bShow);
                    }
                }
            }
        };
        Message message = new Message();
        message.arg1 = editType;
        message.arg2 = isShow ? 1 : 0;
        handlerShowEditBar.sendMessage(message);
    }

    public void NotifyClearInput() {

    }

    public void NotifyShowMessageDialog(String strMsg) {
    }

    public String FileDialog(String extension, String lpszFilter,
                             String type, int dwDialogFlags) {
        return null;
    }

    public void NotifySingleChoose(final String[] strList, final int nOldSel,
                                   final String strTable) {
    }

    public void NotifyMenuChange() {

    }

    public int AlertDialog(String szErrorMsg, int flags) {
        return 0;
    }

    public void EndViewMessage(long handle) {

    }

    public void OPM_NotifyPropertyChanged() {

    }

    public void OPM_updatePropertyXML(String pro, int si) {

    }

    public void OnShowSelectPicture(String prompt, String ext) {

    }

    /**
     * Opens the text-entry dialog on the main thread with def under key "1" and no prompt under
     * key "2", so showTextEdit picks its own title.
     */
    public void NotifyReceiveText(String def) {
        Handler handlerMain = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                showEditView(msg);
            }
        };

        Message msgMain = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("1", def);
        bundle.putString("2", null);
        msgMain.setData(bundle);
        handlerMain.sendMessage(msgMain);
    }

    /**
     * Needs CADFilesActivity.instance. The help string comes from getHelpURL.
     */
    private void showHelpView(String helpTitle, int iHelpIndex) {
        CADFilesActivity.instance.showHelpHtmlBySO(getHelpURL(helpTitle));
    }

    /**
     * Maps a help key to its help string. getHelpURL fills it on first use.
     */
    public Map<String, String> mapHelpUrl = new HashMap<String, String>();

    /**
     * Fills the table once, when neither "Help" nor "Line" is present, then looks the key up
     * exactly and case-sensitively. An unknown or null key falls back to the "Help" entry, so
     * "line" gives the same result as "Help". "Scale" and "ClearSelction" are stored with that
     * same string.
     */
    public String getHelpURL(String strHelpkey) {
        if (mapHelpUrl == null) {
            mapHelpUrl = new HashMap<String, String>();
        }
        if (!mapHelpUrl.containsKey("Help") && !mapHelpUrl.containsKey("Line")) {

            mapHelpUrl.put("Help", ApplicationStone.getInstance()
                    .getString(R.string.CAD_Help_Help));
            mapHelpUrl.put("Line", ApplicationStone.getInstance()
                    .getString(R.string.CAD_Help_Line));
            mapHelpUrl.put("Polyline", ApplicationStone.getInstance()
                    .getString(R.string.CAD_Help_Polyline));
            mapHelpUrl.put("Rectangle", ApplicationStone.getInstance()
                    .getString(R.string.CAD_Help_Rectangle));
            mapHelpUrl.put("Revcloud", ApplicationStone.getInstance()
                    .getString(R.string.CAD_Help_Revcloud));
            mapHelpUrl.put("Text", ApplicationStone.getInstance()
                    .getString(R.string.CAD_Help_Text));
            mapHelpUrl.put("Arc", ApplicationStone.getInstance().getString(
                    R.string.CAD_Help_Arc));
            mapHelpUrl.put("Circle", ApplicationStone.getInstance().getString(
                    R.string.CAD_Help_Circle));
            mapHelpUrl.put("Notation", ApplicationStone.getInstance()
                    .getString(R.string.CAD_Help_Notation));
            mapHelpUrl.put("Sketch", ApplicationStone.getInstance().getString(
                    R.string.CAD_Help_Sketch));
            mapHelpUrl.put("Smart Pen", ApplicationStone.getInstance()
                    .getString(R.string.CAD_Help_SmartPen));
            mapHelpUrl.put("Copy", ApplicationStone.getInstance().getString(
                    R.string.CAD_Help_Copy));
            mapHelpUrl.put("Move", ApplicationStone.getInstance().getString(
                    R.string.CAD_Help_Move));
            mapHelpUrl.put("Rotate", ApplicationStone.getInstance().getString(
                    R.string.CAD_Help_Rotate));
            mapHelpUrl.put("Mirror", ApplicationStone.getInstance().getString(
                    R.string.CAD_Help_Mirror));
            mapHelpUrl.put("Color", ApplicationStone.getInstance().getString(
                    R.string.CAD_Help_Color));
            mapHelpUrl.put("Edit Color", ApplicationStone.getInstance()
                    .getString(R.string.CAD_Help_EditColor));
            mapHelpUrl.put("Layout", ApplicationStone.getInstance().getString(
                    R.string.CAD_Help_Layout));
            mapHelpUrl.put("Layer", ApplicationStone.getInstance().getString(
                    R.string.CAD_Help_Layer));
            mapHelpUrl.put("Visual Style", ApplicationStone.getInstance()
                    .getString(R.string.CAD_Help_VisualStyle));
            mapHelpUrl.put("Export", ApplicationStone.getInstance().getString(
                    R.string.CAD_Help_Export));
            mapHelpUrl.put("Area", ApplicationStone.getInstance().getString(
                    R.string.CAD_Help_MEASURE_Area));
            mapHelpUrl.put("Distance", ApplicationStone.getInstance()
                    .getString(R.string.CAD_Help_MEASURE_Distance));
            mapHelpUrl.put("ID", ApplicationStone.getInstance().getString(
                    R.string.CAD_Help_MEASURE_ID));
            mapHelpUrl.put("Arc length", ApplicationStone.getInstance()
                    .getString(R.string.CAD_Help_MEASURE_ARC));
            mapHelpUrl.put("Entity", ApplicationStone.getInstance().getString(
                    R.string.CAD_Help_MEASURE_ENTITY));
            mapHelpUrl.put("Scale", ApplicationStone.getInstance().getString(
                    R.string.CAD_Help_Help));
            mapHelpUrl.put("Delete", ApplicationStone.getInstance().getString(
                    R.string.CAD_Help_Delete));
            mapHelpUrl.put("Edit Text", ApplicationStone.getInstance()
                    .getString(R.string.CAD_Help_EditText));
            mapHelpUrl.put("ClearSelction", ApplicationStone.getInstance()
                    .getString(R.string.CAD_Help_Help));
            mapHelpUrl.put("Trim", ApplicationStone.getInstance().getString(
                    R.string.CAD_Help_Trim));
            mapHelpUrl.put("Extend", ApplicationStone.getInstance().getString(
                    R.string.CAD_Help_Extend));
            mapHelpUrl.put("Offset", ApplicationStone.getInstance().getString(
                    R.string.CAD_Help_Offset));
            mapHelpUrl.put("Fillet", ApplicationStone.getInstance().getString(
                    R.string.CAD_Help_Fillet));
            mapHelpUrl.put("Chamfer", ApplicationStone.getInstance().getString(
                    R.string.CAD_Help_Chamfer));
            mapHelpUrl.put("Label Coordinate", ApplicationStone.getInstance()
                    .getString(R.string.CAD_Help_Coord));
            mapHelpUrl.put("Count Block", ApplicationStone.getInstance()
                    .getString(R.string.CAD_Help_Block));
            mapHelpUrl.put("Angle", ApplicationStone.getInstance().getString(
                    R.string.CAD_Help_Angle));
            mapHelpUrl.put("Layer List", ApplicationStone.getInstance()
                    .getString(R.string.CAD_Help_Layer_List));
            mapHelpUrl.put("Layer Off", ApplicationStone.getInstance()
                    .getString(R.string.CAD_Help_Layer_Off));
            mapHelpUrl.put("Layer Previous", ApplicationStone.getInstance()
                    .getString(R.string.CAD_Help_Layer_Previous));
            mapHelpUrl.put("Make Layer Current", ApplicationStone.getInstance()
                    .getString(R.string.CAD_Help_Layer_Make_Current));
            mapHelpUrl.put("Off Other layers", ApplicationStone.getInstance()
                    .getString(R.string.CAD_Help_Layer_Off_Other));
            mapHelpUrl.put("Turn All Layers On", ApplicationStone.getInstance()
                    .getString(R.string.CAD_Help_Layer_On_All));
            mapHelpUrl.put("Dimaligned", ApplicationStone.getInstance()
                    .getString(R.string.CAD_Help_Dimaligned));
            mapHelpUrl.put("Dimangular", ApplicationStone.getInstance()
                    .getString(R.string.CAD_Help_Dimangular));
            mapHelpUrl.put("Dimradius", ApplicationStone.getInstance()
                    .getString(R.string.CAD_Help_Dimradius));
            mapHelpUrl.put("Dimdiameter", ApplicationStone.getInstance()
                    .getString(R.string.CAD_Help_Dimdiameter));
            mapHelpUrl.put("Dimarc", ApplicationStone.getInstance().getString(
                    R.string.CAD_Help_Dimarc));
            mapHelpUrl.put("Dimlinear", ApplicationStone.getInstance()
                    .getString(R.string.CAD_Help_Dimlinear));
            mapHelpUrl.put("Bookmark", ApplicationStone.getInstance()
                    .getString(R.string.CAD_Help_Bookmark));
            mapHelpUrl.put("Annotation", ApplicationStone.getInstance()
                    .getString(R.string.CAD_Help_Annotation));
            mapHelpUrl.put("Annotation_arrow", ApplicationStone.getInstance()
                    .getString(R.string.CAD_Help_Annotation_arrow));
            mapHelpUrl.put("Annotation_ellipse", ApplicationStone.getInstance()
                    .getString(R.string.CAD_Help_Annotation_ellipse));
            mapHelpUrl.put("Annotation_image", ApplicationStone.getInstance()
                    .getString(R.string.CAD_Help_Annotation_image));
            mapHelpUrl.put("Annotation_leader", ApplicationStone.getInstance()
                    .getString(R.string.CAD_Help_Annotation_leader));
            mapHelpUrl.put("Annotation_line", ApplicationStone.getInstance()
                    .getString(R.string.CAD_Help_Annotation_line));
            mapHelpUrl.put("Annotation_recording", ApplicationStone
                    .getInstance()
                    .getString(R.string.CAD_Help_Annotation_recording));
            mapHelpUrl.put("Annotation_rectangle", ApplicationStone
                    .getInstance()
                    .getString(R.string.CAD_Help_Annotation_rectangle));
            mapHelpUrl.put("Annotation_revcloud", ApplicationStone
                    .getInstance()
                    .getString(R.string.CAD_Help_Annotation_revcloud));
            mapHelpUrl.put("Annotation_sketch", ApplicationStone.getInstance()
                    .getString(R.string.CAD_Help_Annotation_sketch));
            mapHelpUrl.put("Annotation_text", ApplicationStone.getInstance()
                    .getString(R.string.CAD_Help_Annotation_text));
        }
        if (mapHelpUrl.containsKey(strHelpkey)) {
            return mapHelpUrl.get(strHelpkey);
        } else {
            return mapHelpUrl.get("Help");
        }

    }

    public void NotifyShowHelpWindow(String helpTitle, int iHelpIndex) {
        showHelpView(helpTitle, iHelpIndex);
    }

    /**
     * Works like NotifyReceiveText, but passes the prompt under key "2", where it becomes the
     * dialog title when not empty.
     */
    public void NotifyReceiveMText(String def, String prompt) {
        Handler handlerMain = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                showEditView(msg);
            }
        };

        Message msgMain = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("1", def);
        bundle.putString("2", prompt);
        msgMain.setData(bundle);
        handlerMain.sendMessage(msgMain);
    }

    /**
     * Scales the current buffer to fWidth by fHeight with filtering and writes it as a PNG.
     * Scaling 1080x1920 to 270x480 uses a factor of 0.25 on both axes. The quality argument has no
     * effect because PNG is lossless. Failures are only printed, and the file may be left partial.
     */
    public void GetThumbnail(String PathFileName, float fWidth, float fHeight) {
        Bitmap bitmap = Bitmap.createBitmap(drawbuffer, width, height,
                Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix();
        float scaleX = fWidth / bitmap.getWidth();
        float scaleY = fHeight / bitmap.getHeight();
        matrix.postScale(scaleX, scaleY); // 长和宽放大缩小的比例
        Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(PathFileName);// 在文件路径下生成.png文件
            if (resizeBmp.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                fos.flush();
                fos.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fos);
        }
    }

    /**
     * Scans up to 99 lines of /proc/cpuinfo through a shell cat. It returns the trimmed text after
     * the first colon of the first line containing "Serial", so "Serial\t: 1234" gives "1234".
     * With no such line, fewer lines or an IOException, it returns the sixteen-zero default. The
     * reader is closed and the process destroyed on every path.
     */
    public String getCPUSerial() {
        String strSerial = "0000000000000000";
        Process process = null;
        LineNumberReader lineReader = null;
        try {
            process = Runtime.getRuntime().exec("cat /proc/cpuinfo");
            InputStreamReader inputReader = new InputStreamReader(process.getInputStream());
            lineReader = new LineNumberReader(inputReader);
            for (int i = 1; i < 100; i++) {
                String strLine = lineReader.readLine();
                if (strLine == null) {
                    return strSerial;
                }
                if (strLine.indexOf("Serial") > -1) {
                    return strLine.substring(strLine.indexOf(":") + 1, strLine.length()).trim();
                }
            }
            return strSerial;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(lineReader);
            if (process != null) {
                process.destroy();
            }
        }
        return strSerial;
    }

    /**
     * An elapse of 0 cancels and removes the key's timer. Any other value replaces it with a
     * daemon timer that fires at once and then every elapse milliseconds. Each tick posts to the
     * main thread, so OnTimer(mkey) runs there rather than on the timer thread. A negative elapse
     * makes schedule throw.
     */
    public void setTimmer(int elapse, final int mkey) {
        debugTool.i("setTimmer", "elapse:" + elapse + ",key:" + mkey);
        if (elapse == 0) {
            Timer timer = mtimerMap.get(mkey);
            if (timer != null) {
                mtimerMap.remove(mkey);
                timer.cancel();
            }
        } else {
            Timer timer = new Timer(true);
            Timer oldTimer = mtimerMap.put(mkey, timer);
            if (oldTimer != null) {
                oldTimer.cancel();
            }
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        Handler handlerTimer = new Handler(Looper.getMainLooper()) {
                            public void handleMessage(Message msg) {
                                ApplicationStone.getInstance().getJNIMethodCall().OnTimer(mkey);
                            }
                        };
                        handlerTimer.sendMessage(Message.obtain());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 0, elapse);
        }
    }

    /**
     * Needs CADFilesActivity.instance. Returns the density bucket, such as 480 on an xxhdpi
     * screen.
     */
    public int GetScreenDPI() {
        int densityDpi = CADFilesActivity.instance.getResources().getDisplayMetrics().densityDpi;
        debugTool.i("GetScreenDPI", "" + densityDpi);
        return densityDpi;
    }

    /**
     * Joins language and country with a dash, e.g. "en-US". An empty country gives "en-".
     */
    public String GetLocalLanguageName() {
        Locale locale = ApplicationStone.getInstance().getResources().getConfiguration().locale;
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    /**
     * Maps the locale's language to a numeric id. English and any unlisted language give 9, so
     * "de" gives 7 and "nl" gives 9. Chinese gives 4 or 31748, depending on
     * GCDeviceUtils.checkLanguageChinese.
     */
    public int GetLocalLanguageId() {
        String language = ApplicationStone.getInstance().getResources().getConfiguration().locale.getLanguage();
        int languageId = 9;
        if (language.equalsIgnoreCase("zh")) {
            languageId = GCDeviceUtils.checkLanguageChinese() ? 4 : 31748;
        } else if (!language.equalsIgnoreCase("en")) {
            if (language.equalsIgnoreCase("cs")) {
                languageId = 5;
            } else if (language.equalsIgnoreCase("de")) {
                languageId = 7;
            } else if (language.equalsIgnoreCase("es")) {
                languageId = 10;
            } else if (language.equalsIgnoreCase("fr")) {
                languageId = 12;
            } else if (language.equalsIgnoreCase("hu")) {
                languageId = 14;
            } else if (language.equalsIgnoreCase("it")) {
                languageId = 16;
            } else if (language.equalsIgnoreCase("ja")) {
                languageId = 17;
            } else if (language.equalsIgnoreCase("ko")) {
                languageId = 18;
            } else if (language.equalsIgnoreCase("pl")) {
                languageId = 21;
            } else if (language.equalsIgnoreCase("pt")) {
                languageId = 22;
            } else if (language.equalsIgnoreCase("ru")) {
                languageId = 25;
            } else if (language.equalsIgnoreCase("sk")) {
                languageId = 27;
            } else if (language.equalsIgnoreCase("tr")) {
                languageId = 31;
            }
        }
        return languageId;
    }

    /**
     * Wires the find result panel: the two arrow buttons, the result list and the initial arrow
     * state, then reports success to the activity. Each call sets the listeners again, replacing
     * the previous ones. When the move bar is visible, the current hit is sent to the engine
     * again.
     */
    private void showFindResultsViewUI() {
        layoutFindResultView = CADFilesActivity.getLayoutFindResultView();
        layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setUmengDataAnalysis("CMD_FINDTEXT_LAST");
                // Steps first, then sets the arrows, then clamps. With 5 hits at index 0, a tap
                // gives -1, disables the left arrow and clamps back to 0, which is sent again.
                // With no hits, the index ends at -1.
                --intFindResultIndex;
                if (intFindResultCount <= 1) {
                    layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setEnabled(false);
                    layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setAlpha(0.5f);
                    layoutFindResultView.findViewById(R.id.imageViewMoveRight).setEnabled(false);
                    layoutFindResultView.findViewById(R.id.imageViewMoveRight).setAlpha(0.5f);
                } else if (intFindResultIndex <= 0) {
                    layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setEnabled(false);
                    layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setAlpha(0.5f);
                    layoutFindResultView.findViewById(R.id.imageViewMoveRight).setEnabled(true);
                    layoutFindResultView.findViewById(R.id.imageViewMoveRight).setAlpha(1f);
                } else {
                    layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setEnabled(true);
                    layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setAlpha(1f);
                    layoutFindResultView.findViewById(R.id.imageViewMoveRight).setEnabled(true);
                    layoutFindResultView.findViewById(R.id.imageViewMoveRight).setAlpha(1f);
                }

                if (intFindResultIndex >= 0 && intFindResultIndex < intFindResultCount) {
                    ApplicationStone.getInstance().getJNIMethodCall().SetFindIndex(intFindResultIndex);
                } else if (intFindResultCount > 0) {
                    intFindResultIndex = 0;
                    ApplicationStone.getInstance().getJNIMethodCall().SetFindIndex(intFindResultIndex);
                } else {
                    intFindResultIndex = -1;
                }
            }
        });
        layoutFindResultView.findViewById(R.id.imageViewMoveRight).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setUmengDataAnalysis("CMD_FINDTEXT_NEXT");
                // With 5 hits at index 4, a tap gives 5, disables the right arrow and clamps back
                // to 4, and the last hit is sent again.
                ++intFindResultIndex;
                if (intFindResultCount <= 1) {
                    layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setEnabled(false);
                    layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setAlpha(0.5f);
                    layoutFindResultView.findViewById(R.id.imageViewMoveRight).setEnabled(false);
                    layoutFindResultView.findViewById(R.id.imageViewMoveRight).setAlpha(0.5f);
                } else if (intFindResultIndex >= intFindResultCount - 1) {
                    layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setEnabled(true);
                    layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setAlpha(1f);
                    layoutFindResultView.findViewById(R.id.imageViewMoveRight).setEnabled(false);
                    layoutFindResultView.findViewById(R.id.imageViewMoveRight).setAlpha(0.5f);
                } else {
                    layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setEnabled(true);
                    layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setAlpha(1f);
                    layoutFindResultView.findViewById(R.id.imageViewMoveRight).setEnabled(true);
                    layoutFindResultView.findViewById(R.id.imageViewMoveRight).setAlpha(1f);
                }
                if (intFindResultIndex >= 0 && intFindResultIndex < intFindResultCount) {
                    ApplicationStone.getInstance().getJNIMethodCall().SetFindIndex(intFindResultIndex);
                } else if (intFindResultCount > 0) {
                    intFindResultIndex = intFindResultCount - 1;
                    ApplicationStone.getInstance().getJNIMethodCall().SetFindIndex(intFindResultIndex);
                } else {
                    intFindResultIndex = -1;
                }
            }
        });
        mListViewFindResult = CADFilesActivity.getFindResultListView();
        mFindResultListViewAdapter = new FindResultListViewAdapter(mContext, m_ListFindResultModels);
        mListViewFindResult.setAdapter(mFindResultListViewAdapter);
        mListViewFindResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setUmengDataAnalysis("CMD_FINDTEXT_RESULT_ITEM");
                CADFilesActivity.boolKeyboardShown = false;
                GCInputKeyBoardUtils.hideSoftInput(mContext, layoutFindResultView.findViewById(R.id.editTextFindInputValue));
                // Uses the model's stored index, not the row position, so the two can differ when
                // results arrived out of order.
                int intIndex = m_ListFindResultModels.get(position).getnIndex();
                intFindResultIndex = intIndex;
                ApplicationStone.getInstance().getJNIMethodCall().SetFindIndex(intIndex);
                CADFilesActivity.setFindResultListViewPostion(intIndex);
                layoutFindResultView.findViewById(R.id.viewFindSpace).setVisibility(View.VISIBLE);
                layoutFindResultView.findViewById(R.id.viewMoveBar).setVisibility(View.VISIBLE);
            }
        });
        // Initial arrow state: both off for at most one hit, left off at the first hit, both on
        // otherwise. The right arrow is not disabled here at the last hit.
        if (intFindResultCount <= 1) {
            layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setEnabled(false);
            layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setAlpha(0.5f);
            layoutFindResultView.findViewById(R.id.imageViewMoveRight).setEnabled(false);
            layoutFindResultView.findViewById(R.id.imageViewMoveRight).setAlpha(0.5f);
        } else if (intFindResultIndex <= 0) {
            layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setEnabled(false);
            layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setAlpha(0.5f);
            layoutFindResultView.findViewById(R.id.imageViewMoveRight).setEnabled(true);
            layoutFindResultView.findViewById(R.id.imageViewMoveRight).setAlpha(1f);
        } else {
            layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setEnabled(true);
            layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setAlpha(1f);
            layoutFindResultView.findViewById(R.id.imageViewMoveRight).setEnabled(true);
            layoutFindResultView.findViewById(R.id.imageViewMoveRight).setAlpha(1f);
        }

        if (layoutFindResultView.findViewById(R.id.viewMoveBar).getVisibility() == View.VISIBLE) {
            ApplicationStone.getInstance().getJNIMethodCall().SetFindIndex(intFindResultIndex);
        }
        CADFilesActivity.setFindResultSucces();
    }

    /**
     * Must come before the setFindResultValue calls, which reject indexes at or beyond this count.
     * The index is reset to 0 when out of range, including for a count of 0, and forced to 0 while
     * the activity has boolStartFindResult set. Existing models are cleared before the count
     * message is posted.
     */
    public void setFindResultsCnt(int nCnts) {
        intFindResultCount = nCnts;
        if (intFindResultIndex < 0 || intFindResultIndex >= nCnts) {
            intFindResultIndex = 0;
        }
        if (CADFilesActivity.instance.boolStartFindResult) {
            intFindResultIndex = 0;
        }
        m_ListFindResultModels.clear();
        Message message = new Message();
        message.what = JNIHandleCode.FIND_RRSULT_COUNT;
        message.arg1 = nCnts;
        CADFilesActivity.instance.handlerMain.sendMessage(message);
    }

    /**
     * Queues the panel rebuild and then the FIND_RRSULT_LIST message, both immediately, on the
     * same main-thread queue, so they run in that order.
     */
    public void NotifyFindResults() {
        Handler handlerShowFindResultsViewUI = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                showFindResultsViewUI();
            }
        };
        handlerShowFindResultsViewUI.sendMessage(Message.obtain());

        Message message = new Message();
        message.what = JNIHandleCode.FIND_RRSULT_LIST;
        message.obj = m_ListFindResultModels;
        CADFilesActivity.instance.handlerMain.sendMessage(message);
    }

    /** The hit the user chose in the result list or stepped to with the arrows; replace one replaces it. */
    public int getFindResultIndex() {
        // Besides user navigation, setFindResultsCnt resets this to 0 and showFindIndex overwrites
        // it with the index it shows.
        return intFindResultIndex;
    }

    /**
     * Accepts an nIndex below the current count and appends a model in call order. nIndex is
     * stored, not used as a position, and repeats are not detected.
     */
    public int setFindResultValue(String strContents, int nRange, int nType, int color, boolean bReplaced, int nIndex) {
        if (intFindResultCount > nIndex) {
            FindResultModel mFindResultModel = new FindResultModel();
            mFindResultModel.setStrContents(strContents);
            mFindResultModel.setnRange(nRange);
            mFindResultModel.setnType(nType);
            mFindResultModel.setColor(color);
            mFindResultModel.setnIndex(nIndex);
            mFindResultModel.setbReplaced(bReplaced);
            m_ListFindResultModels.add(mFindResultModel);
            return 0;
        } else {
            return -1;
        }
    }

    public void NotifyReplaceSucces(int nRet) {
        CADFilesActivity.setFindResultReplaceSucces(nRet);
    }

    public void NotifyReplaceAllSucces(int blockref, int att, int lay, int xref) {
        CADFilesActivity.setFindResultReplaceAllSucces(blockref, att, lay, xref);
    }

    /**
     * Moves the selection on the main thread through showFindIndex.
     */
    public void NotifyChangeFindIndex(int index) {
        Handler handlerFindIndex = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                showFindIndex(msg.arg1);
            }
        };

        Message message = new Message();
        message.arg1 = index;
        handlerFindIndex.sendMessage(message);
    }

    /**
     * Always forwards the index to the activity. The list, adapter, stored index and arrows change
     * only while the result list exists and holds models; layoutFindResultView is set together
     * with mListViewFindResult, so it is non-null here. With 5 hits, index 0 disables left, index
     * 4 disables right and index 2 enables both.
     */
    private void showFindIndex(int index) {
        CADFilesActivity.setFindResultListViewPostion(index);
        if (null != mListViewFindResult && m_ListFindResultModels.size() > 0) {
            mListViewFindResult.setItemChecked(index, true);
            if (mFindResultListViewAdapter != null) {
                mFindResultListViewAdapter.notifyDataSetInvalidated();
                mFindResultListViewAdapter.notifyDataSetChanged();
            }
            mListViewFindResult.setSelectionFromTop(index, 10);
            intFindResultIndex = index;
            if (intFindResultCount <= 1) {
                layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setEnabled(false);
                layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setAlpha(0.5f);
                layoutFindResultView.findViewById(R.id.imageViewMoveRight).setEnabled(false);
                layoutFindResultView.findViewById(R.id.imageViewMoveRight).setAlpha(0.5f);
            } else if (index <= 0) {
                layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setEnabled(false);
                layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setAlpha(0.5f);
                layoutFindResultView.findViewById(R.id.imageViewMoveRight).setEnabled(true);
                layoutFindResultView.findViewById(R.id.imageViewMoveRight).setAlpha(1f);
            } else if (index >= intFindResultCount - 1) {
                layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setEnabled(true);
                layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setAlpha(1f);
                layoutFindResultView.findViewById(R.id.imageViewMoveRight).setEnabled(false);
                layoutFindResultView.findViewById(R.id.imageViewMoveRight).setAlpha(0.5f);
            } else {
                layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setEnabled(true);
                layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setAlpha(1f);
                layoutFindResultView.findViewById(R.id.imageViewMoveRight).setEnabled(true);
                layoutFindResultView.findViewById(R.id.imageViewMoveRight).setAlpha(1f);
            }
        }
    }

    /**
     * Packs the measure values into a serializable record under "MeasureRecord" and posts it with
     * MEASURE_RECORD. This and the other handlerMain posts below need CADFilesActivity.instance to
     * be set on the calling thread.
     */
    public void NotifyMeasureResult(String strMode, String strResult, String strDetail, double dScale, String strLayout) {
        Message message = new Message();
        Bundle bundle = new Bundle();
        CADMeasureRecord measureRecord = new CADMeasureRecord();
        measureRecord.setName(strMode);
        measureRecord.setResultSimple(strResult);
        measureRecord.setResultDetail(strDetail);
        measureRecord.setScale(dScale);
        measureRecord.setLayout(strLayout);
        bundle.putSerializable("MeasureRecord", measureRecord);
        message.setData(bundle);
        message.what = JNIHandleCode.MEASURE_RECORD;
        CADFilesActivity.instance.handlerMain.sendMessage(message);
    }

    /**
     * Static, so it can be called without an instance. Posts the path in obj and the type in arg1.
     */
    public static void RecordCannotLoadXref(String strPath, int nType) {
        Message message = new Message();
        message.obj = strPath;
        message.arg1 = nType;
        message.what = JNIHandleCode.LOAD_XREF_ERROR;
        CADFilesActivity.instance.handlerMain.sendMessage(message);
    }

    public void NotifyOutputPrompt(String strPrompt) {
        Message message = new Message();
        message.obj = strPrompt;
        message.what = JNIHandleCode.EDIT_VIP_ERROR_SHOW;
        CADFilesActivity.instance.handlerMain.sendMessage(message);
    }

    /**
     * The prompt travels in obj and the button mask in arg1.
     */
    public void NotifyEditCmdSelectPrompt(String strPrompt, int nButtonMarks) {
        Message message = new Message();
        message.obj = strPrompt;
        message.arg1 = nButtonMarks;
        message.what = JNIHandleCode.EDIT_VIP_CALLBACK;
        CADFilesActivity.instance.handlerMain.sendMessage(message);
    }



    /**
     * The distance travels in obj, boxed as a Double.
     */
    public void NotifyEditCmdDistChange(double dVal) {
        Message message = new Message();
        message.obj = dVal;
        message.what = JNIHandleCode.EDIT_VIP_OFFSET_DISTANCE;
        CADFilesActivity.instance.handlerMain.sendMessage(message);
    }


    /**
     * Clears the names for a new batch. The count is stored, but setDimCoordUCSListValue does not
     * check against it.
     */
    public void setDimCoordUCSListCnt(int nCnts) {
        intCoordCounts = nCnts;
        mListDimCoordCoords.clear();
    }

    /**
     * Inserts at nIndex, which must lie between 0 and the current size. Indexes 0, 1 and 2 in
     * order build a list, while 2 on an empty list throws IndexOutOfBoundsException. Inserting at
     * a taken index moves the later names up by one.
     */
    public void setDimCoordUCSListValue(String coordName, int nIndex) {
        mListDimCoordCoords.add(nIndex, coordName);
    }

    public void NotifyDimCoordCurUCSIndex(int nCurIndex) {
        Message message = new Message();
        message.arg1 = nCurIndex;
        message.what = JNIHandleCode.DIM_COORD_COORD_CURRENT;
        CADFilesActivity.instance.handlerMain.sendMessage(message);
    }

    /**
     * Sends the list object itself, so a later setDimCoordUCSListCnt also empties what the
     * receiver holds.
     */
    public void NotifyDimCoordUCSList() {
        Message message = new Message();
        message.obj = mListDimCoordCoords;
        message.what = JNIHandleCode.DIM_COORD_COORD_LIST;
        CADFilesActivity.instance.handlerMain.sendMessage(message);
    }

    public void NotifyDimCoordNorthAngle(double dAngle) {
        Message message = new Message();
        message.obj = dAngle;
        message.what = JNIHandleCode.DIM_COORD_ANGLE;
        CADFilesActivity.instance.handlerMain.sendMessage(message);
    }

    public void NotifyDimCoordValue(double dX, double dY) {
        Message message = new Message();
        message.obj = dX + "@" + dY;
        message.what = JNIHandleCode.DIM_COORD_POINT;
        CADFilesActivity.instance.handlerMain.sendMessage(message);
    }

    public void NotifyCountBlockName(String strName) {
        Message message = new Message();
        message.obj = strName;
        message.what = JNIHandleCode.BLOCK_COUNT_NAME;
        CADFilesActivity.instance.handlerMain.sendMessage(message);
    }

    public void NotifyCountBlockLayer(String strLayer) {
        Message message = new Message();
        message.obj = strLayer;
        message.what = JNIHandleCode.BLOCK_COUNT_LAYER;
        CADFilesActivity.instance.handlerMain.sendMessage(message);
    }

    public void NotifyCountBlockCount(int nCount) {
        Message message = new Message();
        message.arg1 = nCount;
        message.what = JNIHandleCode.BLOCK_COUNT_RESULT;
        CADFilesActivity.instance.handlerMain.sendMessage(message);
    }

    public void NotifyOffCurrentLayer(String strCurrentLayerName) {
        Message message = new Message();
        message.obj = strCurrentLayerName;
        message.what = JNIHandleCode.LAYER_CLOSE_CURRENT;
        CADFilesActivity.instance.handlerMain.sendMessage(message);
    }

    /**
     * Same contract as setDimCoordUCSListCnt, for the measure list.
     */
    public void setMeasureCoordUCSListCnt(int nCnts) {
        intMeasureCoordCounts = nCnts;
        mListMeasureCoordCoords.clear();
    }

    /**
     * Same position rules as setDimCoordUCSListValue: nIndex must lie between 0 and the current
     * size.
     */
    public void setMeasureCoordUCSListValue(String coordName, int nIndex) {
        mListMeasureCoordCoords.add(nIndex, coordName);
    }

    public void NotifyMeasureCoordCurUCSIndex(int nCurIndex) {
        Message message = new Message();
        message.arg1 = nCurIndex;
        message.what = JNIHandleCode.MEASURE_COORD_COORD_CURRENT;
        CADFilesActivity.instance.handlerMain.sendMessage(message);
    }

    public void NotifyMeasureCoordUCSList() {
        Message message = new Message();
        message.obj = mListMeasureCoordCoords;
        message.what = JNIHandleCode.MEASURE_COORD_COORD_LIST;
        CADFilesActivity.instance.handlerMain.sendMessage(message);
    }

    /**
     * Sends with DIM_COORD_POINT as the event bus code. A null or empty name is sent as "".
     */
    public void NotifyDimVarIntValue(int flags, String varName, int nValue) {
        varName = TextUtils.isEmpty(varName) ? "" : varName;
        JNINotifyParamsModel mJNINotifyParamsModel = new JNINotifyParamsModel();
        mJNINotifyParamsModel.setFlags(flags);
        mJNINotifyParamsModel.setVarName(varName);
        mJNINotifyParamsModel.setValueInt(nValue);
        GCEventBusUtils.sendEvent(new EventBusData<>(JNIHandleCode.DIM_COORD_POINT, mJNINotifyParamsModel));
    }

    /**
     * Sends with DIM_COORD_ANGLE as the event bus code, the double in valueDouble.
     */
    public void NotifyDimVarDoubleValue(int flags, String varName, double dValue) {
        varName = TextUtils.isEmpty(varName) ? "" : varName;
        JNINotifyParamsModel mJNINotifyParamsModel = new JNINotifyParamsModel();
        mJNINotifyParamsModel.setFlags(flags);
        mJNINotifyParamsModel.setVarName(varName);
        mJNINotifyParamsModel.setValueDouble(dValue);
        GCEventBusUtils.sendEvent(new EventBusData<>(JNIHandleCode.DIM_COORD_ANGLE, mJNINotifyParamsModel));
    }

    /**
     * Sends with BLOCK_COUNT_NAME as the event bus code. Both strings become "" when null or
     * empty.
     */
    public void NotifyDimVarStrValue(int flags, String varName, String nValue) {
        varName = TextUtils.isEmpty(varName) ? "" : varName;
        nValue = TextUtils.isEmpty(nValue) ? "" : nValue;
        JNINotifyParamsModel mJNINotifyParamsModel = new JNINotifyParamsModel();
        mJNINotifyParamsModel.setFlags(flags);
        mJNINotifyParamsModel.setVarName(varName);
        mJNINotifyParamsModel.setValueString(nValue);
        GCEventBusUtils.sendEvent(new EventBusData<>(JNIHandleCode.BLOCK_COUNT_NAME, mJNINotifyParamsModel));
    }

    /**
     * Sends with BLOCK_COUNT_LAYER as the event bus code. The viewport handle goes in strSpace,
     * the centre in the offset fields and the scale in dScale.
     */
    public void NotifyViewTagCmdViewData(String strViewportHandle, double dCenterX, double dCenterY, double dHeightPixelScale) {
        JNINotifyParamsModel mJNINotifyParamsModel = new JNINotifyParamsModel();
        mJNINotifyParamsModel.setStrSpace(strViewportHandle);
        mJNINotifyParamsModel.setdOffsetX(dCenterX);
        mJNINotifyParamsModel.setdOffsetY(dCenterY);
        mJNINotifyParamsModel.setdScale(dHeightPixelScale);
        GCEventBusUtils.sendEvent(new EventBusData<>(JNIHandleCode.BLOCK_COUNT_LAYER, mJNINotifyParamsModel));
    }

    /**
     * Sends with BLOCK_COUNT_RESULT as the event bus code. compileVer goes in the varName slot and
     * dwgVer in valueString.
     */
    public void NotifySetNoteValue(int flags, String compileVer, String dwgVer) {
        compileVer = TextUtils.isEmpty(compileVer) ? "" : compileVer;
        dwgVer = TextUtils.isEmpty(dwgVer) ? "" : dwgVer;
        JNINotifyParamsModel mJNINotifyParamsModel = new JNINotifyParamsModel();
        mJNINotifyParamsModel.setFlags(flags);
        mJNINotifyParamsModel.setVarName(compileVer);
        mJNINotifyParamsModel.setValueString(dwgVer);
        GCEventBusUtils.sendEvent(new EventBusData<>(JNIHandleCode.BLOCK_COUNT_RESULT, mJNINotifyParamsModel));
    }

    /**
     * Sends with LAYER_CLOSE_CURRENT as the event bus code. Color, line weight and text color go
     * in parmInt1 to parmInt3.
     */
    public void NotifyShowNoteEditBar(int flag, int nColor, int nLineWeight, int nTextColor) {
        JNINotifyParamsModel mJNINotifyParamsModel = new JNINotifyParamsModel();
        mJNINotifyParamsModel.setFlags(flag);
        mJNINotifyParamsModel.setParmInt1(nColor);
        mJNINotifyParamsModel.setParmInt2(nLineWeight);
        mJNINotifyParamsModel.setParmInt3(nTextColor);
        GCEventBusUtils.sendEvent(new EventBusData<>(JNIHandleCode.LAYER_CLOSE_CURRENT, mJNINotifyParamsModel));
    }

    /**
     * Sends with MEASURE_COORD_COORD_LIST as the event bus code, the path and note in parmString1
     * and parmString2.
     */
    public void NotifyNoteVoiceClick(String strPath, String strNote) {
        strPath = TextUtils.isEmpty(strPath) ? "" : strPath;
        strNote = TextUtils.isEmpty(strNote) ? "" : strNote;
        JNINotifyParamsModel mJNINotifyParamsModel = new JNINotifyParamsModel();
        mJNINotifyParamsModel.setParmString1(strPath);
        mJNINotifyParamsModel.setParmString2(strNote);
        GCEventBusUtils.sendEvent(new EventBusData<>(JNIHandleCode.MEASURE_COORD_COORD_LIST, mJNINotifyParamsModel));
    }

    /**
     * Sends with MEASURE_COORD_COORD_CURRENT as the event bus code. strKey is passed unchanged and
     * may be null.
     */
    public void NotifyNotePictureClick(String strPath, String strNote, String strKey) {
        strPath = TextUtils.isEmpty(strPath) ? "" : strPath;
        strNote = TextUtils.isEmpty(strNote) ? "" : strNote;
        JNINotifyParamsModel mJNINotifyParamsModel = new JNINotifyParamsModel();
        mJNINotifyParamsModel.setParmString1(strPath);
        mJNINotifyParamsModel.setParmString2(strNote);
        mJNINotifyParamsModel.setParmString3(strKey);
        GCEventBusUtils.sendEvent(new EventBusData<>(JNIHandleCode.MEASURE_COORD_COORD_CURRENT, mJNINotifyParamsModel));
    }

    public void NotifyNoteIsUpgraded(int toMode) {
        GCEventBusUtils.sendEvent(new EventBusData<>(16773666, toMode));
    }

    public void NotifyCurrentLayerOff() {
        GCEventBusUtils.sendEvent(new EventBusData<>(16773939));
    }

    /**
     * The handler keeps the array reference it was given. It calls showInputPanelStatus only if
     * the activity and its CAD view still exist.
     */
    public void SetPanelDoubleArrayValue(final int flags, final double[] pnts, final int length) {
        GCLogUtils.d("", "InputPanel JNI=" + flags);
        Handler handlerRemindIndex = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                if (null != CADFilesActivity.instance && null != CADFilesActivity.instance.m_MyCADView) {
                    CADFilesActivity.instance.showInputPanelStatus(flags, pnts, length);
                }
            }
        };
        handlerRemindIndex.sendMessage(new Message());
    }

    /**
     * Opens the text dialog with strVal as the default text and strRemindVal as the title when
     * that is not empty.
     */
    public void SetPanelStringValue(int flags, String strVal, String strRemindVal) {
        Handler handlerMain = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                showEditView(msg);
            }
        };

        Message msgMain = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("1", strVal);
        bundle.putString("2", strRemindVal);
        msgMain.setData(bundle);
        handlerMain.sendMessage(msgMain);
    }

    /**
     * Starts a new layout batch and drops the list view and adapter references, so the next
     * selectLayoutBar rebuilds the wiring.
     */
    public void setSelectLayoutCnt(int KWCount) {
        layoutCount = KWCount;
        mapLayoutKey.clear();
        listLayoutKey.clear();
        mListViewLayout = null;
        mQuickAdapter = null;
    }

    /**
     * Accepts locations below the count: a count of 2 takes 0 and 1 and rejects 2.
     */
    public int setSelectLayoutValue(int KeyWordLocation, String keyWord) {
        if (layoutCount >= KeyWordLocation + 1) {
            mapLayoutKey.put(KeyWordLocation, keyWord);
            Map<String, Object> mMapData = new HashMap<String, Object>();
            mMapData.put("cmdKey", KeyWordLocation);
            mMapData.put("cmdValue", keyWord);
            listLayoutKey.add(mMapData);
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Runs selectLayoutBar on the main thread with the current selection.
     */
    public void showSelectLayoutBar(int curSel) {
        Handler handlerShowDynBar = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                selectLayoutBar(msg.arg1);
            }
        };
        Message message = new Message();
        message.arg1 = curSel;
        handlerShowDynBar.sendMessage(message);
    }

    /**
     * Either refreshes the existing adapter with the rows, or, after a reset, binds the list view,
     * sizes it and creates the adapter. Then, only when curSel names an existing row, it switches
     * to model space for "Model" in any letter case and reports the screen size through
     * FireViewSizeChanged.
     */
    private void selectLayoutBar(int curSel) {
        tempLayoutSelected = curSel;
        if (mQuickAdapter != null && mListViewLayout != null) {
            mQuickAdapter.replaceAll(listLayoutKey);
            mQuickAdapter.notifyDataSetChanged();
        } else {
            mListViewLayout = CADFilesActivity.getCmdLayoutListView();
            ViewGroup.LayoutParams mLayoutParams = mListViewLayout.getLayoutParams();
            // Integer division happens before rounding, so a 1918-pixel screen gives a height of
            // 479.
            mLayoutParams.height = Math.round(CADFilesActivity.instance.getResources().getDisplayMetrics().heightPixels / 4);
            mListViewLayout.setLayoutParams(mLayoutParams);
            mListViewLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // Switches the engine's layout first, then notifies the canvas and posts the
                    // layout name with LAYOUT_CHANGE.
                    tempLayoutSelected = position;
                    dealWithLayout(tempLayoutSelected);
                    CADFilesActivity.instance.clickCanvas(view);
                    String layoutDate = listLayoutKey.get(position).get("cmdValue").toString();
                    Message mMessage = new Message();
                    mMessage.obj = layoutDate;
                    mMessage.what = JNIHandleCode.LAYOUT_CHANGE;
                    CADFilesActivity.instance.handlerMain.sendMessage(mMessage);
                    if (null != mQuickAdapter) {
                        mQuickAdapter.notifyDataSetChanged();
                    }

                }

            });

            mQuickAdapter = new QuickAdapter<Map<String, Object>>(mContext, R.layout.cadmain_layout_items, listLayoutKey) {
                @Override
                protected void convert(BaseAdapterHelper helper, Map<String, Object> model) {
                    helper.setText(R.id.textViewLayoutName, model.get("cmdValue").toString());
                    if (helper.getPosition() == tempLayoutSelected) {
                        helper.setChecked(R.id.checkBoxSelect, true);
                    } else {
                        helper.setChecked(R.id.checkBoxSelect, false);
                    }
                }
            };
            mListViewLayout.setAdapter(mQuickAdapter);
        }
        if (null != listLayoutKey && listLayoutKey.size() >= 0 && tempLayoutSelected >= 0 && listLayoutKey.size() > tempLayoutSelected) {
            String tempLayoutName = listLayoutKey.get(tempLayoutSelected).get("cmdValue").toString();
            if ("Model".equalsIgnoreCase(tempLayoutName)) {
                CADFilesActivity.instance.setModelSpace(true);
            } else {
                CADFilesActivity.instance.setModelSpace(false);
            }
            ApplicationStone.getInstance().getJNIMethodCall().FireViewSizeChanged(0, GCDeviceUtils.getScreenSizeWidth(mContext), GCDeviceUtils.getScreenSizeHeight(mContext));
        }
    }

    /**
     * Reads the row's location back from its string form and passes it to OnLayout, then sets
     * model space and reports the screen size. An index outside the rows does nothing.
     */
    private void dealWithLayout(int intSelectIndex) {
        if (null != listLayoutKey && listLayoutKey.size() >= 0 && intSelectIndex >= 0 && listLayoutKey.size() > intSelectIndex) {
            Map<String, Object> item = listLayoutKey.get(intSelectIndex);
            String str_id = item.get("cmdKey").toString();
            String str_layout = item.get("cmdValue").toString();
            int nlayoutID = Integer.valueOf(str_id);
            ApplicationStone.getInstance().getJNIMethodCall().OnLayout(nlayoutID);
            if ("Model".equalsIgnoreCase(str_layout)) {
                CADFilesActivity.instance.setModelSpace(true);
            } else {
                CADFilesActivity.instance.setModelSpace(false);
            }
            ApplicationStone.getInstance().getJNIMethodCall().FireViewSizeChanged(0, GCDeviceUtils.getScreenSizeWidth(mContext), GCDeviceUtils.getScreenSizeHeight(mContext));
        }
    }

    /**
     * Starts a new layer batch by storing the limit and emptying the shared layer list.
     */
    public void setSelectLayerCnt(int keywordCount) {
        layerCount = keywordCount;
        m_ListLayerData.clear();
    }

    /**
     * Picks a color from the last decimal digit of key: 13 gives DKGRAY and 8 gives RED. A key of
     * 0 or 10, or any negative key, gives rgb(125, 0, 200). The switch always replaces the initial
     * opaque black.
     */
    public int getLayerColor(int key) {
        int backgroundColor = -0x1000000;
        int mcolor = key % 10;
        switch (mcolor) {
            case 1:
                backgroundColor = Color.BLUE;
                break;
            case 2:
                backgroundColor = Color.CYAN;
                break;
            case 3:
                backgroundColor = Color.DKGRAY;
                break;
            case 4:
                backgroundColor = Color.GRAY;
                break;
            case 5:
                backgroundColor = Color.GREEN;
                break;
            case 6:
                backgroundColor = Color.LTGRAY;
                break;
            case 7:
                backgroundColor = Color.MAGENTA;
                break;
            case 8:
                backgroundColor = Color.RED;
                break;
            case 9:
                backgroundColor = Color.YELLOW;
                break;
            default:
                backgroundColor = Color.rgb(125, 0, 200);
                break;
        }
        return backgroundColor;
    }

    /**
     * Appends a layer when order is below the count. order is only checked, so layers are listed
     * in call order.
     */
    public int setLayerValue(String sName, boolean bOpen, boolean bLock, boolean bFrozen, int color, int order) {
        if (layerCount > order) {
            LayerModel m_Layer = new LayerModel();
            m_Layer.setsName(sName);
            m_Layer.setbOpen(bOpen);
            m_Layer.setbLock(bLock);
            m_Layer.setbFrozen(bFrozen);
            m_Layer.setColor(color);
            m_ListLayerData.add(m_Layer);
            return 0;
        } else {
            return -1;
        }
    }

    public void NotifyShowLaOperUi() {
        Handler handlerShowLaOperUi = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                showLaOperUi();
            }
        };
        handlerShowLaOperUi.sendMessage(Message.obtain());
    }

    /**
     * Sizes the layer list to a third of the screen height and binds a new adapter over the shared
     * layer list on each call. A tap flips only the layer's on flag and refreshes the rows. It
     * then sends the name, all current flags and the color to onLayer.
     */
    private void showLaOperUi() {
        ListView mListViewLayer = CADFilesActivity.getCmdLayerListView();
        ViewGroup.LayoutParams mLayoutParams = mListViewLayer.getLayoutParams();
        mLayoutParams.height = Math.round(CADFilesActivity.instance.getResources().getDisplayMetrics().heightPixels / 3);
        mListViewLayer.setLayoutParams(mLayoutParams);
        mListViewLayer.setAdapter(new LayerListView(mContext, m_ListLayerData));
        mListViewLayer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is read back from the row's parent list rather than captured.
                LayerListView mLayerListView = (LayerListView) ((ListView) view.getParent()).getAdapter();
                if (position < mLayerListView.m_List.size()) {
                    LayerModel model = mLayerListView.m_List.get(position);
                    if (model.isbOpen()) {
                        model.setbOpen(false);
                    } else {
                        model.setbOpen(true);
                    }
                    mLayerListView.notifyDataSetChanged();
                    String layerName = model.getsName();
                    int isOn = model.isbOpen() ? 1 : 0;
                    int isLocked = model.isbLock() ? 1 : 0;
                    int isFrozen = model.isbFrozen() ? 1 : 0;
                    int layerColor = model.getColor();
                    ApplicationStone.getInstance().getJNIMethodCall().onLayer(layerName, isOn, isLocked, isFrozen, layerColor);
                }
            }
        });
    }

    /**
     * Adapter over the list it is given, used directly, so changes to m_ListFindResultModels show
     * after a notify. getItem returns the position, not the model.
     */
    public class FindResultListViewAdapter extends BaseAdapter {
        public Context context;
        public List<FindResultModel> m_List = new ArrayList<FindResultModel>();

        public FindResultListViewAdapter(Context context, List<FindResultModel> model) {
            this.context = context;
            if (null != model) {
                m_List = model;
            } else {
                m_List = new ArrayList<FindResultModel>();
            }
        }

        @Override
        public int getCount() {
            return m_List.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mViewHolder;
            if (convertView == null) {
                mViewHolder = new ViewHolder();
                convertView = View.inflate(context,
                        R.layout.cadmain_find_result_items, null);
                mViewHolder.imageViewFindResultColor = (ImageButton) convertView
                        .findViewById(R.id.imageViewFindResultColor);
                mViewHolder.textViewFindResultContent = (TextView) convertView
                        .findViewById(R.id.textViewFindResultContent);
                mViewHolder.textViewFindResultType = (TextView) convertView
                        .findViewById(R.id.textViewFindResultType);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }

            FindResultModel model = m_List.get(position);
            int rgbColor = model.getColor();
            // Pure white and pure black are swapped for contrast with the background: white when
            // the application background value is 0, black otherwise.
            if (rgbColor == -1 || rgbColor == -16777216) {
                if (ApplicationStone.getInstance().getBackgroundColor() == 0) {
                    rgbColor = -1;
                } else {
                    rgbColor = -16777216;
                }
            }
            // Replaced hits use the blue color resource and all others the white one.
            if (model.isbReplaced()) {
                mViewHolder.textViewFindResultContent.setTextColor(ContextCompat.getColor(mContext, R.color.gstar_bg_color_blue));
            } else {
                mViewHolder.textViewFindResultContent.setTextColor(ContextCompat.getColor(mContext, R.color.gstar_text_color_white));
            }
            mViewHolder.imageViewFindResultColor.setBackgroundColor(rgbColor);
            mViewHolder.textViewFindResultContent.setText(model.getStrContents());
            mViewHolder.textViewFindResultType.setText(model.getnTypeString());
            return convertView;
        }

        /**
         * Holds a row's views in the row's tag, so recycled rows skip findViewById.
         */
        public class ViewHolder {
            ImageButton imageViewFindResultColor;
            TextView textViewFindResultContent;
            TextView textViewFindResultType;

        }
    }

    /**
     * Layer adapter with the same list sharing and item rules as the find adapter.
     */
    public class LayerListView extends BaseAdapter {
        public Context context;
        public List<LayerModel> m_List = new ArrayList<LayerModel>();

        public LayerListView(Context context, List<LayerModel> model) {
            this.context = context;
            if (null != model) {
                m_List = model;
            } else {
                m_List = new ArrayList<LayerModel>();
            }
        }

        @Override
        public int getCount() {
            return m_List.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mViewHolder;
            if (convertView == null) {
                mViewHolder = new ViewHolder();
                convertView = View.inflate(context, R.layout.cadmain_layer_items,
                        null);
                mViewHolder.layerColor = (ImageButton) convertView
                        .findViewById(R.id.layerColor);
                mViewHolder.layerSelected = (ImageButton) convertView
                        .findViewById(R.id.layerSelected);
                mViewHolder.layerOn = (ImageButton) convertView
                        .findViewById(R.id.layerOn);
                mViewHolder.layerLock = (ImageButton) convertView
                        .findViewById(R.id.layerLock);
                mViewHolder.layerName = (TextView) convertView
                        .findViewById(R.id.layerName);

                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }
            LayerModel model = m_List.get(position);
            int rgbColor = model.getColor();
            if (rgbColor == -1 || rgbColor == -16777216) {
                if (ApplicationStone.getInstance().getBackgroundColor() == 0) {
                    rgbColor = -1;
                } else {
                    rgbColor = -16777216;
                }
            }
            mViewHolder.layerColor.setBackgroundColor(rgbColor);
            // Matches the current layer case-insensitively against the activity's
            // strCurrentLayerName.
            if (model.getsName().equalsIgnoreCase(CADFilesActivity.instance.strCurrentLayerName)) {
                mViewHolder.layerSelected.setImageResource(R.drawable.cad_layer_select_on);
            } else {
                mViewHolder.layerSelected.setImageResource(R.drawable.cad_layer_select_off);
            }

            // Layers that are off show gray text and the off icon.
            if (model.isbOpen()) {
                mViewHolder.layerName.setTextColor(Color.WHITE);
                mViewHolder.layerOn.setImageResource(R.drawable.cad_layer_on);
            } else {
                mViewHolder.layerName.setTextColor(Color.GRAY);
                mViewHolder.layerOn.setImageResource(R.drawable.cad_layer_off);
            }
            if (model.isbLock()) {
                mViewHolder.layerLock.setImageResource(R.drawable.cad_layer_lock);
            } else {
                mViewHolder.layerLock.setImageResource(R.drawable.cad_layer_unlock);
            }
            mViewHolder.layerName.setText(model.getsName());
            return convertView;
        }

        public class ViewHolder {
            ImageButton layerColor;
            ImageButton layerSelected;
            ImageButton layerOn;
            ImageButton layerLock;
            TextView layerName;
        }
    }

    /**
     * Records the missing font in the activity's list, one "<name>" per line, so "a.shx" then
     * "b.shx" give "<a.shx>\n<b.shx>". On a Chinese device it returns "AllInOneBig.shx" for id 4
     * and "AllInOneUni.shx" otherwise. On any other device it returns "arialuni.ttf".
     */
    public static String substituteFont(String strFontName, int arabic_dir_id) {
        debugTool.i("font", "font:" + strFontName + ",type:" + arabic_dir_id);
        if (TextUtils.isEmpty(CADFilesActivity.instance.strFontsLostsShow)) {
            CADFilesActivity.instance.strFontsLostsShow += "<" + strFontName
                    + ">";
        } else {
            CADFilesActivity.instance.strFontsLostsShow += "\n" + "<"
                    + strFontName + ">";
        }
        if (GCDeviceUtils.checkLanguageChinese()) {
            if (arabic_dir_id == 4) {
                return "AllInOneBig.shx";
            } else {
                return "AllInOneUni.shx";
            }
        } else {
            return "arialuni.ttf";
        }
    }

    // 友盟数据统计功能
    public static void DataAnalysis(String SZName, int EvenType, int EventValue) {
        // Type 0 sends a plain event. Any other type sends EventValue as the event's value, with
        // an empty attribute map.
        if (EvenType == 0) {
            MobclickAgent.onEvent(ApplicationStone.getInstance(), SZName);
        } else {
            Map<String, String> myMap = new HashMap<String, String>();
            MobclickAgent.onEventValue(ApplicationStone.getInstance(), SZName,
                    myMap, EventValue);
        }
    }

    // 友盟统计接口
    public static void setUmengDataAnalysis(final String eventName) {
        // Sends the event with no value or attributes.
        MobclickAgent.onEvent(ApplicationStone.getInstance(), eventName);
    }

    /**
     * Sends the value with an empty attribute map.
     */
    public static void setUmengDataAnalysis(final String eventName, int eventValue) {
        Map<String, String> myMap = new HashMap<String, String>();
        MobclickAgent.onEventValue(ApplicationStone.getInstance(), eventName, myMap, eventValue);
    }

    /**
     * Sends a single attribute, with mParams as the key and eventValue as its string value; no
     * numeric value is attached.
     */
    public static void setUmengDataAnalysisParams(final String strKey, final String mParams, final String eventValue) {
        Map<String, String> myMap = new HashMap<String, String>();
        myMap.put(mParams, eventValue);
        MobclickAgent.onEvent(ApplicationStone.getInstance(), strKey, myMap);
    }

    /**
     * Set by InitView and cleared when RunModelLoop returns.
     */
    public static boolean isBackPerform;
    public static int x1, y1;
    public static int x2, y2;
    public static boolean bRedraw;

    /**
     * Binds the activity's progress views and installs back-key and close-button handlers. Both
     * handlers set isloadCancel and call OnMeterCancel with the stored handle. The close button is
     * shown only when bCanCancel is not 0, and the visibility change runs on the main thread. Any
     * exception is printed and the rest of the setup is skipped; a null progressDialog, for one,
     * leaves the buttons unwired and isBackPerform unchanged.
     */
    public void InitView(int bCanCancel, long handle) {
        try {
            mHandle = handle;
            layoutProgressBar = CADFilesActivity.instance.layoutProgressBar;
            progressDialog = CADFilesActivity.instance.progressDialog;
            progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        CADFilesActivity.instance.isloadCancel = true;
                        OnMeterCancel(mHandle);
                        return true;
                    } else {
                        return false;
                    }
                }
            });
            mRoundProgressBar = CADFilesActivity.instance.mRoundProgressBar;
            textViewCADLoading_Number = CADFilesActivity.instance.textViewCADLoading_Number;
            mainPromptProgressLeft = CADFilesActivity.instance.mainPromptProgressLeft;
            mainPromptProgressRight = CADFilesActivity.instance.mainPromptProgressRight;
            buttonCADLoading_Close = CADFilesActivity.instance.buttonCADLoading_Close;
            buttonCADLoading_Close.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CADFilesActivity.instance.isloadCancel = true;
                    OnMeterCancel(mHandle);
                }
            });
            isBackPerform = true;

            final Handler handlerUIChange = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 1:
                            if (null != buttonCADLoading_Close) {
                                buttonCADLoading_Close.setVisibility(View.GONE);
                            }
                            break;
                        case 2:
                            if (null != buttonCADLoading_Close) {
                                buttonCADLoading_Close.setVisibility(View.VISIBLE);
                            }
                            break;
                        default:
                            break;
                    }
                }
            };
            if (0 == bCanCancel) {
                handlerUIChange.sendEmptyMessage(1);
            } else {
                handlerUIChange.sendEmptyMessage(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the progress UI and starts polling before entering mJniLoop.RunUILoop. The polling
     * path reaches hideProgressBar, which calls QuitUILoop on the application's loop wrapper.
     */
    public void RunModelLoop(long handle) {
        showProgressBar();
        mJniLoop.RunUILoop();
        isBackPerform = false;
    }

    public Dialog getDialog() {
        return progressDialog;
    }

    /**
     * Does nothing unless InitView bound the progress layout. On the main thread it shows the
     * dialog, if the activity is alive and the dialog exists. It then starts a daemon timer that
     * waits 200 ms and then every 200 ms reads the status XML, parses it and passes it to
     * showProgress. Errors are printed and polling continues.
     */
    private void showProgressBar() {
        try {
            if (layoutProgressBar == null)
                return;

            Handler calculationHandler = new Handler(Looper.getMainLooper()) {
                public void handleMessage(Message msg) {
                    try {
                        if (null == CADFilesActivity.instance) {
                            return;
                        }
                        if (CADFilesActivity.instance.isFinishing()) {
                            return;
                        }
                        if (null == progressDialog) {
                            return;
                        }
                        if (!progressDialog.isShowing()) {
                            progressDialog.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            calculationHandler.sendMessage(Message.obtain());

            progressTimer = new Timer(true);
            progressTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        String ss = getProgressStatus(mHandle);
                        envelopes = getEnvelopes(string2InputStream(ss));
                        showProgress(envelopes);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 200, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels polling first, so no further status is read. On the main thread it then dismisses
     * the dialog and drops every progress view reference, and finally it calls QuitUILoop. When
     * called from showProgress, it runs on the timer thread.
     */
    private void hideProgressBar() {
        try {
            if (progressTimer != null) {
                progressTimer.cancel();
                progressTimer = null;
            }

            Handler calculationFinishHandler = new Handler(
                    Looper.getMainLooper()) {
                public void handleMessage(Message msg) {
                    try {
                        if (null != CADFilesActivity.instance
                                && !CADFilesActivity.instance.isFinishing()
                                && null != progressDialog
                                && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                            envelopes = null;
                        }
                        progressDialog = null;
                        layoutProgressBar = null;
                        mRoundProgressBar = null;
                        textViewCADLoading_Number = null;
                        mainPromptProgressLeft = null;
                        mainPromptProgressRight = null;
                        imageLoadingCAD = null;
                        buttonCADLoading_Close = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            calculationFinishHandler.sendMessage(Message.obtain());

            ApplicationStone.getInstance().m_LoopWrap.QuitUILoop();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Updates the progress views while the first envelope's status is "meter", and hides
     * everything for any other status, including null. An empty list throws before either branch.
     */
    public void showProgress(List<Envelope> envelopes2) {
        if ("meter".equals(envelopes2.get(0).getStatus())) {
            Message message = new Message();
            message.obj = envelopes2;
            Handler handler = new Handler(Looper.getMainLooper()) {
                public void handleMessage(Message msg) {

                    if (null != msg.obj) {
                        try {
                            List<Envelope> mEnvelopes = (List<Envelope>) msg.obj;
                            int nCurrent = mEnvelopes.get(0).getMetercurrent();
                            int nMax = mEnvelopes.get(0).getMetermax();
                            int nMin = mEnvelopes.get(0).getMetermin();
                            // The percentage is (current-min)*100/(max-min) in integer math: min
                            // 0, max 400 and current 150 give 37, shown as "37%" with digit images
                            // 3 and 7. A zero range or zero progress leaves the views unchanged.
                            int nPeople = nMax - nMin;
                            int nProgress = nCurrent - nMin;
                            if (nPeople == 0 || nProgress == 0) {
                                return;
                            }
                            int nPercent = Math.round(nProgress
                                    * 100 / nPeople);
                            textViewCADLoading_Number.setText(nPercent + "%");
                            // Below 10 only the right digit changes. From 10 up the images are
                            // capped at 99, while the text still shows the real value, such as
                            // "100%".
                            if (nPercent < 10) {
                                mainPromptProgressRight
                                        .setBackgroundResource(mImages[nPercent]);
                            } else {
                                int nDigits = Math.min(nPercent, 99);
                                int decade = nDigits / 10;
                                int unit = nDigits % 10;
                                mainPromptProgressLeft.setVisibility(View.VISIBLE);
                                mainPromptProgressLeft
                                        .setBackgroundResource(mImages[decade]);
                                mainPromptProgressRight
                                        .setBackgroundResource(mImages[unit]);
                            }
                            mRoundProgressBar.setMax(nPeople);
                            mRoundProgressBar.setProgress(nProgress);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            handler.sendMessage(message);
        } else {
            hideProgressBar();
        }
    }

    /**
     * Wraps the UTF-8 bytes of str. A null str throws.
     */
    public static InputStream string2InputStream(String str) throws Exception {
        ByteArrayInputStream stream = new ByteArrayInputStream(
                str.getBytes("UTF-8"));
        return stream;
    }

    /**
     * Builds one Envelope per envelope element from its status, metermin, metermax, metercurrent
     * and prompt children, adding it at the closing tag. Tags outside an envelope and unknown tags
     * are ignored, and a non-numeric meter value throws NumberFormatException to the caller. For
     * an envelope holding status meter and metercurrent 5, the list has one entry with current 5
     * and min and max 0.
     */
    public List<Envelope> getEnvelopes(InputStream inputStream)
            throws Exception {
        XmlPullParser xmlPullParser = Xml.newPullParser();
        xmlPullParser.setInput(inputStream, "UTF-8");
        int eventType = xmlPullParser.getEventType();
        List<Envelope> envelopes = null;
        Envelope mEnvelope = null;
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    envelopes = new ArrayList<Envelope>();
                    break;
                case XmlPullParser.START_TAG:
                    if ("envelope".equals(xmlPullParser.getName())) {
                        mEnvelope = new Envelope();
                    }
                    if (mEnvelope != null) {
                        if ("status".equals(xmlPullParser.getName())) {
                            mEnvelope.setStatus(xmlPullParser.nextText());
                        } else if ("metermin".equals(xmlPullParser.getName())) {
                            mEnvelope.setMetermin(Integer
                                    .parseInt(xmlPullParser.nextText()));
                        } else if ("metermax".equals(xmlPullParser.getName())) {
                            mEnvelope.setMetermax(Integer
                                    .parseInt(xmlPullParser.nextText()));
                        } else if ("metercurrent".equals(xmlPullParser
                                .getName())) {
                            mEnvelope.setMetercurrent(Integer
                                    .parseInt(xmlPullParser.nextText()));
                        } else if ("prompt".equals(xmlPullParser.getName())) {
                            mEnvelope.setPrompt(xmlPullParser.nextText());
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if ("envelope".equals(xmlPullParser.getName())) {
                        envelopes.add(mEnvelope);
                        mEnvelope = null;
                    }
                    break;
            }
            eventType = xmlPullParser.next();
        }
        return envelopes;
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * One parsed status record. Missing tags leave null strings and zero integers.
     */
    class Envelope {
        private String status;
        private int metermin;
        private int metermax;
        private int metercurrent;
        private String prompt;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getMetermin() {
            return metermin;
        }

        public void setMetermin(int metermin) {
            this.metermin = metermin;
        }

        public int getMetermax() {
            return metermax;
        }

        public void setMetermax(int metermax) {
            this.metermax = metermax;
        }

        public int getMetercurrent() {
            return metercurrent;
        }

        public void setMetercurrent(int metercurrent) {
            this.metercurrent = metercurrent;
        }

        public String getPrompt() {
            return prompt;
        }

        public void setPrompt(String prompt) {
            this.prompt = prompt;
        }
    }

    /**
     * Acts only on the most recent dialog created by showTextEdit.
     */
    public void hideEditView() {
        if (null != mCustomDialogCADEdit) {
            mCustomDialogCADEdit.dismiss();
        }
    }

    /**
     * Reads the default text and prompt from keys "1" and "2", turning null into "".
     */
    private void showEditView(Message msg) {
        String def = msg.getData().getString("1");
        String prompt = msg.getData().getString("2");
        def = (TextUtils.isEmpty(def)) ? "" : def;
        prompt = (TextUtils.isEmpty(prompt)) ? "" : prompt;
        showTextEdit(def, prompt);
    }

    /**
     * Builds and shows the text-entry dialog. An empty prompt becomes the edit-text title when
     * there is default text and the new-text title when there is none. OK passes the trimmed
     * input, or null when it is blank, after clearing the prompt and the canvas down point. Cancel
     * clears the same state and calls OnCancelKeyWord. Exceptions, such as a missing activity, are
     * printed and no dialog appears.
     */
    private void showTextEdit(String def, String prompt) {
        try {
            def = (TextUtils.isEmpty(def)) ? "" : def;
            if (TextUtils.isEmpty(prompt)) {
                if (!TextUtils.isEmpty(def)) {
                    prompt = CADFilesActivity.instance.getResources()
                            .getString(R.string.cad_edit_textedit);
                } else {
                    prompt = CADFilesActivity.instance.getResources()
                            .getString(R.string.cad_edit_text);
                }
            }
            final CustomDialogCADEdit.Builder builder = new CustomDialogCADEdit.Builder(
                    CADFilesActivity.instance);

            mCustomDialogCADEdit = builder
                    .setTitle(prompt)
                    .setPositiveButton(
                            CADFilesActivity.instance.getResources().getString(
                                    R.string.ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    String strInput = builder.getEditText()
                                            .getText().toString();
                                    strInput = strInput.trim();
                                    if (TextUtils.isEmpty(strInput)) {
                                        GCEventBusUtils.sendEvent(new EventBusData<>(16711937, ""));
                                        CADFilesActivity.instance.m_MyCADView.setDowmPoint(false);
                                        ApplicationStone.getInstance().getJNIMethodCall().onPanelInputString(null);
                                    } else {
                                        ApplicationStone.getInstance().getJNIMethodCall().onPanelInputString(strInput);
                                    }
                                    GCInputKeyBoardUtils.hideSoftInput(CADFilesActivity.instance, builder.getEditText());
                                    dialog.dismiss();
                                }
                            })
                    .setNegativeButton(
                            CADFilesActivity.instance.getResources().getString(
                                    R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    GCEventBusUtils.sendEvent(new EventBusData<>(16711937, ""));
                                    CADFilesActivity.instance.m_MyCADView.setDowmPoint(false);
                                    ApplicationStone.getInstance()
                                            .getJNIMethodCall().OnCancelKeyWord();
                                    GCInputKeyBoardUtils.hideSoftInput(CADFilesActivity.instance, builder.getEditText());
                                    dialog.dismiss();
                                }
                            }).create();
            // The default text is placed with the cursor at the end, and the hint shows when it is
            // empty.
            builder.getEditText().setHint(mContext.getString(R.string.cad_text_input_hint));
            builder.getEditText().setText(def);
            GCViewUtils.setEditTextCursorToLastAll(builder.getEditText());
            // Registered on the created dialog, so the prompt clear and OnCancelKeyWord run
            // whenever that dialog is dismissed, whichever button or path closes it.
            mCustomDialogCADEdit.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    GCEventBusUtils.sendEvent(new EventBusData<>(16711937, ""));
                    CADFilesActivity.instance.m_MyCADView.setDowmPoint(false);
                    ApplicationStone.getInstance()
                            .getJNIMethodCall().OnCancelKeyWord();
                    GCInputKeyBoardUtils.hideSoftInput(CADFilesActivity.instance, builder.getEditText());
                }
            });
            mCustomDialogCADEdit.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the flag and default name into a bundle under "show" and "defaultFN", posts it to the
     * main thread and returns true without waiting for delivery.
     */
    public boolean NotifyShowExportImageFileView(boolean bShow,
                                                 String szDefaultFileNameNoExt) {
        Handler handler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                boolean boolShow = msg.getData().getBoolean("show");
                String szContent = msg.getData().getString("defaultFN");
            }
        };

        Message msg = new Message();

        Bundle bundle = new Bundle();
        bundle.putBoolean("show", bShow);
        bundle.putString("defaultFN", szDefaultFileNameNoExt);
        msg.setData(bundle);
        handler.sendMessage(msg);

        return true;
    }

    // 导出为PDF界面
    public boolean NotifyShowExportPDFFileView(boolean bShow,
                                               String szDefaultFileNameNoExt, String szPlotPageSizeScriptXML,
                                               boolean bModelSpace) {
        // Works like the image variant, adding the page-size XML under "size" and the model-space
        // flag under "init".
        Handler handler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                boolean boolShow = msg.getData().getBoolean("show");
                String szContent = msg.getData().getString("defaultFN");
                String szPlotSizeXML = msg.getData().getString("size");
                boolean bModelType = msg.getData().getBoolean("init");
            }
        };

        Message msg = new Message();

        Bundle bundle = new Bundle();
        bundle.putBoolean("show", bShow);
        bundle.putString("defaultFN", szDefaultFileNameNoExt);
        bundle.putString("size", szPlotPageSizeScriptXML);
        bundle.putBoolean("init", bModelSpace);
        msg.setData(bundle);
        handler.sendMessage(msg);

        return true;
    }
}
