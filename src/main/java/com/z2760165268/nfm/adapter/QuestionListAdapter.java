/*
 * Shows questions in a RecyclerView, each row with the title and the content after an answer
 * label, and opens QuestionDetailActivity for a tapped row. onBindViewHolder stores the row
 * position as a tag on linearItem. The listener reads that tag back to take the bean from datas
 * and pass it as the "bean" extra, then calls Utils.setAnim. Unlike the other question lists,
 * these rows have no divider.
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

public class QuestionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<QuestionListBean> datas;
    private Activity context;

    public QuestionListAdapter(Activity context, List<QuestionListBean> datas) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.question_list_adapter_item, parent, false);
        return new QuestionListHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof QuestionListHolder) {
            QuestionListBean bean = datas.get(position);
            QuestionListHolder questionHolder = (QuestionListHolder) holder;
            questionHolder.tvTitle.setText(bean.getTitle());
            // String concatenation turns a null content into the text null after the label.
            questionHolder.tvContent.setText("答:" + bean.getContent());

            // Reading the tag at click time keeps the bean in step with the row's latest bound
            // position.
            questionHolder.linearItem.setTag(position);
            questionHolder.linearItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, QuestionDetailActivity.class);
                    // The bean must be Serializable or Parcelable to go into the Intent as an
                    // extra.
                    intent.putExtra("bean", datas.get((Integer) v.getTag()));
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

    class QuestionListHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.tvTitle)
        TextView tvTitle;
        @InjectView(R.id.tvContent)
        TextView tvContent;
        @InjectView(R.id.linearItem)
        LinearLayout linearItem;

        public QuestionListHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
