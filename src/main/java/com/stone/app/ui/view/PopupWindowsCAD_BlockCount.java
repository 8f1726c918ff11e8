/*
 * Shows a full-screen, centered popup that drives a native block-count command. The user picks the
 * block, chooses the counting range and toggles three filters, and each change goes straight to
 * ApplicationStone's JNIMethodCall. The owning CADFilesActivity drives it from outside through
 * setBlockName, setBlockLayer, setBlockResult, setSelectWindow and setBlockCountRefresh. The flag
 * boolSelectWindow is shared by the handlers and the dismiss listener: when true, the popup is
 * being hidden so the user can pick on the drawing and the command keeps running; when false,
 * dismissing cancels the command. pdf_selectType holds the range as 0 current view, 1 full drawing
 * and 2 window, in the same order as the option list.
 */
package com.stone.app.ui.view;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.caltedex.lite.R;
import com.rensabex.InputPanelUtils;
import com.rensabex.JNIMethodCall;
import com.kyleduo.switchbutton.SwitchButton;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCStringUtils;
import com.stone.tools.GCViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PopupWindowsCAD_BlockCount extends PopupWindow
{
	private View parentView;
	private View contentView;
	private PopupWindow popupWindow;
	private PopupWindowsCADBlockCount_ClickInterface mPopupItemClickInterface;

	private CADFilesActivity m_instance = null;

	private EditText editTextScaleValue;
	private TextView textViewBlockName;
	private TextView textViewBlockLayer;
	private TextView textViewBlockResult;
	private TextView textViewBlockExtentWindow;
	private TextView textViewBlockExtentValue;
	private PopupWindowsSelectPublic mPopupWindowsSelectPublic;
	private SwitchButton customSwitchButtonBlockConditions0;
	private SwitchButton customSwitchButtonBlockConditions1;
	private SwitchButton customSwitchButtonBlockConditions2;
	/**
	 * Counting range sent to SetCountBlockCmdCountByBoundray; it starts at 1, full drawing, and
	 * becomes 0 or 2 only through the range list or the window link.
	 */
	private int pdf_selectType = 1;
	/**
	 * True while the popup is hidden so the user can pick on the drawing; the dismiss listener
	 * checks it to decide whether to cancel the command.
	 */
	private boolean boolSelectWindow = false;
	private boolean boolSelectBlock = false;
	/**
	 * Label of the current range option; it stays empty until the range list is first opened, when
	 * it defaults to the full-drawing label.
	 */
	private String  strSelectFilter = "";
	private View viewBlockCount;

	/**
	 * Builds and configures the popup, wires every handler, then shows it at once, centered over
	 * mAnchorView; an exception during setup is printed, and show is then skipped.
	 */
	@SuppressLint({"InflateParams", "ClickableViewAccessibility"})
	public PopupWindowsCAD_BlockCount(CADFilesActivity cadFilesActivity, View mAnchorView)
	{
		this.m_instance = cadFilesActivity;
		this.parentView = mAnchorView;
		this.contentView = View.inflate(cadFilesActivity, R.layout.cadmain_popupwindow_block_count, null);

		if (popupWindow == null)
		{
			popupWindow = new PopupWindow(m_instance);
		}

		// 设置显示的菜单布局
		popupWindow.setContentView(contentView);
		// 设置菜单显示的大小
		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置是否可获取
		popupWindow.setFocusable(true);
		// 设置是否可以触却
		popupWindow.setTouchable(true);
		// 设置是否可以在外面触控
		popupWindow.setOutsideTouchable(false);
		// 设置动画
		popupWindow.setAnimationStyle(android.R.style.Animation_Toast);
		// INPUT_METHOD_NEEDED with ADJUST_RESIZE lets the soft keyboard open for the scale field
		// and resizes the popup above the keyboard instead of leaving it covered.
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// 设置背景
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		try
		{
			// boolSelectWindow is still false at construction, so the wiring below runs.
			if (!boolSelectWindow)
			{
				textViewBlockResult = contentView.findViewById(R.id.textViewBlockResult);
				textViewBlockName = contentView.findViewById(R.id.textViewBlockName);
				textViewBlockLayer = contentView.findViewById(R.id.textViewBlockLayer);
				editTextScaleValue = contentView.findViewById(R.id.editTextScaleValue);
				// The scale field starts disabled and is enabled only while the scale switch is
				// on.
				GCViewUtils.setViewEnabled(editTextScaleValue, false);

				textViewBlockExtentWindow = contentView.findViewById(R.id.textViewBlockExtentWindow);
				textViewBlockExtentWindow.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
				textViewBlockExtentValue = contentView.findViewById(R.id.textViewBlockExtentValue);

				viewBlockCount = contentView.findViewById(R.id.viewBlockCount);

				// *****************************************************************************
				// 事件
				// *****************************************************************************
				// 选择块
				textViewBlockName.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// The flag is set first, so if the listener hides the popup to pick a
						// block, the dismiss listener does not cancel the command; the keyboard is
						// hidden so it does not stay over the drawing.
						boolSelectWindow = true;
						GCInputKeyBoardUtils.hideSoftInput(m_instance, editTextScaleValue);

						if (mPopupItemClickInterface != null)
						{
							mPopupItemClickInterface.onSelectBlock(v);
						}
					}
				});

				// 选择范围
				contentView.findViewById(R.id.viewExtentSelect).setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// The first time the list opens, full drawing is marked as the chosen
						// option.
						if (TextUtils.isEmpty(strSelectFilter))
						{
							strSelectFilter = m_instance.getResources().getString(R.string.cad_export_pdf_range_full);
						}

						// Option order must match the switch in showPopupWindowExtentWindow:
						// position 0 is current view, 1 full drawing, 2 window.
						List<String> listDate = new ArrayList<>(
								Arrays.asList(m_instance.getResources().getString(R.string.cad_export_pdf_range_view),
										m_instance.getResources().getString(R.string.cad_export_pdf_range_full),
										m_instance.getResources().getString(R.string.cad_export_pdf_range_window)));

						showPopupWindowExtentWindow(parentView, listDate, strSelectFilter);
					}
				});

				textViewBlockExtentWindow.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						JNIMethodCall.setUmengDataAnalysis("CMD_COUNT_BLOCK_EXTENT_WINDOW");
						GCInputKeyBoardUtils.hideSoftInput(m_instance, editTextScaleValue);
						// Re-enters window picking; the flag is set before dismiss so the dismiss
						// listener keeps the command running while the user picks a window on the
						// drawing.
						boolSelectWindow = true;
						pdf_selectType = 2;
						ApplicationStone.getInstance().getJNIMethodCall().SetCountBlockCmdCountByBoundray(pdf_selectType);
						popupWindow.dismiss();
					}
				});

				customSwitchButtonBlockConditions0 = contentView.findViewById(R.id.customSwitchButtonBlockConditions0);
				customSwitchButtonBlockConditions1 = contentView.findViewById(R.id.customSwitchButtonBlockConditions1);
				customSwitchButtonBlockConditions2 = contentView.findViewById(R.id.customSwitchButtonBlockConditions2);

				customSwitchButtonBlockConditions0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
				{
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
					{
						if (isChecked)
						{
							JNIMethodCall.setUmengDataAnalysis("CMD_COUNT_BLOCK_LAYER");
						}

						// Both on and off states are forwarded; the event tag is sent only when
						// the switch turns on.
						ApplicationStone.getInstance().getJNIMethodCall().SetCountBlockCmdCountByLayer(isChecked);
					}
				});

				customSwitchButtonBlockConditions1.setOnCheckedChangeListener(
						new CompoundButton.OnCheckedChangeListener()
						{
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
							{
								if (isChecked)
								{
									JNIMethodCall.setUmengDataAnalysis("CMD_COUNT_BLOCK_INSERT_POINT");
								}

								ApplicationStone.getInstance().getJNIMethodCall()
										.SetCountBlockCmdIgnoreSamePosition(isChecked);
							}
						});

				customSwitchButtonBlockConditions2.setOnCheckedChangeListener(
						new CompoundButton.OnCheckedChangeListener()
						{
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
							{
								if (isChecked)
								{
									JNIMethodCall.setUmengDataAnalysis("CMD_COUNT_BLOCK_SCALE");
									// 可编辑
									GCViewUtils.setViewEnabled(editTextScaleValue, true);
									// Turning the filter on applies the value already in the field
									// at once, so an earlier entry takes effect without retyping.
									String s = editTextScaleValue.getText().toString().trim();
									setScaleValueData(s);
								}
								else
								{
									// 禁止编辑
									GCViewUtils.setViewEnabled(editTextScaleValue, false);
									// Off sends false with 0.0, the same pair that
									// setScaleValueData sends for empty or invalid input.
									ApplicationStone.getInstance().getJNIMethodCall()
											.SetCountBlockCmdIgnoreScale(false, 0.0d);
								}
							}
						});

				editTextScaleValue.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						JNIMethodCall.setUmengDataAnalysis("CMD_COUNT_BLOCK_SCALE_VALUE");
					}
				});

				editTextScaleValue.addTextChangedListener(new TextWatcher()
				{
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after)
					{
					}

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count)
					{
						// Each text change revalidates and resends the trimmed value; typing 1.5
						// sends 1 first and then 1.5, with each step checked by setScaleValueData.
						String s1 = editTextScaleValue.getText().toString().trim();
						setScaleValueData(s1);
					}

					@Override
					public void afterTextChanged(Editable s)
					{
					}
				});

				editTextScaleValue.setOnEditorActionListener(new OnEditorActionListener()
				{
					@Override
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
					{
						// Send, Done or an Enter key-down only hide the keyboard; returning false
						// leaves the default editor action handling in place.
						if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE
								|| (event != null && (KeyEvent.KEYCODE_ENTER == event.getKeyCode()) && event.getAction() == KeyEvent.ACTION_DOWN))
						{
							GCInputKeyBoardUtils.hideSoftInput(m_instance, editTextScaleValue);
						}
						return false;
					}
				});

				// 关闭
				contentView.findViewById(R.id.imageButtonClose).setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// Clearing the flag before dismiss means this close counts as ending the
						// command, for the dismiss listener as well.
						boolSelectWindow = false;
						m_instance.runCommandKeyWordCancel();
						GCInputKeyBoardUtils.hideSoftInput(m_instance, editTextScaleValue);
						popupWindow.dismiss();
					}
				});

				popupWindow.setOnDismissListener(new OnDismissListener()
				{

					@Override
					public void onDismiss()
					{
						// A dismissal not flagged as a pick on the drawing, such as a back press,
						// ends the command.
						if (!boolSelectWindow)
						{
							m_instance.runCommandKeyWordCancel();
						}
					}
				});

				// Runs once before the first draw: the listener removes itself so later draws do
				// not resize again, and returns true so this draw goes ahead.
				viewBlockCount.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
				{
					@Override
					public boolean onPreDraw()
					{
						viewBlockCount.getViewTreeObserver().removeOnPreDrawListener(this);

						setViewlSize();

						return true;
					}
				});
			}

			show();

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Registers the one receiver of block-pick clicks; a later call replaces it, and with null the
	 * tap only sets the flag and hides the keyboard.
	 */
	public void setPopupWindowsCADBlockCount_Click(PopupWindowsCADBlockCount_ClickInterface mPopupItemClickInterface)
	{
		this.mPopupItemClickInterface = mPopupItemClickInterface;
	}

	/**
	 * Receives the tapped block-name view when the user asks to select a block.
	 */
	public interface PopupWindowsCADBlockCount_ClickInterface
	{
		void onSelectBlock(View view);
	}

	/**
	 * 设置View的size1
	 */
	private void setViewlSize()
	{
		// Width is 80% of the shorter screen side, so it is the same in portrait and landscape; a
		// 1080 x 2340 screen gives min 1080, times 0.8, 864 px. Height stays as the layout sets
		// it.
		ViewGroup.LayoutParams layoutParams = viewBlockCount.getLayoutParams();
		if (layoutParams != null)
		{
			layoutParams.width = (int) (Math.min(GCDeviceUtils.getScreenSizeWidth(ApplicationStone.getInstance()),
					GCDeviceUtils.getScreenSizeHeight(ApplicationStone.getInstance())) * 0.8);

			viewBlockCount.setLayoutParams(layoutParams);
		}
	}


	public boolean isShowNow()
	{
		if (popupWindow.isShowing())
		{
			return true;
		}
		return false;
	}

	public void show()
	{
		// The guard keeps showAtLocation from running on a popup already showing, so repeated
		// calls do nothing.
		if (!popupWindow.isShowing())
		{
			// 设置菜单显示的位置
			popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
		}
	}

	public void close()
	{
		if (popupWindow != null)
		{
			popupWindow.dismiss();
		}
	}

	/**
	 * Exposes the scale field so the owner can read or change it directly.
	 */
	public EditText getScaleValue()
	{
		return editTextScaleValue;
	}

	public void setBlockName(String blockName)
	{
		textViewBlockName.setText(blockName);
	}

	public void setBlockLayer(String layerName)
	{
		textViewBlockLayer.setText(layerName);
	}

	public void setBlockResult(int intCount)
	{
		// Concatenating with an empty string turns the count into text; passing the int itself to
		// setText would treat it as a string resource id.
		textViewBlockResult.setText("" + intCount);
	}

	/**
	 * Lets the owner set or clear the pick flag, for example clearing it after a pick on the
	 * drawing ends and before calling setBlockCountRefresh.
	 */
	public void setSelectWindow(boolean boolStatus)
	{
		boolSelectWindow = boolStatus;
	}

	/**
	 * Resends all current filter and range settings to the native command, and does nothing while
	 * a pick on the drawing is in progress. A window range (type 2) is not kept: it is reset to
	 * full drawing with its label, the window link is hidden and type 1 is sent; types 0 and 1 are
	 * resent unchanged.
	 */
	public void setBlockCountRefresh()
	{
		if (boolSelectWindow == false)
		{
			ApplicationStone.getInstance().getJNIMethodCall()
					.SetCountBlockCmdCountByLayer(customSwitchButtonBlockConditions0.isChecked());
			ApplicationStone.getInstance().getJNIMethodCall()
					.SetCountBlockCmdIgnoreSamePosition(customSwitchButtonBlockConditions1.isChecked());

			if (customSwitchButtonBlockConditions2.isChecked())
			{
				GCViewUtils.setViewEnabled(editTextScaleValue, true);
				setScaleValueData(editTextScaleValue.getText().toString().trim());
			}
			else
			{
				GCViewUtils.setViewEnabled(editTextScaleValue, false);
				ApplicationStone.getInstance().getJNIMethodCall().SetCountBlockCmdIgnoreScale(false, 0.0d);
			}

			if (pdf_selectType != 0 && pdf_selectType != 1)
			{
				strSelectFilter = m_instance.getResources().getString(R.string.cad_export_pdf_range_full);
				textViewBlockExtentValue.setText(strSelectFilter);
				textViewBlockExtentWindow.setVisibility(View.GONE);
				boolSelectWindow = false;

				pdf_selectType = 1;
				ApplicationStone.getInstance().getJNIMethodCall().SetCountBlockCmdCountByBoundray(pdf_selectType);
			}
			else
			{
				ApplicationStone.getInstance().getJNIMethodCall().SetCountBlockCmdCountByBoundray(pdf_selectType);
			}

		}
	}

	/**
	 * Empty text sends (false, 0.0); text that GCStringUtils.isDouble accepts and that has no
	 * minus sign sends true with the parsed value and colors the field blue; anything else sends
	 * (false, 0.0) and marks the field as an error. "1.5" enables scale 1.5, while "-2" or "abc"
	 * turn the filter off.
	 */
	public void setScaleValueData(String inputValue)
	{
		if (TextUtils.isEmpty(inputValue))
		{
			ApplicationStone.getInstance().getJNIMethodCall().SetCountBlockCmdIgnoreScale(false, 0.0d);
		}
		else
		{
			if (GCStringUtils.isDouble(inputValue) && !inputValue.contains("-"))
			{
				ApplicationStone.getInstance().getJNIMethodCall()
						.SetCountBlockCmdIgnoreScale(true, InputPanelUtils.formatString2Double(inputValue));
				GCViewUtils.setEditTextColor(m_instance, editTextScaleValue, R.color.gstar_text_color_blue);
			}
			else
			{
				ApplicationStone.getInstance().getJNIMethodCall().SetCountBlockCmdIgnoreScale(false, 0.0d);
				GCViewUtils.setEditTextInputError(m_instance, editTextScaleValue);
			}
		}
	}

	/**
	 * 显示弹窗-选择选择范围
	 *
	 * @param parentView      ：根视图
	 * @param listData        ：选择项数据
	 * @param strSelectValue: 选择值
	 */
	private void showPopupWindowExtentWindow(View parentView, List<String> listData, String strSelectValue)
	{
		// A new selector is built each time the range row is tapped, with strSelectValue as the
		// marked option.
		mPopupWindowsSelectPublic = new PopupWindowsSelectPublic(m_instance, parentView, listData, strSelectValue, true, true, true);

		mPopupWindowsSelectPublic.setPopupItemClick(new PopupWindowsSelectPublic.PopupItemClickInterface()
		{
			@Override
			public void onPopupItemClick(View parentView, int position, String arg)
			{
				// The picked option becomes both the shown label and the selection marked on the
				// next open.
				strSelectFilter = arg;
				textViewBlockExtentValue.setText(strSelectFilter);

				switch (position)
				{
					case 0:
					{
						JNIMethodCall.setUmengDataAnalysis("CMD_COUNT_BLOCK_EXTENT_CURREN_TVIEW");
						// Current view and full drawing need no pick on the drawing, so the window
						// link is hidden and the flag cleared.
						textViewBlockExtentWindow.setVisibility(View.GONE);
						boolSelectWindow = false;
						pdf_selectType = 0;
						ApplicationStone.getInstance().getJNIMethodCall()
								.SetCountBlockCmdCountByBoundray(pdf_selectType);
						break;
					}
					case 1:
					{
						JNIMethodCall.setUmengDataAnalysis("CMD_COUNT_BLOCK_EXTENT_FULL_DRAWING");
						textViewBlockExtentWindow.setVisibility(View.GONE);
						boolSelectWindow = false;
						pdf_selectType = 1;
						ApplicationStone.getInstance().getJNIMethodCall()
								.SetCountBlockCmdCountByBoundray(pdf_selectType);
						break;
					}
					case 2:
					{
						JNIMethodCall.setUmengDataAnalysis("CMD_COUNT_BLOCK_EXTENT_WINDOW");
						// The window range shows the link so the user can pick again later, sets
						// the flag before dismiss so the command keeps running, and hides the
						// popup for picking on the drawing.
						textViewBlockExtentWindow.setVisibility(View.VISIBLE);
						GCInputKeyBoardUtils.hideSoftInput(m_instance, editTextScaleValue);
						boolSelectWindow = true;
						pdf_selectType = 2;
						ApplicationStone.getInstance().getJNIMethodCall()
								.SetCountBlockCmdCountByBoundray(pdf_selectType);
						popupWindow.dismiss();
						break;
					}
					default:
						break;
				}
			}
		});
		mPopupWindowsSelectPublic.show();
	}
}
