/*
 * Lists PhoneBean entries in a RecyclerView as authorization rows, each showing a masked phone
 * number and a state button. onBindViewHolder chooses the button text and colour from the entry's
 * using status. A tap on the button is passed by position to a ShouQuanListener, but only while
 * that entry's status still allows it. The listener is set through setShouQuanListener and may
 * stay null, in which case taps do nothing.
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
import com.z2760165268.nfm.bean.PhoneBean;

import java.util.List;

public class ManagerShouQuanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    private List<PhoneBean> datas;

    public ManagerShouQuanAdapter(Activity context,List<PhoneBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.manager_shouquan_item,parent,false);
        return new ManagerShouQuanHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ManagerShouQuanHolder){
            PhoneBean bean = datas.get(position);
            // Needs at least 10 characters: keeps the first 3 and last 4, e.g. "13812345678"
            // becomes "138****5678". Shorter or empty numbers leave tvPhone empty.
            if(!TextUtils.isEmpty(bean.getGrant_tel())&&bean.getGrant_tel().length()>9){
                ((ManagerShouQuanHolder)holder).tvPhone.setText(
                        bean.getGrant_tel().substring(0,3)+"****"+bean.getGrant_tel().substring(bean.getGrant_tel().length()-4,bean.getGrant_tel().length())
                );
            }else{
                ((ManagerShouQuanHolder)holder).tvPhone.setText("");
            }
            ((ManagerShouQuanHolder)holder).tvState.setTag(position);
            // Status 0 or 2 shows "authorize" in the main colour as an active action. Any other
            // value shows "authorized" in gray.
            if(bean.getUsing_status()==0||bean.getUsing_status()==2){
                ((ManagerShouQuanHolder)holder).tvState.setText("授权");
                ((ManagerShouQuanHolder)holder).tvState.setTextColor(context.getResources().getColor(R.color.mainColor));
            }else{
                ((ManagerShouQuanHolder)holder).tvState.setText("已授权");
                ((ManagerShouQuanHolder)holder).tvState.setTextColor(context.getResources().getColor(R.color.gray));
            }
            ((ManagerShouQuanHolder)holder).tvState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the position from the tag and re-checks the status in datas at click
                    // time. This way a row whose entry changed to an authorized status stops
                    // firing, even without a rebind.
                    int position = (int)view.getTag();
                    if(datas.get(position).getUsing_status()==0||datas.get(position).getUsing_status()==2) {
                        // The callback only gets the position; doing the authorization and
                        // refreshing the list are left to the listener.
                        if (shouQuanListener != null)
                            shouQuanListener.shouQuanListener(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ManagerShouQuanHolder extends RecyclerView.ViewHolder{
        @InjectView(R.id.tvState)
        TextView tvState;
        @InjectView(R.id.tvPhone)
        TextView tvPhone;
        public ManagerShouQuanHolder(View view){
            super(view);
            ButterKnife.inject(this,view);
        }
    }
    /**
     * Optional receiver of authorize taps; it is null until setShouQuanListener is called.
     */
    private ShouQuanListener shouQuanListener;
    public interface ShouQuanListener{
        void shouQuanListener(int position);
    }
    public void setShouQuanListener(ShouQuanListener shouQuanListener){
        this.shouQuanListener = shouQuanListener;
    }
}
