/*
 * Builds a dialog that turns a simulated-mouse input option on or off and previews the choice with
 * a rounded image. Builder.create() inflates the layout, reads the stored setting from
 * InputPanelUtils, and wires the switch, the preview image and the two buttons; only the OK button
 * writes the switch state back. The dialog's own show() sizes its window before displaying it, and
 * the static width helpers can be reused for other dialogs.
 */
package com.stone.app.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.caltedex.lite.R;
import com.rensabex.InputPanelUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.base.GlideRoundTransformation;
import com.stone.app.ui.base.GlideUtils;
import com.stone.tools.GCDeviceUtils;

/**
 * The width is recomputed on every show(), so a width set on the window between create() and
 * show() is replaced.
 */
public class CustomDialogMouse extends Dialog {

    public CustomDialogMouse(Context context, int theme) {
        super(context, theme);
    }

    public CustomDialogMouse(Context context) {
        super(context);
    }

    @Override
    public void show() {
        // Sizing runs before super.show(), so the window is added with the computed width rather
        // than resized after it appears.
        setDialogWidth(this);
        super.show();
    }

    // 根据设备分辨率来设置对话框显示的大小
    public static void setDialogWidth(Dialog dialog) {
        // A factor of 1.0 keeps the full four-fifths of the value from
        // GCDeviceUtils.getScreenSizeMin.
        setDialogWidth(dialog, 1.0F);
    }

    // 根据设备分辨率来设置对话框显示的大小
    public static void setDialogWidth(Dialog dialog, float percent) {
        Window dialogWindow = dialog.getWindow();
        // Resize mode lets the window shrink for the soft keyboard, and the hidden state keeps the
        // keyboard closed when the dialog opens.
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The size is read through the application instance, not the dialog's context; for
        // example, 1080 gives 1080 * 4 / 5 = 864, and a percent of 0.9 then gives 777.6, truncated
        // to 777.
        lp.width = (int) (GCDeviceUtils.getScreenSizeMin(ApplicationStone.getInstance()) * 4 / 5 * percent);
        dialogWindow.setAttributes(lp);
    }

    /**
     * 根据View加载XML，模拟鼠标设置对话框
     */
    public static class Builder {
        private Context context;
        private boolean hasTitle = true;
        private String title;

        private String positiveBtContent;
        private String negativeBtContent;

        /**
         * The buttons in create() call these listeners without a null check, so each must be set
         * before its button is pressed.
         */
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        // 定义按钮组件
        private SwitchButton customSwitchButtonSimulationMouse;
        /**
         * Assigned in create() before the switch gets its first state, so the change listener
         * already has a view to load images into.
         */
        private ImageView imageViewSwitchShow;
        // 定义 SwichButton的状态
        private boolean boolSwitch = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public boolean isHasTitle() {
            return hasTitle;
        }

        public void setHasTitle(boolean hasTitle) {
            this.hasTitle = hasTitle;
        }

        public String getPositiveBtContent() {
            return positiveBtContent;
        }

        public void setPositiveBtContent(String positiveBtContent) {
            this.positiveBtContent = positiveBtContent;
        }

        public void setPositiveBtContent(int positiveBtContent) {
            this.positiveBtContent = (String) context.getText(positiveBtContent);
        }

        public String getNegativeBtContent() {
            return negativeBtContent;
        }

        public void setNegativeBtContent(String negativeBtContent) {
            this.negativeBtContent = negativeBtContent;
        }

        public void setNegativeBtContent(int negativeBtContent) {
            this.negativeBtContent = (String) context.getText(negativeBtContent);
        }

        public Builder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeBtContent = (String) context.getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeBtContent = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveBtContent = (String) context.getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveBtContent = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Create the custom dialog
         */
        @SuppressWarnings("ResourceType")
        public CustomDialogMouse create() {
            // Each call makes a new dialog and rebinds the Builder's switch and image fields to
            // that dialog's views, so the Builder tracks only the most recent dialog.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomDialogMouse dialog = new CustomDialogMouse(context, R.style.MyDialog);
            View layout = inflater.inflate(R.layout.dialog_cad_mouse, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Applies the same keyboard settings as setDialogWidth, so they are in place before
            // the first show().
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

            // 设置确定按钮，并给按钮设置一个点击侦听，将对话框消失
            ((Button) layout.findViewById(R.id.buttonDialogOK)).setOnClickListener(new View.OnClickListener() {
                // The switch state is saved first, so the positive listener can already read the
                // new setting from InputPanelUtils; the dialog is dismissed last.
                public void onClick(View v) {
                    // 2.保存模拟鼠标开关
                    InputPanelUtils.setSimulationMouse(boolSwitch);
                    // 3.调用点击接口
                    positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    dialog.dismiss();
                }
            });

            // 设置取消按钮，并给按钮设置一个点击侦听，将对话框消失
            ((Button) layout.findViewById(R.id.buttonDialogCancel)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Cancel does not write boolSwitch back, so the stored setting keeps its
                    // previous value.
                    negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    dialog.dismiss();
                }
            });

            // 1.获取SwitchButton的选中状态
            customSwitchButtonSimulationMouse = (SwitchButton) layout.findViewById(R.id.customSwitchButtonSimulationMouse);
            // Registered before setChecked below, so setting the initial state may also reach this
            // listener; that is why the image view must be found first.
            customSwitchButtonSimulationMouse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // 记录开关状态
                    boolSwitch = isChecked;
                    // 根据开关状态显示对应的图片
                    if (boolSwitch) {
                        // Both branches round all corners by 5 dp converted to pixels; only the
                        // drawable differs.
                        GlideUtils.displayWithRound(context, imageViewSwitchShow, R.drawable.simulated_mouse_on, GCDeviceUtils.dip2Px(context, 5), GlideRoundTransformation.CornerType.ALL);
                    } else {
                        GlideUtils.displayWithRound(context, imageViewSwitchShow, R.drawable.simulated_mouse_off, GCDeviceUtils.dip2Px(context, 5), GlideRoundTransformation.CornerType.ALL);
                    }
                }
            });

            imageViewSwitchShow = (ImageView) layout.findViewById(R.id.imageViewSwitchShow);
            // Seeds boolSwitch from the stored setting, so pressing OK without touching the switch
            // writes the same value back.
            boolSwitch = InputPanelUtils.getSimulationMouse();
            // 3.仅仅设置初始状态
            customSwitchButtonSimulationMouse.setChecked(boolSwitch);
            // Draws the preview explicitly, because the listener may not run when the switch
            // already holds this state.
            if (boolSwitch) {
                GlideUtils.displayWithRound(context, imageViewSwitchShow, R.drawable.simulated_mouse_on, GCDeviceUtils.dip2Px(context, 5), GlideRoundTransformation.CornerType.ALL);
            } else {
                GlideUtils.displayWithRound(context, imageViewSwitchShow, R.drawable.simulated_mouse_off, GCDeviceUtils.dip2Px(context, 5), GlideRoundTransformation.CornerType.ALL);
            }

            dialog.setContentView(layout);
            // Back presses and outside touches cannot close it, which leaves OK and Cancel as the
            // ways to dismiss it.
            dialog.setCancelable(false);
            return dialog;
        }
    }

}
