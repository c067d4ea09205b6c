/*
 * Lists CarInfoBean entries as selectable parking spaces, each row showing a photo, the pnumber
 * code, the license and a check mark. onBindViewHolder fills the holder's views and picks the
 * check mark from the bean's selected flag. A click on the row hands its position to the
 * OnItemActionListener. The adapter does not change the selection itself, so the click handler
 * must update the bean and refresh the list for the mark to change.
 */
package com.z2760165268.nfm.adapter;

import android.app.Activity;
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
import com.z2760165268.nfm.bean.CarInfoBean;
import com.z2760165268.nfm.util.Utils;

import java.util.List;

/**
 * 确定下单的车位列表
 */
public class ConfirmSpaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    private List<CarInfoBean> datas;

    public ConfirmSpaceAdapter(Activity context, List<CarInfoBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cpnfirmspace_adapter_item, parent, false);
        return new ConfirmSpaceHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ConfirmSpaceHolder) {
            // The photo field is first turned into a path by Utils.getImgPath, and
            // Utils.GlideImage then loads that path into the row's ImageView.
            Utils.GlideImage(context, Utils.getImgPath(datas.get(position).getPhoto(),context), ((ConfirmSpaceHolder) holder).img);
            ((ConfirmSpaceHolder) holder).tvCode.setText(datas.get(position).getPnumber());
            ((ConfirmSpaceHolder) holder).tvLicense.setText(datas.get(position).getLicense());
            ((ConfirmSpaceHolder) holder).linearItem.setTag(position);

            // Both branches set a drawable, so a recycled row never keeps the mark of the item it
            // showed before.
            if (datas.get(position).isSelected()) {
                ((ConfirmSpaceHolder) holder).imgGou.setImageDrawable(context.getResources().getDrawable(R.drawable.gou_checked));
            } else {
                ((ConfirmSpaceHolder) holder).imgGou.setImageDrawable(context.getResources().getDrawable(R.drawable.gou_normal));
            }
            ((ConfirmSpaceHolder) holder).linearItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the click is ignored; the tag read here is the position
                    // set during the latest bind.
                    if (mOnItemActionListener != null) {
                        mOnItemActionListener.onItemClickListener((Integer) v.getTag());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Reads the list directly, so a null list makes this throw.
        return datas.size();
    }

    class ConfirmSpaceHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.img)
        ImageView img;
        @InjectView(R.id.tvLicense)
        TextView tvLicense;
        @InjectView(R.id.tvCode)
        TextView tvCode;
        @InjectView(R.id.linearItem)
        LinearLayout linearItem;
        @InjectView(R.id.imgGou)
        ImageView imgGou;

        public ConfirmSpaceHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }


    private OnItemActionListener mOnItemActionListener;

    public void setOnItemActionListener(OnItemActionListener mOnItemActionListener) {
        this.mOnItemActionListener = mOnItemActionListener;
    }

    public interface OnItemActionListener {
        void onItemClickListener(int pos);
    }

}
