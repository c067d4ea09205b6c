/*
 * Lists questions in a RecyclerView and swaps the hosting screen for the tapped one. Each row
 * takes its title from datas, hides its divider on the last row and tags its position. The
 * listener fetches the bean by that tag and starts QuestionDetailActivity with it. It then
 * finishes the hosting activity, so going back skips it.
 */
package com.z2760165268.nfm.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.z2760165268.nfm.R;
import com.z2760165268.nfm.activity.QuestionDetailActivity;
import com.z2760165268.nfm.bean.QuestionListBean;
import com.z2760165268.nfm.util.Utils;

import java.util.List;

public class QuestionDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    private List<QuestionListBean> datas;

    public QuestionDetailAdapter(Activity context, List<QuestionListBean> datas) {
        this.context = context;
        this.datas = datas;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.question_detail_adapter_item, parent, false);
        return new QuestionDetailHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof QuestionDetailHolder) {
            QuestionDetailHolder questionHolder = (QuestionDetailHolder) holder;
            // Overwritten below by the item title, so this text never stays on screen.
            questionHolder.tvTitle.setText("这个是问题");


            // With 3 items, only position 2 hides the divider. The else branch resets it for
            // recycled rows.
            if (position == datas.size() - 1) {//最后一个
                questionHolder.viewLine.setVisibility(View.GONE);
            } else {
                questionHolder.viewLine.setVisibility(View.VISIBLE);
            }

            questionHolder.tvTitle.setText(datas.get(position).getTitle());
            questionHolder.linearItem.setTag(position);

            questionHolder.linearItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, QuestionDetailActivity.class);
                    intent.putExtra("bean", datas.get((Integer) v.getTag()));
                    context.startActivity(intent);
                    Utils.setAnim(context);
                    // Finishing after startActivity closes the current screen, so the new detail
                    // screen replaces it rather than stacking on top.
                    context.finish();
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class QuestionDetailHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.tvTitle)
        TextView tvTitle;
        @InjectView(R.id.viewLine)
        View viewLine;
        @InjectView(R.id.linearItem)
        LinearLayout linearItem;

        public QuestionDetailHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
