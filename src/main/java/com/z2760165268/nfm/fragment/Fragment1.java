/*
 * Inflates the shared fragment layout and makes its relativeWuGan2 view close the screen on tap:
 * onCreateView finds that view, attaches a listener that passes getActivity() to
 * Utils.animFinishActivity, and returns the inflated root.
 */
package com.z2760165268.nfm.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.z2760165268.nfm.R;
import com.z2760165268.nfm.util.Utils;

public class Fragment1 extends Fragment{
    private View view;
    private RelativeLayout relativeWuGan;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment, container, false);
        // The cast assumes relativeWuGan2 in R.layout.fragment is a RelativeLayout; any other view
        // type there fails with a ClassCastException.
        relativeWuGan = (RelativeLayout) view.findViewById(R.id.relativeWuGan2);
        relativeWuGan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.animFinishActivity(getActivity());
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


}
