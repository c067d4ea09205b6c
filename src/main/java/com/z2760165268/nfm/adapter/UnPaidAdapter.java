/*
 * Lists OrderInfoBean orders in a RecyclerView with a checkbox per row and keeps the owner
 * informed of the selection. The checked state lives on each bean. A row's checkbox click or
 * checkAll writes it there, and notifyOrderCheckedChanged then recounts the checked orders and
 * sums their total prices. It passes both, plus whether all orders are checked, to the
 * UnpaidListener. getCheckedOrderNo reads the same flags to build a comma-separated list of order
 * numbers, and the pay icon opens UnPaidInfoActivity for its order.
 */
package com.z2760165268.nfm.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.z2760165268.nfm.R;
import com.z2760165268.nfm.activity.UnPaidInfoActivity;
import com.z2760165268.nfm.bean.OrderInfoBean;
import com.z2760165268.nfm.util.Utils;

import java.util.List;

public class UnPaidAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Activity context;
	private List<OrderInfoBean> datas;
	/**
	 * Called without a null check, so a non-null listener must be passed to the constructor.
	 */
	private UnpaidListener mListener;

	public void checkAll(boolean checked) {
		for (OrderInfoBean data : datas) {
			data.setChecked(checked);
		}
		// Rebinding makes every visible checkbox show the new state before the totals are
		// reported.
		notifyDataSetChanged();
		notifyOrderCheckedChanged();
	}

	public String getCheckedOrderNo() {
		StringBuffer result = new StringBuffer();
		for (OrderInfoBean data : datas) {
			if (data.isChecked()) {
				// Each number gets a leading comma. For example, checked orders A1 and B2 give
				// ,A1,B2, and the first character is cut below to leave A1,B2.
				result.append(",").append(data.getOrderno());
			}
		}
		if (result.length() > 0) {
			return result.substring(1);
		} else {
			return "";
		}
	}

	private void notifyOrderCheckedChanged() {
		double totalAmount = 0.0d;
		int checked = 0;
		for (OrderInfoBean data : datas) {
			if (data.isChecked()) {
				checked++;
				// The sum uses Utils.doubleAdd rather than plain addition of the prices.
				totalAmount = Utils.doubleAdd(totalAmount, data.getTotalPrice());
			}
		}
		mListener.onOrderCheckedChanged(checked, totalAmount);
		// An empty list gives 0 == 0, so it reports all as checked.
		mListener.setCheckedAll(checked == getItemCount());
	}

	public UnPaidAdapter(Activity context, List<OrderInfoBean> datas, UnpaidListener mListener) {
		this.datas = datas;
		this.context = context;
		this.mListener = mListener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.unpaid_adapter_item, parent, false);
		return new UnPaidHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof UnPaidHolder) {
			((UnPaidHolder) holder).setData(position);
		}
	}

	@Override
	public int getItemCount() {
		return datas.size();
	}

	class UnPaidHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		@InjectView(R.id.imgState)
		ImageView imgState;
		@InjectView(R.id.imgPay)
		ImageView imgPay;
		@InjectView(R.id.tvCode)
		TextView tvCode;
		@InjectView(R.id.tvPlace)
		TextView tvPlace;
		@InjectView(R.id.tvLicense)
		TextView tvLicense;
		@InjectView(R.id.tvTime)
		TextView tvTime;
		@InjectView(R.id.textMoney)
		TextView textMoney;
		@InjectView(R.id.cb_check_item)
		CheckBox cb_check_item;
		/**
		 * The order last bound by setData. The listeners set once in the constructor act on it, so
		 * they follow the holder as it is reused.
		 */
		private OrderInfoBean mOrder;

		public UnPaidHolder(View view) {
			super(view);
			ButterKnife.inject(this, view);
			imgPay.setOnClickListener(this);
			cb_check_item.setOnClickListener(this);
		}


		void setData(int position) {
			mOrder = datas.get(position);
			cb_check_item.setChecked(mOrder.isChecked());
			tvCode.setText(mOrder.getOrderno());
			tvPlace.setText(mOrder.getPark_detail().getName());
			tvLicense.setText(mOrder.getLicense());
			tvTime.setText(mOrder.getCreate_time());
			// Order status 0 shows jinxingzhong; any other status shows order_unpaid.
			imgState.setImageDrawable(context.getResources()
								.getDrawable(mOrder.getOrder_status() == 0 ?
										R.drawable.jinxingzhong :
										R.drawable.order_unpaid));
			textMoney.setText(Utils.convertTo2String(mOrder.getTotalPrice()));
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()){
				case R.id.imgPay:
					Intent intent = new Intent(context, UnPaidInfoActivity.class);
					// The detail screen receives only the order number, under the key orderNo.
					intent.putExtra("orderNo", mOrder.getOrderno());
					context.startActivity(intent);
					Utils.setAnim(context);
					break;
				case R.id.cb_check_item:
					// The click has already toggled the box, so its new state is copied to the
					// bean before recounting.
					mOrder.setChecked(cb_check_item.isChecked());
					notifyOrderCheckedChanged();
					break;
			}
		}
	}

	public interface UnpaidListener {
		void onOrderCheckedChanged(int checkedCount, double totalAmount);

		void setCheckedAll(boolean checked);
	}

}
