/*
 * Supplies grid cells for question types through the BaseAdapter contract, sizing each cell from
 * the screen width. The constructor reads the width once, which requires the context to be an
 * Activity. getView reuses the QuestionGridHolder tagged on a convertView, or inflates a new cell
 * and tags it. It then resizes the cell and fills the title and description from the bean.
 */
package com.z2760165268.nfm.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.z2760165268.nfm.R;
import com.z2760165268.nfm.bean.QuestiionTypeBean;
import com.z2760165268.nfm.util.Utils;

import java.util.List;

public class QuestionGridAdapter extends BaseAdapter {

    private Context context;
    private List<QuestiionTypeBean> datas;
    /**
     * Zero means no width was obtained, and then cells keep their inflated size.
     */
    private int imgRealWidth = 0;

    public QuestionGridAdapter(Context context, List<QuestiionTypeBean> datas) {
        this.context = context;
        // Throws ClassCastException if the context passed in is not an Activity.
        imgRealWidth = Utils.getScreenWidth((Activity) context);
        this.datas = datas;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuestionGridHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the cell is not attached here and the grid supplies
            // its layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.question_grid_item, null);
            holder = new QuestionGridHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
            holder.linearItem = (LinearLayout) convertView.findViewById(R.id.linearItem);
            convertView.setTag(holder);
        } else {
            holder = (QuestionGridHolder) convertView.getTag();
        }

        if (imgRealWidth != 0) {
            // The cast needs linearItem's parent in the cell layout to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.linearItem.getLayoutParams();
            // The cell is a quarter of the width high and half the width wide, each less 30dp.
            // Example: a 1080px screen at 3x density gives 270 − 90 = 180px high and 540 − 90 =
            // 450px wide.
            layoutParams.height = imgRealWidth / 4 - Utils.dpToPx(context, 30);
            layoutParams.width = imgRealWidth / 2 - Utils.dpToPx(context, 30);
            holder.linearItem.setLayoutParams(layoutParams);
        }
        QuestiionTypeBean bean = datas.get(position);
        holder.tvTitle.setText(bean.getName());
        holder.tvContent.setText(bean.getDescription());
        return convertView;
    }


    class QuestionGridHolder {
        public TextView tvTitle;
        public TextView tvContent;
        public LinearLayout linearItem;
    }
}
