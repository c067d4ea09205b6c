package com.z2760165268.nfm.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.z2760165268.nfm.BaseActivity;
import com.z2760165268.nfm.R;
import com.z2760165268.nfm.util.Utils;

import java.util.Locale;

/**
 * 添加车辆: plate (province + number), new-energy flag and plate colour, then hands on to
 * PerfactCarInfoActivity, which submits car/app_add and finishes this screen through {@link #instance}.
 * Extra "tag" (String): "0" from HomeFragment, "1" from CarManageActivity (request 0x17, gets RESULT_OK).
 */
public class AddCarActivity extends BaseActivity implements View.OnClickListener {

    public static AddCarActivity instance;

    private static final String[] PROVINCES = {"京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘",
            "皖", "鲁", "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋", "蒙", "陕", "吉", "闽", "贵", "粤",
            "青", "藏", "川", "宁", "琼"};

    private TextView tvProvince;
    private EditText etLicense;
    private CheckBox cbNew;
    private RadioGroup rgColor;
    private String tag;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_car);
        context = this;
        instance = this;
        tag = getIntent().getStringExtra("tag");
        tvProvince = (TextView) findViewById(R.id.tvProvince);
        etLicense = (EditText) findViewById(R.id.etLicense);
        cbNew = (CheckBox) findViewById(R.id.cbNew);
        rgColor = (RadioGroup) findViewById(R.id.rgColor);
        findViewById(R.id.tvBack).setOnClickListener(this);
        findViewById(R.id.tvNext).setOnClickListener(this);
        tvProvince.setOnClickListener(this);
        // 新能源车牌为绿色
        cbNew.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (int i = 0; i < rgColor.getChildCount(); i++) {
                    rgColor.getChildAt(i).setEnabled(!isChecked);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvBack:
                Utils.animFinishActivity(this);
                break;
            case R.id.tvProvince:
                new AlertDialog.Builder(this).setTitle("选择省份")
                        .setItems(PROVINCES, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                tvProvince.setText(PROVINCES[which]);
                            }
                        }).show();
                break;
            case R.id.tvNext:
                next();
                break;
            default:
                break;
        }
    }

    private void next() {
        String number = getEtStr(etLicense).toUpperCase(Locale.ROOT);
        boolean isNew = cbNew.isChecked();
        // 普通车牌: 字母 + 5位; 新能源: 字母 + 6位 (不含 I、O)
        if (!number.matches(isNew ? "[A-Z][A-HJ-NP-Z0-9]{6}" : "[A-Z][A-HJ-NP-Z0-9]{5}")) {
            Toast.makeText(this, "请输入正确的车牌号", Toast.LENGTH_SHORT).show();
            return;
        }
        String color;
        if (isNew) {
            color = "绿色";
        } else {
            RadioButton checked = (RadioButton) findViewById(rgColor.getCheckedRadioButtonId());
            if (checked == null) {
                Toast.makeText(this, "请选择车牌颜色", Toast.LENGTH_SHORT).show();
                return;
            }
            color = checked.getText().toString();
        }
        String province = getTvStr(tvProvince);
        Intent intent = new Intent(this, PerfactCarInfoActivity.class);
        intent.putExtra("license", province + number);
        intent.putExtra("chepai", number);
        intent.putExtra("city", province);
        intent.putExtra("color", color);
        intent.putExtra("is_new", isNew ? 1 : 0);
        // PerfactCarInfoActivity: int 0 = 新增车辆 (1 would mean completing an existing car)
        intent.putExtra("tag", 0);
        intent.putExtra("name", "");
        intent.putExtra("brand", "");
        intent.putExtra("img", "");
        if ("1".equals(tag)) {
            // CarManageActivity (0x17) reloads its list on RESULT_OK
            setResult(RESULT_OK);
        }
        startActivity(intent);
        Utils.setAnim(this);
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
