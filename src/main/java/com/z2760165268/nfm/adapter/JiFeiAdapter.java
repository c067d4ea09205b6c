/*
 * Lists OrderInfoBean entries in a RecyclerView, showing each order's license as the title and its
 * address as the content. Rows are inflated in onCreateViewHolder and their views injected by
 * MyHolder. onBindViewHolder fills them from the entry at that position. Row taps are not handled
 * here: they are passed by position to an OnItemActionListener set via setOnItemActionListener.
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
import com.z2760165268.nfm.bean.OrderInfoBean;

import java.util.List;

public class JiFeiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    private List<OrderInfoBean> datas;

    public JiFeiAdapter(Activity context,List<OrderInfoBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_jifei_detail,parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof MyHolder){
            OrderInfoBean bean = datas.get(position);
            MyHolder holder1 = (MyHolder) holder;
            holder1.tvTitle.setText(bean.getLicense());
            // Removes every space from the address, e.g. "A Road 5" becomes "ARoad5". A null
            // address would throw here.
            holder1.tvContent.setText(bean.getAddr().replace(" ",""));
            // The position saved as the tag is what the listener receives, read back at click time
            // from the clicked view.
            holder1.linearItem.setTag(position);
            holder1.linearItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps are dropped until a listener is registered.
                    if(mOnItemActionListener!=null)
                        mOnItemActionListener.onItemClickListener((int)view.getTag());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyHolder extends RecyclerView.ViewHolder{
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

        public MyHolder(View view){
            super(view);
            ButterKnife.inject(this,view);
        }
    }
    /**
     * Single optional receiver of row taps. Setting a new one replaces the old one, and null turns
     * taps off.
     */
    private OnItemActionListener mOnItemActionListener;
    public interface OnItemActionListener{
        void onItemClickListener(int position);
    }
    public void setOnItemActionListener(OnItemActionListener onItemActionListener){
        this.mOnItemActionListener = onItemActionListener;
    }
}
