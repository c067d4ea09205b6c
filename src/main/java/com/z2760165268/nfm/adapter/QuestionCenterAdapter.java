/*
 * Lists question entries in a RecyclerView and opens QuestionDetailActivity for the tapped one.
 * Each bound row shows the title and the content after an answer label, and hides its divider on
 * the last row. Each row also stores its position as a tag. The click listener uses that tag to
 * fetch the bean from datas and passes it as the "bean" extra.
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

public class QuestionCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    private List<QuestionListBean> datas;

    public QuestionCenterAdapter(Activity context, List<QuestionListBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.question_center_adapter_item, parent, false);
        return new QuestionCenterHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof QuestionCenterHolder) {
            QuestionListBean bean = datas.get(position);
            QuestionCenterHolder questionHolder = (QuestionCenterHolder) holder;
            questionHolder.tvTitle.setText(bean.getTitle());
            // The label is joined by string concatenation, so a null content shows as the text
            // null after it.
            questionHolder.tvContent.setText("答:" + bean.getContent());
            // Hides the divider only on the last row. The else branch is needed because a recycled
            // holder may still carry GONE from an earlier last position. With 5 items, position 4
            // hides it and positions 0 to 3 show it.
            if (position == datas.size() - 1) {
                questionHolder.viewLine.setVisibility(View.GONE);
            } else {
                questionHolder.viewLine.setVisibility(View.VISIBLE);
            }

            // Read back on click, so the bean matches the row's latest bound position.
            questionHolder.linearItem.setTag(position);

            questionHolder.linearItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, QuestionDetailActivity.class);
                    // Putting the bean into an Intent extra needs QuestionListBean to be
                    // Serializable or Parcelable.
                    intent.putExtra("bean", datas.get((int) v.getTag()));
                    context.startActivity(intent);
                    Utils.setAnim(context);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class QuestionCenterHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.viewLine)
        View viewLine;
        @InjectView(R.id.tvTitle)
        TextView tvTitle;
        @InjectView(R.id.tvContent)
        TextView tvContent;
        @InjectView(R.id.linearItem)
        LinearLayout linearItem;

        public QuestionCenterHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
