/*
 * Shows paid orders in a RecyclerView, one row per OrderInfoBean, and routes taps to appeal or
 * detail screens. onCreateViewHolder inflates a row, and PaidHolder binds its views.
 * onBindViewHolder fills the row from the bean at that position, choosing a refund badge and an
 * appeal badge and showing the summed amount. The bound position is stored as the tag on imgPay
 * and linearItem. The click listeners read that tag back to fetch the bean from the shared datas
 * list, so the list must still hold the same order when a tap arrives.
 */
package com.z2760165268.nfm.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.z2760165268.nfm.R;
import com.z2760165268.nfm.activity.AppealOverActivity;
import com.z2760165268.nfm.activity.PaidInfoActivity;
import com.z2760165268.nfm.activity.ToAppealActivity;
import com.z2760165268.nfm.bean.OrderInfoBean;
import com.z2760165268.nfm.util.Utils;

import java.util.List;

public class PaidAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept as an Activity rather than a plain Context because the click handlers call
     * startActivityForResult on it.
     */
    private Activity context;
    /**
     * Held by reference, and every bind and getItemCount read it directly.
     */
    private List<OrderInfoBean> datas;

    public PaidAdapter(Activity context, List<OrderInfoBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, so the row gets the RecyclerView's
        // layout params without being attached here.
        View view = LayoutInflater.from(context).inflate(R.layout.paid_adapter_item, parent, false);
        return new PaidHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PaidHolder) {
            final OrderInfoBean bean = datas.get(position);
            PaidHolder paidHolder = (PaidHolder) holder;
            paidHolder.tvCode.setText(bean.getOrderno());
            // Needs a non-null park detail; a null one throws here.
            paidHolder.tvPlace.setText(bean.getPark_detail().getName());
            paidHolder.tvLicense.setText(bean.getLicense());
            paidHolder.tvTime.setText(bean.getCreate_time());
            // The refund state picks the status badge. Values 1, 2 and 3 each get their own
            // drawable, and any other value, including 0, falls back to the plain paid badge.
            switch (bean.getIs_tuikuan()) {
                case 1:
                    paidHolder.imgState.setImageResource(R.drawable.ic_refund_over);
                    break;
                case 2:
                    paidHolder.imgState.setImageResource(R.drawable.ic_in_refunding);
                    break;
                case 3:
                    paidHolder.imgState.setImageResource(R.drawable.ic_refuse_refund);
                    break;
                default:
                    paidHolder.imgState.setImageResource(R.drawable.order_paid);
                    break;
            }
            // A null or empty amount string counts as 0, and a non-numeric one makes
            // Double.valueOf throw NumberFormatException. Example: money1 "5.5" and money2 "" give
            // 5.5 + 0 = 5.5, which is passed to Utils.convertTo2String for display.
            double money1Value = TextUtils.isEmpty(bean.getMoney1()) ? 0 : Double.valueOf(bean.getMoney1());
            double money2Value = !TextUtils.isEmpty(bean.getMoney2()) ? Double.valueOf(bean.getMoney2()) : 0;
            double total = Utils.doubleAdd(money1Value, money2Value);
            paidHolder.textMoney.setText(Utils.convertTo2String(total));

            // The tag lets the listener below look up the bean for whichever position this
            // recycled row was last bound to.
            paidHolder.imgPay.setTag(position);
            // An is_appeal of 0 shows the to-appeal badge. Otherwise the appeal record's status
            // decides: status 1 shows the finished badge, and any other status shows the
            // in-progress one.
            if (bean.getIs_appeal() == 0) {//未申诉
                paidHolder.imgPay.setImageDrawable(context.getResources().getDrawable(R.drawable.to_shensu));
            } else if (bean.getAppeal() != null) {//已申述过
                if (bean.getAppeal().getAppeal_status() == 1) {//已处理
                    paidHolder.imgPay.setImageDrawable(context.getResources().getDrawable(R.drawable.order_over));
                } else {//申述处理中
                    paidHolder.imgPay.setImageDrawable(context.getResources().getDrawable(R.drawable.order_appealing));
                }
            } else {//已申述，但没有申诉详情
                // With no appeal record, is_appeal itself decides: 1 shows the finished badge, and
                // any other non-zero value shows the in-progress one.
                paidHolder.imgPay.setImageDrawable(context.getResources().getDrawable(bean.getIs_appeal() == 1 ? R.drawable.order_over : R.drawable.order_appealing));
            }

            paidHolder.linearItem.setTag(position);

            // A new listener is set on every bind, replacing the one from the row's previous
            // position.
            paidHolder.imgPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-reads the bean by tag instead of using the captured bean, so the lookup
                    // follows the position stored at the last bind.
                    OrderInfoBean bean = datas.get((int) v.getTag());
                    if (bean.getIs_appeal() == 0) {//未申诉
                        Intent intent = new Intent(context, ToAppealActivity.class);
                        intent.putExtra("orderNo", bean.getOrderno());
                        // Started for a result with request code 32, so the hosting activity
                        // receives the appeal screen's outcome in onActivityResult.
                        context.startActivityForResult(intent, 32);
                        Utils.setAnim(context);
                    } else if (bean.getAppeal() != null) {//申述过
                        Intent intent = new Intent(context, AppealOverActivity.class);
                        intent.putExtra("bean", bean.getAppeal());

                        // Recomputes the same empty-as-zero sum as the row, so the appeal screen
                        // gets the amount as a string extra.
                        double money1Value = TextUtils.isEmpty(bean.getMoney1()) ? 0 : Double.valueOf(bean.getMoney1());
                        double money2Value = !TextUtils.isEmpty(bean.getMoney2()) ? Double.valueOf(bean.getMoney2()) : 0;
                        intent.putExtra("money", Utils.convertTo2String(Utils.doubleAdd(money1Value, money2Value)));

                        intent.putExtra("license", bean.getLicense());
                        intent.putExtra("place", bean.getPark_detail().getName());
                        // Passes the raw refund state as an int extra.
                        intent.putExtra("refund", bean.getIs_tuikuan());
                        context.startActivityForResult(intent, 32);
                        Utils.setAnim(context);
                    }
                }
            });

            paidHolder.linearItem.setOnClickListener(new View.OnClickListener() {//跳转详情
                @Override
                public void onClick(View v) {
                    // Opens the order detail with only the order number, and expects no result,
                    // unlike the appeal screens.
                    Intent intent = new Intent(context, PaidInfoActivity.class);
                    intent.putExtra("orderNo", datas.get((Integer) v.getTag()).getOrderno());
                    context.startActivity(intent);
                    Utils.setAnim(context);
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    class PaidHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.imgState)
        ImageView imgState;
        @InjectView(R.id.imgPay)
        ImageView imgPay;
        @InjectView(R.id.tvCode)
        TextView tvCode;
        @InjectView(R.id.tvPlace)
        TextView tvPlace;
        @InjectView(R.id.tvLicense)
        TextView tvLicense;
        @InjectView(R.id.tvTime)
        TextView tvTime;
        @InjectView(R.id.textMoney)
        TextView textMoney;
        @InjectView(R.id.linearItem)
        LinearLayout linearItem;

        public PaidHolder(View view) {
            super(view);
            // Fills the annotated fields from the row view; they stay null until this runs.
            ButterKnife.inject(this, view);
        }
    }
}
