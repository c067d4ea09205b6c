/*
 * Feeds a list of image strings into an AdapterView as square thumbnails, each about a quarter of
 * the screen width. getView reuses convertView with a holder kept in its tag. It hides the row's
 * delete button, sizes the image and loads it through Utils.GlideImage.
 */
package com.z2760165268.nfm.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.z2760165268.nfm.R;
import com.z2760165268.nfm.util.Utils;

import java.util.List;

public class ShowImgAdapter extends BaseAdapter {

	private Activity context;
	private List<String> datas;
	/**
	 * Screen width in pixels, read once in the constructor. While it is 0, getView neither resizes
	 * nor loads the image.
	 */
	private int imgRealWidth = 0;

	public ShowImgAdapter(Activity context,
						  List<String> datas) {
		this.context = context;
		this.datas = datas;
		this.imgRealWidth = Utils.getScreenWidth(context);
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		SendRepairHolder holder = null;
		if (convertView == null) {
			// Inflated with a null parent, so the layout params of the row's root element in the
			// layout file are not applied.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_img_item, null);
			holder = new SendRepairHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.img);
			holder.relativeDelete = (RelativeLayout) convertView.findViewById(R.id.relativeDelete);
			convertView.setTag(holder);
		} else {
			holder = (SendRepairHolder) convertView.getTag();
		}
		// The delete button is hidden on every row, whether the view is new or reused.
		holder.relativeDelete.setVisibility(View.GONE);
        if (imgRealWidth != 0) {
            // The cast requires the img view's parent in adapter_img_item to be a RelativeLayout.
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) holder.imageView.getLayoutParams();
            // The side is a quarter of the width minus 30dp. For example, on a 1080px screen where
            // 30dp is 90px, the side is 1080/4 - 90 = 180px.
            linearParams.height = imgRealWidth / 4 - Utils.dpToPx(context, 30.0F);
            linearParams.width = imgRealWidth / 4 - Utils.dpToPx(context, 30.0F);
            holder.imageView.setLayoutParams(linearParams);
            String imgPath = Utils.getImgPath(datas.get(position), context);
            Utils.GlideImage(context, imgPath, holder.imageView);
        }
		return convertView;
	}

	class SendRepairHolder {
        public ImageView imageView;
        public RelativeLayout relativeDelete;
	}
}
