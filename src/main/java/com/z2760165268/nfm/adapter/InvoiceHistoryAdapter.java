/*
 * Shows invoice records in a RecyclerView, one inflated row per InvoiceBean. onCreateViewHolder
 * inflates the row layout and InvoiceHistoryHolder fills its view fields through ButterKnife.
 * onBindViewHolder then copies the amount, a status label, the title, the content and the creation
 * time from the bean at that position into those views. Tapping a row opens InvoiceDetailActivity
 * with that invoice's id. The list given to the constructor is kept by reference, so its current
 * size and contents drive both getItemCount and binding.
 */
package com.z2760165268.nfm.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.z2760165268.nfm.R;
import com.z2760165268.nfm.activity.InvoiceDetailActivity;
import com.z2760165268.nfm.bean.InvoiceBean;
import com.z2760165268.nfm.util.Utils;

import java.util.List;

public class InvoiceHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    /**
     * Backing list, read on every bind and click. After changing it, the caller must notify the
     * adapter.
     */
    private List<InvoiceBean> datas;

    public InvoiceHistoryAdapter(Activity context,List<InvoiceBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent without attaching, so the RecyclerView adds the row itself and
        // the layout params from parent still apply.
        View view = LayoutInflater.from(context).inflate(R.layout.invoice_history_adapter_item,parent,false);
        return new InvoiceHistoryHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof InvoiceHistoryHolder){
            InvoiceBean bean = datas.get(position);
            InvoiceHistoryHolder holder1 = (InvoiceHistoryHolder) holder;
            holder1.tvMoney.setText(bean.getMoney());
            // Maps the numeric status to a label: 0 shows "pending review"; 1 and 2 both show
            // "invoiced".
            if(bean.getPiao_status()==0){
                holder1.tvState.setText("待审核");
            }else if(bean.getPiao_status()==1){
                holder1.tvState.setText("已开票");
            }else if(bean.getPiao_status()==2){
                holder1.tvState.setText("已开票");
            }
            holder1.tvTaitou.setText(bean.getTaitou());
            holder1.tvContent.setText(bean.getContent());
            holder1.tvTime.setText(bean.getCreate_time());

            // Stores the bound position on the row. The click handler reads it back from the view
            // rather than capturing the position argument.
            holder1.linearItem.setTag(position);
            holder1.linearItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context,InvoiceDetailActivity.class);
                    // The detail screen receives only the invoice id, under the "id" extra, taken
                    // from the list entry at the tagged position.
                    intent.putExtra("id",datas.get((int)view.getTag()).getId());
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
     * Its fields are filled by ButterKnife.inject in the constructor. Each field needs a matching
     * id in invoice_history_adapter_item, or inflation of the holder fails.
     */
    class InvoiceHistoryHolder extends RecyclerView.ViewHolder{
        @InjectView(R.id.tvTime)
        TextView tvTime;
        @InjectView(R.id.tvContent)
        TextView tvContent;
        @InjectView(R.id.tvState)
        TextView tvState;
        @InjectView(R.id.tvTaitou)
        TextView tvTaitou;
        @InjectView(R.id.tvMoney)
        TextView tvMoney;
        @InjectView(R.id.linearItem)
        LinearLayout linearItem;

        public InvoiceHistoryHolder(View view){
            super(view);
            ButterKnife.inject(this,view);
        }
    }

}
