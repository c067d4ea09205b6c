/*
 * Lists orders, one row per OrderInfoBean. Each row shows the license as the title, the address
 * with its spaces stripped as the content, and an image marker on the last row only. Rows are
 * recycled through a holder in the view's tag, and the caller's list is read directly on every
 * call.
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
import com.z2760165268.nfm.bean.OrderInfoBean;

import java.util.List;

public class showNewJiFeiAdapter extends BaseAdapter {

    private List<OrderInfoBean> datas;
    private Activity context;
    private LayoutInflater inflater;

    public showNewJiFeiAdapter(Activity context, List<OrderInfoBean> datas) {
        this.context = context;
        this.datas = datas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.datas.size();
    }

    @Override
    public Object getItem(int position) {
        return this.datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the row id, so ids shift if the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        showNewJiFeiAdapter.ViewHolder holder = null;
        // A new row inflates the layout and caches all three child views in the holder at once.
        // Recycled rows fetch the holder from the tag instead of searching the view tree again.
        if (convertView == null) {
            holder = new showNewJiFeiAdapter.ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_show_new_jifei, null);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
            holder.imgTag = (ImageView) convertView.findViewById(R.id.imgTag);

            convertView.setTag(holder);
        } else {

            holder = (showNewJiFeiAdapter.ViewHolder) convertView.getTag();
        }
        // Only position size() - 1 shows the marker. For a list of 3, only row 2 shows it. Other
        // rows use INVISIBLE, not GONE, so they keep the same space. Both branches must set
        // visibility, because a recycled row still carries whatever state it had before.
        if (position == datas.size() - 1) {
            holder.imgTag.setVisibility(View.VISIBLE);
        } else {
            holder.imgTag.setVisibility(View.INVISIBLE);
        }
        holder.tvTitle.setText(datas.get(position).getLicense());
        // replace removes every space, not just the outer ones: "A Road 5" becomes "ARoad5". The
        // address must be non-null, since replace is called on it directly.
        holder.tvContent.setText(datas.get(position).getAddr().replace(" ", ""));
        return convertView;
    }

    class ViewHolder {
        public TextView tvTitle, tvContent;
        public ImageView imgTag;

    }
}
