/*
 * Application-wide setup plus a registry of open activities. Loading the class installs default
 * SmartRefreshLayout header and footer factories. onCreate then creates the activity list, the
 * location service, the Baidu map SDK, the preferences store, the static context and JPush.
 * Activities add themselves through addActivity_, and removeActivity_, removeALLActivity_ and
 * clearTempActivityInBackStack finish them from that list.
 */
package com.z2760165268.nfm;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.z2760165268.nfm.util.SharedPreferencesUtil;
import com.z2760165268.nfm.widget.LocationService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyApplication extends Application {

    /**
     * Holds no duplicates, because addActivity_ checks contains first; entries leave only through
     * removeActivity_ or clearTempActivityInBackStack.
     */
    private List<Activity> oList;// 创建一个Activity顾虑，动态的收纳Activity对象，为销毁做准备!

    public LocationService locationService;


    //全局上下文
    private static Context mContext;

    //静态代码块
    static {
        /**
         * 动态修改SmartRefreshLayout默认配置
         */
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Runs once for each refresh layout: it recolors that layout with the gray
                // background and text colors and returns a classic header that translates with the
                // content.
                layout.setPrimaryColorsId(R.color.bg_gray, R.color.text_gray);//全局设置主题颜色
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);//指定为经典Header
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.bg_gray, R.color.text_gray);//全局设置主题颜色
                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);//指定为经典Footer
            }
        });

    }


    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs before any activity is created, so the list and the preferences store are
        // ready when BaseActivity registers a screen and MainActivity reads its login flag.
        oList = new ArrayList<Activity>();

        /***定位初始化***/
        locationService = new LocationService(getApplicationContext());

        //百度地图SDK初始化
        SDKInitializer.initialize(getApplicationContext());

        //数据保存管理类初始化
        SharedPreferencesUtil.init(getApplicationContext());

        //为上下文对象赋值
        mContext = getApplicationContext();

        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

    }

    /*
    * 获取Application上下文
    * */
    public static Context getContextObject() {
        // Null until onCreate assigns it.
        return mContext;
    }


    /**
     * 添加单个Activity
     */
    public void addActivity_(Activity oActivity) {
        if (!oList.contains(oActivity))
            oList.add(oActivity);
    }

    /**
     * 销毁单个Activity
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void removeActivity_(Activity oActivity) {
        // Only activities found in the list are finished; an activity that never registered is
        // left running. The isDestroyed check needs API 17, hence the annotation.
        if (oList.contains(oActivity)) {
            oList.remove(oActivity);
            if (!oActivity.isDestroyed()) {
                oActivity.finish();
            }
        }
    }

    /**
     * 销毁所有的Activity
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void removeALLActivity_() {
        // Finishes every registered activity that is not yet destroyed, but leaves them all in the
        // list.
        for (Activity activity : oList) {
            if (!activity.isDestroyed()) {
                activity.finish();
            }
        }
    }


    /**
     * 清空任务栈,finish栈中除当前class之外所有的activity
     *
     * @param currClassOfActivity 当前activity的class
     */
    public synchronized void clearTempActivityInBackStack(Class<?> currClassOfActivity) {
        // A null class makes this a no-op. Classes are compared by name, so every registered
        // instance of the given class survives, and the iterator's remove lets entries be deleted
        // during the loop.
        if (currClassOfActivity != null) {
            Iterator<Activity> it = oList.iterator();
            while (it.hasNext()) {
                Activity activity = it.next();
                if (!activity.getClass().getName().equals(currClassOfActivity.getName())) {
                    activity.finish();
                    it.remove();
                }
            }
        }
    }


}
