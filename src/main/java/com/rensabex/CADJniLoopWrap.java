/*
 * Runs a dedicated looper thread that owns an offscreen EGL pbuffer context and the JNI wrapper
 * objects, both created once in onLooperPrepared. Besides its Looper it keeps a second queue of
 * CADJniHandleWrap objects, guarded by this object's monitor, which RunUILoop drains while a
 * handler on this thread is busy. SendMessage puts a handle at the head of that queue and blocks,
 * PostMessage appends it without blocking, and QuitUILoop appends a sentinel that ends the running
 * loop. m_LoopDepths counts active RunUILoop calls, and m_CurrentUIHandle is the handle whose
 * sender RunUILoop releases on entry.
 */
package com.rensabex;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import static com.rensabex.CADJniHandleWrap.*;

import com.debugTools.debugTool;

import java.util.Vector;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class CADJniLoopWrap extends HandlerThread {	
	private static String TAG=CADJniLoopWrap.class.getSimpleName();
    public Context mContext;
    /**
     * Set true each time onLooperPrepared completes, whether or not EGL came up.
     */
    public static boolean boolSuccessLoad_SO=false;
	public JNIMethodCall m_JNIMethodCall;
	private CADJniWrap cadJniWrap;
	/**
	 * Pending handles; index 0 runs next. It is read and changed only under this object's monitor.
	 */
	public Vector<CADJniHandleWrap> m_JniHandleWraps;
	CADJniHandleWrap m_CurrentUIHandle=null;
    /**
     * jnisendMessage and SendMessage read this to choose between this queue and the Looper.
     */
    private int m_LoopDepths=0;
    private EGL10 egl;
    private EGLDisplay eglDisplay = null; 
	private EGLSurface eglSurface = null;
	private EGLContext eglContext = null;
    public CADJniLoopWrap(Context context){
    	super("cadJni");
    	debugTool.i(TAG, "CadJniLoopWrap constructor1");
    	mContext= context;
    	m_JniHandleWraps=new Vector<CADJniHandleWrap>();
    	m_LoopDepths=0;	
    			
    	debugTool.i(TAG, "CadJniLoopWrap constructor2");
   }

    
	  /**
	   * Builds EGL state on the calling thread: the default display, an 8-bit RGB config with
	   * 16-bit depth for pbuffers, a context, and a 512x512 pbuffer that is made current. Each
	   * failed step calls destroyEGL and returns false.
	   */
	  private boolean initEGL() {
		  debugTool.i(TAG, "initEGL start");
		  egl = (EGL10)EGLContext.getEGL();
		   debugTool.i(TAG, "CadJniLoopWrap getEGLok");
	      eglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
	        debugTool.i(TAG, "CadJniLoopWrap eglGetDisplayok");
		  if (EGL10.EGL_NO_DISPLAY == eglDisplay) {
			  debugTool.i(TAG, "initEGL failed1");
	            destroyEGL();
	            return false;
	        }

		  int[] version = new int[2];
	      if (!egl.eglInitialize(eglDisplay, version)) {
		        destroyEGL();
		        debugTool.i(TAG, "initEGL failed2");
		        return false;
		    }
	      debugTool.i(TAG, "EGL version = " + version[0] + "." + version[1]);
		  
	      int[] attributes = {
	               EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
	                EGL10.EGL_RED_SIZE, 8,
	                EGL10.EGL_GREEN_SIZE, 8, 
	                EGL10.EGL_BLUE_SIZE, 8,
	                EGL10.EGL_DEPTH_SIZE, 16,
	                EGL10.EGL_NONE
	           };
         EGLConfig[] configs = new EGLConfig[1];
         int[] configsNum = new int[1];
         if (!egl.eglChooseConfig(eglDisplay, attributes, configs, 1, configsNum)
                || configsNum[0] <=0) {
		   destroyEGL();
		   debugTool.i(TAG, "initEGL failed3");
		   return false;
       }
      EGLConfig config = configs[0];
         
      debugTool.i(TAG, "initEGL eglConfigok");	
	  
      eglContext = egl.eglCreateContext(eglDisplay, config, EGL10.EGL_NO_CONTEXT, null);
  	    debugTool.i(TAG, "initEGL eglCreateContextok");	
	    if (EGL10.EGL_NO_CONTEXT == eglContext) {
	        destroyEGL();
	        debugTool.i(TAG, "initEGL failed4");
	        return false;
	    }
	    
	    //生成离屏表面
		 //生成包含配置信息的参数数组
		 int[] attributes2 = {
					EGL10.EGL_WIDTH, 512,
					EGL10.EGL_HEIGHT, 512,
					EGL10.EGL_LARGEST_PBUFFER, 1,
					EGL10.EGL_NONE
			 };
		 //利用参数数组生成指定配置的像素缓存
		  eglSurface = egl.eglCreatePbufferSurface(eglDisplay, config, attributes2);
		  EGLSurface eglSurface2 = EGL10.EGL_NO_SURFACE;
		  if (eglSurface2 == eglSurface)
		  {
			  destroyEGL();
			   debugTool.i(TAG, "initEGL failed5");
			  return false;
		  }

			// eglMakeCurrent binds the context to the calling thread, so GL calls work only on the
			// thread that ran this method or resize_surface.
			if (!egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
	        destroyEGL();
	        debugTool.i(TAG, "initEGL failed6");
	        return false;
	    }	
		    debugTool.i(TAG, "initEGL stop");	
	    	return true;
	}
	  
	   /**
	    * Releases anything only when a surface exists; with eglSurface null, nothing is freed and
	    * egl keeps its value.
	    */
	   private void destroyEGL() {
			if(eglSurface != null)
			{
			    egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);		
			    egl.eglDestroyContext(eglDisplay, eglContext);
			    egl.eglDestroySurface(eglDisplay, eglSurface);	
			    egl = null;
			    eglContext = null;	    
			    eglSurface = null;
			}
	   }	  
	   
	   /**
	    * Swaps the pbuffer for one of w by h, each raised to at least 1 (w=0, h=300 gives 1x300),
	    * and keeps the existing context. Returns false on the main thread, when EGL is absent, or
	    * when a step fails.
	    */
	   boolean resize_surface(int w, int h) {
		    debugTool.i(TAG, "surface start"); 
		    if (Looper.getMainLooper().getThread() == Thread.currentThread())
		    {
		   	  debugTool.i(TAG, "surface failed1"); 
		   	   return false;
		    }
		     // With no EGL yet, onLooperPrepared is tried first, but it calls initEGL only when
		     // the JNI objects are missing, so initEGL is called directly as a fallback.
		     if(egl == null)
		    	 onLooperPrepared();
		     if(egl == null)
		     {
		    	 try {
		    		 initEGL();
		    	 } catch (Exception | LinkageError e) {
		    	 }
		     }
		     
			if(null != egl)
			{
			    egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
		        int[] attributes = {
		        		EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
		                EGL10.EGL_RED_SIZE, 8,
		                EGL10.EGL_GREEN_SIZE, 8, 
		                EGL10.EGL_BLUE_SIZE, 8,
		                EGL10.EGL_DEPTH_SIZE, 16,
		                EGL10.EGL_NONE
		             };
		        EGLConfig[] configs = new EGLConfig[1];
		        int[] configsNum = new int[1];
		        // The config is chosen again with the same attributes as in initEGL, because
		        // initEGL does not keep its config.
		        if (!egl.eglChooseConfig(eglDisplay, attributes, configs, 1, configsNum)
		                || configsNum[0] <=0) {
			   destroyEGL();
			   debugTool.i(TAG, "surface failed2");
			   return false;
		      }
		      EGLConfig config = configs[0];

			      int[] attributes2 = {
							EGL10.EGL_WIDTH, w<1?1:w,
							EGL10.EGL_HEIGHT, h<1?1:h,
							EGL10.EGL_LARGEST_PBUFFER, 1,
							EGL10.EGL_NONE
					 };

			      egl.eglDestroySurface(eglDisplay, eglSurface);
			      eglSurface = egl.eglCreatePbufferSurface(eglDisplay, config, attributes2);
			  EGLSurface eglSurface2 = EGL10.EGL_NO_SURFACE;
			  if (eglSurface2 == eglSurface)
			  {
				  destroyEGL();
				  debugTool.i(TAG, "surface failed3");
				  return false;
			  }		            
			    if (!egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
		        destroyEGL();
		        debugTool.i(TAG, "surface failed4");
		        return false;
		    }	 
			    debugTool.i(TAG, "surface stop"); 
			    return true;
		   }  
		   else
		   {
			    return false;
		   }
		
		}	   
	   
   @Override	
   public void onLooperPrepared() {
	    debugTool.i(TAG, "onLooperPrepared1");	
		// The null check runs under this monitor, so the EGL setup and the JNI objects are made
		// once even if resize_surface and the looper reach this method together.
		synchronized (this) {	
			if(null == m_JNIMethodCall)
			{
				debugTool.i(TAG, "onLooperPrepared2");	
			    // EGL failures, a missing GL library too, are swallowed so the JNI objects are still
			    // created without a GL context.
			    try {
					  initEGL(); 
				} catch (Exception | LinkageError e) { 
				} 	
				m_JNIMethodCall= new JNIMethodCall(mContext, this);
				cadJniWrap = new CADJniWrap(mContext, this,m_JNIMethodCall);
				debugTool.i(TAG, "onLooperPrepared3");	
			}
			  
		}	
		debugTool.i(TAG, "onLooperPrepared4");
		boolSuccessLoad_SO = true;	
   }
    /**
     * Returns the wrapper made in onLooperPrepared, or builds one on first use around
     * getCADJniInstance().
     */
    public CADJniWrap getCADJniWrap(){
    	if(null == cadJniWrap)
    		cadJniWrap=new CADJniWrap(mContext, this,getCADJniInstance());
    	return cadJniWrap;
    }
   public JNIMethodCall getCADJniInstance() {
    	if(null == m_JNIMethodCall)
    		m_JNIMethodCall= new JNIMethodCall(mContext, this);
    	return m_JNIMethodCall;
    }

    /************************CADJniHandleWrap_BLOCK*************************************************************************************/   
  
      void SendMessage(CADJniHandleWrap Handle)
      {
          // Runs on the caller thread. It queues the handle at the head so it runs before posted
          // ones, wakes RunUILoop, then checks every 100 ms until FINISHED or CANCELD. A handle
          // queued as the last loop quit is left with no loop to drain it: the thread's looper runs it.
          debugTool.i(TAG, "SendMessage1");	
    	  synchronized (this) {
    		  Handle.jnilock = PENDING;
    		  m_JniHandleWraps.insertElementAt(Handle, 0);	
    		 this.notify(); 			
    		}    		
    	for(;;)
    	{
    		synchronized (Handle) {
    			 try { Handle.wait(100);  } catch (InterruptedException e) { }   	
    			 if( Handle.jnilock == FINISHED || Handle.jnilock ==CANCELD )
    				 break;
			}
    		synchronized (this) {
    			// remove() succeeds only while the handle is still queued, and
    			// getAndRemoveFirstMessage removes under the same monitor, so exactly one of the
    			// loop or this fallback takes the handle; after the fallback, handleMessage sets
    			// FINISHED.
    			if (m_LoopDepths == 0 && m_JniHandleWraps.remove(Handle))
    				Handle.sendMessage(Handle.mMsg);
    		}
    	}
        debugTool.i(TAG, "SendMessage2");	
    }   
    
      /**
       * Appends the handle and returns at once; notify wakes a RunUILoop sleeping in its
       * one-second wait.
       */
      void PostMessage(CADJniHandleWrap Handle)
    {
    	debugTool.i(TAG, "PostMessage1");	
    	  synchronized (this) {
    		Handle.jnilock = PENDING;
            m_JniHandleWraps.add(Handle);
     		this.notify(); 
    	  }
    	  debugTool.i(TAG, "PostMessage2");	
   }
     
     CADJniHandleWrap getAndRemoveFirstMessage(){
			debugTool.i(TAG, "getAndRemoveFirstMessage1");	
    	CADJniHandleWrap msg = null;

    	synchronized (this) {
   			if ( m_JniHandleWraps.size() > 0) {
   				msg = m_JniHandleWraps.elementAt(0);
   				m_JniHandleWraps.remove(0);
   	    		debugTool.i(TAG, "getAndRemoveFirstMessage2");	
   	    		return msg;
   			}
   		}	
    	debugTool.i(TAG, "getAndRemoveFirstMessage3");	
    	return msg;
     }
     
     synchronized boolean isRunLooping() {
		debugTool.i(TAG, "isRunLooping");	
        return (m_LoopDepths > 0);
     }
     
	/**
	 * Swaps in the handle a blocked sender waits on and returns the previous one, so nested
	 * senders can restore it.
	 */
	synchronized CADJniHandleWrap SetUIHandle(CADJniHandleWrap NewHandle){
		debugTool.i(TAG, "SetUIHandle1");	
		CADJniHandleWrap oldHandle=m_CurrentUIHandle;
    	m_CurrentUIHandle=NewHandle;
    	debugTool.i(TAG, "SetUIHandle2");	
    	return oldHandle;	
    }
	
	/**
	 * Nested message loop for this thread's queue. On entry it marks the registered sender's
	 * handle CANCELD and wakes it, so a sender blocked in jnisendMessage stops waiting. Raising
	 * m_LoopDepths then routes later jnisendMessage calls into the queue until the loop ends.
	 */
	public void RunUILoop() {
		debugTool.i(TAG, "RunUILoop1");	
        synchronized (this) {
			if (m_CurrentUIHandle != null) {
				synchronized (m_CurrentUIHandle) {
					m_CurrentUIHandle.jnilock = CADJniHandleWrap.CANCELD;
					m_CurrentUIHandle.notifyAll();
				}
			}	
        	m_LoopDepths++;
        }

        for (boolean  LoopFlag = true; LoopFlag; )
		{
			CADJniHandleWrap requestPtr = getAndRemoveFirstMessage();
			while(requestPtr != null)
			{
				Message msg=null;
				synchronized (requestPtr) {	
					requestPtr.jnilock = CADJniHandleWrap.EXECUTING;
					msg=requestPtr.mMsg;
				}
				if(msg!=null)
				{
					// The sentinel from QuitUILoop is known by its null target and QUITLOOP arg1.
					// It is marked FINISHED and the loop ends, leaving later handles queued for an
					// outer loop or the SendMessage fallback.
					if(msg.getTarget()==null && msg.arg1==CADJniHandleWrap.QUITLOOP)
					{
						LoopFlag=false;
						synchronized (requestPtr) {	
							requestPtr.jnilock = CADJniHandleWrap.FINISHED;
							requestPtr.notify();
						}
						break;
					}				
					// dispatchMessage runs the handler here, on this thread. The FINISHED state
					// and notify below wake the sender polling in SendMessage.
					requestPtr.dispatchMessage(msg);
					synchronized (requestPtr) {	
						requestPtr.jnilock = CADJniHandleWrap.FINISHED;
						requestPtr.notify();
					}					
				}
				requestPtr=getAndRemoveFirstMessage();
			}
			if(LoopFlag)
			{
				synchronized (this) {	
					 // Sleeps up to 1000 ms when the queue is empty; PostMessage and SendMessage
					 // cut this short with notify.
					 try { this.wait(1000);  } catch (InterruptedException e) { }
				}
			}
			else
				break;
		}

        synchronized (this) {
            m_LoopDepths--;
        }
        debugTool.i(TAG, "RunUILoop2");	
	}
	
	/**
	 * Posts a quit sentinel, a throwaway handle on this looper whose message has arg1 QUITLOOP and
	 * no target. Being appended, it runs after handles already queued. If no RunUILoop is active,
	 * it stays queued and ends the next one to start.
	 */
	public void QuitUILoop(){
		debugTool.i(TAG, "QuitUILoop1");	
		CADJniHandleWrap Handle= new CADJniHandleWrap(getLooper()){
			 void handleMessageWrap(Message msg)
			   {
			       
			   }	 	   
		   };
		Message msg= Handle.obtainMessage();
		msg.arg1=CADJniHandleWrap.QUITLOOP;
		msg.setTarget(null);
		Handle.mMsg=msg;
		PostMessage(Handle);
		debugTool.i(TAG, "QuitUILoop2");	
	}
    /************************CADJniHandleWrap_END*************************************************************************************/   
  
}
