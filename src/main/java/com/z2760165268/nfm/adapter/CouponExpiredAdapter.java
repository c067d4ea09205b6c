/*
 * Lists SelectCouponBean entries as expired coupon cards, reusing the coupon_adapter_item row that
 * CouponAdapter also inflates. onBindViewHolder gives every row the same expired background and
 * corner tag and sets the title and end time. It then uses coupon_type only to pick which content
 * is visible and what it says.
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

/**
 * 优惠券的适配器
 */
public class CouponExpiredAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    private List<SelectCouponBean> datas;

    public CouponExpiredAdapter(Activity context, List<SelectCouponBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.coupon_adapter_item, parent, false);
        return new CouponHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof CouponHolder) {
            SelectCouponBean bean = datas.get(position);
            CouponHolder couponHolder = (CouponHolder) holder;

            // Background and tag are set for every row, so unlike the active list all expired
            // cards look the same whatever their type; only the content area varies.
            couponHolder.imgRight.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_tag_yiguoqi));
            couponHolder.linearBeijing.setBackground(context.getResources().getDrawable(R.drawable.coupon_guoqi));
            couponHolder.tvType.setText(bean.getCoupon().getTitle());
            couponHolder.tvTime.setText(bean.getEnd_time());

            // Type 1 shows the value and a minimum spend line; with a min_price of 20 the text
            // becomes 满20元可用.
            if (bean.getCoupon().getCoupon_type() == 1) {
                couponHolder.tvMiandan.setVisibility(View.GONE);
                couponHolder.linearContent.setVisibility(View.VISIBLE);
                couponHolder.tvMoney.setText(bean.getCoupon().getVal_price());
                couponHolder.tvContent.setText("满" + bean.getCoupon().getMin_price() + "元可用");

            } else if (bean.getCoupon().getCoupon_type() == 2) {
                // Type 2 keeps the money block but replaces the condition with the fixed label 立减.
                couponHolder.tvMiandan.setVisibility(View.GONE);
                couponHolder.linearContent.setVisibility(View.VISIBLE);
                couponHolder.tvMoney.setText(bean.getCoupon().getVal_price());
                couponHolder.tvContent.setText("立减");

            } else if (bean.getCoupon().getCoupon_type() == 3) {
                // Type 3 shows tvMiandan and hides the money block. Other types match no branch,
                // so a recycled row keeps the visibility and texts of the item it showed before.
                couponHolder.tvMiandan.setVisibility(View.VISIBLE);
                couponHolder.linearContent.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One card per bean; a null list makes this throw.
        return datas.size();
    }

    class CouponHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.tvTime)
        TextView tvTime;
        @InjectView(R.id.tvContent)
        TextView tvContent;
        @InjectView(R.id.tvMoney)
        TextView tvMoney;
        @InjectView(R.id.tvType)
        TextView tvType;
        @InjectView(R.id.linearContent)
        LinearLayout linearContent;
        @InjectView(R.id.imgRight)
        ImageView imgRight;
        @InjectView(R.id.linearBeijing)
        LinearLayout linearBeijing;
        @InjectView(R.id.tvMiandan)
        TextView tvMiandan;

        /**
         * The holder binds its views as it is created, so the fields are ready before
         * onBindViewHolder first uses them.
         */
        public CouponHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }


    private OnItemActionListener mOnItemActionListener;

    public void setOnItemActionListener(OnItemActionListener mOnItemActionListener) {
        this.mOnItemActionListener = mOnItemActionListener;
    }

    public interface OnItemActionListener {
        void onItemClickListener(int pos);
    }
}
