/*
 * Lists SelectCouponBean entries as coupon cards in a RecyclerView. onBindViewHolder reads the
 * bean's coupon and uses its coupon_type to choose the card background and which content to show.
 * The title, the end time and a fixed corner tag are set for every row. Tapping a card passes its
 * position to the OnItemActionListener registered through setOnItemActionListener, and nothing
 * happens while no listener is set.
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
public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    private List<SelectCouponBean> datas;

    public CouponAdapter(Activity context, List<SelectCouponBean> datas) {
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

            // Every row in this adapter gets the same corner tag drawable, whatever its coupon
            // type.
            couponHolder.imgRight.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_tag_kuadaoqi));
            couponHolder.tvType.setText(bean.getCoupon().getTitle());
            couponHolder.tvTime.setText(bean.getEnd_time());

            // Type 1 shows the value plus a minimum spend line built from min_price; for a
            // min_price of 50 the text reads 满50元可用.
            if (bean.getCoupon().getCoupon_type() == 1) {
                couponHolder.linearBeijing.setBackground(context.getResources().getDrawable(R.drawable.coupon_manjian));
                couponHolder.tvMiandan.setVisibility(View.GONE);
                couponHolder.linearContent.setVisibility(View.VISIBLE);
                couponHolder.tvMoney.setText(bean.getCoupon().getVal_price());
                couponHolder.tvContent.setText("满" + bean.getCoupon().getMin_price() + "元可用");

            } else if (bean.getCoupon().getCoupon_type() == 2) {
                // Type 2 uses the same money display as type 1, but with the fixed label 立减 in
                // place of a minimum spend.
                couponHolder.linearBeijing.setBackground(context.getResources().getDrawable(R.drawable.coupon_lijian));
                couponHolder.tvMiandan.setVisibility(View.GONE);
                couponHolder.linearContent.setVisibility(View.VISIBLE);
                couponHolder.tvMoney.setText(bean.getCoupon().getVal_price());
                couponHolder.tvContent.setText("立减");

            } else if (bean.getCoupon().getCoupon_type() == 3) {
                // Type 3 hides the money block and shows tvMiandan instead, so its value and
                // condition texts are not updated. Any other type matches no branch and leaves
                // background, visibility and texts as the recycled view last had them.
                couponHolder.linearBeijing.setBackground(context.getResources().getDrawable(R.drawable.miandan_quan));
                couponHolder.tvMiandan.setVisibility(View.VISIBLE);
                couponHolder.linearContent.setVisibility(View.GONE);
            }
            // The tag is set on itemView, so a tap anywhere on the card counts, and the handler
            // reads the position from the latest bind.
            couponHolder.itemView.setTag(position);
            couponHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemActionListener != null) {
                        // The tag holds an Integer set during binding, and the cast unboxes it to
                        // the int the listener takes.
                        mOnItemActionListener.onItemClickListener((int) v.getTag());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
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
