/*
 * Shows the scan-to-charge screen. onCreateView inflates the layout, binds the views through
 * ButterKnife, and registers the fragment as click listener on the scan image. onClick opens
 * WeChatCaptureActivity, and onDestroyView releases the bound views.
 */
package com.z2760165268.nfm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.z2760165268.nfm.R;
import com.z2760165268.nfm.qrcode.WeChatCaptureActivity;

public class ChargingFragment extends Fragment implements OnGetSuggestionResultListener, View.OnClickListener {
    @InjectView(R.id.imgBack)
    ImageView imgBack;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.tvRight)
    TextView tvRight;
    @InjectView(R.id.imgSao)
    ImageView imgSao;
    @InjectView(R.id.linearFirst)
    LinearLayout linearFirst;
    private View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root element's layout_ attributes have no parent to
        // apply to.
        view = inflater.inflate(R.layout.charging_fragment, null);
        // Binding has to come first, because the listener, text and visibility calls below use the
        // bound fields.
        ButterKnife.inject(this, view);
        imgSao.setOnClickListener(this);
        tvTitle.setText("扫码充电");
        imgBack.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the view hierarchy is torn down.
        ButterKnife.reset(this);
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.imgSao:
                Intent intent = new Intent();
                intent.setClass(getActivity(), WeChatCaptureActivity.class);
                // If WeChatCaptureActivity is already in the task, the activities above it are
                // cleared instead of a new copy being stacked on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Started through the hosting activity, so the result for request code 25 goes to
                // that activity's onActivityResult, not to this fragment's.
                getActivity().startActivityForResult(intent, 25);
                break;
        }
    }
}
