/*
 * Shows a progress dialog with an animated spinner and an optional message. Callers use
 * show(context, message, cancelable, listener), which installs the progress_custom layout, sets
 * the cancel behaviour, centres and dims the window, and then displays the dialog.
 * onWindowFocusChanged and setMessage look up views in that layout, so they rely on show having
 * set it first.
 */
package com.z2760165268.nfm.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.z2760165268.nfm.R;

/** 
 * 描述信息:进度条提示
 */
public class CustomProgress extends Dialog {
	public CustomProgress(Context context) {
		super(context);
	}

	public CustomProgress(Context context, int theme) {
		super(context, theme);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		// Runs on both gaining and losing focus. The spinner's background must be an
		// AnimationDrawable, or the cast fails.
		ImageView imageView = (ImageView) findViewById(R.id.spinnerImageView);
		AnimationDrawable spinner = (AnimationDrawable) imageView.getBackground();
		spinner.start();
	}

	/** 
	 *  描述:设置显示的数据
	 *  @param strMessage
	 *  @return void
	 */
	public void setMessage(CharSequence strMessage) {
		// A null or empty message changes nothing, so any earlier text, or the hidden state set by
		// show, stays.
		if (strMessage != null && strMessage.length() > 0) {
			findViewById(R.id.message).setVisibility(View.VISIBLE);
			TextView txt = (TextView) findViewById(R.id.message);
			txt.setText(strMessage);
			txt.invalidate();
		}
	}

	/** 
	 *  描述:Dialog的初始化，cancelable为true时点击以外的部分，弹出层消失
	 *  @param context
	 *  @param message
	 *  @param cancelable
	 *  @param cancelListener
	 *  @return void
	 */
	public void show(Context context, CharSequence message,
					 boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		setTitle("");
		setContentView(R.layout.progress_custom);
		if (message == null || message.length() == 0) {
			findViewById(R.id.message).setVisibility(View.GONE);
		} else {
			TextView txt = (TextView) findViewById(R.id.message);
			txt.setText(message);
		}
		setCancelable(cancelable);
		// One flag governs both the back key and touches outside the dialog.
		setCanceledOnTouchOutside(cancelable);
		setOnCancelListener(cancelListener);
		// Changes to the attributes object take effect once they are passed back through
		// setAttributes. dimAmount runs from 0 (no dimming) to 1 (black).
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		// 设置后面一层的亮度
		lp.dimAmount = 0.2f;
		getWindow().setAttributes(lp);
		// This is Dialog's no-argument show, not a recursive call.
		show();
	}
}
