/*
 * Shows a list of MsgBean messages in a RecyclerView, one msg_adapter_item row each, and opens
 * MsgDetailActivity for a tapped row. onCreateViewHolder inflates the row, and MsgHolder binds its
 * views through ButterKnife. onBindViewHolder fills those views from the bean at that position,
 * picks the tag icon from the title, and stores the position on the row so the click handler can
 * find the bean again. The list is kept by reference, so its current size and order decide what
 * getItemCount and the click handler see.
 */
package com.z2760165268.nfm.adapter;

import android.app.Activity;
import android.content.Intent;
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
import com.z2760165268.nfm.activity.MsgDetailActivity;
import com.z2760165268.nfm.bean.MsgBean;
import com.z2760165268.nfm.util.Utils;

import java.util.List;

public class MsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity context;
    private List<MsgBean> datas;

    public MsgAdapter(Activity context, List<MsgBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Passing the parent with attachToRoot false lets the row's XML layout params apply
        // without adding the row to the parent, which RecyclerView does itself.
        View view = LayoutInflater.from(context).inflate(R.layout.msg_adapter_item, viewGroup, false);
        return new MsgHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof MsgHolder) {
            MsgHolder holder = (MsgHolder) viewHolder;
            final MsgBean bean = datas.get(position);
            // The icon is chosen by exact title text, so getTitle must not return null. Only these
            // three titles get an icon, and any other title clears it so a recycled row keeps no
            // icon from an earlier message.
            if (bean.getTitle().equals("账单提醒")) {
                holder.imgTag.setImageDrawable(context.getResources().getDrawable(R.drawable.zhangda_tixing));
            } else if (bean.getTitle().equals("充电提醒")) {
                holder.imgTag.setImageDrawable(context.getResources().getDrawable(R.drawable.chongdian_tixing));
            } else if (bean.getTitle().equals("停车提醒")) {
                holder.imgTag.setImageDrawable(context.getResources().getDrawable(R.drawable.stop_tixing));
            } else {
                holder.imgTag.setImageDrawable(null);
            }
            holder.tvTag.setText(bean.getTitle());
            holder.tvContent.setText(bean.getContent());
            holder.tvTime.setText(bean.getCreate_time());
            holder.tvOrder.setText("订单信息:" + bean.getOrderno());
            // The position is read back from the clicked view rather than from the captured
            // parameter, and a rebind overwrites it. For example, a row bound first at 4 and later
            // at 7 opens the bean at index 7.
            holder.linearItem.setTag(position);
            holder.linearItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //查看详情
                    Intent intent = new Intent(context, MsgDetailActivity.class);
                    // It travels under the extra key "bean".
                    intent.putExtra("bean", datas.get((int) v.getTag()));
                    context.startActivity(intent);
                    // Runs right after startActivity, so it acts on the transition into the detail
                    // screen.
                    Utils.setAnim(context);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // No extra rows: the count is exactly the list size, and 0 for an empty list.
        return datas.size();
    }

    class MsgHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.imgTag)
        ImageView imgTag;
        @InjectView(R.id.tvTag)
        TextView tvTag;
        @InjectView(R.id.tvTime)
        TextView tvTime;
        @InjectView(R.id.tvContent)
        TextView tvContent;
        @InjectView(R.id.tvOrder)
        TextView tvOrder;
        @InjectView(R.id.linearItem)
        LinearLayout linearItem;

        public MsgHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
