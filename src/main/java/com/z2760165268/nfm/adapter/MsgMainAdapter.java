/*
 * Shows a list of strings with a footer row at the end, for a paged list whose full size is
 * totalCount. getItemCount adds one slot for the footer and records the result in itemCount.
 * getItemViewType uses that count to give the last position type -1 and every other position type
 * 0, and onCreateViewHolder rejects any other type. The footer shows a loading state while
 * isloading is true, a finished state once the list reaches totalCount, and hides otherwise.
 * loading and cancelLoading only flip the flag, so the footer changes only when it is bound again.
 */
package com.z2760165268.nfm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

import java.util.List;

public class MsgMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> datas;
    private Context context;
    /**
     * Expected number of items over all pages. It is compared with datas.size() to decide when the
     * footer reads finished.
     */
    private int totalCount;
    private OnItemActionListener mOnItemActionListener;
    /**
     * Starts true, so a non-empty list shows the loading footer until cancelLoading is called.
     */
    private Boolean isloading = true;
    /**
     * Cached by getItemCount as datas.size() + 1 and read by getItemViewType.
     */
    private int itemCount;

    public MsgMainAdapter(Context context, List<String> datas, int totalCount) {
        this.datas = datas;
        this.context = context;
        this.totalCount = totalCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Both types inflate the same footer layout. Type 0 wraps it in RukuManagerHolder, and -1
        // wraps it in ViewHolderFooter, which finds the progress bar and text.
        if (type == 0) {
            //item的type为0显示
            View view = LayoutInflater.from(context).inflate(R.layout.refreshloadmorelisview_loading_foot, viewGroup, false);
            return new RukuManagerHolder(view);
        } else if (type == -1) {
            //item的type为-1显示
            View view = LayoutInflater.from(context).inflate(R.layout.refreshloadmorelisview_loading_foot, viewGroup, false);
            return new ViewHolderFooter(view);
        } else {
            // Only 0 and -1 can come from getItemViewType, so any other type stops here.
            throw new IllegalStateException();
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        //如果是正常的item
        if (viewHolder instanceof RukuManagerHolder) {


            //如果是脚标item动态显示加载状态
        } else if (viewHolder instanceof ViewHolderFooter) {
            ViewHolderFooter foot = (ViewHolderFooter) viewHolder;
            // With no data the footer is hidden whatever the loading state, so an empty list shows
            // no spinner.
            if (datas.size() < 1) {// 如果数据小于1 则隐藏进度
                foot.view.setVisibility(View.GONE);
            } else {
                // The flag is checked before the count, so while loading the spinner shows even if
                // datas.size() already reaches totalCount.
                if(isloading){
                    foot.view.setVisibility(View.VISIBLE);
                    foot.foot_arrowTextview.setVisibility(View.VISIBLE);
                    foot.foot_progressBar.setVisibility(View.VISIBLE);
                    foot.foot_arrowTextview.setText("正在加载");
                }else if(datas.size() >= totalCount){
                    foot.view.setVisibility(View.VISIBLE);
                    foot.foot_arrowTextview.setVisibility(View.VISIBLE);
                    foot.foot_progressBar.setVisibility(View.GONE);
                    foot.foot_arrowTextview.setText("加载完毕");
                }else{
                    // All three views are hidden, so a footer that showed loading earlier shows
                    // nothing until the next load.
                    foot.view.setVisibility(View.GONE);
                    foot.foot_progressBar.setVisibility(View.GONE);
                    foot.foot_arrowTextview.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer. For 10 strings this returns 11, and position 10 is the
        // footer.
        itemCount = datas.size() + 1;
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Relies on getItemCount having run since the last data change. Only the last position,
        // itemCount - 1, is the footer.
        if (position == itemCount - 1) {
            //如果位置是最后一个显示-1，通过-1来判断脚标
            return -1;
        } else {
            //除开最后一个脚标，该位置的item的type默认为0
            return 0;
        }
    }

    public void setOnItemActionListener(OnItemActionListener mOnItemActionListener) {
        this.mOnItemActionListener = mOnItemActionListener;
    }

    /**
     * Reports a clicked row's view and position to the registered listener.
     */
    public interface OnItemActionListener {
        void onItemClickListener(View v, int position);
    }

    class RukuManagerHolder extends RecyclerView.ViewHolder {

        public RukuManagerHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    class ViewHolderFooter extends RecyclerView.ViewHolder {
        public View view;
        public ProgressBar foot_progressBar;
        public TextView foot_arrowTextview;

        public ViewHolderFooter(View view) {
            super(view);
            this.view = view;
            foot_progressBar = (ProgressBar) view.findViewById(R.id.foot_progressBar);
            foot_arrowTextview = (TextView) view.findViewById(R.id.foot_arrowTextview);
        }
    }

    /**
     * Takes effect only at the footer's next bind; the adapter is not notified here.
     */
    public void loading() {
        this.isloading = true;
    }

    /**
     * Once this is called, the footer shows finished if the list has reached totalCount and hides
     * otherwise, from its next bind on.
     */
    public void cancelLoading() {
        this.isloading = false;
    }

}
