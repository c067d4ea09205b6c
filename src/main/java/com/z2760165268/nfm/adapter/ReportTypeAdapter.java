/*
 * Supplies report type rows to an AdapterView from a list of ReportBean, showing each title in one
 * TextView framed according to its selected flag. getView inflates a row only when no view is
 * offered for reuse. It keeps the TextView in a ReportHolde stored as the view's tag, so later
 * binds skip findViewById.
 */
package com.z2760165268.nfm.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.z2760165268.nfm.R;
import com.z2760165268.nfm.bean.ReportBean;

import java.util.List;

public class ReportTypeAdapter extends BaseAdapter {
    private Activity context;
    private List<ReportBean> datas;
    private LayoutInflater inflater;
    public ReportTypeAdapter(Activity context, List<ReportBean> datas) {
        this.context = context;
        this.datas = datas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ReportHolde reportHolde;
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_report, null);
            reportHolde = new ReportHolde();
            reportHolde.tv = (TextView) view.findViewById(R.id.tv);
            view.setTag(reportHolde);
        } else {
            // A reused view already carries its holder in the tag set when it was first inflated.
            reportHolde = (ReportHolde) view.getTag();
        }
        reportHolde.tv.setText(datas.get(i).getTitle());
        // Both branches set a background because a reused view still carries the frame of the row
        // it showed before.
        if (datas.get(i).isSelected()) {
            reportHolde.tv.setBackground(context.getResources().getDrawable(R.drawable.msg_blue_framel));
        } else {
            reportHolde.tv.setBackground(context.getResources().getDrawable(R.drawable.msg_white_frame));
        }
        return view;
    }
    class ReportHolde {
        public TextView tv;
    }
}
