/*
 * Shows a list of SelectCouponBean entries as coupon cards in a RecyclerView, using the
 * coupon_adapter_item row layout. onCreateViewHolder inflates a row and wraps it in a
 * CouponHolder, whose views ButterKnife.inject fills. onBindViewHolder then sets a fixed tag image
 * and background and, by coupon type, shows either the amount block or the free-order label. The
 * list passed to the constructor is kept by reference, so the caller's later changes to it show up
 * once the adapter is notified.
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

public class CouponUserdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SelectCouponBean> datas;
    private Activity context;

    public CouponUserdAdapter(Activity context, List<SelectCouponBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.coupon_adapter_item, viewGroup, false);
        return new CouponHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof CouponHolder) {
            SelectCouponBean bean = datas.get(i);
            CouponHolder holder = (CouponHolder) viewHolder;
            // Every row gets the same tag image and background drawable, whatever the coupon's
            // type.
            holder.imgRight.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_tag_yishiyong));
            holder.linearBeijing.setBackground(context.getResources().getDrawable(R.drawable.coupon_shiyong));
            holder.tvType.setText(bean.getCoupon().getTitle());
            holder.tvTime.setText(bean.getEnd_time());
            // Type 1 shows the amount and a minimum-spend line built as a prefix, min_price and a
            // suffix; for example, min_price 100 gives 满100元可用. The free-order label is hidden.
            if (bean.getCoupon().getCoupon_type() == 1) {//满减
                holder.tvMiandan.setVisibility(View.GONE);
                holder.linearContent.setVisibility(View.VISIBLE);
                holder.tvMoney.setText(bean.getCoupon().getVal_price());
                holder.tvContent.setText("满" + bean.getCoupon().getMin_price() + "元可用");
            } else if (bean.getCoupon().getCoupon_type() == 2) {//立减
                // Type 2 shows the amount with a fixed label in place of a minimum-spend
                // condition.
                holder.tvMiandan.setVisibility(View.GONE);
                holder.linearContent.setVisibility(View.VISIBLE);
                holder.tvMoney.setText(bean.getCoupon().getVal_price());
                holder.tvContent.setText("立减");
            } else if (bean.getCoupon().getCoupon_type() == 3) {//免单券
                // Type 3 shows only the free-order text view and hides the whole amount block, so
                // tvMoney and tvContent are not written.
                holder.tvMiandan.setVisibility(View.VISIBLE);
                holder.linearContent.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemCount() {
        // Row count is the size of the shared list, read afresh on each call.
        return datas.size();
    }

    /**
     * Row view cache; the constructor must run ButterKnife.inject before any bind, since every
     * field starts out null.
     */
    class CouponHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tvMoney)
        TextView tvMoney;
        @InjectView(R.id.linearBeijing)
        LinearLayout linearBeijing;
        @InjectView(R.id.tvContent)
        TextView tvContent;
        @InjectView(R.id.tvType)
        TextView tvType;
        @InjectView(R.id.tvTime)
        TextView tvTime;
        @InjectView(R.id.imgRight)
        ImageView imgRight;
        @InjectView(R.id.linearContent)
        LinearLayout linearContent;
        @InjectView(R.id.tvMiandan)
        TextView tvMiandan;

        public CouponHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Callback slot set through setOnItemActionListener; it stays null until a listener is
     * registered.
     */
    private OnItemActionListener mOnItemActionListener;

    public void setOnItemActionListener(OnItemActionListener mOnItemActionListener) {
        this.mOnItemActionListener = mOnItemActionListener;
    }

    /**
     * Receives the adapter position of a tapped row.
     */
    public interface OnItemActionListener {
        void onItemClickListener(int position);
    }
}
