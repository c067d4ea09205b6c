/*
 * Lists search history entries in a RecyclerView, one HistoryBean content string per row. Only the
 * last row shows the delete text, and tapping it notifies a DeleteHisActionListener without any
 * position. A tap on a row passes its position to an OnItemActionListener. Both listeners are
 * optional fields read at click time, each set through its own setter.
 */
package com.z2760165268.nfm.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.z2760165268.nfm.R;
import com.z2760165268.nfm.bean.HistoryBean;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity context;
    private List<HistoryBean> datas;
    public SearchHistoryAdapter(Activity context, List<HistoryBean> datas) {
        this.context = context;
        this.datas = datas;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_history_item, parent, false);
        return new SearchHistoryHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchHistoryHolder) {
            SearchHistoryHolder searchHistoryHolder = (SearchHistoryHolder) holder;
            searchHistoryHolder.tvContent.setText(datas.get(position).getContent());
            // With three entries only position 2 shows tvDelete; an empty list has no rows, so no
            // delete text appears at all.
            if (position == datas.size() - 1) {
                searchHistoryHolder.tvDelete.setVisibility(View.VISIBLE);
            } else {
                // GONE must be set explicitly because a recycled holder may have been the last row
                // on an earlier bind.
                searchHistoryHolder.tvDelete.setVisibility(View.GONE);
            }
            // The delete callback takes no argument; the only row where the text is visible is the
            // last one.
            searchHistoryHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (deleteHisActionListener != null) {
                        deleteHisActionListener.deleteListener();
                    }
                }
            });
            // The position is kept as a tag and read back on click, so the callback receives the
            // position of this holder's most recent bind.
            searchHistoryHolder.linearItem.setTag(position);
            searchHistoryHolder.linearItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemActionListener != null) {
                        mOnItemActionListener.onItemClickAciton((Integer) view.getTag());
                    }
                }
            });


        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class SearchHistoryHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tvContent)
        TextView tvContent;
        @InjectView(R.id.tvDelete)
        TextView tvDelete;
        @InjectView(R.id.linearItem)
        LinearLayout linearItem;
        public SearchHistoryHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
    private OnItemActionListener mOnItemActionListener;
    private DeleteHisActionListener deleteHisActionListener;
    public interface OnItemActionListener {
        void onItemClickAciton(int pos);
    }
    public interface DeleteHisActionListener{
        void deleteListener();
    }
    public void setDeleteHisActionListener(DeleteHisActionListener listener) {
        deleteHisActionListener = listener;
    }

    /**
     * Registers the row tap listener; passing null makes row taps do nothing.
     */
    public void setmOnItemActionListener(OnItemActionListener listener) {
        mOnItemActionListener = listener;
    }



}
