/*
 * Lists CarInfoBean entries in a RecyclerView, one row per car, with its license as the title and
 * its park name as the content. onCreateViewHolder inflates the row and MyHolder binds its views
 * through ButterKnife; onBindViewHolder fills them and tags the row with its position. Clicks on
 * the row go to the OnItemActionListener given to setOnItemActionListener. That listener is read
 * only when a click happens, so it can be set before or after binding.
 */
package com.z2760165268.nfm.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.z2760165268.nfm.R;
import com.z2760165268.nfm.bean.CarInfoBean;

import java.util.List;

/**
 * 计费详情的车数量适配器
 */
public class ChargiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    private List<CarInfoBean> datas;

    public ChargiAdapter(Activity context, List<CarInfoBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row's layout params resolve against it.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_jifei_detail, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyHolder) {
            CarInfoBean bean = datas.get(position);
            MyHolder myHolder = (MyHolder) holder;
            myHolder.tvTitle.setText(bean.getLicense());
            myHolder.tvContent.setText(bean.getParkname());


            // The row index travels as the view tag, so the click handler reads the position from
            // the latest bind even after the holder is recycled.
            myHolder.linearItem.setTag(position);
            myHolder.linearItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemActionListener != null) {
                        mOnItemActionListener.onItemClickListener((Integer) v.getTag());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.tvContent)
        TextView tvContent;
        @InjectView(R.id.tvTitle)
        TextView tvTitle;
        @InjectView(R.id.linearItem)
        LinearLayout linearItem;
        @InjectView(R.id.imgTag)
        ImageView imgTag;
        @InjectView(R.id.lineView)
        View lineView;

        public MyHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }


    private OnItemActionListener mOnItemActionListener;

    public void setOnItemActionListener(OnItemActionListener mOnItemActionListener) {
        this.mOnItemActionListener = mOnItemActionListener;
    }

    public interface OnItemActionListener {
        void onItemClickListener(int pos);
    }
}
