/*
 * Feeds SelectCouponBean entries to an AdapterView as coupon cards built from the
 * dialog_adapter_item layout, using the view-holder pattern on a BaseAdapter. getView inflates a
 * row only when no recycled view is offered, looks up its children once into a YouHolder and
 * stores that holder as the view's tag. On every call, getView then fills the expiry, the title
 * and the type-dependent image and amount fields. Its binding rules match DialogCouponAdapter line
 * for line, so the two draw the same card for a coupon only while they are kept in step.
 */
package com.z2760165268.nfm.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.z2760165268.nfm.R;
import com.z2760165268.nfm.bean.SelectCouponBean;

import java.util.List;

public class DialogLingquCouponAdapter extends BaseAdapter {
    private List<SelectCouponBean> datas;
    private Activity context;
    private LayoutInflater inflater;

    public DialogLingquCouponAdapter(Activity context, List<SelectCouponBean> datas) {
        this.context = context;
        this.datas = datas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the bean at that position, typed as Object.
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id names a slot in the list, not a particular
        // coupon.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        YouHolder holder = null;
        // A null view means nothing can be recycled: the code inflates a row, finds each child
        // once and keeps them in the tag, so later calls skip the findViewById lookups.
        if (view == null) {
            holder = new YouHolder();
            view = inflater.inflate(R.layout.dialog_adapter_item, null);
            holder.linearItem = (LinearLayout) view.findViewById(R.id.linearItem);
            holder.imgBeijing = (ImageView) view.findViewById(R.id.imgBeijing);
            holder.tvMoney = (TextView) view.findViewById(R.id.tvMoney);
            holder.tvContent = (TextView) view.findViewById(R.id.tvContent);
            holder.tvType = (TextView) view.findViewById(R.id.tvType);
            holder.tvTime = (TextView) view.findViewById(R.id.tvTime);
            holder.tvMiandan = (TextView) view.findViewById(R.id.tvMiandan);
            holder.linearContent=(LinearLayout)view.findViewById(R.id.linearContent);
            view.setTag(holder);
        } else
            holder = (YouHolder) view.getTag();

        // Both paths bind from here on, because a recycled row still shows the previous coupon's
        // values until they are overwritten.
        SelectCouponBean bean = datas.get(i);
        // Expiry text is a fixed prefix plus end_time unchanged.
        holder.tvTime.setText("有效期至"+bean.getEnd_time());
        holder.tvType.setText(bean.getCoupon().getTitle());
        // Type 1 uses the coupon_manjian image with the amount and a minimum-spend line; for
        // example, min_price 30 gives 满30元可用.
        if (bean.getCoupon().getCoupon_type() == 1) {//满减
            holder.tvMiandan.setVisibility(View.GONE);
            holder.linearContent.setVisibility(View.VISIBLE);
            holder.imgBeijing.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_manjian));
            holder.tvMoney.setText(bean.getCoupon().getVal_price());
            holder.tvContent.setText("满" + bean.getCoupon().getMin_price() + "元可用");
        } else if (bean.getCoupon().getCoupon_type() == 2) {//立减
            // Type 2 uses the coupon_lijian image and a fixed label beside the amount.
            holder.tvMiandan.setVisibility(View.GONE);
            holder.linearContent.setVisibility(View.VISIBLE);
            holder.imgBeijing.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_lijian));
            holder.tvMoney.setText(bean.getCoupon().getVal_price());
            holder.tvContent.setText("立减");
        } else if (bean.getCoupon().getCoupon_type() == 3) {//免单券
            // Type 3 shows only the free-order label over the miandan_quan image; the amount views
            // are hidden, not written.
            holder.tvMiandan.setVisibility(View.VISIBLE);
            holder.linearContent.setVisibility(View.GONE);
            holder.imgBeijing.setImageDrawable(context.getResources().getDrawable(R.drawable.miandan_quan));
        }
        return view;
    }

    /**
     * Plain cache of the row's child views, attached with setTag on inflation and read back with
     * getTag on reuse.
     */
    class YouHolder {
        public LinearLayout linearItem;
        public ImageView imgBeijing;
        public TextView tvMoney;
        public TextView tvContent;
        public TextView tvType;
        public TextView tvTime;
        public TextView tvMiandan;
        public LinearLayout linearContent;

    }
}
