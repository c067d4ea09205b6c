/*
 * Shows a list of cars by license plate, one row per CarInfoBean, using the top license row
 * layout. The caller's list is held by reference, not copied. getCount, getItem and getView all
 * read it directly, so rows reflect its current contents.
 */
package com.z2760165268.nfm.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.z2760165268.nfm.R;
import com.z2760165268.nfm.bean.CarInfoBean;

import java.util.List;

public class showChargTopLicenseAdapter extends BaseAdapter {

    private List<CarInfoBean> datas;
    private Activity context;
    private LayoutInflater inflater;

    public showChargTopLicenseAdapter(Activity context, List<CarInfoBean> datas) {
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
        // The position doubles as the row id, so ids are not stable when the list is reordered or
        // items are inserted before a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        showChargTopLicenseAdapter.ViewHolder holder = null;
        // Only a missing convertView triggers inflation and the findViewById lookup. The holder
        // then rides in the view's tag, so every recycled row must have been created by this
        // branch first.
        if (convertView == null) {
            holder = new showChargTopLicenseAdapter.ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_show_license_top, null);
            holder.tvLicense = (TextView) convertView.findViewById(R.id.tvLicense);
            convertView.setTag(holder);
        } else {

            holder = (showChargTopLicenseAdapter.ViewHolder) convertView.getTag();
        }
        // The text is assigned after both branches, so a recycled row is always rewritten with the
        // license at the current position.
        holder.tvLicense.setText(datas.get(position).getLicense());
        return convertView;
    }

    class ViewHolder {
        public TextView tvLicense;

    }
}
