/*
 * Backs an adapter view of picked images plus an add tile. Each entry of datas is either the
 * marker string "a" or an image reference. The marker is drawn as the add button that calls back
 * addImgClick. An image reference is loaded through the Glide helper and gets a delete badge that
 * reports its position to DeleteImgListener. Cells are sized square from the screen width, and the
 * caller supplies the list and both listeners.
 */
package com.z2760165268.nfm.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.z2760165268.nfm.R;
import com.z2760165268.nfm.listener.MyClickItemListener;
import com.z2760165268.nfm.util.Utils;

import java.util.List;

public class AddImgAdapter extends BaseAdapter {
    private List<String> datas;
    private Context context;
    /**
     * Screen width in pixels, read once in the constructor; a value of 0 disables all per-row
     * binding in getView.
     */
    private int imgRealWidth = 0;
    private MyClickItemListener myClickItemListener;
    private DeleteImgListener deleteImgListener;

    public AddImgAdapter(Context context, List<String> datas) {
        this.context = context;
        this.datas = datas;
        // The context must be an Activity, because the cast here throws otherwise.
        imgRealWidth = Utils.getScreenWidth((Activity) context);
    }

    public interface DeleteImgListener {
        void deleteImg(int position);
    }

    public void setDeleteImgListener(DeleteImgListener deleteImgListener) {
        this.deleteImgListener = deleteImgListener;
    }

    public void setMyClickItemListener(MyClickItemListener myClickItemListener) {
        this.myClickItemListener = myClickItemListener;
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        SendRepairHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_img_item, null);
            holder = new SendRepairHolder();
            holder.imageView = (ImageView) view.findViewById(R.id.img);
            holder.relativeItem = (RelativeLayout) view.findViewById(R.id.relativeItem);
            holder.relativeDelete = (RelativeLayout) view.findViewById(R.id.relativeDelete);
            view.setTag(holder);
        } else {
            holder = (SendRepairHolder) view.getTag();
        }
        // The position is re-tagged on each bind because a recycled row may have shown another
        // item.
        holder.relativeDelete.setTag(i);
        if (imgRealWidth != 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.relativeItem.getLayoutParams();
            // Each side is a quarter of the screen minus 30 dp. If dpToPx returns 90, a 1080-pixel
            // screen gives 270 − 90 = 180 px per side.
            layoutParams.height = imgRealWidth / 4 - Utils.dpToPx(context, 30);
            layoutParams.width = imgRealWidth / 4 - Utils.dpToPx(context, 30);
            holder.relativeItem.setLayoutParams(layoutParams);
            // The literal "a" marks the add tile, whose delete badge stays invisible.
            if (datas.get(i).equals("a")) {
                holder.relativeDelete.setVisibility(View.INVISIBLE);
                holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.add));
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (myClickItemListener != null) {
                            myClickItemListener.addImgClick();
                        }
                    }
                });
            }else {
                holder.relativeDelete.setVisibility(View.VISIBLE);
                Utils.GlideImage(context,datas.get(i),holder.imageView);
                // Clearing the listener keeps a recycled former add tile from still calling
                // addImgClick.
                holder.imageView.setOnClickListener(null);
            }
            holder.relativeDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (deleteImgListener != null) {
                        // Reads the tag set at bind time, so the callback gets the row's current
                        // position.
                        deleteImgListener.deleteImg((Integer) view.getTag());
                    }
                }
            });
        }
        return view;
    }

    class SendRepairHolder {
        public ImageView imageView;
        public RelativeLayout relativeItem;
        public RelativeLayout relativeDelete;
    }
}
