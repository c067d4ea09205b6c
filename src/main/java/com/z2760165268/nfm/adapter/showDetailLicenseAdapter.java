/*
 * Shows order license plates in a list, one row per OrderInfoBean, using the detail license row
 * layout. The list passed in is kept by reference, and getCount, getItem and getView read it
 * directly. Rows are recycled through a holder stored in each view's tag.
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

public class showDetailLicenseAdapter extends BaseAdapter {

    private List<OrderInfoBean> datas;
    private Activity context;
    private LayoutInflater inflater;

    public showDetailLicenseAdapter(Activity context, List<OrderInfoBean> datas) {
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
        // The row id equals the position, so the same order gets a different id if it moves in the
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        showDetailLicenseAdapter.ViewHolder holder = null;
        // On the first call for a slot, the layout is inflated with a null parent and the TextView
        // is cached in a holder set as the tag. Later calls for a recycled view only read that tag
        // back.
        if (convertView == null) {
            holder = new showDetailLicenseAdapter.ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_show_license_detail, null);
            holder.tvLicense = (TextView) convertView.findViewById(R.id.tvLicense);
            convertView.setTag(holder);
        } else {

            holder = (showDetailLicenseAdapter.ViewHolder) convertView.getTag();
        }

        // This is outside the if/else so that recycled rows always get the current order's license
        // rather than a stale one.
        holder.tvLicense.setText(datas.get(position).getLicense());
        return convertView;
    }

    class ViewHolder {
        public TextView tvLicense;

    }
}
