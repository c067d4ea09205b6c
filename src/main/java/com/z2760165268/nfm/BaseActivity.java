/*
 * Base screen for the app's activities. On creation it hides the title bar, tints the status bar
 * with the main color and adds itself to the MyApplication activity list, so the remove methods
 * can later finish it or every registered screen. Subclasses must assign the protected context
 * field, because the back-key handler finishes that activity.
 */
package com.z2760165268.nfm;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.z2760165268.nfm.util.Utils;

public class BaseActivity extends FragmentActivity {
	private MyApplication myApplication;
	protected Activity context;
	private BaseActivity oContext;
	
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去除标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		//修改状态栏颜色
		StatusBarCompat.setStatusBarColor(this,this.getResources().getColor(R.color.mainColor));


		if (myApplication == null) {
			myApplication = (MyApplication) getApplication();
		}
		// oContext holds this same instance, so addActivity and removeActivity pass MyApplication
		// the object it looks up in its list.
		oContext = BaseActivity.this;
		addActivity();

	}
	//获取TextView内容，去包含空格
	public String getTvStr(TextView tv) {
		String str = tv.getText().toString();
		str = str.trim();
		return str;
	}
	//获取EditText内容,去包含空格
	public String getEtStr(EditText et){
		String str = et.getText().toString();
		str = str.trim();
		if (str == null || "".equals(str)) {
			return "";
		}else{
			return str;			
		}
	}
	public void addActivity() {
		myApplication.addActivity_(oContext);
	}

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	public void removeActivity() {
		myApplication.removeActivity_(oContext);
	}
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	public void removeALLActivity() {
		//将所有Activity销毁
		myApplication.removeALLActivity_();
	}
	
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here: the screen finishes with the exit animation and leaves the shared
		// list, and returning true skips the default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			context.finish();
			Utils.finishAnim(context);
			removeActivity();
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}
}
