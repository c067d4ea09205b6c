/*
 * Renders a list of cars in a RecyclerView, one row per CarListBean, and routes taps on each row.
 * onBindViewHolder fills in the plate, colour, bound count and auto-pay label. It then switches
 * the row between a normal layout and an error layout according to the using-status string.
 * Positions are stored as view tags so that the click handlers read the current bean from datas at
 * tap time. A tap either opens ManagerOtherShouQuanActivity or PerfactCarInfoActivity from the
 * hosting Activity, or is reported to the registered UntiedActionListener.
 */
package com.z2760165268.nfm.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.z2760165268.nfm.R;
import com.z2760165268.nfm.activity.ManagerOtherShouQuanActivity;
import com.z2760165268.nfm.activity.PerfactCarInfoActivity;
import com.z2760165268.nfm.bean.CarListBean;
import com.z2760165268.nfm.util.Utils;

import java.util.List;

public class CarManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is kept by reference, so click handlers see its contents at tap time and
     * the stored positions must still index into it.
     */
    private List<CarListBean> datas;
    /**
     * This is an Activity rather than a plain Context because the details screen is started for a
     * result.
     */
    private Activity context;
    private UntiedActionListener untiedActionListener;

    /**
     * onItemClickListener receives taps on either untie area; onItemShouQuanListener receives only
     * taps on the authorization label while the status is "0".
     */
    public interface UntiedActionListener {
        void onItemClickListener(int position);
        void onItemShouQuanListener(int position);
    }

    public CarManagerAdapter(Activity context, List<CarListBean> datas) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent for its layout params but not attached; the
        // RecyclerView adds it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.car_manager_adapter_item, parent, false);
        return new CarManagerHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CarManagerHolder) {
            CarListBean bean = datas.get(position);
            CarManagerHolder carHolder = (CarManagerHolder) holder;
            // The plate is the province followed by the license, e.g. "A" and "12345" show
            // "A12345".
            carHolder.tvPai.setText(bean.getProvince() + bean.getLicense());
            carHolder.tvState.setText(bean.getColor());
            carHolder.tvCount.setText(String.valueOf(bean.getBindnum()));
            // An auto-pay value of 0 shows one fixed label, and any other value shows the other.
            if (bean.getAuto_pay() == 0) {
                carHolder.tvSwitch.setText("关闭");
            }else {
                carHolder.tvSwitch.setText("开通");
            }
            // Status "1" shows the normal row with the untie area; any other value hides it and
            // shows the error area with a transparent divider.
            if (bean.getUsing_status().equals("1")) {
                carHolder.linearError.setVisibility(View.GONE);
                carHolder.lienarUntied.setVisibility(View.VISIBLE);
                carHolder.lineView.setBackgroundColor(context.getResources().getColor(R.color.appBackgroundColor));
            }else {
                // Status "0" offers an authorization request and "2" shows a waiting message; only
                // "0" later reacts to a tap.
                if (bean.getUsing_status().equals("0")) {
                    carHolder.tvShouQuan.setText("点击申请授权");
                }else if (bean.getUsing_status().equals("2")) {
                    carHolder.tvShouQuan.setText("等待车主审批");
                }
                carHolder.linearError.setVisibility(View.VISIBLE);
                carHolder.lienarUntied.setVisibility(View.GONE);
                carHolder.lineView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }
            // The authorization-management row appears only when more than one binding exists,
            // e.g. bindnum 2 shows it and 1 hides it.
            if (bean.getBindnum() > 1) {
                carHolder.linearShowShouquan.setVisibility(View.VISIBLE);
            } else {
                carHolder.linearShowShouquan.setVisibility(View.GONE);
            }
            // Tags are reset on every bind because a recycled holder's listeners would otherwise
            // read a previous row's position.
            carHolder.linearShouquan.setTag(position);
            carHolder.linearShouquan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = (Integer) view.getTag();
                    // Only a car in status "1" opens the management screen, which is passed the
                    // car's id and full plate.
                    if (datas.get(pos).getUsing_status().equals("1")) {
                        Intent intent = new Intent(context, ManagerOtherShouQuanActivity.class);
                        intent.putExtra("carId",datas.get(pos).getId());
                        intent.putExtra("license",datas.get(pos).getProvince() + datas.get(pos).getLicense());
                        context.startActivity(intent);
                        Utils.setAnim(context);
                    }
                }
            });
            carHolder.tvShouQuan.setTag(position);
            carHolder.tvShouQuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = (Integer) view.getTag();
                    // Taps are forwarded only in status "0"; a pending "2" request does nothing.
                    if (datas.get(pos).getUsing_status().equals("0")) {
                        if (untiedActionListener != null) {
                            untiedActionListener.onItemShouQuanListener(pos);
                        }
                    }
                }
            });
            carHolder.lienarUntied.setTag(position);
            carHolder.linearJiebang.setTag(position);
            carHolder.linearPerfactCarInfo.setTag(position);
            // The untie area and the jiebang row both report through the same onItemClickListener
            // callback.
            carHolder.lienarUntied.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = (Integer) view.getTag();
                    if (untiedActionListener != null) {
                        untiedActionListener.onItemClickListener(pos);
                    }
                }
            });
            carHolder.linearJiebang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = (Integer) view.getTag();
                    if (untiedActionListener != null) {
                        untiedActionListener.onItemClickListener(pos);
                    }
                }
            });
            carHolder.linearPerfactCarInfo.setTag(position);
            carHolder.linearPerfactCarInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = (Integer) view.getTag();
                    CarListBean bean = datas.get(pos);
                    // The details screen opens only for status "1".
                    if (bean.getUsing_status().equals("1")) {
                        Intent intent = new Intent(context, PerfactCarInfoActivity.class);
                        intent.putExtra("license", datas.get(pos).getProvince() + datas.get(pos).getLicense());
                        // TextUtils.isEmpty treats null as empty, so name, brand and img are
                        // always sent as a String, never as null.
                        if (!TextUtils.isEmpty(bean.getName())) {
                            intent.putExtra("name", bean.getName());
                        } else {
                            intent.putExtra("name", "");
                        }
                        if (!TextUtils.isEmpty(bean.getBrand())) {
                            intent.putExtra("brand", bean.getBrand());
                        } else {
                            intent.putExtra("brand", "");
                        }
                        if (!TextUtils.isEmpty(bean.getDriving_pic())) {
                            intent.putExtra("img", bean.getDriving_pic());
                        } else {
                            intent.putExtra("img", "");
                        }
                        // The license and province are also sent separately, alongside the
                        // combined plate.
                        intent.putExtra("chepai",bean.getLicense());
                        intent.putExtra("city",bean.getProvince());
                        intent.putExtra("color",bean.getColor());
                        intent.putExtra("id",bean.getId());
                        intent.putExtra("is_new",bean.getIs_new());
                        intent.putExtra("tag",1);
                        // Started for a result with request code 33, so the hosting Activity's
                        // onActivityResult receives the outcome under that code.
                        context.startActivityForResult(intent, 33);
                        Utils.setAnim(context);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * The holder's fields are filled by ButterKnife.inject in the constructor, once per created
     * row.
     */
    class CarManagerHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.linearBackground)
        LinearLayout linearBackground;
        @InjectView(R.id.tvPai)
        TextView tvPai;
        @InjectView(R.id.tvState)
        TextView tvState;
        @InjectView(R.id.tvJieBang)
        TextView tvJieBang;
        @InjectView(R.id.lineView)
        View lineView;
        @InjectView(R.id.tvSwitch)
        TextView tvSwitch;
        @InjectView(R.id.tvWanshan)
        TextView tvWanshan;
        @InjectView(R.id.linearShowShouquan)
        LinearLayout linearShowShouquan;
        @InjectView(R.id.linearError)
        LinearLayout linearError;
        @InjectView(R.id.linearShouquan)
        LinearLayout linearShouquan;
        @InjectView(R.id.linearJiebang)
        LinearLayout linearJiebang;
        @InjectView(R.id.lienarUntied)
        LinearLayout lienarUntied;
        @InjectView(R.id.tvShouQuan)
        TextView tvShouQuan;
        @InjectView(R.id.tvCount)
        TextView tvCount;
        @InjectView(R.id.linearPerfactCarInfo)
        LinearLayout linearPerfactCarInfo;

        public CarManagerHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }


    /**
     * A null listener is allowed, because every callback site checks for null before calling.
     */
    public void setUntiedActionListener(UntiedActionListener listenter) {
        this.untiedActionListener = listenter;
    }
}
