/*
 * Lists OrderInfoBean entries as adapter_show_new_jifei rows showing the license and the address,
 * and styles the last row apart from the rest. Each bind stores the position in the row's tag. A
 * shared click handler passes that position to the OnItemActionListener given through
 * setOnItemActionListener, so clicks do nothing until a listener is set. The list is kept by
 * reference, so the item count and the last-row check follow its current contents.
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
import com.z2760165268.nfm.bean.OrderInfoBean;

import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity context;
    private List<OrderInfoBean> datas;
    private OnItemActionListener mOnItemActionListener;

    public MyAdapter(Activity context, List<OrderInfoBean> data) {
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
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolder;
            final OrderInfoBean bean = datas.get(position);
            holder.tvTitle.setText(bean.getLicense());
            // Every space is stripped from the address, so "A B  C" becomes "ABC". getAddr must
            // not return null here.
            holder.tvContent.setText(bean.getAddr().replace(" ", ""));
            holder.linearItem.setTag(position);

            // Only the last row shows imgTag, uses the larger question_big_size title and hides
            // the divider. With 3 items, position 2 gets this style and positions 0 and 1 get the
            // normal one. Both branches set all three properties, so a recycled row never keeps
            // the other style.
            if (position == datas.size() - 1) {
                holder.imgTag.setVisibility(View.VISIBLE);
                Resources resources = context.getResources();
                int size = resources.getDimensionPixelSize(R.dimen.question_big_size);
                // The size is given in pixels because getDimensionPixelSize has already converted
                // the dimension from its XML unit.
                holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                // INVISIBLE keeps the divider's space, so the last row's height matches the
                // others.
                holder.lineView.setVisibility(View.INVISIBLE);
            } else {
                holder.imgTag.setVisibility(View.INVISIBLE);
                Resources resources = context.getResources();
                int size = resources.getDimensionPixelSize(R.dimen.question_title_size);
                holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                holder.lineView.setVisibility(View.VISIBLE);
            }

            holder.linearItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemActionListener != null) {
                        // The position comes from the tag set at the latest bind, so it matches
                        // the data the row currently shows.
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
