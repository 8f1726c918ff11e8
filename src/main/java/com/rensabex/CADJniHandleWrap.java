/*
 * Sends a message to a handler whose looper thread is a CADJniLoopWrap and blocks the caller until
 * the handler has run it, or until that thread enters RunUILoop and cancels the wait. The jnilock
 * state, written by handleMessage and by CADJniLoopWrap under this object's monitor, is what both
 * sides wait on and signal.
 */
package com.rensabex;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.debugTools.debugTool;

public abstract class CADJniHandleWrap extends Handler {
	private static final String TAG=CADJniHandleWrap.class.getSimpleName();
	 static final int PENDING = 1;
	 static final int EXECUTING = 2;
	 static  final int FINISHED = 3;
	 static  final int CANCELD = 4;
	 /**
	  * Put in arg1 of a message with no target; RunUILoop reads that pair as the order to leave
	  * its loop.
	  */
	 static  final int QUITLOOP = 123456;
	 int jnilock=PENDING;
	 Message mMsg;
     public CADJniHandleWrap(Looper looper){
    	 super(looper);
    	 debugTool.i(TAG, "JniHandleWrap");
    }
    
     public boolean jnisendMessage(Message msg)
    {
        debugTool.i(TAG, "jnisendMessage");	
    	CADJniLoopWrap ADTJniLoopWrap=(CADJniLoopWrap) getLooper().getThread();
    	// On the loop thread the message is dispatched at once, because waiting there for the
    	// Looper to deliver it would never end.
    	if(Thread.currentThread()== ADTJniLoopWrap)
    	{//消息处理线程（非UI线程）
    		dispatchMessage(msg);
    		debugTool.i(TAG, "jnisendMessage1");	
    		return true;
    	}
    	else
    	{//消息投递线程（UI线程）
    		// While a RunUILoop is active, the handle goes into that loop's own queue through
    		// SendMessage instead of the Looper's queue.
    		if(ADTJniLoopWrap.isRunLooping())
    		{//处理线程当前不能插入消息，马上要排队给UI线程了
    			mMsg=msg;
    			ADTJniLoopWrap.SendMessage(this);//UI线程和处理线程同步排队
    			debugTool.i(TAG, "jnisendMessage2");	
    			return true;
    		}
    		else
    		{//处理线程当前可以插入消息
    			jnilock=PENDING;
    			mMsg=msg;
    			CADJniHandleWrap psave= null;
    			// Registers this handler so RunUILoop can cancel the wait; the previous one is put
    			// back afterwards so nested senders unwind in order.
    			psave=ADTJniLoopWrap.SetUIHandle(this);
    			boolean result=super.sendMessage(msg);//投递消息
    			mMsg=null;
    			if(result)
    			{
    				// CANCELD also ends the wait, so the call can return true while
    				// handleMessageWrap is still running or has not yet started.
    				if(jnilock != FINISHED && jnilock != CANCELD)
                        synchronized (this) {    				
                            do {
                                try {
                                    wait(100);         
                                } catch (InterruptedException e) {
                                }// 临时await，防止丢唤醒   
                            }while( jnilock != FINISHED && jnilock != CANCELD );
                        }                    		
    			}
    			ADTJniLoopWrap.SetUIHandle(psave);
                debugTool.i(TAG, "jnisendMessage3");
    			return result;
    		}	
    	}	
    }
     public void handleMessage(Message msg)
   {
	    debugTool.i(TAG, "handleMessage1");
	    synchronized (this) {    				
             jnilock=EXECUTING;
       }
       handleMessageWrap(msg);
        synchronized (this) {    				
             jnilock=FINISHED;
             this.notify();
        }    
       debugTool.i(TAG, "handleMessage2");
   }
     
   abstract void handleMessageWrap(Message msg);
   
}
