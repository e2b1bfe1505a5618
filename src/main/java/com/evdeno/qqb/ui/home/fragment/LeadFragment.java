/*
 * Shows one guide page. newInstance stores an image resource and a type code in the arguments.
 * onCreateView binds the layout and applies them, choosing a background colour from the type and
 * showing the image when one is given.
 */
package com.evdeno.qqb.ui.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evdeno.qqb.R;
import com.evdeno.qqb.ui.base.fragment.BaseFragment;

public class LeadFragment extends BaseFragment {

    private static final String ARGT = "argt";
    private static final String TYPE = "type";

    Unbinder unbinder;
    @BindView(R.id.lead_linear)
    LinearLayout leadLinear;
    @BindView(R.id.lead_image_gif)
    ImageView leadImageGif;
    private View view;

    /**
     * Values go into the arguments bundle, which Android keeps when it re-creates the fragment, so
     * init reads them back from there instead of from fields.
     */
    public static LeadFragment newInstance(int res, String type) {
        LeadFragment fragment = new LeadFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARGT, res);
        bundle.putString(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frag_lead_z, null);
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        int argt = getArguments().getInt(ARGT, 0);
        String type = getArguments().getString(TYPE);
        // Any type other than "0", "1" or "2" keeps the layout's own background.
        if (type.equals("0")){
            leadLinear.setBackgroundResource(R.color.lead_image_one);
        } else if (type.equals("1")){
            leadLinear.setBackgroundResource(R.color.lead_image_two);
        } else if (type.equals("2")){
            leadLinear.setBackgroundResource(R.color.lead_image_three);
        }

        // 0 means no image was given, and it is also the default when the argument is absent, so
        // the image view keeps its layout content.
        if (argt != 0) {
            leadImageGif.setImageResource(argt);

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
