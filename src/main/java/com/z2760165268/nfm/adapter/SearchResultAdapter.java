/*
 * Shows search results in a RecyclerView, each SearchListBean giving a title and a description in
 * a row bound through ButterKnife into SearchResultHolder. A tap on a row sends its position to
 * the optional OnClickItemListener, which can use it to index the list it passed in. The adapter
 * keeps that list by reference, so item count and bound data follow the caller's changes once it
 * notifies the adapter.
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
import com.z2760165268.nfm.bean.SearchListBean;

import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity context;
    private List<SearchListBean> datas;
    public SearchResultAdapter(Activity context, List<SearchListBean> datas) {
        this.context = context;
        this.datas = datas;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row gets the parent's layout
        // params and RecyclerView adds it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_search_result_item, parent, false);
        return new SearchResultHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchResultHolder) {
            SearchListBean searchListBean = datas.get(position);
            SearchResultHolder searchResultHolder = (SearchResultHolder) holder;
            searchResultHolder.tvDetailAddress.setText(searchListBean.getDescription());
            searchResultHolder.tvTitleAddress.setText(searchListBean.getTitle());
            // The position is stored as a tag and unboxed on click; a recycled row carries the
            // position of its latest bind.
            searchResultHolder.linearItem.setTag(position);
            searchResultHolder.linearItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // No listener set means the tap is ignored.
                    if (onClickItemListener != null) {
                        onClickItemListener.clickItemListener((Integer) view.getTag());
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor, which is kept by reference rather than
        // copied.
        return datas.size();
    }

    class SearchResultHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tvTitleAddress)
        TextView tvTitleAddress;
        @InjectView(R.id.tvDetailAddress)
        TextView tvDetailAddress;
        @InjectView(R.id.linearItem)
        LinearLayout linearItem;
        public SearchResultHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
    /**
     * Null until setOnClickItemListener is called; read at tap time.
     */
    private OnClickItemListener onClickItemListener;
    public interface OnClickItemListener{
        void clickItemListener(int pos);
    }
    public void setOnClickItemListener(OnClickItemListener listener) {
        onClickItemListener = listener;
    }

}
