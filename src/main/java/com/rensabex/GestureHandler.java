/*
 * Turns Android touch events into native gesture calls (tap, long-press drag, pan and pinch) on
 * the JNI wrapper taken from the application instance. onTouchEvent first stores the positions of
 * the first two pointers in shared fields. It then feeds the custom McScaleGestureDetector and,
 * only when no scale is in progress, the platform GestureDetector. Both listeners read those
 * stored positions rather than their own event arguments, so the fields must be updated before
 * either detector is fed. McOnGestureListener keeps press and pan flags, which endGesture closes
 * and clears on added pointers, lifts, cancels and scale transitions.
 */
package com.rensabex;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

import com.stone.app.ApplicationStone;

public final class GestureHandler {
	private CADJniWrap				mJNI = null;

	private GstarScaleGestureListener mScaleListener = null;
    private GestureDetector mGestureDetector = null;
    private McOnGestureListener mGestureListener = null;

    private McScaleGestureDetector   mScaleDetector = null;

    /**
     * Last known positions of pointer indices 0 and 1, truncated to int; the second pair keeps its
     * old value while only one finger is down.
     */
    private int					mFirstX, mFirstY;
    private int					mSecondX, mSecondY;

	public GestureHandler(Context context) {
        mJNI = ApplicationStone.getInstance().getJNIMethodCall();

        mGestureListener = new McOnGestureListener();
        mGestureDetector = new GestureDetector(context,mGestureListener);

        mScaleListener = new GstarScaleGestureListener();
        mScaleDetector = new McScaleGestureDetector(context,mScaleListener);
		
		mFirstX = mFirstY = 0;
		mSecondX = mSecondY = 0;
	}


    public boolean onTouchEvent(MotionEvent event) {
        boolean bHandle;
        int action = event.getActionMasked();
        // A cancel closes any running scale and any press or pan, and is not passed to the
        // platform detector.
        if ( action== MotionEvent.ACTION_CANCEL ) {
            if ( mScaleDetector.isInProgress() ) mScaleDetector.onTouchEvent(event);
            mGestureListener.endGesture(event);
            return true;
        }else {
            int count = event.getPointerCount();

            mFirstX = (int) event.getX(0);
            mFirstY = (int) event.getY(0);

            if (count > 1) {
                mSecondX = (int) event.getX(1);
                mSecondY = (int) event.getY(1);
            }

            // A second finger landing ends any single-finger pan or press before the pinch logic
            // runs.
            if (action == MotionEvent.ACTION_POINTER_DOWN) mGestureListener.endGesture(event);
            // Records whether a scale was already running before this event, so that a scale which
            // stops on this event can close the gesture state below.
            mGestureListener.mScaling = mScaleDetector.isInProgress();

            mScaleDetector.onTouchEvent(event);
            // While a scale is in progress the event is withheld from the platform detector, so
            // pinch movement is not also read as a scroll or tap; because the scale detector
            // clears this state only on a later fresh touch, single-finger events after a pinch
            // are withheld too until then.
            if (mScaleDetector.isInProgress()) {

                return true;
            }

            // The scale was running before this event and no longer is, so the gesture state is
            // reset.
            if (mGestureListener.mScaling) mGestureListener.endGesture(event);

            // After a lift, the stored first position moves to the first pointer that stays down.
            // Example: pointers 0 and 1 with index 0 lifting, so the fields take pointer 1's
            // coordinates. On a final ACTION_UP only one pointer exists, the loop finds none and
            // the last position is kept.
            if (action == 6 /*MotionEvent.ACTION_POINTER_UP*/ || action == MotionEvent.ACTION_UP) {
                mGestureListener.endGesture(event);
                for (int i = 0; i < event.getPointerCount(); i++) {
                    if (i != event.getActionIndex()) {
                        mFirstX = (int) event.getX(i);
                        mFirstY = (int) event.getY(i);
                        break;
                    }
                }
            }

            // During a long press each move is sent here as a press change, using the position
            // stored above.
            if (action == MotionEvent.ACTION_MOVE && mGestureListener.mLongPressing) {
                mJNI.OnGesturePressChange(mFirstX, mFirstY);
            }

            // For an ACTION_DOWN this is onDown's false result.
            bHandle = mGestureDetector.onTouchEvent(event);
        }
        return bHandle;
    }
	
