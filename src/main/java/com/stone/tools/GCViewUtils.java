/*
 * Static helpers for Android views: typed lookups by id, cursor, insert and delete on an EditText,
 * focus and soft-keyboard handling, enabling or dimming a whole view tree, text colors from color
 * resources, width measurement, and manual line wrapping of a TextView's text. Many helpers wrap
 * their body in a try/catch that prints the stack trace and then returns 0 or does nothing, so a
 * failure yields a neutral value rather than a crash. insertText and deleteText both take their
 * position from getEditTextCursorIndex. The class holds no mutable state, and every method except
 * traverseViewGroup is static.
 */
package com.stone.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltedex.lite.R;

import java.util.LinkedList;

/***
 * View工具集
 * 
 */
public class GCViewUtils {

	private static final String TAG = "GCViewUtils";

	/***
	 * 通过findViewById查找View
	 */
	public final static Button findButtonById(final Activity activity, int id) {
		// The cast is unchecked here, so an id that names a non-Button view throws
		// ClassCastException to the caller; the other typed finders below behave the same way.
		View view = activity.findViewById(id);
		return (Button) view;
	}

	/***
	 * 通过findViewById查找View
	 */
	public final static TextView findTextViewById(final Activity activity,
			int id) {
		View view = activity.findViewById(id);
		return (TextView) view;
	}

	/***
	 * 通过findViewById查找View
	 */
	public final static EditText findEditTextById(final Activity activity,
			int id) {
		View view = activity.findViewById(id);
		return (EditText) view;
	}

	/***
	 * 通过findViewById查找View
	 */
	public final static ImageView findImageViewById(final Activity activity,
			int id) {
		View view = activity.findViewById(id);
		return (ImageView) view;
	}

	/***
	 * 通过findViewById查找View
	 */
	public final static View findViewById(final Activity activity, int id) {
		View view = activity.findViewById(id);
		return view;
	}

	/***
	 * 通过findViewById查找View
	 */
	public final static SwipeRefreshLayout findSwipeRefreshLayoutById(final Activity activity, int id) {
        // The layout comes back at the large spinner size and disabled, so pull-to-refresh does
        // nothing until the caller enables it; a missing id throws a NullPointerException that is
        // not caught.
        SwipeRefreshLayout view = activity.findViewById(id);
        view.setSize(SwipeRefreshLayout.LARGE);
        view.setEnabled(false);
        return view;
    }

    /***
     * 通过findViewById查找View
     */
	public final static SwipeRefreshLayout findSwipeRefreshLayoutById(final View activity, int id) {
        // Same setup as the Activity overload, but the search starts from any root view, such as a
        // fragment's inflated layout.
        SwipeRefreshLayout view = activity.findViewById(id);
        view.setSize(SwipeRefreshLayout.LARGE);
        view.setEnabled(false);
        return view;
    }

	/**
	 * 获得indexText在EditText中的位置
	 */
	public static int getEditTextCursorIndex(EditText mEditText) {
		// Returns the selection start when the field exists. If reading it throws, the fallback is
		// the text length, so an insert lands at the end. A null field or empty text gives 0.
		try {
			if (mEditText != null) {
				return mEditText.getSelectionStart();
			}
		} catch (Exception e) {
			if (mEditText != null && mEditText.getText().toString().length() > 0) {
				return mEditText.getText().toString().length();
			}
		}
		return 0;
	}

