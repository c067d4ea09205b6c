/*
 * Supplies grid cells for a list of HomeItemBean, each an icon and a caption from the
 * grid_adapter_home_item layout. getView reuses the offered view and its HomeGridHolder tag when
 * there is one. Otherwise it inflates a new cell and caches its two children. Either way, it then
 * sets both children from the bean at that position.
 */
package com.z2760165268.nfm.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.z2760165268.nfm.HomeItemBean;
import com.z2760165268.nfm.R;

import java.util.List;

public class HomeGridAdapter extends BaseAdapter {
    private List<HomeItemBean> datas;
    private Activity context;
    private LayoutInflater inflater;

    public HomeGridAdapter(Activity context, List<HomeItemBean> datas) {
        this.datas = datas;
        this.context = context;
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
        // The position serves as the item id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HomeGridHolder holder = null;
        if (view == null) {
            holder = new HomeGridHolder();
            view = inflater.inflate(R.layout.grid_adapter_home_item, null);
            holder.imageView = (ImageView) view.findViewById(R.id.image);
            holder.textView = (TextView) view.findViewById(R.id.tv);
            view.setTag(holder);
        } else
            holder = (HomeGridHolder) view.getTag();
        // getImgPath is handed to getDrawable, so it must hold a drawable resource id rather than
        // a file path; an id that is not found makes getDrawable throw
        // Resources.NotFoundException.
        holder.imageView.setImageDrawable(context.getResources().getDrawable(datas.get(i).getImgPath()));
        holder.textView.setText(datas.get(i).getTv());

        return view;
    }

    class HomeGridHolder {
        public ImageView imageView;
        public TextView textView;
    }
}
