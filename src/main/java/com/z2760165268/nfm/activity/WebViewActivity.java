/*
 * Shows a bundled HTML page under a fixed title. onCreate inflates the layout, binds the views and
 * loads the page into the WebView. It then makes the back image close the screen through the
 * shared animated-finish helper.
 */
package com.z2760165268.nfm.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.z2760165268.nfm.BaseActivity;
import com.z2760165268.nfm.R;
import com.z2760165268.nfm.util.Utils;

public class WebViewActivity extends BaseActivity {
    @InjectView(R.id.webView)
    WebView webView;
    @InjectView(R.id.imgBack)
    ImageView imgBack;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.tvRight)
    TextView tvRight;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // The back-click listener reads the inherited context field when it fires, so the field
        // must point at this activity.
        context = this;
        // Binding has to follow setContentView, because it searches the inflated layout; until
        // then the view fields are null.
        ButterKnife.inject(this);
        // Loads index.html packaged in the app's assets.
        webView.loadUrl("file:////android_asset/index.html");
        tvTitle.setText("万物互联服务条款");
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.animFinishActivity(context);
            }
        });
    }
}
