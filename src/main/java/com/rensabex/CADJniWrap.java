/*
 * Forwards calls from any thread onto the Looper of CADJniLoopWrap, where each one reaches the
 * matching JNIMethodCall method. Each public method except JavaTest builds a one-off
 * CADJniHandleWrap on m_LoopThread.getLooper(). It packs its arguments into a Message and sends it
 * with jnisendMessage: ints go in arg1 and arg2, other values in a Bundle keyed "1", "2", … in
 * parameter order, and plain objects in the shared mMap. The handler unpacks the same slots and
 * makes the native call on the loop thread. Results come back through the jni_*_return fields,
 * which the sender reads right after the send, so they hold this call's value only if the handler
 * has already run by then.
 */
package com.rensabex;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.debugTools.debugTool;
import com.stone.app.ui.activity.CADFilesActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Nearly every method has the same shape: new handler, packed message, send, then return a shared
 * field. A new method must read in handleMessageWrap exactly the keys and types the sender wrote,
 * because a Bundle getter returns 0, false or null for a missing or mismatched key instead of
 * failing.
 */
public class CADJniWrap {
	
	/**
	 * Log tag for the entry and exit markers each method writes through debugTool.i; a trailing 1
	 * and 2 on most markers brackets the send.
	 */
	private static String TAG = "CADJniWrap";
	
	/**
	 * Target of every forwarded call. In this class it is only invoked from inside
	 * handleMessageWrap, so every native call runs on the loop thread and never on the caller's
	 * thread.
	 */
	public JNIMethodCall m_JNIMethodCall;
	/**
	 * Supplies three things: the Looper every handler is built on, the boolSuccessLoad_SO flag
	 * that gates the keyword and selection methods, and resize_surface, which FireViewSizeChanged
	 * calls.
	 */
	protected CADJniLoopWrap m_LoopThread;
	private Context mContext;
	
	/**
	 * Carries values a Bundle here does not hold: a Runnable, or plain Objects. Senders clear it
	 * and refill keys "1" to "n". Handlers read it when they run, not when the message is sent, so
	 * the entries must still be present at that time.
	 */
	private Map<String,Object> mMap = null;
	
	
	/**
	 * Result slots, one per return type, shared by every method that returns that type. The
	 * handler writes the slot and the sender returns it after jnisendMessage. A slot keeps the
	 * previous call's value whenever the handler has not assigned it yet. This one starts null.
	 */
	private String jni_string_return ;
	/**
	 * Written only by DoubleToArch's handler; null until the first such call.
	 */
	private ArchData jni_arch_return ;
	/**
	 * Written only by DoubleToEngineer's handler; null until the first such call.
	 */
	private EngineerData jni_engineer_return;
	/**
	 * Shared by ArchToDouble, EngineerToDouble and GetSysVarDouble; starts at 0.0.
	 */
	private double jni_double_return ;
	/**
	 * Shared by every int-returning method, e.g. InitS1_c, LoadOcfFile, GetSysVarInt and
	 * McP7ZipExtract; starts at 0.
	 */
	private int jni_int_return = 0;
	/**
	 * Shared by every boolean-returning method, including the keyword methods when their guard
	 * passes; starts false.
	 */
	private boolean jni_bool_return = false;
	/**
	 * Shared by GetBackColor, getCurrentColor and WillLoadDocument; starts at 0.
	 */
	private long jni_long_return = 0;
	/**
	 * Written only by McP7ZipList's handler; null until then.
	 */
	private FileListItem jni_fileItem_return;
	
	private int jnilock ;
	
	/**
	 * Only stores its collaborators and creates mMap; no message is sent here, so getLooper is not
	 * called yet. Every later method calls m_LoopThread.getLooper(), so LoopThread must be
	 * non-null before any of them runs.
	 */
	public CADJniWrap(Context context,CADJniLoopWrap LoopThread,JNIMethodCall mJNIMethodCall){
		debugTool.i(TAG, "CADJniWrap1");
		m_LoopThread = LoopThread;
		mContext = context;
		jnilock = 0 ;
		m_JNIMethodCall = mJNIMethodCall;
		mMap = new HashMap<>();
		debugTool.i(TAG, "CADJniWrap2");
	}
	
	/**
	 * Runs an arbitrary Runnable on the loop thread. The Runnable travels through mMap under "1",
	 * because the message itself carries nothing. Any exception thrown while building or sending
	 * the message is printed and swallowed, so the caller gets no failure signal.
	 */
	public void packageCall(Runnable run){
		try {
			debugTool.i(TAG, "packageCall1");
			CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
				public void handleMessageWrap(Message msg) {
					// The lookup happens when the handler runs. If the map was cleared in the
					// meantime, nothing runs. If another sender such as WillLoadDocument or
					// Draw2Device has refilled "1" by then, the entry is that sender's object
					// rather than this Runnable.
					if(mMap.get("1") != null){
						((Runnable)mMap.get("1")).run();
					}
				}
			};
			Message msg1 = jni.obtainMessage();
			// Clearing before the put drops objects that earlier map users left behind, so the map
			// holds only this call's Runnable when it is sent.
			mMap.clear();
			mMap.put("1", run);
			jni.jnisendMessage(jni.obtainMessage());
			debugTool.i(TAG, "packageCall2");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Carries no arguments and no result; the empty message only triggers the native call on the
	 * loop thread.
	 */
	public void InitAndoidApplication(){
		debugTool.i(TAG, "InitAndoidApplication1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.InitAndoidApplication();
			}
		};
		jni.jnisendMessage(jni.obtainMessage());
		debugTool.i(TAG, "InitAndoidApplication2");
	}
	