	/**
	 * 在光标处插入文本
	 * 
	 * @param mEditText
	 * @param mText
	 */
	public static void insertText(EditText mEditText, String mText) {
		try {
			if (mEditText != null) {
				// The insert happens at the cursor position, or at the selection start when a
				// range is selected; the inserted text does not replace the selection.
				mEditText.getText().insert(
						getEditTextCursorIndex(mEditText), mText);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除光标处字符
	 * 
	 * @param mEditText
	 */
	public static void deleteText(EditText mEditText) {
		try {
			if (mEditText != null) {
				if (!TextUtils.isEmpty(mEditText.getText().toString())) {
					// Removes the one char just before the cursor. For example, with "abc" and the
					// cursor at 2, the range is 1 to 2, which leaves "ac". Empty text is skipped
					// by the check above.
					mEditText.getText().delete(
							getEditTextCursorIndex(mEditText) - 1,
							getEditTextCursorIndex(mEditText));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/***
	 * 控件被焦点选中，光标移动到最后
	 */
	public static void setEditTextCursorToLastAll(EditText mEditText) {
		if (mEditText != null) {
			try {
				CharSequence text = mEditText.getText();
				if (text instanceof Spannable) {
					Spannable spanText = (Spannable) text;
					// Moving the cursor to the end is overridden by selectAll on the next line, so
					// the net result is the whole text selected with focus.
					Selection.setSelection(spanText, text.length());
				}
				// This is the only difference from setEditTextCursorToLast, which leaves a
				// collapsed cursor at the end.
				mEditText.selectAll();
				mEditText.requestFocus();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/***
	 * 控件被焦点选中，光标移动到最后
	 */
	public static void setEditTextCursorToLast(EditText mEditText) {
		if (mEditText != null) {
			try {
				CharSequence text = mEditText.getText();
				if (text instanceof Spannable) {
					Spannable spanText = (Spannable) text;
					Selection.setSelection(spanText, text.length());
				}
				mEditText.requestFocus();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	/***
	 * 控件被焦点选中，光标移动到最后
	 */
	public static void showSoftInputAndSelectAll(Activity activity, EditText mEditText) {
		if (mEditText != null) {
			try {
				CharSequence text = mEditText.getText();
				if (text instanceof Spannable) {
					Spannable spanText = (Spannable) text;
					Selection.setSelection(spanText, text.length());
				}
				mEditText.selectAll();
				// Both focusable flags are set before requestFocus because a view that cannot take
				// focus ignores the request.
				mEditText.setFocusable(true);
				mEditText.setFocusableInTouchMode(true);
				mEditText.requestFocus();
				// 切换完Tab软键盘自动弹出的解决办法：
				activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/***
	 * 控件被焦点选中，光标移动到最后
	 */
	public static void showSoftInputAndCursorToLast(Activity activity, EditText mEditText) {
		if (mEditText != null) {
			try {
				CharSequence text = mEditText.getText();
				if (text instanceof Spannable) {
					Spannable spanText = (Spannable) text;
					Selection.setSelection(spanText, text.length());
				}
				// Same steps as showSoftInputAndSelectAll except that selectAll is left out, so
				// the cursor stays collapsed at the end of the text.
				mEditText.setFocusable(true);
				mEditText.setFocusableInTouchMode(true);
				mEditText.requestFocus();
				// 切换完Tab软键盘自动弹出的解决办法：
				activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 兼容2.3.x及其以下
	 * 
	 * @param v
	 * @param alpha
	 */
	public static void setViewAlpha(View v, float alpha) {
		try {
			// View.setAlpha exists only from API 11 onward, hence the SDK_INT > 10 check; on older
			// devices the call is skipped.
			if (v != null && Build.VERSION.SDK_INT > 10) {
				v.setAlpha(alpha);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 将View及其包含控件 setEnabled/clickable/alpha
	 * 
	 * @param v
	 * @param isEnabled
	 */
	public static void setViewEnabled(View v, boolean isEnabled) {
		if (v != null) {
			try {
				// Clickable follows enabled so that a disabled view also stops taking clicks, not
				// just drawing in its disabled state.
				v.setEnabled(isEnabled);
				v.setClickable(isEnabled);
				if (isEnabled) {
					v.setAlpha(1.0f);
				} else {
					// Children keep alpha 1.0, since view alpha multiplies through parents.
					// A disabled leaf inside this disabled group therefore draws at 0.4.
					v.setAlpha(0.4f);
				}
				// Breadth-first walk over nested groups using the list as a queue. Groups are
				// queued so that their children are visited later, and every non-group leaf found
				// is set to the new enabled state.
				if (v instanceof ViewGroup) {
					// 定义一个队列 利用链表即可
					LinkedList<ViewGroup> vgQueue = new LinkedList<ViewGroup>();
					ViewGroup t = (ViewGroup) v;
					vgQueue.add(t);
					while (!vgQueue.isEmpty()) {
						ViewGroup vg = vgQueue.removeFirst();
						for (int i = 0; i < vg.getChildCount(); i++) {
							if (vg.getChildAt(i) instanceof ViewGroup) {
								vgQueue.addLast((ViewGroup) vg.getChildAt(i));
							} else {
								vg.getChildAt(i).setEnabled(isEnabled);
								vg.getChildAt(i).setAlpha(1.0f);
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/***
	 * 广度优先遍历View包含的所有ViewGroup
	 */
	public void traverseViewGroup(View v) {
		// A null or non-group view returns at once; for a group, the queue visits each nested
		// ViewGroup level by level.
		if (v == null) {
			return;
		}
		if (v instanceof ViewGroup) {
			// 定义一个队列 利用链表即可
			LinkedList<ViewGroup> vgQueue = new LinkedList<ViewGroup>();
			ViewGroup t = (ViewGroup) v;
			vgQueue.add(t);
			while (!vgQueue.isEmpty()) {
				ViewGroup vg = vgQueue.removeFirst();
				for (int i = 0; i < vg.getChildCount(); i++) {
					if (vg.getChildAt(i) instanceof ViewGroup) {
						vgQueue.addLast((ViewGroup) vg.getChildAt(i));
					}
				}
			}
		}
	}

	/***
	 * try catch
	 * 
	 * @param context
	 * @param resColor
	 * @return
	 */
	public static int getColor(Context context, int resColor) {
		// ContextCompat resolves the color through the theme-aware API where it exists. If the
		// call throws, 0 is returned, which as an ARGB int is fully transparent black.
		try {
			int color = ContextCompat.getColor(context, resColor);
			return color;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
     * EditText设置字体颜色
     *
     * @param context
     * @param mEditText
     * @param resColor
     */
    public static void setEditTextColor(Context context, EditText mEditText, int resColor) {
        try {
            if (mEditText != null) {
                // The resource id is resolved to an ARGB int first, because setTextColor expects a
                // color value rather than a resource id.
                int color = ContextCompat.getColor(context, resColor);
                mEditText.setTextColor(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/***
	 * 设置EditText提示文字大小
	 */
	public static void setEditTextHintSize(Context context, EditText mEditText) {
		try {
			if (mEditText != null && mEditText.getHint()!=null) {
				String value = mEditText.getHint().toString();
				if (!TextUtils.isEmpty(value)) {
					// 设置大小
					float fontSize = mEditText.getTextSize()
                            - GCDeviceUtils.dip2px(context, 3f);
					SpannableString span = new SpannableString(value);
					// The false flag means the size is in pixels, matching getTextSize. The span
					// covers the whole hint, and SpannedString makes it an immutable copy before
					// it is set.
					span.setSpan(new AbsoluteSizeSpan((int)fontSize,
							false), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					mEditText.setHint(new SpannedString(span));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/***
	 * 设置控件TextView的值 通用方法：这样只能适用于 TextView及其子类，但是不适用于View，更不适用于String，
	 */
	public static void setTextViewValue(View view, String value) {
		if (view != null) {
			try {
				((TextView) view).setText(value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/***
	 * 设置控件TextView的颜色
	 */
	public static void setTextViewColor(Context context, TextView view,
			int resColor) {
		if (view != null) {
			try {
				int color = ContextCompat.getColor(context, resColor);
				view.setTextColor(color);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/***
	 * 设置控件的颜色
	 */
	public static void setTextViewColor(Context context, View view, int resColor) {
		if (view != null) {
			try {
				if (view instanceof TextView) {
					int color = ContextCompat.getColor(context, resColor);
					((TextView) view).setTextColor(color);
				} else if (view instanceof EditText) {
					int color = ContextCompat.getColor(context, resColor);
					((EditText) view).setTextColor(color);
				} else if (view instanceof Button) {
					int color = ContextCompat.getColor(context, resColor);
					((Button) view).setTextColor(color);
				} else if (view instanceof CheckBox) {
					int color = ContextCompat.getColor(context, resColor);
					((CheckBox) view).setTextColor(color);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/***
	 * 设置控件EditText提示错误
	 */
	public static void setEditTextInputError(Context context, EditText mEditText) {
		if (mEditText != null) {
			try {
				// The error state is shown only by turning the text red; the text itself and any
				// error icon are not touched.
				int color = ContextCompat.getColor(context, R.color.red);
				mEditText.setTextColor(color);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/***
	 * 设置控件TextView提示错误
	 */
	public static void setTextViewInputError(Context context, TextView mTextView) {
		if (mTextView != null) {
			try {
				int color = ContextCompat.getColor(context, R.color.red);
				mTextView.setTextColor(color);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 重新计算View的尺寸
	 * 
	 * @param view
	 * @return
	 */
	public static int countViewWidth(View view) {
		try {
			// An UNSPECIFIED spec lets the view report its natural size without a parent limit. A
			// null view throws, which is caught, and the method returns 0.
			int w = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			view.measure(w, h);
			return view.getMeasuredWidth();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 重新计算View的尺寸，返回左右内边距之和
	 * 
	 * @param textView
	 * @return
	 */
	public static int countTextViewWidthPadding(TextView textView) {
		try {
			int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			textView.measure(w, h);
			textView.getMeasuredWidth();
			// The return value is the sum of the left and right padding only, for example 8 + 8 =
			// 16.
			int padding = textView.getPaddingLeft() + textView.getPaddingRight();
			return padding;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 重新计算View的尺寸
	 * 
	 * @param textView
	 * @return
	 */
	public static int countTextViewWidthUseful(TextView textView) {
		try {
			int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			textView.measure(w, h);
			int width = textView.getMeasuredWidth();
			int padding = textView.getPaddingLeft() + textView.getPaddingRight();
			// Content width without padding. For example, a measured width of 120 with padding of
			// 8 on each side gives 104.
			return (width -  padding);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/***
	 * 计算字符长度
	 */
	public static int countTextViewWidthString(TextView textView, String content) {
		try {
			// The text is replaced only when the trimmed current text differs from content,
			// ignoring case.
			if (!textView.getText().toString().trim().equalsIgnoreCase(content)) {
				textView.setText(content);
			}
			// 重新计算控件的尺寸
			int wspec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			textView.measure(wspec, wspec);
			// 计算其长度
			Paint paint = textView.getPaint();
			// content是要计算长度的字符串
			float width = paint.measureText(content);
			// The result is the paint's width for content at the view's current font, truncated
			// toward zero. Any exception, such as one from a null view, gives 0.
			return (int) width;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/****
	 * 自动分割文本
	 * @param tv
	 * @return
	 */
	public static String autoSplitText(final TextView tv) {
		String rawText = tv.getText().toString(); //原始文本
		Paint tvPaint = tv.getPaint(); //paint，包含字体等信息
		// getWidth is 0 until the view has been laid out, so this should run after layout. With a
		// width of 0, the rule below puts each char on a line of its own.
		float tvWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight(); //控件可用宽度

		//将原始文本按行拆分
		String [] rawTextLines = rawText.replaceAll("\r", "").split("\n");
		StringBuilder sbNewText = new StringBuilder();
		for (String rawTextLine : rawTextLines) {
			if (tvPaint.measureText(rawTextLine) <= tvWidth) {
				//如果整行宽度在控件可用宽度之内，就不处理了
				sbNewText.append(rawTextLine);
			} else {
				//如果整行宽度超过控件可用宽度，则按字符测量，在超过可用宽度的前一个字符处手动换行
				float lineWidth = 0;
				// Trace with an available width of 100 and chars 30 wide: "abcd" adds up to 30, 60
				// and 90, then reaching 120 appends a newline, resets the width to 0 and steps cnt
				// back so that "d" starts the next line at 30.
				for (int cnt = 0; cnt != rawTextLine.length(); ++cnt) {
					char ch = rawTextLine.charAt(cnt);
					float charWidth = tvPaint.measureText(String.valueOf(ch));
					lineWidth += charWidth;
					// 行首字符即使超宽也放入本行，避免死循环
					if (lineWidth <= tvWidth || lineWidth == charWidth) {
						sbNewText.append(ch);
					} else {
						sbNewText.append("\n");
						lineWidth = 0;
						--cnt;
					}
				}
			}

			// Every source line is closed with a newline here, including the last one; that final
			// newline is trimmed below when it was not in the input.
			sbNewText.append("\n");
		}

		//把结尾多余的\n去掉
		if (!rawText.endsWith("\n")) {
			// For raw text that ends in "\n", split has dropped the trailing empty piece, so
			// keeping the last newline preserves it. For empty text, "" yields one empty piece,
			// and after this deletion the result is "".
			sbNewText.deleteCharAt(sbNewText.length() - 1);
		}

		return sbNewText.toString();
	}
}
