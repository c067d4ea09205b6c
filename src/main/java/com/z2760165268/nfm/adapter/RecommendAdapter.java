/*
 * Fills a RecyclerView with parking lot rows from a list of ParkLotBean. onCreateViewHolder
 * inflates a row and lets ButterKnife fill RecommendHolder, and onBindViewHolder writes the lot's
 * name, distance, joined address and free space count into it. Each bind tags two views with the
 * row position. Tapping the row opens StopDetailActivity for that lot's id. Tapping the navigation
 * image hands the position to the registered OnItemActionListener.
 */
package com.z2760165268.nfm.adapter;

import android.app.Activity;
import android.content.Intent;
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
import com.z2760165268.nfm.activity.StopDetailActivity;
import com.z2760165268.nfm.bean.ParkLotBean;
import com.z2760165268.nfm.util.Utils;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity context;
    private List<ParkLotBean> datas;
    public RecommendAdapter(Activity context, List<ParkLotBean> datas) {
        this.context = context;
        this.datas = datas;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params,
        // while RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.recommend_adapter_item, parent, false);
        return new RecommendHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecommendHolder) {
            // The address parts are joined with no separator, so "P", "C", "A", "D" show as
            // "PCAD", and a null part prints as "null". The count goes through %s so setText
            // receives a String, not an int that TextView would read as a resource id.
            final ParkLotBean parkLotBean = datas.get(position);
            ( (RecommendHolder)holder).tvPlaceName.setText(parkLotBean.getName());
            ((RecommendHolder)holder).tvDistance.setText(parkLotBean.getDistance());
            ((RecommendHolder)holder).tvAddressName.setText(String.format("%s%s%s%s",
                    parkLotBean.getAddr_province(),
                    parkLotBean.getAddr_city(),
                    parkLotBean.getAddr_area(),
                    parkLotBean.getAddr_detail()));
            ((RecommendHolder)holder).tvNum.setText(String.format("%s", parkLotBean.getDevice_park_can_use_count()));
            ((RecommendHolder)holder).linearItem.setTag(position);
            ((RecommendHolder)holder).linearItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, StopDetailActivity.class);
                    // The bean is fetched again from datas by the tagged position when the tap
                    // happens. Listeners are replaced on every bind, so a recycled row sends the
                    // id of the bean it was last bound to.
                    intent.putExtra("id",datas.get((Integer)view.getTag()).getId());
                    context.startActivity(intent);
                    Utils.setAnim(context);
                }
            });
            ((RecommendHolder)holder).imgNavigation.setTag(position);
            ((RecommendHolder)holder).imgNavigation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener field is read at click time, so a listener set after binding
                    // still gets the tap; with none set the tap does nothing.
                    if (mOnItemActionListener != null) {
                        mOnItemActionListener.onItemClickListener((Integer) view.getTag());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The list is kept by reference, not copied, so the count follows the caller's list.
        return datas.size();
    }

    class RecommendHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tvPlaceName)
        TextView tvPlaceName;
        @InjectView(R.id.tvDistance)
        TextView tvDistance;
        @InjectView(R.id.tvAddressName)
        TextView tvAddressName;
        @InjectView(R.id.tvNum)
        TextView tvNum;//停车场空闲车位数
        @InjectView(R.id.imgNavigation)
        ImageView imgNavigation;
        @InjectView(R.id.linearItem)
        LinearLayout linearItem;
        public RecommendHolder(View itemView) {
            super(itemView);
            // Assigns every @InjectView field from itemView through the matching view injector.
            ButterKnife.inject(this, itemView);
        }
    }

    private OnItemActionListener mOnItemActionListener;
    public interface OnItemActionListener {
        void onItemClickListener(int pos);
    }
    public void setOnItemActionListener(OnItemActionListener listener) {
        mOnItemActionListener = listener;
    }


}
