/*
 * Lists OrderInfoBean orders as invoice rows in a RecyclerView, each with a check mark, order
 * number, place, time, total amount and payment label. onBindViewHolder fills a ButterKnife-bound
 * InvoiceHolder from the bean at the position. It also routes a tap on the row to the
 * OnItemActionListener registered through setOnItemActionListener. The check mark reflects each
 * bean's isSelected flag and the adapter keeps no selection state of its own, so changing a check
 * means changing the bean and rebinding that row.
 */
package com.z2760165268.nfm.adapter;

import android.app.Activity;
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
import com.z2760165268.nfm.bean.OrderInfoBean;
import com.z2760165268.nfm.util.Utils;

import java.util.List;

public class InvoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<OrderInfoBean> datas;
    private Activity context;

    public InvoiceAdapter(Activity context, List<OrderInfoBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.invoice_adapter_item, viewGroup, false);
        return new InvoiceHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        if (viewHolder instanceof InvoiceHolder) {
            OrderInfoBean bean = datas.get(i);
            // Pay types 1, 2 and 3 map to three fixed payment labels; any other value blanks the
            // text, so a recycled row does not keep an old label.
            if (bean.getPay_type() == 1)
                ((InvoiceHolder) viewHolder).tvPayType.setText("微信");
            else if (bean.getPay_type() == 2)
                ((InvoiceHolder) viewHolder).tvPayType.setText("支付宝");
            else if (bean.getPay_type() == 3)
                ((InvoiceHolder) viewHolder).tvPayType.setText("现金");
            else
                ((InvoiceHolder) viewHolder).tvPayType.setText("");
            // Both branches set the check image, so a recycled row never carries over the previous
            // order's check state.
            if (bean.isSelected())
                ((InvoiceHolder) viewHolder).imgCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.gou_checked));
            else
                ((InvoiceHolder) viewHolder).imgCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.gou_normal));
            InvoiceHolder holder = (InvoiceHolder) viewHolder;
            holder.tvCode.setText(bean.getOrderno());
            holder.tvPlace.setText(bean.getPark_detail().getName());
            holder.tvTime.setText(bean.getCreate_time());

            // A null or empty amount string counts as 0, while a non-numeric string makes
            // Double.valueOf throw NumberFormatException. For example, money1 "12.5" and money2 ""
            // give 12.5 and 0, which Utils.doubleAdd sums; Utils.convertTo2String then supplies
            // the shown text.
            double money1 = TextUtils.isEmpty(bean.getMoney1()) ? 0 : Double.valueOf(bean.getMoney1());
            double money2 = TextUtils.isEmpty(bean.getMoney2()) ? 0 : Double.valueOf(bean.getMoney2());
            double money = Utils.doubleAdd(money1, money2);
            holder.tvMoney.setText(Utils.convertTo2String(money) );
            // The position is stored in the row's tag at bind time and read back in onClick, so
            // the callback gets the position this row was last bound to.
            holder.linearItem.setTag(i);
            holder.linearItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps are ignored while no listener is registered.
                    if (mOnItemActionListener != null)
                        mOnItemActionListener.onItemClickListener((Integer) view.getTag());
                }
            });
            // The divider is hidden only on the last row; with three orders, only i == 2 hides it.
            // The else branch restores the divider when a row that was last is reused higher up.
            if (i == datas.size() - 1) {
                holder.viewLine.setVisibility(View.GONE);
            } else {
                holder.viewLine.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Row count is the held list's current size.
        return datas.size();
    }

    /**
     * Row view cache that ButterKnife.inject fills in the constructor before any bind.
     */
    class InvoiceHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.imgCheck)
        ImageView imgCheck;
        @InjectView(R.id.tvCode)
        TextView tvCode;
        @InjectView(R.id.tvPlace)
        TextView tvPlace;
        @InjectView(R.id.tvTime)
        TextView tvTime;
        @InjectView(R.id.tvMoney)
        TextView tvMoney;
        @InjectView(R.id.tvPayType)
        TextView tvPayType;
        @InjectView(R.id.viewLine)
        View viewLine;
        @InjectView(R.id.linearItem)
        LinearLayout linearItem;

        public InvoiceHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }


    /**
     * Null until setOnItemActionListener is called; the click handler checks for null before each
     * use.
     */
    private OnItemActionListener mOnItemActionListener;

    public void setOnItemActionListener(OnItemActionListener mOnItemActionListener) {
        this.mOnItemActionListener = mOnItemActionListener;
    }

    /**
     * Receives the bound position of a tapped invoice row.
     */
    public interface OnItemActionListener {
        void onItemClickListener(int position);
    }

}
