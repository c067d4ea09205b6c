/*
 * Lists InvoiceListBean entries in a RecyclerView and routes three kinds of tap on each row to
 * separate callbacks. onBindViewHolder fills tvTaitou and tvShuihao from the bean. It then wires
 * relativeEdit to MyClickViewListener.clickView, relativeDelete to
 * DeleteInvoiceListener.deleteInvoice and linearItem to ItemClickListener.clickItem, each
 * receiving the row position. All three listeners are optional and are read at click time, so taps
 * are dropped while one is unset.
 */
package com.z2760165268.nfm.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.z2760165268.nfm.R;
import com.z2760165268.nfm.bean.InvoiceListBean;
import com.z2760165268.nfm.listener.ItemClickListener;
import com.z2760165268.nfm.listener.MyClickViewListener;

import java.util.List;

public class SelectInvoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    /**
     * Shared with the owner by reference. The owner must call a notify method after changing it,
     * because the positions handed to the callbacks index this list.
     */
    private List<InvoiceListBean> datas;
    private MyClickViewListener mOnItemActionListener;
    private ItemClickListener myClickItemListener;
    private DeleteInvoiceListener deleteInvoiceListener;

    public SelectInvoiceAdapter(Activity context, List<InvoiceListBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.select_invoice_adapter_item, parent, false);
        return new SelectInvoiceHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SelectInvoiceHolder) {
            InvoiceListBean bean = datas.get(position);
            SelectInvoiceHolder myHolder = (SelectInvoiceHolder) holder;
            myHolder.tvTaitou.setText(bean.getTaitou());
            myHolder.tvShuihao.setText(bean.getSuihao());
            // Edit and delete read the position back from their tags, while the row click below
            // uses the captured final position. Both hold the position as of this bind.
            myHolder.relativeDelete.setTag(position);
            myHolder.relativeEdit.setTag(position);
            myHolder.relativeEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemActionListener != null) {
                        // Cast to Integer here and to int in the delete handler; both unbox the
                        // tag set above.
                        mOnItemActionListener.clickView((Integer) v.getTag());
                    }
                }
            });
            myHolder.relativeDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteInvoiceListener != null) {
                        deleteInvoiceListener.deleteInvoice((int) v.getTag());
                    }
                }
            });
            myHolder.linearItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myClickItemListener != null) {
                        // position is the final parameter of this bind, captured by the anonymous
                        // listener.
                        myClickItemListener.clickItem(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Row views filled by ButterKnife.inject in the constructor, with one field per id in the row
     * layout.
     */
    class SelectInvoiceHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tvTaitou)
        TextView tvTaitou;
        @InjectView(R.id.tvShuihao)
        TextView tvShuihao;
        @InjectView(R.id.relativeEdit)
        RelativeLayout relativeEdit;
        @InjectView(R.id.relativeDelete)
        RelativeLayout relativeDelete;
        @InjectView(R.id.linearItem)
        LinearLayout linearItem;

        public SelectInvoiceHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * The click listeners are created fresh on each bind and read these fields at tap time, so the
     * setters may run before or after the list is shown.
     */
    public void setOnItemActionListener(MyClickViewListener mOnItemActionListener) {
        this.mOnItemActionListener = mOnItemActionListener;
    }

    public void setMyClickItemListener(ItemClickListener myClickItemListener) {
        this.myClickItemListener = myClickItemListener;
    }

    /**
     * 删除发票
     */
    public interface DeleteInvoiceListener{
        /**
         * Receives the adapter position of the row whose delete view was tapped. The adapter
         * itself does not change its list.
         */
        public void deleteInvoice(int position);
    }

    public void setDeleteInvoiceListener(DeleteInvoiceListener deleteInvoiceListener) {
        this.deleteInvoiceListener = deleteInvoiceListener;
    }
}
