/*
 * Shows Integral records in a RecyclerView, one inflated row each, with a description, a creation
 * time and a signed points amount. MineIntegralHolder injects the row views through ButterKnife
 * when it is created. onBindViewHolder reads the entry at that position and picks the sign from
 * its type. The list passed to the constructor is used directly for counting and binding.
 */
package com.z2760165268.nfm.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.z2760165268.nfm.R;
import com.z2760165268.nfm.bean.Integral;

import java.util.List;

public class MineIntegralAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    private List<Integral> datas;

    public MineIntegralAdapter(Activity context, List<Integral> datas) {
        this.context = context;
        this.datas = datas;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mine_integral_adapter_item,parent,false);
        return new MineIntegralHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof MineIntegralHolder){
            Integral integral = datas.get(position);
            MineIntegralHolder holder1 = (MineIntegralHolder)holder;
            holder1.tv_desp.setText(
                    integral.getDescription()
            );
            holder1.tv_time.setText(integral.getCreate_time());
            // Comparing with the constant first also covers a null type. Type "1" with 20 points
            // shows "+20"; any other type, including null, shows "-20".
            if("1".equals(integral.getType())){
                holder1.tv_count.setText("+"+integral.getIntegral());
            }else{
                holder1.tv_count.setText("-"+integral.getIntegral());
            }
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Its three fields must match ids in mine_integral_adapter_item, because injection in the
     * constructor fails on a missing one.
     */
    class MineIntegralHolder extends RecyclerView.ViewHolder{
        @InjectView(R.id.item_tv_desp)
        TextView tv_desp;
        @InjectView(R.id.item_tv_time)
        TextView tv_time;
        @InjectView(R.id.item_tv_count)
        TextView tv_count;

        public MineIntegralHolder(View view){
            super(view);
            ButterKnife.inject(this,view);
        }
    }

}
