/*
 * Feeds MsgBean messages to a list through BaseAdapter, using the same msg_adapter_item row as
 * MsgAdapter plus an unread marker. getView reuses convertView when it gets one, keeping a
 * MsgHolder in the view's tag, so findViewById runs only when a row is first inflated. Each call
 * then rewrites every text, the marker and the icon, so a reused row shows nothing of its earlier
 * message. No click handling is set here.
 */
package com.z2760165268.nfm.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.z2760165268.nfm.R;
import com.z2760165268.nfm.bean.MsgBean;

import java.util.List;

public class MsgListAdapter extends BaseAdapter {
    private Activity context;
    private List<MsgBean> datas;
    private LayoutInflater inflater;

    public MsgListAdapter(Activity context, List<MsgBean> datas) {
        this.context = context;
        this.datas = datas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MsgHolder holder;
        if (convertView == null) {
            holder = new MsgHolder();
            // Inflated with a null parent, so the root's layout params from the XML are not
            // applied against the list.
            convertView = inflater.inflate(R.layout.msg_adapter_item, null);
            holder.imgTag = (ImageView) convertView.findViewById(R.id.imgTag);
            holder.tvTag = (TextView) convertView.findViewById(R.id.tvTag);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
            holder.tvOrder = (TextView) convertView.findViewById(R.id.tvOrder);
            holder.imgDu = (ImageView) convertView.findViewById(R.id.imgDu);
            convertView.setTag(holder);
        } else {
            holder = (MsgHolder) convertView.getTag();
        }
        MsgBean bean = datas.get(position);
        holder.tvTag.setText(bean.getTitle());
        holder.tvContent.setText(bean.getContent());
        holder.tvTime.setText(bean.getCreate_time());
        holder.tvOrder.setText("订单号:" + bean.getOrderno());

        // An is_read of 0 shows the unread marker, and any other value hides it with GONE. For
        // example, 1 removes the marker and its space.
        if (bean.getIs_read() == 0) {
            //未读
            holder.imgDu.setVisibility(View.VISIBLE);
        } else {
            holder.imgDu.setVisibility(View.GONE);
        }

        // Same title-to-icon mapping as MsgAdapter, with the checks in a different order.
        // Unmatched titles clear the icon so recycled rows don't keep an old one.
        if (bean.getTitle().equals("账单提醒")) {
            holder.imgTag.setImageDrawable(context.getResources().getDrawable(R.drawable.zhangda_tixing));
        } else if (bean.getTitle().equals("停车提醒")) {
            holder.imgTag.setImageDrawable(context.getResources().getDrawable(R.drawable.stop_tixing));
        } else if (bean.getTitle().equals("充电提醒")) {
            holder.imgTag.setImageDrawable(context.getResources().getDrawable(R.drawable.chongdian_tixing));
        } else {
            holder.imgTag.setImageDrawable(null);
        }

        return convertView;
    }

    /**
     * Caches a row's child views. getView stores it as the row's tag and reads it back for reused
     * rows.
     */
    class MsgHolder {
        public ImageView imgTag;
        public ImageView imgDu;
        public TextView tvTag;
        public TextView tvTime;
        public TextView tvContent;
        public TextView tvOrder;
    }
}
