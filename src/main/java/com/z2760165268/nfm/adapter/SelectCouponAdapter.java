/*
 * Shows SelectCouponBean coupons in a RecyclerView and reports which row was tapped. Each row is
 * inflated from selectcoupon_adapter_item into a SelectCouponHolder, whose view fields ButterKnife
 * fills. onBindViewHolder then styles the row from the bean at that position according to its
 * coupon type. A tap on a row's linearItem goes to the OnItemActionListener set through
 * setOnItemActionListener. That listener may be set before or after binding, because it is read
 * only when the click happens.
 */
package com.z2760165268.nfm.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.z2760165268.nfm.R;
import com.z2760165268.nfm.bean.SelectCouponBean;

import java.util.List;

public class SelectCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    /**
     * Kept by reference, not copied, so changes the owner makes show only after a notify call on
     * this adapter.
     */
    private List<SelectCouponBean> datas;
    /**
     * Null until set; taps are ignored while it is null.
     */
    private OnItemActionListener mOnItemActionListener;

    public SelectCouponAdapter(Activity context, List<SelectCouponBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, so the row keeps the layout params its
        // layout asks for while RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.selectcoupon_adapter_item, parent, false);
        return new SelectCouponHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SelectCouponHolder) {
            SelectCouponBean bean = datas.get(position);
            final SelectCouponHolder myHolder = (SelectCouponHolder) holder;
            myHolder.tvTime.setText("有效期至" + bean.getEnd_time());
            myHolder.tvType.setText(bean.getCoupon().getTitle());
            // Type 1 shows the amount with a minimum-spend line and type 2 shows the amount with a
            // fixed 立减 label. Type 3 hides the amount block and shows tvMiandan instead. Each
            // branch sets both visibilities because a holder may be reused for a row of a
            // different type.
            if (bean.getCoupon().getCoupon_type() == 1) {
                myHolder.tvMiandan.setVisibility(View.GONE);
                myHolder.linearContent.setVisibility(View.VISIBLE);
                myHolder.imgBeijing.setImageDrawable
                        (context.getResources().getDrawable(R.drawable.coupon_manjian));
                myHolder.tvMoney.setText(bean.getCoupon().getVal_price());
                // Builds the text around the minimum price, so a min price of 100 shows 满100元可用.
                myHolder.tvContent.setText("满" + bean.getCoupon().getMin_price() + "元可用");
            } else if (bean.getCoupon().getCoupon_type() == 2) {
                myHolder.tvMiandan.setVisibility(View.GONE);
                myHolder.linearContent.setVisibility(View.VISIBLE);
                myHolder.imgBeijing.setImageDrawable
                        (context.getResources().getDrawable(R.drawable.coupon_lijian));
                myHolder.tvMoney.setText(bean.getCoupon().getVal_price());
                myHolder.tvContent.setText("立减");
            } else if (bean.getCoupon().getCoupon_type() == 3) {
                myHolder.tvMiandan.setVisibility(View.VISIBLE);
                myHolder.linearContent.setVisibility(View.GONE);
                myHolder.imgBeijing.setImageDrawable
                        (context.getResources().getDrawable(R.drawable.miandan_quan));
            }
            // The position is stored on the view so the click handler can read it back. It is the
            // position as of this bind.
            myHolder.linearItem.setTag(position);
            myHolder.linearItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemActionListener != null) {
                        // The cast unboxes the Integer stored above. Every bind sets the tag
                        // before attaching the listener, so the tag is present when a click
                        // arrives.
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

    /**
     * Holds the row's views. The fields are package-visible because ButterKnife assigns them
     * directly from outside the class.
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
        @InjectView(R.id.imgCheck)
        ImageView imgCheck;
        @InjectView(R.id.linearManJian)
        LinearLayout linearManJian;
        @InjectView(R.id.tvReson)
        TextView tvReson;
        @InjectView(R.id.relativeCheck)
        RelativeLayout relativeCheck;
        @InjectView(R.id.tvMiandan)
        TextView tvMiandan;
        @InjectView(R.id.linearContent)
        LinearLayout linearContent;

        public SelectCouponHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Callback for a row tap; it receives the adapter position of the tapped coupon.
     */
    public interface OnItemActionListener {
        public void onItemClickListener(int position);
    }

    /**
     * Replaces any earlier listener. Passing null turns click reporting off.
     */
    public void setOnItemActionListener(OnItemActionListener mOnItemActionListener) {
        this.mOnItemActionListener = mOnItemActionListener;
    }
}
