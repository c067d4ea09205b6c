/*
 * Shows a list of cars by license plate, one row per CarInfoBean, built from the detail license
 * row layout. The adapter keeps the caller's list by reference rather than copying it. Count, item
 * lookup and row text all read that same list, so the caller's later edits to it are what the
 * adapter reports.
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

public class showChargDetailLicenseAdapter extends BaseAdapter {

    private List<CarInfoBean> datas;
    private Activity context;
    private LayoutInflater inflater;

    public showChargDetailLicenseAdapter(Activity context, List<CarInfoBean> datas) {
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
        // The id is just the position, so an item's id changes whenever items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        showChargDetailLicenseAdapter.ViewHolder holder = null;
        // A new row is inflated and its TextView is looked up once, then stored in the row's tag.
        // Recycled rows read the holder back from the tag and skip the lookup. A null parent means
        // the layout root's own layout params are not resolved against the list.
        if (convertView == null) {
            holder = new showChargDetailLicenseAdapter.ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_show_license_detail, null);
            holder.tvLicense = (TextView) convertView.findViewById(R.id.tvLicense);
            convertView.setTag(holder);
        } else {

            holder = (showChargDetailLicenseAdapter.ViewHolder) convertView.getTag();
        }

        // The text is set on every call, for new and recycled rows alike, so a reused row never
        // keeps an earlier item's license.
        holder.tvLicense.setText(datas.get(position).getLicense());
        return convertView;
    }

    class ViewHolder {
        public TextView tvLicense;

    }
}
