/*
 * Lists ShouQuanInfoBean entries in a RecyclerView as authorization requests. Each row shows the
 * requesting phone number, masked, and two action views, tvAgree and tvHulue. onBindViewHolder
 * tags both action views with the row position. Their click handlers pass that position to
 * shouQuanAction or hulueAction of the ShouQuanListener set by setShouQuanListener. Unlike
 * ManagerShouQuanAdapter, no status is checked here, so every tap is forwarded once a listener is
 * set.
 */
package com.z2760165268.nfm.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.z2760165268.nfm.R;
import com.z2760165268.nfm.bean.ShouQuanInfoBean;

import java.util.List;

public class ManagerShouQuanOtherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    private List<ShouQuanInfoBean> datas;

    public ManagerShouQuanOtherAdapter(Activity context,List<ShouQuanInfoBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.manager_shouquan_other_item,parent,false);
        return new ManagerShouQuanOtherHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ManagerShouQuanOtherHolder){
            ShouQuanInfoBean bean = datas.get(position);
            // Same masking as ManagerShouQuanAdapter after a fixed prefix: at least 10 characters,
            // first 3 and last 4 kept, e.g. "13812345678" gives the prefix plus "138****5678".
            // Shorter numbers leave tvPhone empty.
            if(!TextUtils.isEmpty(bean.getGrant_tel())&&bean.getGrant_tel().length()>9){
                ((ManagerShouQuanOtherHolder)holder).tvPhone.setText("申请授权手机号："+
                        bean.getGrant_tel().substring(0,3)+"****"+bean.getGrant_tel().substring(bean.getGrant_tel().length()-4,bean.getGrant_tel().length())
                );
            }else{
                ((ManagerShouQuanOtherHolder)holder).tvPhone.setText("");
            }
            ((ManagerShouQuanOtherHolder)holder).tvAgree.setTag(position);
            ((ManagerShouQuanOtherHolder)holder).tvHulue.setTag(position);
            ((ManagerShouQuanOtherHolder)holder).tvAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both handlers read the position from their own view's tag, which was set to
                    // the same bound position.
                    int position = (int) view.getTag();
                    // With no listener registered the tap is ignored.
                    if (shouQuanListener != null)
                        shouQuanListener.shouQuanAction(position);
                }
            });
            ((ManagerShouQuanOtherHolder)holder).tvHulue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int) view.getTag();
                    if (shouQuanListener != null)
                        shouQuanListener.hulueAction(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ManagerShouQuanOtherHolder extends RecyclerView.ViewHolder{
        @InjectView(R.id.tvPhone)
        TextView tvPhone;
        @InjectView(R.id.tvAgree)
        TextView tvAgree;
        @InjectView(R.id.tvHulue)
        TextView tvHulue;
        public ManagerShouQuanOtherHolder(View view){
            super(view);
            ButterKnife.inject(this,view);
        }
    }
    private ShouQuanListener shouQuanListener;
    /**
     * Two callbacks, one per action view, each given the row position. The listener decides what
     * each action does to the entry and the list.
     */
    public interface ShouQuanListener{
        void shouQuanAction(int position);
        void hulueAction(int position);
    }
    public void setShouQuanListener(ShouQuanListener shouQuanListener){
        this.shouQuanListener = shouQuanListener;
    }
}
