/*
 * Main tabbed screen. onCreate reads the stored login flag first: without it the user is sent to
 * LoginActivity and this screen finishes. Otherwise setBottomUI builds five fragments on a pager
 * that cannot be swiped and requests location, storage and camera permissions, and setListener
 * ties the radio tabs to pages, with a separate middle button standing for the stop page. Other
 * screens reach this one through the static instance and mMainViewPager and call the refresh and
 * to...Action methods, which forward to the fragments and switch tabs. onActivityResult routes the
 * results of the scan, profile and search screens.
 */
package com.z2760165268.nfm;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.z2760165268.nfm.activity.ConfirmSpaceActivity;
import com.z2760165268.nfm.activity.LoginActivity;
import com.z2760165268.nfm.fragment.ChargingFragment;
import com.z2760165268.nfm.fragment.HomeFragment;
import com.z2760165268.nfm.fragment.MineFragment;
import com.z2760165268.nfm.fragment.MsgFragment;
import com.z2760165268.nfm.fragment.StopBIkeFragment;
import com.z2760165268.nfm.runtimepermissions.PermissionsManager;
import com.z2760165268.nfm.util.SharedPreferencesUtil;
import com.z2760165268.nfm.util.Utils;
import com.z2760165268.nfm.widget.NoScrollViewPager;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {
    private MainViewPagerAdapter mMainViewPagerAdapter;
    /**
     * Static so other classes can change pages; it points at the pager of the most recently
     * created MainActivity.
     */
    public static NoScrollViewPager mMainViewPager;

    private HomeFragment homeFragment;
    private StopBIkeFragment stopBIkeFragment;
    private MineFragment mineFragment;
    private ChargingFragment chargingFragment;
    private MsgFragment msgFragment;
    private ArrayList<Fragment> mFragmentList;
    /**
     * Set in onCreate to the latest instance so other screens can call the public refresh methods;
     * nothing here clears it.
     */
    public static MainActivity instance = null;
    private RadioGroup main_rg;
    /**
     * Page shown first, read from the "index" intent extra with 0 (home) as the default.
     */
    private int index;
    private RadioButton tab_home, tab_msg, tab_mine;
    private RadioButton tab_middle, tab_charging,tabStop;
    /**
     * Time in milliseconds of the back press that last showed the exit toast; starting at 0 makes
     * the first press always show it.
     */
    private long exitTime = 0;

    public TextView tvMsgNum;


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Shared order and scan state in Utils is reset every time the main screen is created.
        Utils.orderInfoBean = null;
        // context has to be set here, before any back-key, dialog or result code runs, because all
        // of them use it.
        context = this;
        instance = this;
        Utils.orderNo = "";
        Utils.saomaDatas.clear();
        tvMsgNum = (TextView) findViewById(R.id.tvMsgNum);


        // A missing flag counts as logged out. An open LoginActivity is finished first so only one
        // login screen remains, and this screen then finishes without building its tabs.
        Boolean flag = (Boolean) SharedPreferencesUtil.getValue("IFLOGIN", false);
        if (!flag) {
            //前往登录页面
            if (LoginActivity.instance != null) {
                LoginActivity.instance.finish();
            }
            Utils.animStartActivity(this, LoginActivity.class);
            finish();
        } else {

            //初始化UI
            index = getIntent().getIntExtra("index", 0);
            setBottomUI();
            //添加监听
            setListener();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The map refresh runs only when exactly four results arrive with coarse and fine location
        // first and both granted, which matches the order requested in setBottomUI. The results
        // are passed on to PermissionsManager in every case.
        if (permissions.length == 4 && grantResults.length == 4) {
            if (permissions[0].equals(android.Manifest.permission.ACCESS_COARSE_LOCATION) &&
                    permissions[1].equals(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    //开始定位,刷新页面
                    if (homeFragment != null) {
                        homeFragment.refreshMap();
                    }
                    if (stopBIkeFragment != null) {
                        stopBIkeFragment.refreshMap();
                    }
                }
            }

        }
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    private void setBottomUI() {
        mFragmentList = new ArrayList<>();
        mMainViewPager = (NoScrollViewPager) findViewById(R.id.main_frame);
        main_rg = (RadioGroup) findViewById(R.id.main_rg);
        tab_home = (RadioButton) findViewById(R.id.tab_home);
        tab_charging = (RadioButton) findViewById(R.id.tab_charging);
        tabStop = (RadioButton) findViewById(R.id.tabStop);
        tab_msg = (RadioButton) findViewById(R.id.tab_msg);
        tab_mine = (RadioButton) findViewById(R.id.tab_mine);
        tab_middle = (RadioButton) findViewById(R.id.tab_middle);

        Resources res = this.getResources();
        Drawable tab_home_1 = res.getDrawable(R.drawable.selector_radio_home);
        // Each icon gets bounds from (1,1) to the pixel size of 25dp and is drawn above its label.
        tab_home_1.setBounds(1, 1, Utils.dpToPx(this, 25), Utils.dpToPx(this, 25));
        tab_home.setCompoundDrawables(null, tab_home_1, null, null);
        tab_home.setText("首页");

        Drawable tab_charging_1 = res.getDrawable(R.drawable.selector_radio_charging);
        tab_charging_1.setBounds(1, 1, Utils.dpToPx(this, 25), Utils.dpToPx(this, 25));
        tab_charging.setCompoundDrawables(null, tab_charging_1, null, null);
        tab_charging.setText("充电");

        Drawable tab_msg_1 = res.getDrawable(R.drawable.selector_radio_msg);
        tab_msg_1.setBounds(1, 1, Utils.dpToPx(this, 25), Utils.dpToPx(this, 25));
        tab_msg.setCompoundDrawables(null, tab_msg_1, null, null);
        tab_msg.setText("消息");

        Drawable tab_mine_1 = res.getDrawable(R.drawable.selector_radio_mine);
        tab_mine_1.setBounds(1, 1, Utils.dpToPx(this, 25), Utils.dpToPx(this, 25));
        tab_mine.setCompoundDrawables(null, tab_mine_1, null, null);
        tab_mine.setText("我的");

        Drawable tab_middle_1 = res.getDrawable(R.drawable.bottom_tab_middle);
        // The middle button uses a larger 35dp icon and is labeled as the parking entry; it
        // represents page 2.
        tab_middle_1.setBounds(1, 1, Utils.dpToPx(this, 35), Utils.dpToPx(this, 35));
        tab_middle.setCompoundDrawables(null, tab_middle_1, null, null);
        tab_middle.setText("停车");

        // Pages change only through setCurrentItem calls, never by swiping.
        mMainViewPager.setNoScroll(true);
        homeFragment = new HomeFragment();
        chargingFragment = new ChargingFragment();
        stopBIkeFragment = new StopBIkeFragment();
        msgFragment = new MsgFragment();
        mineFragment = new MineFragment();
        // The add order fixes the page numbers: 0 home, 1 charging, 2 stop, 3 messages, 4 mine.
        // changeTab, the tab listener and the callers that pass 2 all depend on these numbers.
        mFragmentList.add(homeFragment);
        mFragmentList.add(chargingFragment);
        mFragmentList.add(stopBIkeFragment);
        mFragmentList.add(msgFragment);
        mFragmentList.add(mineFragment);
        mMainViewPagerAdapter = new MainViewPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mMainViewPager.setAdapter(mMainViewPagerAdapter);
        // A limit of 5 with five pages keeps every page alive once created, so switching tabs
        // tears none of them down.
        mMainViewPager.setOffscreenPageLimit(5);
        mMainViewPager.setCurrentItem(index);
        // The group's buttons are in page order; tab_middle stands over tabStop (page 2).
        ((RadioButton) main_rg.getChildAt(index)).setChecked(true);
        tab_middle.setChecked(index == 2);

        //获取权限
        Utils.requestPermissionResult(this,
                new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA});
    }

    //刷新用户信息信息
    public void refreshMineInfo() {
        // Each refresh method below does nothing when its fragment field is null, which is the
        // case when onCreate went to the login screen and setBottomUI never ran.
        if (mineFragment != null) {
            mineFragment.requestMineInfo();
        }
    }

    //刷新消息列表
    public void refreshMsgFrg() {
        if (msgFragment != null) {
            msgFragment.refreshDatas();
        }
    }

    //刷新当前选中城市(充电，停车)地图
    public void refreshMapFrg() {
        if (stopBIkeFragment != null) {
            stopBIkeFragment.refreshCity();
        }
    }

    public void hideCharView() {
        if (stopBIkeFragment != null) {
            stopBIkeFragment.hideCharView();
        }
    }

    //刷新未缴费信息
    public void refreshJifeiInfo() {
        if (stopBIkeFragment != null) {
            stopBIkeFragment.requestUnPaidDatas();
        }
        if(homeFragment!=null){
            homeFragment.requestYouhui();
        }

    }
    //刷新首页地图
    public void refreshHomeMap(){
        if(homeFragment!=null){
            homeFragment.refreshMap();
        }
    }

    //刷新首页城市选择(获取最新城市地址)
    public void refreshHomeFrg() {
        if (homeFragment != null) {
            homeFragment.refreshCity();
        }
    }

    //前往充电流程
    public void toChargAction() {
        if (stopBIkeFragment != null) {
            stopBIkeFragment.showChargView();
            // Shows the charging view inside the stop fragment, then moves to page 2 and checks
            // the middle button; without the fragment nothing happens.
            changeTab(2);

        }
    }

    //前往停车流程
    public void toSopAction() {
        if (stopBIkeFragment != null) {
            stopBIkeFragment.showStopView();
            changeTab(2);
        }
    }
    //前往附近车位规定区域
    public void toStopMap(){
        if (stopBIkeFragment!=null){
            stopBIkeFragment.showFuJinView();
            changeTab(2);
        }
    }
    //获取用车信息
    public void obtainOrderInfo() {
        if (stopBIkeFragment != null) {
            stopBIkeFragment.requestOrderInfo();
        }
        // Unlike the methods above, this switches to page 2 even when the stop fragment is null.
        changeTab(2);
    }

    //切换到指定页面
    public void changeTab(int index) {
        // The page is set before the button is checked, so the group listener that fires next
        // finds the pager already there and its guard skips it. Only indices 1 and 2 update a
        // button; any other index moves the page alone.
        if (mMainViewPager != null) {
            mMainViewPager.setCurrentItem(index);
            switch(index){
                case 1:
                    tab_charging.setChecked(true);
                    break;
                case 2:
                    tab_middle.setChecked(true);
                    break;
            }
        }
    }

    private void setListener() {
        main_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every case acts only when the pager is not already on that page, so re-checking
                // the current tab does nothing. The stop tab also checks the middle button and
                // reloads unpaid data; every other tab unchecks the middle button.
                switch (checkedId) {
                    case R.id.tab_home:
                        if (mMainViewPager.getCurrentItem() != 0) {
                            mMainViewPager.setCurrentItem(0);
                            tab_middle.setChecked(false);
                        }
                        break;
                    case R.id.tab_charging:
                        if (mMainViewPager.getCurrentItem() != 1) {
                            mMainViewPager.setCurrentItem(1);
                            tab_middle.setChecked(false);
                        }
                        break;
                    case R.id.tabStop:
                        if (mMainViewPager.getCurrentItem() != 2) {
                            mMainViewPager.setCurrentItem(2);
                            // Checking the middle button calls its listener, which checks tabStop
                            // again; tabStop is already checked, so no further change event fires
                            // and the chain ends.
                            tab_middle.setChecked(true);
                            if (stopBIkeFragment != null) {
                                stopBIkeFragment.requestUnPaidDatas();
                            }
                        }

                        break;
                    case R.id.tab_msg:
                        if (mMainViewPager.getCurrentItem() != 3) {
                            mMainViewPager.setCurrentItem(3);
                            tab_middle.setChecked(false);
                        }
                        break;
                    case R.id.tab_mine:
                        if (mMainViewPager.getCurrentItem() != 4) {
                            mMainViewPager.setCurrentItem(4);
                            tab_middle.setChecked(false);
                        }
                        break;
                }
            }
        });

        tab_middle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Tapping the middle button checks the stop tab, which sends control through the
                // group listener to page 2; unchecking it does nothing.
                if (isChecked) {
                    tabStop.setChecked(true);
                }
            }
        });
    }

    //退出时销毁全部Activity
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void removeALL() {
        // Finishes every activity registered in MyApplication.
        super.removeALLActivity();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Presses more than 2000 ms apart only show the toast and restart the window. Example:
            // presses at 0 and 1500 ms exit, while presses at 0 and 2500 ms show the toast twice.
            // This replaces the BaseActivity back handling entirely, so the first press never
            // finishes the screen.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(context, "再按一次退出", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                removeALLActivity();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onActivityResult(int reqeustCode, int resultCode, final Intent data) {
        // Only RESULT_OK results are handled. Request codes 25, 29 and 33 are told apart by
        // number; 15 (back from CharDetailActivity) needs nothing: requestOrderInfo would reopen it.
        if (resultCode == RESULT_OK) {
            if (reqeustCode == 25) {
                //二维码扫描
                Bundle bundle = data.getExtras();
                // The scanned text from the "result" extra becomes the "id" extra of the space
                // confirmation screen.
                String scanResult = bundle.getString("result");
                Intent intent = new Intent(context, ConfirmSpaceActivity.class);
                intent.putExtra("id", scanResult);
                context.startActivity(intent);
                Utils.setAnim(context);
            } else if (reqeustCode == 29) {
                //更改用户信息
                if (mineFragment != null) {
                    mineFragment.requestMineInfo();
                }
            } else if (reqeustCode == 33) {
                //输入关键字查询车位
                if (stopBIkeFragment != null) {
                    // The keyword from the "searchStr" extra is handed to the stop fragment's
                    // search request.
                    String searchStr=data.getStringExtra("searchStr");
                    stopBIkeFragment.requestSearchDatas(searchStr);
                }
            }
        }
    }

    /**
     * Shows a dialog that cannot be cancelled, offering 30, 60 or 90 minutes or a typed number of
     * minutes. Each choice clears Utils.ifStopCharing and then starts the stop fragment's
     * countdown in milliseconds; tvFull only closes the dialog.
     */
    public  void showSelectTimeDialog(){
        final AlertDialog mAlertDialog = new AlertDialog.Builder(context).create();
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.setCancelable(false);
        View dialog = LayoutInflater.from(context).inflate(R.layout.show_select_time_dialog, null);
        mAlertDialog.setView(dialog);
        TextView tvThirty=(TextView) dialog.findViewById(R.id.tvThirty);
        TextView tvFull=(TextView) dialog.findViewById(R.id.tvFull);
        TextView tvSixty=(TextView) dialog.findViewById(R.id.tvSixTy);
        TextView tvNineType=(TextView) dialog.findViewById(R.id.tvNineType);
        TextView tvConfirm = (TextView) dialog.findViewById(R.id.tvConfirm);
        final EditText etTime=(EditText) dialog.findViewById(R.id.etTime);
        //选择30分钟
        tvThirty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.ifStopCharing=false;
                // 30 minutes is 30 * 60 * 1000 = 1,800,000 ms.
                long timingTime=30*60*1000;
                stopBIkeFragment.startTiming(timingTime);
                mAlertDialog.dismiss();
            }
        });
        //关闭对话框
        tvFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        //选择60分钟
        tvSixty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.ifStopCharing=false;
                // 60 minutes is 3,600,000 ms.
                long timingTime=60*60*1000;
                stopBIkeFragment.startTiming(timingTime);
                mAlertDialog.dismiss();
            }
        });
        //选择90分钟
        tvNineType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.ifStopCharing=false;
                // 90 minutes is 5,400,000 ms.
                long timingTime=90*60*1000;
                stopBIkeFragment.startTiming(timingTime);
                mAlertDialog.dismiss();
            }
        });
        //手动设置
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long timingTime;
                try {
                    // The typed value counts minutes, so 45 becomes 45 * 60 * 1000 = 2,700,000 ms.
                    // Empty or non-numeric text throws NumberFormatException, which shows a toast
                    // and keeps the dialog open without touching the flag.
                    timingTime=60*1000*Long.valueOf(etTime.getText().toString().trim());
                } catch (NumberFormatException e) {
                    Toast.makeText(context, "请填写充电时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                Utils.ifStopCharing=false;
                stopBIkeFragment.startTiming(timingTime);
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();

    }

    /**
     * Serves pages straight from the list it is given, in list order; the constructor keeps that
     * same list object.
     */
    private class MainViewPagerAdapter extends FragmentStatePagerAdapter {

        ArrayList<Fragment> list;

        public MainViewPagerAdapter(FragmentManager fm,
                                    ArrayList<Fragment> fragments) {
            super(fm);
            list = fragments;
        }

        public void setList(ArrayList<Fragment> list) {
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }


        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE marks every page as changed on notifyDataSetChanged, so each
            // page is rebuilt from getItem and a list set through setList appears.
            return POSITION_NONE;
        }
    }
}