	/**
	 * Forwards pinch stages to the native side with both stored pointer positions; the detector
	 * argument is never read, which is why McScaleGestureDetector can pass null.
	 */
	public class GstarScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			mJNI.OnGesturePinchBegin(mFirstX, mFirstY, mSecondX, mSecondY);
			// Returning true lets McScaleGestureDetector mark the scale as started and in
			// progress.
			return true;
		}

		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			mJNI.OnGesturePinchChange(mFirstX, mFirstY, mSecondX, mSecondY);
			return true;
		}

		@Override
		public void onScaleEnd(ScaleGestureDetector detector) {
			mJNI.OnGesturePinchEnd();
		}
	}
	
	/**
	 * Tracks which single-finger gesture is open: mLongPressing and mPanning are set by platform
	 * callbacks and cleared only by endGesture, while the handler writes mScaling before each
	 * event.
	 */
	public class McOnGestureListener implements GestureDetector.OnGestureListener {
		public boolean mScaling = false;
		protected boolean mLongPressing = false;
		protected boolean mPanning = false;

		McOnGestureListener() {}
		
		@Override
        public boolean onDown(MotionEvent event) { 
			
            return false; 
        } 


        public boolean onSingleTapUp(MotionEvent event) { 
        	mJNI.OnGestureTap(mFirstX, mFirstY);
            return true; 
        }

        public void onShowPress(MotionEvent event) {
        } 

        public void onLongPress(MotionEvent event) { 
        	// A long press that fires while a scale was running at the last event is ignored.
        	if ( !mScaling ) {
        		mLongPressing = true;
        		mJNI.OnGesturePressBegin(mFirstX, mFirstY);
        	}
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, final float velocityX, final float velocityY) {
            // Flings report nothing; an open pan is closed by endGesture when the finger lifts.
            return false;
        }    

        @Override 
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) { 
			// Press dragging takes precedence over panning; the first scroll without a press opens
			// a pan, and later scrolls update it.
			if ( mLongPressing ) {
				mJNI.OnGesturePressChange(mFirstX, mFirstY);
				return true;
			} else if ( mPanning ) {
				mJNI.OnGesturePanChange(mFirstX, mFirstY);
				return true;
			} else {
				mPanning = true;
				mJNI.OnGesturePanBegin(mFirstX, mFirstY);
			}

        	return true; 
        }
 
        /**
         * Closes at most one open gesture, press before pan, and always clears mScaling; with
         * nothing open it only does that clearing, so the handler can call it repeatedly.
         */
        public void endGesture(MotionEvent event) {
			if ( mLongPressing ) {
				mJNI.OnGesturePressEnd(mFirstX, mFirstY);
				mLongPressing = false;				
			} else if ( mPanning ) {
				mJNI.OnGesturePanEnd(mFirstX, mFirstY);
				mPanning = false;
			}
			mScaling = false;
		}
	}
	
	
	/**
	 * Decides when the spread of the fingers is large enough to count as scaling, and calls the
	 * listener with a null detector. It keeps a separate mInProgress flag that outlives the scale
	 * itself.
	 */
	public class McScaleGestureDetector {
		public McScaleGestureDetector(Context context,	ScaleGestureDetector.OnScaleGestureListener listener) {
			this(context, listener, null);
		}
		
		public McScaleGestureDetector(Context context, ScaleGestureDetector.OnScaleGestureListener listener, Handler handler) {
			mContext = context;
			mListener = listener;
			// Starting a scale needs a span above twice the touch slop; a running scale continues
			// while the span is at least the touch slop.
			mSpanSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 2;
			mMinSpan = ViewConfiguration.get(context).getScaledTouchSlop();
			mHandler = handler;
			mInProgress = false;
			mIsScaling = false;
		}
		
		public boolean onTouchEvent(MotionEvent event) {
			long evTime = event.getEventTime();
			
			final int action = event.getActionMasked();
			final int count = event.getPointerCount();
			
			boolean streamComplete = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;

			// mLastComplete is set on every up or cancel and is not reset, so after the first
			// lifted stream every ACTION_DOWN is checked. A down more than 100 ms after the
			// previous event ends a leftover scale, clears mInProgress and is consumed without
			// span work. Example: previous event at 1000 ms and a down at 1150 ms resets; a down
			// at 1080 ms keeps the old scale in progress.
			if (streamComplete) {
				mLastComplete = true;
			} else if (mLastComplete){
				// a fresh touch after a finished stream resets a pending scale
				if ((action == MotionEvent.ACTION_DOWN) && (evTime - mPrevTime > 100) && mInProgress) {
					if (mIsScaling) {
						mListener.onScaleEnd(null);
						mIsScaling = false;
					}
					mInProgress = false;
					return true;
				}
			}
			
			mPrevTime = evTime;
			
			// Adding or removing a pointer forces a running scale to end, and it may restart on
			// the same event without crossing the larger slop.
			final boolean configChanged = action == MotionEvent.ACTION_DOWN
					|| action == MotionEvent.ACTION_POINTER_UP
					|| action == MotionEvent.ACTION_POINTER_DOWN;
			final boolean pointerUp = action == MotionEvent.ACTION_POINTER_UP;
	        // On ACTION_POINTER_UP the lifting pointer is left out of both sums and the divisor,
	        // so lifting one of two fingers yields a span of zero.
	        final int skipIndex = pointerUp ? event.getActionIndex() : -1;
	        
	        
			float sumX, sumY;
	        int div;
	        if (pointerUp) {
	            div = count - 1;
	            sumX = sumY = 0;
	        } else {
	            div = count;
	            sumX = sumY = 0;
	        }
	        
			for (int i=0; i < count; ++i) {
                if (skipIndex == i) continue;
                sumX += event.getX(i);
                sumY += event.getY(i);
            }

            final float focusX = sumX / div;
            final float focusY = sumY / div;
	        
	        float devSumX = 0, devSumY = 0;
	        for (int i=0; i<count; ++i) {
	            if (skipIndex == i) continue;
	            devSumX += Math.abs(event.getX(i) - focusX);
	            devSumY += Math.abs(event.getY(i) - focusY);
	        }
	        
	        final float devX = devSumX / div;
            final float devY = devSumY / div;
	        final float spanX = 2 * devX;
            final float spanY = 2 * devY;
            // Example: pointers at (100,200) and (300,200) give focus (200,200), mean deviations
            // 100 and 0, spans 200 and 0, and spanMax 200, the diagonal of the span box.
            final float spanMax = (float) Math.hypot(spanX, spanY);
	        final boolean wasInProgress = mIsScaling;

			mFocusX = focusX;
            mFocusY = focusY;

			// A running scale ends when the fingers come closer than the touch slop or the pointer
			// set changes.
			if (wasInProgress
					&& (spanMax < mMinSpan || configChanged)) {
				mListener.onScaleEnd(null);
				mIsScaling = false;
			}
			
			// A new scale needs spanMax above mSpanSlop unless one was running before this event;
			// mInProgress is raised only when the listener accepts the begin.
			if (!mIsScaling && spanMax >= mMinSpan && (wasInProgress || spanMax > mSpanSlop)) {
				mIsScaling = mListener.onScaleBegin(null);
				if ( mIsScaling ) mInProgress = mIsScaling;
			}
			
			// Scale changes are reported only for moves, not for the down or pointer events that
			// start a scale.
			if ( action == MotionEvent.ACTION_MOVE && mIsScaling ) mListener.onScale(null);
			return true;
		}
		
		/**
		 * Stays true after a scale ends, until a fresh ACTION_DOWN more than 100 ms after the
		 * previous event clears it.
		 */
		public boolean isInProgress() {
            return mInProgress;
        }
		
		private final ScaleGestureDetector.OnScaleGestureListener mListener;
        private int mSpanSlop;
        private int mMinSpan;
        private GestureDetector mGestureDetector;
        private final Context mContext;
        private final Handler mHandler;
        private float mFocusX;
        private float mFocusY;
        private long mPrevTime;
        private boolean mInProgress;
        private boolean mLastComplete;
        private boolean mIsScaling;
	}
}
