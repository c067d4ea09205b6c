/*
 * Adapts a list of strings for an AdapterView, one TextView row per entry. getView inflates
 * city_adapter_item only when no recycled row is passed in. It caches the row's TextView in a
 * CityHolder stored as the row's tag, so later reuse skips findViewById.
 */
package com.z2760165268.nfm.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.z2760165268.nfm.R;

import java.util.List;

public class CityAdapter extends BaseAdapter {
    private List<String> datas;
    private Activity context;
    private LayoutInflater inflater;

    public CityAdapter(Activity context, List<String> datas) {
        this.datas = datas;
        this.context = context;
        inflater= LayoutInflater.from(context);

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
        // The position doubles as the item id, so ids stay stable only while the list order stays
        // the same.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        CityHolder holder;
        if (view==null){
            holder=new CityHolder();
            view=inflater.inflate(R.layout.city_adapter_item,null);
            holder.textView=(TextView) view.findViewById(R.id.tv);
            view.setTag(holder);
        }else {
            holder= (CityHolder) view.getTag();
        }
        holder.textView.setText(datas.get(position));
        return view;
    }

    class CityHolder{
        public TextView textView;
    }
}
