/*
 * Renders SelectCouponBean entries as coupon cards in a RecyclerView from the dialog_adapter_item
 * layout. onCreateViewHolder inflates each row into a SelectCouponHolder filled by ButterKnife.
 * onBindViewHolder writes the expiry and title, then chooses by coupon type the card image and
 * whether the amount block or the free-order label shows. DialogLingquCouponAdapter draws the same
 * layout with the same type rules for a BaseAdapter-backed list.
 */
package com.z2760165268.nfm.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.z2760165268.nfm.R;
import com.z2760165268.nfm.bean.SelectCouponBean;

import java.util.List;

public class DialogCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SelectCouponBean> datas;
    private Activity context;

    public DialogCouponAdapter(Activity context, List<SelectCouponBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_adapter_item, viewGroup, false);
        return new SelectCouponHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof SelectCouponHolder) {
            SelectCouponBean bean = datas.get(i);
            SelectCouponHolder holder = (SelectCouponHolder) viewHolder;
            // The expiry line is a fixed prefix followed by end_time exactly as the bean holds it,
            // with no date formatting.
            holder.tvTime.setText("有效期至"+bean.getEnd_time());
            holder.tvType.setText(bean.getCoupon().getTitle());
            // Type 1 uses the coupon_manjian image and shows the amount with a minimum-spend line;
            // for example, min_price 50 gives 满50元可用.
            if (bean.getCoupon().getCoupon_type() == 1) {//满减
                holder.tvMiandan.setVisibility(View.GONE);
                holder.linearContent.setVisibility(View.VISIBLE);
                holder.imgBeijing.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_manjian));
                holder.tvMoney.setText(bean.getCoupon().getVal_price());
                holder.tvContent.setText("满" + bean.getCoupon().getMin_price() + "元可用");
            } else if (bean.getCoupon().getCoupon_type() == 2) {//立减
                // Type 2 swaps in the coupon_lijian image and a fixed label, keeping the amount
                // visible.
                holder.tvMiandan.setVisibility(View.GONE);
                holder.linearContent.setVisibility(View.VISIBLE);
                holder.imgBeijing.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_lijian));
                holder.tvMoney.setText(bean.getCoupon().getVal_price());
                holder.tvContent.setText("立减");
            } else if (bean.getCoupon().getCoupon_type() == 3) {//免单券
                // Type 3 hides the amount block, shows the free-order label and uses the
                // miandan_quan image; tvMoney and tvContent are not written.
                holder.tvMiandan.setVisibility(View.VISIBLE);
                holder.linearContent.setVisibility(View.GONE);
                holder.imgBeijing.setImageDrawable(context.getResources().getDrawable(R.drawable.miandan_quan));
            }

        }
    }

    @Override
    public int getItemCount() {
        // Row count tracks the held list's current size.
        return datas.size();
    }

    /**
     * Row view cache filled by ButterKnife.inject in the constructor, so all fields are set before
     * onBindViewHolder touches them.
     */
    class SelectCouponHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.linearItem)
        LinearLayout linearItem;
        @InjectView(R.id.imgBeijing)
        ImageView imgBeijing;
        @InjectView(R.id.tvMoney)
        TextView tvMoney;
        @InjectView(R.id.tvContent)
        TextView tvContent;
        @InjectView(R.id.tvType)
        TextView tvType;
        @InjectView(R.id.tvTime)
        TextView tvTime;
        @InjectView(R.id.tvMiandan)
        TextView tvMiandan;
        @InjectView(R.id.linearContent)
        LinearLayout linearContent;

        public SelectCouponHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
