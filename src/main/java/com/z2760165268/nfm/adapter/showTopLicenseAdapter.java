/*
 * Shows order license plates in a list, one row per OrderInfoBean, using the top license row
 * layout. The caller's list is kept by reference, and count, item and row text are all read from
 * it on demand. Row views are recycled through a holder kept in each view's tag.
 */
package com.z2760165268.nfm.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.z2760165268.nfm.R;
import com.z2760165268.nfm.bean.OrderInfoBean;

import java.util.List;

public class showTopLicenseAdapter extends BaseAdapter {

    private List<OrderInfoBean> datas;
    private Activity context;
    private LayoutInflater inflater;

    public showTopLicenseAdapter(Activity context, List<OrderInfoBean> datas) {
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
        // Row ids are positions, so they are not tied to a particular order and change on insert
        // or reorder.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        showTopLicenseAdapter.ViewHolder holder = null;
        // The view lookup happens only when a fresh row is inflated. Reused rows rely on the tag
        // set here holding this adapter's own ViewHolder type.
        if (convertView == null) {
            holder = new showTopLicenseAdapter.ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_show_license_top, null);
            holder.tvLicense = (TextView) convertView.findViewById(R.id.tvLicense);
            convertView.setTag(holder);
        } else {

            holder = (showTopLicenseAdapter.ViewHolder) convertView.getTag();
        }
        // The text is set unconditionally, so recycled rows never show the license of the item
        // they previously held.
        holder.tvLicense.setText(datas.get(position).getLicense());
        return convertView;
    }

    class ViewHolder {
        public TextView tvLicense;

    }
}
