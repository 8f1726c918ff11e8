package com.stone.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltedex.lite.R;

/**
 * The "nothing here" view that lists show as their empty view: an image (tipImage) over a line of
 * text (tipText), from layout public_nodata_tipsview, with a button (buttonLoginCloud, hidden
 * until setButtonVisible(true)). A tap on the tips goes to the TipsOnClickListener, a tap on the
 * button to the ButtonOnClickListener.
 */
public class NoDataTipsWidget extends LinearLayout {

    public interface TipsOnClickListener {
        void OnClick();
    }

    public interface ButtonOnClickListener {
        void OnClick();
    }

    private final View tipsView;
    private final ImageView tipImage;
    private final TextView tipText;
    private final Button buttonLoginCloud;

    public NoDataTipsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        tipsView = LayoutInflater.from(context).inflate(R.layout.public_nodata_tipsview, this, false);
        addView(tipsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tipImage = tipsView.findViewById(R.id.tipImage);
        tipText = tipsView.findViewById(R.id.tipText);
        buttonLoginCloud = tipsView.findViewById(R.id.buttonLoginCloud);
        buttonLoginCloud.setVisibility(GONE);
    }

    public void setText(String text) {
        tipText.setText(text);
    }

    public void setImage(int resId) {
        tipImage.setImageResource(resId);
    }

    public void setButtonVisible(boolean visible) {
        buttonLoginCloud.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTipsClickListener(final TipsOnClickListener listener) {
        tipsView.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnClick();
            }
        });
    }

    public void setButtonClickListener(final ButtonOnClickListener listener) {
        buttonLoginCloud.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnClick();
            }
        });
    }
}
