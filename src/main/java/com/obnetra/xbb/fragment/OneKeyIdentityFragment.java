/*
 * Shows the name of one verification step inside the pager. The host creates the page and chains
 * setStepData before it is shown; onCreateView finds the name view, and initView then writes the
 * step's name followed by "认证". Only the step model and the name view are held, and nothing here
 * reacts to later changes of the step.
 */
package com.obnetra.xbb.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnetra.xbb.R;
import com.obnetra.xbb.api.model.CertIndexModel;

/**
 * One page of the one-key verification pager: shows the step's name. The host activity owns the
 * state button.
 */
public class OneKeyIdentityFragment extends BaseFragment {

    private CertIndexModel.DatasBean stepData;
    private TextView txtName;

    /**
     * Returns this so creation and data can be chained in one expression.
     */
    public OneKeyIdentityFragment setStepData(CertIndexModel.DatasBean stepData) {
        this.stepData = stepData;
        return this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_one_key_identity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        txtName = view.findViewById(R.id.txt_name);
        return view;
    }

    @Override
    protected void initView() {
        // Without step data the name view keeps the text from the layout. A step whose name field
        // is null shows "null认证", since Java string concatenation prints null as text.
        if (stepData != null) {
            txtName.setText(stepData.name + "认证");
        }
    }
}