	/**
	 * Returns the int the handler stored in jni_int_return. That field is shared with isAppExist,
	 * OnLayout, LoadOcfFile and the other int methods, so the value belongs to this call only if
	 * its handler finished before the return.
	 */
	public int InitS1_c(){
		debugTool.i(TAG, "InitS1_c1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				jni_int_return = m_JNIMethodCall.InitS1_c();
			}
		};
		jni.jnisendMessage(jni.obtainMessage());
		debugTool.i(TAG, "InitS1_c2");
		return jni_int_return;
	}
	
	/**
	 * The result comes through jni_bool_return, which starts false. A first call whose handler has
	 * not yet run therefore reads false.
	 */
	public boolean isNewDoc(){
		debugTool.i(TAG, "isNewDoc1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				jni_bool_return = m_JNIMethodCall.isNewDoc();
			}
		};
		jni.jnisendMessage(jni.obtainMessage());
		debugTool.i(TAG, "isNewDoc2");
		return jni_bool_return;
	}
	
	/**
	 * The name goes in the Bundle under "1" because arg1 and arg2 hold only ints. A null name is
	 * stored as null and read back as null.
	 */
	public void SetFileName(String strFileName){
		debugTool.i(TAG, "SetFileName1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.SetFileName(msg.getData().getString("1"));
			}
		};
		Message msg1 = jni.obtainMessage();
		Bundle b = new Bundle();
		b.putString("1", strFileName);
		msg1.setData(b);
		jni.jnisendMessage(msg1);
		debugTool.i(TAG, "SetFileName2");
	}
	
	/**
	 * jni_string_return starts null. PreReadThumbnailPic, AngleToString, GetCurDocumentVersion,
	 * GetCurrentLayerName and others also write it.
	 */
	public String GetFileName(){
		debugTool.i(TAG, "GetFileName1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				jni_string_return = m_JNIMethodCall.GetFileName();
			}
		};
		jni.jnisendMessage(jni.obtainMessage());
		debugTool.i(TAG, "GetFileName2");
		return jni_string_return;
	}
	
	/**
	 * Passes the native int back unchanged; this class gives its values no meaning.
	 */
	public int isAppExist(){
		debugTool.i(TAG, "isAppExist1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				jni_int_return = m_JNIMethodCall.isAppExist();
			}
		};
		jni.jnisendMessage(jni.obtainMessage());
		debugTool.i(TAG, "isAppExist2");
		return jni_int_return;
	}
	
	/**
	 * Nothing is read back after the send; the call only triggers the native action on the loop
	 * thread.
	 */
	public void ZoomExtend(){
		debugTool.i(TAG, "ZoomExtend1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.ZoomExtend();
			}
		};
		jni.jnisendMessage(jni.obtainMessage());
		debugTool.i(TAG, "ZoomExtend2");
	}
	
	/**
	 * The colour travels in arg1 as a full 32-bit int, so a packed value whose top bit is set,
	 * i.e. a negative int, arrives bit for bit.
	 */
	public void SetBgColor(int nBgColor){
		debugTool.i(TAG, "SetBgColor1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.SetBgColor(msg.arg1);
			}
		};
		Message msg1 = jni.obtainMessage();
		msg1.arg1 = nBgColor;
		jni.jnisendMessage(msg1);
		debugTool.i(TAG, "SetBgColor2");
	}
	
	/**
	 * The result is a long, returned through jni_long_return; getCurrentColor and WillLoadDocument
	 * write the same field.
	 */
	public long GetBackColor(){
		debugTool.i(TAG, "GetBackColor1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				jni_long_return = m_JNIMethodCall.GetBackColor();
			}
		};
		jni.jnisendMessage(jni.obtainMessage());
		debugTool.i(TAG, "GetBackColor2");
		return jni_long_return;
	}
	
	/**
	 * The count fits in arg1, so no Bundle is built.
	 */
	public void SetSsCount(int nSsCount){
		debugTool.i(TAG, "SetSsCount1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.SetSsCount(msg.arg1);
			}
		};
		Message msg = jni.obtainMessage();
		msg.arg1 = nSsCount;
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "SetSsCount2");
	}
	
	/**
	 * Same arg1-only packing as SetSsCount.
	 */
	public void SetMagSize(int nMagSize){
		debugTool.i(TAG, "SetMagSize1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.SetMagSize(msg.arg1);
			}
		};
		Message msg1 = jni.obtainMessage();
		msg1.arg1 = nMagSize;
		jni.jnisendMessage(msg1);
		debugTool.i(TAG, "SetMagSize2");
	}
	
	/**
	 * Same arg1-only packing as SetMagSize.
	 */
	public void SetMagPos(int nMagPos){
		debugTool.i(TAG, "SetMagPos1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.SetMagPos(msg.arg1);
			}
		};
		Message msg1 = jni.obtainMessage();
		msg1.arg1 = nMagPos;
		jni.jnisendMessage(msg1);
		debugTool.i(TAG, "SetMagPos2");
	}
	
	/**
	 * Density is a float, so it goes in the Bundle under "density", the only descriptive key in
	 * this class. The sender and the handler must spell it identically, or the handler reads 0.0f.
	 */
	public void SetScreenDensity(float density)
	{
		debugTool.i(TAG, "SetScreenDensity");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				float f = msg.getData().getFloat("density");
				m_JNIMethodCall.SetScreenDensity(f);
			}
		};
		Message msg1 = jni.obtainMessage();
		Bundle b = new Bundle();
		b.putFloat("density", density);
		msg1.setData(b);
		jni.jnisendMessage(msg1);
		debugTool.i(TAG, "SetScreenDensity");
	}
	
	/**
	 * Three ints exceed the Message's two int slots: nType goes in arg1, cx in arg2, and cy spills
	 * into the Bundle under "cy". For example (0, 1080, 1920) arrives as arg1=0, arg2=1080,
	 * cy=1920.
	 */
	public void FireViewSizeChanged(int nType, int cx, int cy){
		debugTool.i(TAG, "FireViewSizeChanged1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				// Both steps run on the loop thread in this order, so the loop's surface is
				// resized to cx by cy before FireViewSizeChanged is called with the same numbers.
				m_LoopThread.resize_surface(msg.arg2, msg.getData().getInt("cy"));
				m_JNIMethodCall.FireViewSizeChanged(msg.arg1, msg.arg2, msg.getData().getInt("cy"));
			}
		};
		Message msg = jni.obtainMessage();
		msg.arg1 = nType;
		msg.arg2 = cx ;
		Bundle b = new Bundle();
		b.putInt("cy", cy);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "FireViewSizeChanged2");
	}
	
	/**
	 * The command id travels in arg1; the boolean result comes back through the shared
	 * jni_bool_return.
	 */
	public boolean OnClickCommand(int iCmdId){
		debugTool.i(TAG, "OnClickCommand1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				jni_bool_return = m_JNIMethodCall.OnClickCommand(msg.arg1);
			}
		};
		Message msg= jni.obtainMessage();
		msg.arg1 = iCmdId;
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "OnClickCommand2");
		return jni_bool_return;
	}
	
	/**
	 * The key goes in the Bundle under "1". Besides forwarding it, the handler logs the key
	 * together with the native result.
	 */
	public boolean OnExecuteCommand(String strCmdKey){
		debugTool.i(TAG, "OnExecuteCommand1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				jni_bool_return = m_JNIMethodCall.OnExecuteCommand(msg.getData().getString("1"));
				// Runs on the loop thread after the native call, so it logs the value just stored
				// in jni_bool_return.
				debugTool.i(TAG, "ALEX ROE:"+msg.getData().getString("1")+","+jni_bool_return);
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putString("1", strCmdKey);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "OnExecuteCommand2");
		return jni_bool_return;
	}
	
	/**
	 * The colour value rides in arg1 like SetBgColor, but this method returns the native boolean.
	 */
	public boolean onSetColor(int nColorValue){
		debugTool.i(TAG, "onSetColor1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				jni_bool_return = m_JNIMethodCall.onSetColor(msg.arg1);
			}
		};
		Message msg= jni.obtainMessage();
		msg.arg1 = nColorValue;
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "onSetColor2");
		return jni_bool_return;
	}
	
	/**
	 * Reads the long through jni_long_return, which GetBackColor also writes.
	 */
	public long getCurrentColor(){
		debugTool.i(TAG, "getCurrentColor1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				jni_long_return = m_JNIMethodCall.getCurrentColor();
			}
		};
		jni.jnisendMessage(jni.obtainMessage());
		debugTool.i(TAG, "getCurrentColor2");
		return jni_long_return;
	}
	
	/**
	 * The text goes under "1"; a null text is passed on as null.
	 */
	public boolean onText(String strText){
		debugTool.i(TAG, "onText1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				jni_bool_return = m_JNIMethodCall.onText(msg.getData().getString("1"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putString("1", strText);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "onText2");
		return jni_bool_return;
	}
	
	/**
	 * Packs five values under "1" to "5" in parameter order: the name, then bOpen, bLock, bFrozen
	 * and color as ints. The handler reads them back in the same order, so reordering keys on one
	 * side only would silently swap flags.
	 */
	public boolean onLayer(String sName, int bOpen, int bLock, int bFrozen,int color){
		debugTool.i(TAG, "onLayer1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				jni_bool_return = m_JNIMethodCall.onLayer(msg.getData().getString("1"),msg.getData().getInt("2"),msg.getData().getInt("3"),
						msg.getData().getInt("4"),msg.getData().getInt("5"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putString("1", sName);
		b.putInt("2", bOpen);
		b.putInt("3", bLock);
		b.putInt("4", bFrozen);
		b.putInt("5", color);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "onLayer2");
		return jni_bool_return;
	}
	
	/**
	 * Here "1" is the int type and "2" the string, the reverse of onLayer. Keys follow parameter
	 * order, not value type.
	 */
	public boolean onPanelInput(int type, String sName){
		debugTool.i(TAG, "onPanelInput1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				jni_bool_return = m_JNIMethodCall.onPanelInput(msg.getData().getInt("1"), msg.getData().getString("2"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putInt("1", type);
		b.putString("2", sName);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "onPanelInput2");
		return jni_bool_return;
	}
	
	/**
	 * The layout index travels in arg1; the native int result comes back through jni_int_return.
	 */
	public int OnLayout(int curLyIndex){
		debugTool.i(TAG, "OnLayout1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				jni_int_return = m_JNIMethodCall.OnLayout(msg.arg1);
			}
		};
		Message msg= jni.obtainMessage();
		msg.arg1 = curLyIndex;
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "OnLayout2");
		return jni_int_return;
	}
	
	/**
	 * Sends nothing and returns true when m_LoopThread.boolSuccessLoad_SO is false. Otherwise the
	 * keyword goes in arg1 and the method returns the handler's boolean.
	 */
	public boolean OnClickCommandKeyWord(int cmdKeyWord){
		if(m_LoopThread.boolSuccessLoad_SO){
			CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
				public void handleMessageWrap(Message msg) {
					jni_bool_return = m_JNIMethodCall.OnClickCommandKeyWord(msg.arg1);
				}
			};
			Message msg= jni.obtainMessage();
			msg.arg1 = cmdKeyWord;
			jni.jnisendMessage(msg);
			return jni_bool_return;
		}
		return true;
	}
	
	/**
	 * Same boolSuccessLoad_SO guard as OnClickCommandKeyWord: true without a native call when the
	 * flag is false.
	 */
	public boolean OnCancelKeyWord(){
		if(m_LoopThread.boolSuccessLoad_SO){
			CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
				public void handleMessageWrap(Message msg) {
					jni_bool_return = m_JNIMethodCall.OnCancelKeyWord();
				}
			};
			jni.jnisendMessage(jni.obtainMessage());
			return jni_bool_return;
		}
		return true;
	}
	
	/**
	 * Same guard and fallback of true as OnCancelKeyWord.
	 */
	public boolean OnFinishKeyWord(){
		if(m_LoopThread.boolSuccessLoad_SO){
			CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
				public void handleMessageWrap(Message msg) {
					jni_bool_return = m_JNIMethodCall.OnFinishKeyWord();
				}
			};
			jni.jnisendMessage(jni.obtainMessage());
			return jni_bool_return;
		}
		return true;
	}
	
	/**
	 * Does nothing at all when boolSuccessLoad_SO is false; there is no result to report either
	 * way.
	 */
	public void OnCancelSelect(){
		if(m_LoopThread.boolSuccessLoad_SO){
			CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
				public void handleMessageWrap(Message msg) {
					m_JNIMethodCall.OnCancelSelect();
				}
			};
			jni.jnisendMessage(jni.obtainMessage());
		}
	}
	
	/**
	 * Same silent guard as OnCancelSelect.
	 */
	public void OnClearSelection(){
		if(m_LoopThread.boolSuccessLoad_SO){
			CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
				public void handleMessageWrap(Message msg) {
					m_JNIMethodCall.OnClearSelection();
				}
			};
			jni.jnisendMessage(jni.obtainMessage());
		}
	}
	
	/**
	 * Posts without log markers. SetSysVarInt's handler calls the same native method directly
	 * instead of going through here.
	 */
	public void OnSaveState(){
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.OnSaveState();
			}
		};
		jni.jnisendMessage(jni.obtainMessage());
	}
	
	/**
	 * Four ints go under "1" to "4": message id, x, y and pointer index, read back with getInt in
	 * that order.
	 */
	public boolean OnTouchMessage(int iMsgID, int x, int y, int iPntIndex){
		debugTool.i(TAG, "OnTouchMessage1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				jni_bool_return = m_JNIMethodCall.OnTouchMessage(msg.getData().getInt("1"),msg.getData().getInt("2"),msg.getData().getInt("3"),msg.getData().getInt("4"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putInt("1", iMsgID);
		b.putInt("2", x);
		b.putInt("3", y);
		b.putInt("4", iPntIndex);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "OnTouchMessage2");
		return jni_bool_return;
	}
	
	/**
	 * Five ints go under "1" to "5": the message id, then the first point's x and y, then the
	 * second point's.
	 */
	public boolean OnTouch2Message(int iMsgID, int xP1, int yP1, int xP2,
								   int yP2){
		debugTool.i(TAG, "OnTouch2Message1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				jni_bool_return = m_JNIMethodCall.OnTouch2Message(msg.getData().getInt("1"),msg.getData().getInt("2"),msg.getData().getInt("3"),msg.getData().getInt("4"),msg.getData().getInt("5"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putInt("1", iMsgID);
		b.putInt("2", xP1);
		b.putInt("3", yP1);
		b.putInt("4", xP2);
		b.putInt("5", yP2);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "OnTouch2Message2");
		return jni_bool_return;
	}
	
	/**
	 * "3" holds a float and must be read with getFloat; reading it with getInt would yield 0.
	 */
	public boolean OnTouchZoomMessage(int x, int y, float lScaleFactor) {
		debugTool.i(TAG, "OnTouchZoomMessage1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				jni_bool_return = m_JNIMethodCall.OnTouchZoomMessage(msg.getData().getInt("1"),msg.getData().getInt("2"),msg.getData().getFloat("3"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putInt("1", x);
		b.putInt("2", y);
		b.putFloat("3", lScaleFactor);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "OnTouchZoomMessage2");
		return jni_bool_return;
	}
	
	/**
	 * Unlike the other gesture methods, this one also touches the UI before posting.
	 */
	public void OnGestureTap(int x, int y) {
		debugTool.i(TAG, "OnGestureTap");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.OnGestureTap(msg.getData().getInt("1"),msg.getData().getInt("2"));
			}
		};	
		// Runs on the calling thread, not the loop thread, after the handler is built and before
		// the tap is sent. It dereferences the static CADFilesActivity.instance, so that instance
		// must be set whenever a tap is forwarded.
		CADFilesActivity.instance.hideToolbar();

		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putInt("1", x);
		b.putInt("2", y);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "OnGestureTap");
	}
	
	/**
	 * Same "1"/"2" coordinate packing as OnGestureTap, without the toolbar call.
	 */
	public void OnGestureDoubleTap(int x, int y) {
		debugTool.i(TAG, "OnGestureDoubleTap");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.OnGestureDoubleTap(msg.getData().getInt("1"),msg.getData().getInt("2"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putInt("1", x);
		b.putInt("2", y);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "OnGestureDoubleTap");
	}
	
	/**
	 * Begin, Change and End of a pan are each their own message. Every handler is built on the
	 * same Looper, so all three are handled on the loop thread.
	 */
	public void OnGesturePanBegin(int x, int y) {
		debugTool.i(TAG, "OnGesturePanBegin");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.OnGesturePanBegin(msg.getData().getInt("1"),msg.getData().getInt("2"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putInt("1", x);
		b.putInt("2", y);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "OnGesturePanBegin");
	}
	
	/**
	 * Same packing as OnGesturePanBegin; each movement step is a separate message.
	 */
	public void OnGesturePanChange(int x, int y) {
		debugTool.i(TAG, "OnGesturePanChange");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.OnGesturePanChange(msg.getData().getInt("1"),msg.getData().getInt("2"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putInt("1", x);
		b.putInt("2", y);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "OnGesturePanChange");
	}
	
	/**
	 * Closes the pan with the final coordinates under "1" and "2".
	 */
	public void OnGesturePanEnd(int x, int y) {
		debugTool.i(TAG, "OnGesturePanEnd");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.OnGesturePanEnd(msg.getData().getInt("1"),msg.getData().getInt("2"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putInt("1", x);
		b.putInt("2", y);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "OnGesturePanEnd");
	}
	
	/**
	 * Two touch points go under "1" to "4" as x1, y1, x2, y2.
	 */
	public void OnGesturePinchBegin(int x1, int y1, int x2, int y2) {
		debugTool.i(TAG, "OnGesturePinchBegin");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.OnGesturePinchBegin(msg.getData().getInt("1"),msg.getData().getInt("2"),msg.getData().getInt("3"),msg.getData().getInt("4"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putInt("1", x1);
		b.putInt("2", y1);
		b.putInt("3", x2);
		b.putInt("4", y2);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "OnGesturePinchBegin");
	}
	
	/**
	 * Same four-key packing as OnGesturePinchBegin.
	 */
	public void OnGesturePinchChange(int x1, int y1, int x2, int y2) {
		debugTool.i(TAG, "OnGesturePinchChange");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.OnGesturePinchChange(msg.getData().getInt("1"),msg.getData().getInt("2"),msg.getData().getInt("3"),msg.getData().getInt("4"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putInt("1", x1);
		b.putInt("2", y1);
		b.putInt("3", x2);
		b.putInt("4", y2);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "OnGesturePinchChange");
	}
	
	/**
	 * Needs no coordinates, so an empty message is sent.
	 */
	public void OnGesturePinchEnd() {
		debugTool.i(TAG, "OnGesturePinchEnd");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.OnGesturePinchEnd();
			}
		};
		jni.jnisendMessage(jni.obtainMessage());
		debugTool.i(TAG, "OnGesturePinchEnd");
	}
	
	/**
	 * Same two-key coordinate packing as the tap and pan methods.
	 */
	public void OnGesturePressBegin(int x, int y) {
		debugTool.i(TAG, "OnGesturePressBegin");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.OnGesturePressBegin(msg.getData().getInt("1"),msg.getData().getInt("2"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putInt("1", x);
		b.putInt("2", y);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "OnGesturePressBegin");
	}
	
	/**
	 * Same packing as OnGesturePressBegin.
	 */
	public void OnGesturePressChange(int x, int y) {
		debugTool.i(TAG, "OnGesturePressChange");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.OnGesturePressChange(msg.getData().getInt("1"), msg.getData().getInt("2"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putInt("1", x);
		b.putInt("2", y);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "OnGesturePressChange");
	}
	
	/**
	 * Ends the press with the last coordinates under "1" and "2".
	 */
	public void OnGesturePressEnd(int x, int y) {
		debugTool.i(TAG, "OnGesturePressEnd");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.OnGesturePressEnd(msg.getData().getInt("1"), msg.getData().getInt("2"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putInt("1", x);
		b.putInt("2", y);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "OnGesturePressEnd");
	}
	
	/**
	 * The array goes under "2" and its length separately under "3". The handler does not check len
	 * against the array's length; it passes both on as given.
	 */
	public boolean onPanelInputDouble(final int flags, final double[] value, final int len){
		debugTool.i(TAG, "onPanelInputDouble");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				jni_bool_return = m_JNIMethodCall.onPanelInputDouble(msg.getData().getInt("1"), msg.getData().getDoubleArray("2"), msg.getData().getInt("3"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putInt("1", flags);
		// A null array is stored as null and handed to the native call as null.
		b.putDoubleArray("2", value);
		b.putInt("3", len);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "onPanelInputDouble");
		return jni_bool_return;
	}
	
	/**
	 * Sends the string and reads nothing back, unlike onPanelInput, which returns a boolean.
	 */
	public void onPanelInputString(String value){
		debugTool.i(TAG, "onPanelInputString");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.onPanelInputString(msg.getData().getString("1"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putString("1", value);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "onPanelInputString");
	}
	
	/**
	 * The path goes under "1"; the returned string comes through the shared jni_string_return.
	 */
	public String PreReadThumbnailPic(String strFilePath){
		debugTool.i(TAG, "PreReadThumbnailPic1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				jni_string_return = m_JNIMethodCall.PreReadThumbnailPic(msg.getData().getString("1"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putString("1", strFilePath);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "PreReadThumbnailPic2");
		return jni_string_return;
	}
	
	/**
	 * Triggers the native call with an empty message; nothing is read back.
	 */
	public void FullView(){
		debugTool.i(TAG, "FullView1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.FullView();
			}
		};
		jni.jnisendMessage(jni.obtainMessage());
		debugTool.i(TAG, "FullView2");
	}
	
	/**
	 * Returns the native int as is through jni_int_return; this class does not interpret it.
	 */
	public int IsDrawImmediately(){
		debugTool.i(TAG, "IsDrawImmediately1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				jni_int_return = m_JNIMethodCall.IsDrawImmediately();
			}
		};
		jni.jnisendMessage(jni.obtainMessage());
		debugTool.i(TAG, "IsDrawImmediately2");
		return jni_int_return;
	}
	
	/**
	 * Triggers the native call with an empty message; nothing is read back.
	 */
	public void UpdateViewStyleData(){
		debugTool.i(TAG, "UpdateViewStyleData1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.UpdateViewStyleData();
			}
		};
		jni.jnisendMessage(jni.obtainMessage());
		debugTool.i(TAG, "UpdateViewStyleData2");
	}
	
	/**
	 * The five callback objects are not Bundle types, so they travel through mMap under "1" to
	 * "5". The long result comes back through jni_long_return.
	 */
	public long WillLoadDocument(Object objPrompt, Object objDynBar,Object objDrawNotify, Object objDevice, Object objSystemNotify){
		debugTool.i(TAG, "WillLoadDocument1");
		
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				jni_long_return = m_JNIMethodCall.WillLoadDocument(mMap.get("1"),mMap.get("2"),mMap.get("3"),mMap.get("4"),mMap.get("5")); 
			}
		};
		Message msg= jni.obtainMessage();
		// Clearing first stops a Runnable from packageCall or an object from Draw2Device from
		// being passed on as one of the five arguments.
		mMap.clear();
		mMap.put("1", objPrompt);
		mMap.put("2", objDynBar);
		mMap.put("3", objDrawNotify);
		mMap.put("4", objDevice);
		mMap.put("5", objSystemNotify);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "WillLoadDocument2");
		return jni_long_return;
	}
	
	/**
	 * The handle fits in a Bundle as a long under "1", so it is not split the way CloseDocumented
	 * splits it; the path goes under "2", the two flags under "3" and "4".
	 */
	public int LoadOcfFile(long iHelp, String strFilePath, int isNew, int isEditAble){
		debugTool.i(TAG, "LoadOcfFile1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				jni_int_return = m_JNIMethodCall.LoadOcfFile(msg.getData().getLong("1"), msg.getData().getString("2"), msg.getData().getInt("3"),msg.getData().getInt("4"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putLong("1", iHelp);
		b.putString("2", strFilePath);
		b.putInt("3", isNew);
		b.putInt("4", isEditAble);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "LoadOcfFile2");
		return jni_int_return;
	}
	
	/**
	 * The handler rebuilds the long as (long)arg1 << 32 OR (arg2 & 0xFFFFFFFFL). The L suffix on
	 * the mask matters: without it, a negative arg2 such as -2147483648 would widen to
	 * 0xFFFFFFFF80000000 and set every high bit, instead of contributing only 0x80000000.
	 */
	public int CloseDocumented(long iHelp){
	
		debugTool.i(TAG, "CloseDocumented1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				// the handle travels split into high (arg1) and low (arg2) 32 bits
				long l = (long)msg.arg1 << 32 | (msg.arg2 & 0xFFFFFFFFL);
				jni_int_return = m_JNIMethodCall.CloseDocumented(l);
			}
		};
		Message msg= jni.obtainMessage();
		// The shift moves the high 32 bits into the int range; for iHelp = 0x180000000, arg1
		// becomes 1.
		msg.arg1 = (int)(iHelp >> 32);
		// The literal 0xFFFFFFFF is the int -1, which widens to a long of all ones, so this AND
		// keeps every bit and only the (int) cast drops the high half. For 0x180000000, arg2
		// becomes 0x80000000, i.e. -2147483648, and the handler restores 0x180000000.
		msg.arg2 = (int)(iHelp & 0xFFFFFFFF);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "CloseDocumented2");
		return jni_int_return;
	}
	
	/**
	 * The path goes under "1" and nDwgver as an int under "2"; the int result comes back through
	 * jni_int_return.
	 */
	public int JavaSaveDocument(String strFilePath, int nDwgver){
		debugTool.i(TAG, "JavaSaveDocument1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				jni_int_return = m_JNIMethodCall.JavaSaveDocument(msg.getData().getString("1"), msg.getData().getInt("2"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putString("1", strFilePath);
		b.putInt("2", nDwgver);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "JavaSaveDocument2");
		return jni_int_return;
	}
	
	/**
	 * The parameter is a plain Object, so it goes through mMap under "1" after the map is cleared;
	 * the handler fetches it when it runs.
	 */
	public boolean Draw2Device(Object vParam){
		debugTool.i(TAG, "Draw2Device1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				jni_bool_return = m_JNIMethodCall.Draw2Device(mMap.get("1"));
			}
		};
		Message msg= jni.obtainMessage();
		mMap.clear();
		mMap.put("1", vParam);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "Draw2Device2");
		return jni_bool_return;
	}
	
	/**
	 * No arguments; the boolean comes back through the shared jni_bool_return.
	 */
	public boolean isUpdate(){
		debugTool.i(TAG, "isUpdate1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				jni_bool_return = m_JNIMethodCall.isUpdate();
			}
		};
		jni.jnisendMessage(jni.obtainMessage());
		debugTool.i(TAG, "isUpdate2");
		return jni_bool_return;
	}
	
	/**
	 * Same empty-message pattern as isUpdate.
	 */
	public boolean hasCommandExecutingNow(){
		debugTool.i(TAG, "hasCommandExecutingNow1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				jni_bool_return = m_JNIMethodCall.hasCommandExecutingNow();
			}
		};
		jni.jnisendMessage(jni.obtainMessage());
		debugTool.i(TAG, "hasCommandExecutingNow2");
		return jni_bool_return;
	}
	
	/**
	 * The timer key travels in arg1.
	 */
	public void OnTimer(int key){
		debugTool.i(TAG, "OnTimer1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.OnTimer(msg.arg1);
			}
		};
		Message msg= jni.obtainMessage();
		msg.arg1 = key;
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "OnTimer2");
	}
	
	/**
	 * Same empty-message boolean query as isUpdate.
	 */
	public boolean is3DDwg(){
		debugTool.i(TAG, "is3DDwg1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				jni_bool_return = m_JNIMethodCall.is3DDwg();
			}
		};
		jni.jnisendMessage(jni.obtainMessage());
		debugTool.i(TAG, "is3DDwg2");
		return jni_bool_return;
	}
	
	/**
	 * The script text goes under "1"; nothing is read back.
	 */
	public void exeLisp(String strlisp){
		debugTool.i(TAG, "exeLisp1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.exeLisp(msg.getData().getString("1"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putString("1", strlisp);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "exeLisp2");
	}
	
	/**
	 * Same empty-message boolean query as is3DDwg.
	 */
	public boolean isModelSpace(){
		
		debugTool.i(TAG, "isModelSpace");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				jni_bool_return = m_JNIMethodCall.isModelSpace();
			}
		};
		jni.jnisendMessage(jni.obtainMessage());
		debugTool.i(TAG, "isModelSpace2");
		return jni_bool_return;
	}
	
	/**
	 * The 64-bit argument is split into arg1 and arg2 exactly as in CloseDocumented and rebuilt on
	 * the loop thread.
	 */
	public String getProgressStatus(long h){
		debugTool.i(TAG, "getProgressStatus1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				long l = (long)msg.arg1 << 32 | (msg.arg2 & 0xFFFFFFFFL);
				jni_string_return = m_JNIMethodCall.getProgressStatus(l);
			}
		};
		Message msg= jni.obtainMessage();
		// High half into arg1; the (int) cast on the next line keeps the low half.
		msg.arg1 = (int)(h >> 32);
		msg.arg2 = (int)(h & 0xFFFFFFFF);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "getProgressStatus2");
		return jni_string_return;
	}
	
	/**
	 * Uses the same 64-bit split as CloseDocumented and getProgressStatus, but returns nothing.
	 */
	public void OnMeterCancel(long h){
		debugTool.i(TAG, "OnMeterCancel1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				long l = (long)msg.arg1 << 32 | (msg.arg2 & 0xFFFFFFFFL);
				m_JNIMethodCall.OnMeterCancel(l);
			}
		};
		Message msg= jni.obtainMessage();
		msg.arg1 = (int)(h >> 32);
		msg.arg2 = (int)(h & 0xFFFFFFFF);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "OnMeterCancel2");
	}
	
	/**
	 * Triggers the native call with an empty message; nothing is read back.
	 */
	public void LoopCanEnd(){
		debugTool.i(TAG, "LoopCanEnd1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.LoopCanEnd();
			}
		};
		jni.jnisendMessage(jni.obtainMessage());
		debugTool.i(TAG, "LoopCanEnd2");
	}
	
	/**
	 * The boolean is encoded as 1 or 0 in arg1, and the handler decodes any non-zero value as
	 * true.
	 */
	public void SetEditable(boolean bEditable){	
		debugTool.i(TAG, "SetEditable1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.SetEditable(msg.arg1 != 0);
			}
		};
		Message msg= jni.obtainMessage();
		msg.arg1 = bEditable ? 1:0;
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "SetEditable2");
	}
	
	/**
	 * Forwards to the lowercase getCompiledTime on JNIMethodCall and returns its string through
	 * jni_string_return.
	 */
	public String GetCompiledTime(){
		debugTool.i(TAG, "GetCompiledTime1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				jni_string_return = m_JNIMethodCall.getCompiledTime();
			}
		};
		jni.jnisendMessage(jni.obtainMessage());
		debugTool.i(TAG, "GetCompiledTime2");
		return jni_string_return;
	}
	
	/**
	 * Forwards to setFontPath on JNIMethodCall; the log markers use the SetFontPath name, not this
	 * method's.
	 */
	public int SetMcFontPath(String strPath){
		debugTool.i(TAG, "SetFontPath1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				jni_int_return = m_JNIMethodCall.setFontPath(msg.getData().getString("1"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putString("1", strPath);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "SetFontPath2");
		return jni_int_return;
	}
	
	/**
	 * Only the magnitude is sent, so the returned ArchData describes |val|; for example -3.5 and
	 * 3.5 produce the same result, and a caller that needs the sign must reapply it.
	 */
	public ArchData DoubleToArch(double val)
	{
		debugTool.i(TAG, "r2Arch1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				jni_arch_return = m_JNIMethodCall.DoubleToArch(msg.getData().getDouble("1"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		// Math.abs drops the sign before packing; 0.0 and -0.0 both arrive as 0.0.
		b.putDouble("1", Math.abs(val));
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "r2Arch12");
		return jni_arch_return;
	}
	
    /**
     * Only the feet value is made non-negative; inches and numerator pass with their sign. For
     * example (-2, 6, 1, 2) is sent as 2, 6, 1, 2, and the double result comes back through
     * jni_double_return.
     */
    public double ArchToDouble(double rFeet,double rInch,double rNumerator,int nDenominator)
    {
    	debugTool.i(TAG, "arch2r1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				jni_double_return = m_JNIMethodCall.ArchToDouble(msg.getData().getDouble("1"),msg.getData().getDouble("2"),msg.getData().getDouble("3"),msg.getData().getInt("4"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putDouble("1", Math.abs(rFeet));
		b.putDouble("2", rInch);
		b.putDouble("3", rNumerator);
		b.putInt("4", nDenominator);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "arch2r2");
		return jni_double_return;
    }
    
    /**
     * Sends |val| like DoubleToArch, so the sign is lost; the result comes through
     * jni_engineer_return.
     */
    public EngineerData DoubleToEngineer(double val)
    {
    	debugTool.i(TAG, "DoubleToEngineer1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				jni_engineer_return = m_JNIMethodCall.DoubleToEngineer(msg.getData().getDouble("1"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putDouble("1", Math.abs(val));
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "DoubleToEngineer2");
		return jni_engineer_return;
    }
    
    /**
     * As in ArchToDouble, only the feet value is made non-negative; rInch keeps its sign.
     */
    public double EngineerToDouble(double rFeet,double rInch)
    {
    	debugTool.i(TAG, "EngineerToDouble1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				jni_double_return = m_JNIMethodCall.EngineerToDouble(msg.getData().getDouble("1"), msg.getData().getDouble("2"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putDouble("1", Math.abs(rFeet));
		b.putDouble("2", rInch);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "EngineerToDouble2");
		return jni_double_return;
    }
    
    /**
     * The angle is made non-negative before sending, so -30.0 and 30.0 yield the same string. The
     * closing log marker is numbered 3, not 2.
     */
    public String AngleToString(double val)
    {
    	debugTool.i(TAG, "AngleToString1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				jni_string_return = m_JNIMethodCall.AngleToString(msg.getData().getDouble("1"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putDouble("1", Math.abs(val));
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "AngleToString3");
		return jni_string_return;
    }
    
    /**
     * rAng is sent as its absolute value, while unit and prec go under "2" and "3" unchanged.
     */
    public String McdbAngleToString(double rAng, int unit, int prec)
    {
    	debugTool.i(TAG, "McdbAngleToString1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				jni_string_return = m_JNIMethodCall.McdbAngleToString(msg.getData().getDouble("1"),msg.getData().getInt("2"),msg.getData().getInt("3"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putDouble("1", Math.abs(rAng));
		b.putInt("2", unit);
		b.putInt("3", prec);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "McdbAngleToString2");
		return jni_string_return;
    }
    
    /**
     * Packs the same way as McdbAngleToString, plus flag under "4"; the angle's sign is dropped
     * here too.
     */
    public String McdbAngleToStringEx(double rAng,int unit,int prec, int flag)
    {
    	debugTool.i(TAG, "McdbAngleToStringEx1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				jni_string_return = m_JNIMethodCall.McdbAngleToStringEx(msg.getData().getDouble("1"),msg.getData().getInt("2"),msg.getData().getInt("3"),msg.getData().getInt("4"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putDouble("1", Math.abs(rAng));
		b.putInt("2", unit);
		b.putInt("3", prec);
		b.putInt("4", flag);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "McdbAngleToStringEx2");
		return jni_string_return;
    }
    
    /**
     * Unlike the angle and unit conversions above, val is sent with its sign intact.
     */
    public String McdbDoubleToString(double val,int unit,int prec)
    {
    	debugTool.i(TAG, "McdbDoubleToString1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				jni_string_return = m_JNIMethodCall.McdbDoubleToString(msg.getData().getDouble("1"),msg.getData().getInt("2"),msg.getData().getInt("3"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putDouble("1", val);
		b.putInt("2", unit);
		b.putInt("3", prec);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "McdbDoubleToString2");
		return jni_string_return;
    }
    
    /**
     * The variable name goes under "1"; the int result comes back through jni_int_return.
     */
    public int GetSysVarInt(String sName)
    {
    	debugTool.i(TAG, "getSysVarInt1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				jni_int_return = m_JNIMethodCall.GetSysVarInt(msg.getData().getString("1"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putString("1", sName);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "getSysVarInt2");
		return jni_int_return;
    }
    
    /**
     * Sets the value, then saves native state, both inside one handler run.
     */
    public void SetSysVarInt(String sName,int val)
    {
    	debugTool.i(TAG, "setSysVarInt1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.SetSysVarInt(msg.getData().getString("1"), msg.getData().getInt("2"));
				// Runs right after the set on the loop thread, so the saved state already includes
				// the new value. SetSysVarDouble has no such step.
				m_JNIMethodCall.OnSaveState();
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putString("1", sName);
		b.putInt("2", val);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "setSysVarInt2");
    }
    
    /**
     * Double counterpart of GetSysVarInt, returned through jni_double_return.
     */
    public double GetSysVarDouble(String sName)
    {
    	debugTool.i(TAG, "GetSysVarDouble1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				jni_double_return = m_JNIMethodCall.GetSysVarDouble(msg.getData().getString("1"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putString("1", sName);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "GetSysVarDouble2");
		return jni_double_return;
    }

    /**
     * Sets the double without the OnSaveState call that SetSysVarInt adds.
     */
    public void SetSysVarDouble(String sName,double val)
    {
    	debugTool.i(TAG, "SetSysVarDouble1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.SetSysVarDouble(msg.getData().getString("1"), msg.getData().getDouble("2"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putString("1", sName);
		b.putDouble("2", val);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "SetSysVarDouble2");
    }
    
    /**
     * Reads the code in its own message; it reports whatever the native side holds when this
     * handler runs.
     */
    public int GetLastErrorCode()
    {
    	debugTool.i(TAG, "GetLastErrorCode1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				jni_int_return = m_JNIMethodCall.GetLastErrorCode();
			}
		};
		jni.jnisendMessage(jni.obtainMessage());
		debugTool.i(TAG, "GetLastErrorCode");
		return jni_int_return;
    }
    
    /**
     * The mode travels in arg1.
     */
    public void SetSimulatedMousePosMode(int nMode)
    {
    	debugTool.i(TAG, "setSimulatedMousePosMode1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.SetSimulatedMousePosMode(msg.arg1);
			}
		};
		Message msg= jni.obtainMessage();
		msg.arg1 = nMode;
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "setSimulatedMousePosMode2");
    }
    
    /**
     * Four values go under "1" to "4": search text, type, options and range.
     */
    public void OnFind(String sFind, int nType, int nOptions, int nRange)
    {
    	debugTool.i(TAG, "OnFind1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.OnFind(msg.getData().getString("1"),msg.getData().getInt("2"),msg.getData().getInt("3"),msg.getData().getInt("4"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putString("1", sFind);
		b.putInt("2", nType);
		b.putInt("3", nOptions);
		b.putInt("4", nRange);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "OnFind2");
    }
    
    /**
     * Replacement text under "1", index under "2".
     */
    public void OnReplace(String sReplace, int nIndex)
    {
    	debugTool.i(TAG, "OnReplace1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.OnReplace(msg.getData().getString("1"),msg.getData().getInt("2"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putString("1", sReplace);
		b.putInt("2", nIndex);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "OnReplace2");
    }
    
    /**
     * The index travels in arg1; nothing is read back.
     */
    public void SetFindIndex(int nIndex)
    {
    	debugTool.i(TAG, "SetFindIndex1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.SetFindIndex(msg.arg1);
			}
		};
		Message msg= jni.obtainMessage();
		msg.arg1 = nIndex;
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "SetFindIndex2");
    }
    
    /**
     * Same arg1 packing as SetFindIndex.
     */
    public void SetEditCmdMode(int nMode)
    {
    	debugTool.i(TAG, "SetEditCmdMode1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.SetEditCmdMode(msg.arg1);
			}
		};
		Message msg= jni.obtainMessage();
		msg.arg1 = nMode;
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "SetEditCmdMode2");
    }
    
    /**
     * Triggers the native call with an empty message; nothing is read back.
     */
    public void SetEditCmdSelect()
    {
    	debugTool.i(TAG, "SetEditCmdSelect1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.SetEditCmdSelect();
			}
		};
		jni.jnisendMessage(jni.obtainMessage());
		debugTool.i(TAG, "SetEditCmdSelect2");
    }
    
    /**
     * The distance is a double, so it goes in the Bundle under "1" rather than in arg1.
     */
    public void SetOffsetCmdDist(double dDist)
    {
    	debugTool.i(TAG, "SetOffsetCmdDist1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.SetOffsetCmdDist(msg.getData().getDouble("1"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putDouble("1", dDist);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "SetOffsetCmdDist2");
    }
    
    /**
     * Two ints, yet packed in the Bundle under "1" and "2" rather than in arg1 and arg2.
     */
    public void SetOffsetCmdOptions(int nOptions, int nVal)
    {
    	debugTool.i(TAG, "SetOffsetCmdOptions1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.SetOffsetCmdOptions(msg.getData().getInt("1"),msg.getData().getInt("2"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putInt("1", nOptions);
		b.putInt("2", nVal);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "SetOffsetCmdOptions2");
    }
    
    /**
     * Mixed types: the mode as an int under "1", the two distances as doubles under "2" and "3".
     */
    public void SetChamferCmdParam(int nChamferMode, double dFirstParam, double dSecondParam)
    {
    	debugTool.i(TAG, "SetChamferCmdParam1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.SetChamferCmdParam(msg.getData().getInt("1"),msg.getData().getDouble("2"),msg.getData().getDouble("3"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putInt("1", nChamferMode);
		b.putDouble("2", dFirstParam);
		b.putDouble("3", dSecondParam);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "SetChamferCmdParam2");
    }
    
    /**
     * Single double under "1".
     */
    public void SetFilletCmdParam(double dRad)
    {
    	debugTool.i(TAG, "SetFilletCmdParam1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.SetFilletCmdParam(msg.getData().getDouble("1"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putDouble("1", dRad);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "SetFilletCmdParam2");
    }
    
    /**
     * Three int flags under "1" to "3"; SetFilletOptions uses the same layout.
     */
    public void SetChamferOptions(int nPolylineMode, int nNotTrim, int nMultipeMode)
    {
    	debugTool.i(TAG, "SetChamferOptions1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.SetChamferOptions(msg.getData().getInt("1"),msg.getData().getInt("2"),msg.getData().getInt("3"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putInt("1", nPolylineMode);
		b.putInt("2", nNotTrim);
		b.putInt("3", nMultipeMode);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "SetChamferOptions2");
    }
    
    /**
     * Same key layout as SetChamferOptions.
     */
    public void SetFilletOptions(int nPolylineMode, int nNotTrim, int nMultipeMode)
    {
    	debugTool.i(TAG, "SetFilletOptions1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.SetFilletOptions(msg.getData().getInt("1"),msg.getData().getInt("2"),msg.getData().getInt("3"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putInt("1", nPolylineMode);
		b.putInt("2", nNotTrim);
		b.putInt("3", nMultipeMode);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "SetFilletOptions2");
    }
    
    /**
     * Index as an int under "1".
     */
    public void SetDimCoordCmdCoordinateSystem(int nIndex)
    {
    	debugTool.i(TAG, "SetDimCoordCmdCoordinateSystem1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.SetDimCoordCmdCoordinateSystem(msg.getData().getInt("1"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putInt("1", nIndex);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "SetDimCoordCmdCoordinateSystem2");
    }
    
    /**
     * The angle goes as a double under "1" and keeps its sign, unlike the conversion methods that
     * apply Math.abs.
     */
    public void SetDimCoordCmdNorthAngle(double dAngle)
    {
    	debugTool.i(TAG, "SetDimCoordCmdNorthAngle1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.SetDimCoordCmdNorthAngle(msg.getData().getDouble("1"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putDouble("1", dAngle);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "SetDimCoordCmdNorthAngle2");
    }
    
    /**
     * Triggers the native call with an empty message; nothing is read back.
     */
    public void OnDimCoordCmdNorthDirection()
    {
    	debugTool.i(TAG, "OnDimCoordCmdNorthDirection1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.OnDimCoordCmdNorthDirection();
			}
		};
		jni.jnisendMessage(jni.obtainMessage());
		debugTool.i(TAG, "OnDimCoordCmdNorthDirection2");
    }
    
    /**
     * The boolean goes under "1" and is read back with getBoolean.
     */
    public void SetCountBlockCmdCountByLayer(boolean bCountLayer)
    {
    	debugTool.i(TAG, "SetCountBlockCmdCountByLayer1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.SetCountBlockCmdCountByLayer(msg.getData().getBoolean("1"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putBoolean("1", bCountLayer);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "SetCountBlockCmdCountByLayer2");
    }
    
    /**
     * Same single-boolean packing as SetCountBlockCmdCountByLayer.
     */
    public void SetCountBlockCmdIgnoreSamePosition(boolean bIgnoreSamePosition)
    {
    	debugTool.i(TAG, "SetCountBlockCmdIgnoreSamePosition1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.SetCountBlockCmdIgnoreSamePosition(msg.getData().getBoolean("1"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putBoolean("1", bIgnoreSamePosition);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "SetCountBlockCmdIgnoreSamePosition2");
    }
    
    /**
     * A boolean under "1" and a double under "2"; the handler passes both on regardless of the
     * flag.
     */
    public void SetCountBlockCmdIgnoreScale(boolean bIgnoreScale, double dScale)
    {
    	debugTool.i(TAG, "SetCountBlockCmdIgnoreScale1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.SetCountBlockCmdIgnoreScale(msg.getData().getBoolean("1"),msg.getData().getDouble("2"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putBoolean("1", bIgnoreScale);
		b.putDouble("2", dScale);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "SetCountBlockCmdIgnoreScale2");
    }
    
    /**
     * The mode as an int under "1".
     */
    public void SetCountBlockCmdCountByBoundray(int nMode)
    {
    	debugTool.i(TAG, "SetCountBlockCmdCountByBoundray1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.SetCountBlockCmdCountByBoundray(msg.getData().getInt("1"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putInt("1", nMode);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "SetCountBlockCmdCountByBoundray2");
    }
    
    /**
     * Triggers the native call with an empty message; nothing is read back.
     */
    public void CountBlockCmdSelectBlock()
    {
    	debugTool.i(TAG, "CountBlockCmdSelectBlock1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.CountBlockCmdSelectBlock();
			}
		};
		jni.jnisendMessage(jni.obtainMessage());
		debugTool.i(TAG, "CountBlockCmdSelectBlock2");
    }
    
    /**
     * Index as an int under "1".
     */
    public void SetMeasureCoordCmdCoordinateSystem(int nIndex)
    {
    	debugTool.i(TAG, "SetMeasureCoordCmdCoordinateSystem1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.SetMeasureCoordCmdCoordinateSystem(msg.getData().getInt("1"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putInt("1", nIndex);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "SetMeasureCoordCmdCoordinateSystem2");
    }
    
    /**
     * Int variant of the three SetDimVar methods; the name is always under "1" and only the type
     * of "2" differs.
     */
    public void SetDimVarInt(String varName, int varValue)
    {
    	debugTool.i(TAG, "SetDimVarInt1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.SetDimVarInt(msg.getData().getString("1"),msg.getData().getInt("2"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putString("1", varName);
		b.putInt("2", varValue);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "SetDimVarInt2");
    }
    
    /**
     * Double variant; "2" holds a double here.
     */
    public void SetDimVarDouble(String varName, double varValue)
    {
    	debugTool.i(TAG, "SetDimVarDouble1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.SetDimVarDouble(msg.getData().getString("1"),msg.getData().getDouble("2"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putString("1", varName);
		b.putDouble("2", varValue);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "SetDimVarDouble2");
    }
    
    /**
     * String variant; "2" holds a string here, and null passes through as null.
     */
    public void SetDimVarStr(String varName, String varValue)
    {
    	debugTool.i(TAG, "SetDimVarStr1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.SetDimVarStr(msg.getData().getString("1"),msg.getData().getString("2"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putString("1", varName);
		b.putString("2", varValue);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "SetDimVarStr2");
    }
    
	/**
	 * Turns the native version code into a label on the loop thread and returns it through
	 * jni_string_return.
	 */
	public String GetCurDocumentVersion()
	{
		debugTool.i(TAG, "GetCurDocumentVersion1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				// Codes 0 to 5 each select a fixed label; for example a native 3 yields the label
				// under case 3.
				switch (m_JNIMethodCall.GetCurDocumentVersion()) {
				case 0:
					jni_string_return = "AutoCAD 2000";
					break;
				case 1:
					jni_string_return = "AutoCAD 2004";
					break;
				case 2:
					jni_string_return = "AutoCAD 2007";
					break;
				case 3:
					jni_string_return = "AutoCAD 2010";
					break;
				case 4:
					jni_string_return = "AutoCAD 2013";
					break;
				case 5:
					jni_string_return = "AutoCAD 2018";
					break;

				// Any code outside 0 to 5, including negative values, yields a fixed fallback text
				// instead of a label.
				default:
					jni_string_return = "未知" ;
					break;
				}
			}
		};
		jni.jnisendMessage(jni.obtainMessage());
		debugTool.i(TAG, "GetCurDocumentVersion2");
		return jni_string_return;
	}
	
	/**
	 * No arguments; the name comes back through the shared jni_string_return.
	 */
	public String GetCurrentLayerName()
	{
		debugTool.i(TAG, "GetCurrentLayerName1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				jni_string_return = m_JNIMethodCall.GetCurrentLayerName();
			}
		};
		jni.jnisendMessage(jni.obtainMessage());
		debugTool.i(TAG, "GetCurrentLayerName2");
		return jni_string_return;
	}
	
	/**
	 * Triggers the native call with an empty message; nothing is read back.
	 */
	public void DimEditCmdTextHeightMatch()
	{
		debugTool.i(TAG, "DimEditCmdTextHeightMatch1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				 m_JNIMethodCall.DimEditCmdTextHeightMatch();
			}
		};
		jni.jnisendMessage(jni.obtainMessage());
		debugTool.i(TAG, "DimEditCmdTextHeightMatch2");
	}
	
	/**
	 * Returns nothing: whatever the native call produces is not read back through this class.
	 */
	public void GetViewTagCmdViewData()
	{
		debugTool.i(TAG, "GetViewTagCmdViewData1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				 m_JNIMethodCall.GetViewTagCmdViewData();
			}
		};
		jni.jnisendMessage(jni.obtainMessage());
		debugTool.i(TAG, "GetViewTagCmdViewData2");
	}
	
    /**
     * The space name goes under "1", the two offsets and the scale as doubles under "2" to "4".
     */
    public void SetViewTagCmdViewData(String strSpace, double dOffsetX,	double dOffsetY, double dScale)
    {
    	debugTool.i(TAG, "SetViewTagCmdViewData1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.SetViewTagCmdViewData(msg.getData().getString("1"),msg.getData().getDouble("2"),msg.getData().getDouble("3"),msg.getData().getDouble("4"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putString("1", strSpace);
		b.putDouble("2", dOffsetX);
		b.putDouble("3", dOffsetY);
		b.putDouble("4", dScale);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "SetViewTagCmdViewData2");
    }
    
    /**
     * The boolean goes under "1".
     */
    public void SetViewTagCmdLockView(boolean bLockView)
	{
		debugTool.i(TAG, "SetViewTagCmdLockView1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.SetViewTagCmdLockView(msg.getData().getBoolean("1"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putBoolean("1", bLockView);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "SetViewTagCmdLockView2");
	}
    
    /**
     * Type and value as ints under "1" and "2".
     */
    public void SetNoteValue(int nType, int nValue)
    {
    	debugTool.i(TAG, "SetNoteValue");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.SetNoteValue(msg.getData().getInt("1"),msg.getData().getInt("2"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putInt("1", nType);
		b.putInt("2", nValue);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "SetNoteValue2");
    }
    
    /**
     * The text goes under "1".
     */
    public void SetNoteTextContent(String varContent)
    {
    	debugTool.i(TAG, "SetNoteTextContent");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.SetNoteTextContent(msg.getData().getString("1"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putString("1", varContent);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "SetNoteTextContent2");
    }
    
    /**
     * Path under "1", duration in seconds as a double under "2".
     */
    public void SetNoteViocePath(String varPath,double dSecond)
    {
    	debugTool.i(TAG, "SetNoteViocePath");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.SetNoteViocePath(msg.getData().getString("1"),msg.getData().getDouble("2"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putString("1", varPath);
		b.putDouble("2", dSecond);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "SetNoteViocePath2");
    }
    
    /**
     * Path under "1", index as an int under "2".
     */
    public void SetNotePicturePath(String varPath,int nIndex)
    {
    	debugTool.i(TAG, "SetNotePicturePath");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.SetNotePicturePath(msg.getData().getString("1"),msg.getData().getInt("2"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putString("1", varPath);
		b.putInt("2", nIndex);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "SetNotePicturePath2");
    }
    
    /**
     * Two strings, path under "1" and comment under "2".
     */
    public void SetNotePictureComment(String varPath,String varComment)
    {
    	debugTool.i(TAG, "SetNotePictureComment");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.SetNotePictureComment(msg.getData().getString("1"),msg.getData().getString("2"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putString("1", varPath);
		b.putString("2", varComment);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "SetNotePictureComment2");
    }
    
    /**
     * The path goes under "1"; nothing is read back.
     */
    public void RomeveNotePicturePath(String varPath)
    {
    	debugTool.i(TAG, "RomeveNotePicturePath");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.RomeveNotePicturePath(msg.getData().getString("1"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putString("1", varPath);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "RomeveNotePicturePath2");
    }
    
    /**
     * The flag goes under "1" and is read with getBoolean.
     */
    public void SetNoteSelectMode(boolean bCanSelect)
    {
    	debugTool.i(TAG, "SetNoteSelectMode");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.SetNoteSelectMode(msg.getData().getBoolean("1"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putBoolean("1", bCanSelect);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "SetNoteSelectMode2");
    }
    
    /**
     * The flag goes under "1"; GetNoteVisibility reads the native state back.
     */
    public void SetNoteVisibility(boolean visible)
    {
    	debugTool.i(TAG, "SetNoteVisibility");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.SetNoteVisibility(msg.getData().getBoolean("1"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putBoolean("1", visible);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "SetNoteVisibility2");
    }
    
    /**
     * Returns the native flag through jni_bool_return.
     */
    public boolean GetNoteVisibility()
    {
    	debugTool.i(TAG, "GetNoteVisibility1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				jni_bool_return = m_JNIMethodCall.GetNoteVisibility();
			}
		};
		jni.jnisendMessage(jni.obtainMessage());
		debugTool.i(TAG, "GetNoteVisibility2");
		return jni_bool_return;
    }
    
    /**
     * Returns the native int through jni_int_return without interpreting it.
     */
    public int GetNoteGripState()
    {
    	debugTool.i(TAG, "GetNoteGripState1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				jni_int_return = m_JNIMethodCall.GetNoteGripState();
			}
		};
		jni.jnisendMessage(jni.obtainMessage());
		debugTool.i(TAG, "GetNoteGripState2");
		return jni_int_return;
    }
    
    /**
     * Returns the native flag through jni_bool_return.
     */
    public boolean IsNoteFileModify()
    {
    	debugTool.i(TAG, "IsNoteFileModify1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				jni_bool_return = m_JNIMethodCall.IsNoteFileModify();
			}
		};
		jni.jnisendMessage(jni.obtainMessage());
		debugTool.i(TAG, "IsNoteFileModify2");
		return jni_bool_return;
    }
    
    /**
     * Triggers the native call with an empty message; nothing is read back.
     */
    public void PlayCurrentVoiceNote()
    {
    	debugTool.i(TAG, "PlayCurrentVoiceNote1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.PlayCurrentVoiceNote();
			}
		};
		jni.jnisendMessage(jni.obtainMessage());
		debugTool.i(TAG, "PlayCurrentVoiceNote2");
    }
    
    /**
     * Returns the native flag through jni_bool_return.
     */
    public boolean IsDwgViewNormal()
    {
    	debugTool.i(TAG, "IsDwgViewNormal1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				jni_bool_return = m_JNIMethodCall.IsDwgViewNormal();
			}
		};
		jni.jnisendMessage(jni.obtainMessage());
		debugTool.i(TAG, "IsDwgViewNormal2");
		return jni_bool_return;
    }
    
    /**
     * Mode as an int under "1".
     */
    public void SetMeasureConvetMode(int nMode)
    {
    	debugTool.i(TAG, "SetMeasureConvetMode1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.SetMeasureConvetMode(msg.getData().getInt("1"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putInt("1", nMode);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "SetMeasureConvetMode2");
    }
    
    /**
     * The flag goes under "1".
     */
    public void SetFullScreen(boolean fullScreen){
    	debugTool.i(TAG, "SetFullScreen1");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				m_JNIMethodCall.SetFullScreen(msg.getData().getBoolean("1"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putBoolean("1", fullScreen);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "SetFullScreen2");
    }

    /**
     * The path goes under "1"; the result arrives through jni_fileItem_return, which only this
     * method writes and which starts null.
     */
    public FileListItem McP7ZipList(String path)
    {
    	debugTool.i(TAG, "McP7ZipList");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				jni_fileItem_return = m_JNIMethodCall.McP7ZipList(msg.getData().getString("1"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putString("1", path);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "McP7ZipList2");
		return jni_fileItem_return;
    }

    /**
     * Archive path, target path and password go under "1" to "3"; a null password is passed on as
     * null.
     */
    public int McP7ZipExtract(String path,String extractPath,String password)
    {
    	debugTool.i(TAG, "McP7ZipExtract");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				jni_int_return = m_JNIMethodCall.McP7ZipExtract(msg.getData().getString("1"),msg.getData().getString("2"),msg.getData().getString("3"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putString("1", path);
		b.putString("2", extractPath);
		b.putString("3", password);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "McP7ZipExtract2");
		return jni_int_return;
    }

    /**
     * The path goes under "1"; the boolean comes back through jni_bool_return.
     */
    public boolean McP7ZipHasPassword(String path)
    {
    	debugTool.i(TAG, "McP7ZipHasPassword");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				jni_bool_return = m_JNIMethodCall.McP7ZipHasPassword(msg.getData().getString("1"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putString("1", path);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "McP7ZipHasPassword2");
		return jni_bool_return;
    }

    /**
     * The item paths travel as a string array under "3", between the two paths and the password
     * under "4".
     */
    public int McP7ZipExtractItem(String path,String extractPath,String[] itemPath,String password)
    {
    	debugTool.i(TAG, "McP7ZipExtractItem");
		CADJniHandleWrap jni = new CADJniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				jni_int_return = m_JNIMethodCall.McP7ZipExtractItem(msg.getData().getString("1"),msg.getData().getString("2"),msg.getData().getStringArray("3"),msg.getData().getString("4"));
			}
		};
		Message msg= jni.obtainMessage();
		Bundle b = new Bundle();
		b.putString("1", path);
		b.putString("2", extractPath);
		b.putStringArray("3", itemPath);
		b.putString("4", password);
		msg.setData(b);
		jni.jnisendMessage(msg);
		debugTool.i(TAG, "McP7ZipExtractItem2");
		return jni_int_return;
    }

    /**
     * Returns 0 for any arguments and posts no message, so the loop thread is never involved.
     */
    public int JavaTest(int d1,int d2,int d3)
	{
		return 0;
		}
}
