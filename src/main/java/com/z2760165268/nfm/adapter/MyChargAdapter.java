/*
 * Lists CarInfoBean entries in the same adapter_show_new_jifei row that MyAdapter uses, showing
 * license and park name, with the last row styled apart. A bind stores the row's position in
 * linearItem's tag. One click handler per row reads that tag and hands the position to the
 * OnItemActionListener, if one was set with setOnItemActionListener. The list is kept by
 * reference, so later changes to it show up in getItemCount and the last-row check.
 */
package com.z2760165268.nfm.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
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

public class MyChargAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity context;
    private List<CarInfoBean> datas;
    private OnItemActionListener mOnItemActionListener;

    public MyChargAdapter(Activity context, List<CarInfoBean> data) {
        this.context = context;
        this.datas = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Attached later by RecyclerView; passing the parent only lets the row's XML layout params
        // apply.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_show_new_jifei, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolder;
            CarInfoBean bean = datas.get(position);
            holder.tvTitle.setText(bean.getLicense());
            // The park name is shown as given, with no trimming.
            holder.tvContent.setText(bean.getParkname());
            holder.linearItem.setTag(position);
            // The last position gets the visible imgTag, the larger question_big_size title and a
            // hidden divider. With one item, position 0 is both first and last and gets this
            // style. Each branch sets imgTag, title size and divider, so a reused row is fully
            // restyled.
            if (position == datas.size() - 1) {
                holder.imgTag.setVisibility(View.VISIBLE);
                Resources resources = context.getResources();
                int size = resources.getDimensionPixelSize(R.dimen.question_big_size);
                // The size is in pixels since getDimensionPixelSize has already resolved the
                // dimension to pixels.
                holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                holder.lineView.setVisibility(View.INVISIBLE);
            } else {
                holder.imgTag.setVisibility(View.INVISIBLE);
                Resources resources = context.getResources();
                int size = resources.getDimensionPixelSize(R.dimen.question_title_size);
                holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                // Every row except the last keeps its divider visible.
                holder.lineView.setVisibility(View.VISIBLE);
            }
            holder.linearItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemActionListener != null) {
                        // The tag holds the position from the most recent bind, which is what the
                        // listener receives.
                        mOnItemActionListener.onItemClickListener((int) v.getTag());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setOnItemActionListener(OnItemActionListener mOnItemActionListener) {
        this.mOnItemActionListener = mOnItemActionListener;
    }

    /**
     * Receives the adapter position of the clicked row.
     */
    public interface OnItemActionListener {
        void onItemClickListener(int position);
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

}
