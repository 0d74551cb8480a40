/*
 * Shows one page of a three-page guide. The page index set through setPage selects the title, body
 * text, text colour and image that initView fills in, and only the last page makes the submit
 * button visible. Views are bound in onCreateView and released in onDestroyView. A submit click
 * acts only on page 2, where it opens MainActivity with a slide transition and finishes the host
 * activity.
 */
package com.obnetra.xbb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obnetra.xbb.MainActivity;
import com.obnetra.xbb.R;

public class GuideFragment extends BaseFragment {
    @BindView(R.id.img_guide)
    ImageView imgGuide;
    @BindView(R.id.btn_submit)
    ImageView btnSubmit;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_content)
    TextView txtContent;

    /**
     * Read only by the switch in initView and the click guard. It is a plain field that defaults
     * to 0 if setPage is never called. A value other than 0, 1 or 2 matches no case, so the views
     * keep their layout defaults.
     */
    private int page;
    Unbinder unbinder;

    /**
     * Must be called before initView runs, because the switch reads page there; setPage only
     * stores the value and does not redraw anything.
     */
    public void setPage(int page) {
        this.page = page;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_guide;
    }

    @Override
    protected void initView() {
        switch (page) {
            case 0:
                txtTitle.setText("首页+认证");
                txtContent.setText("快捷一键认证，体验高信用分");
                txtTitle.setTextColor(0xfff6924b);
                txtContent.setTextColor(0xfff6924b);
                imgGuide.setImageResource(R.mipmap.img_guide_one);
                break;
            case 1:
                txtTitle.setText("攻略+咨询");
                txtContent.setText("了解最新热点，解读最新资讯");
                txtTitle.setTextColor(0xffb5e4ff);
                txtContent.setTextColor(0xffb5e4ff);
                imgGuide.setImageResource(R.mipmap.img_guide_two);
                break;
            case 2:
                txtTitle.setText("信用报告");
                txtContent.setText("查询信用报告，知晓不良信用");
                txtTitle.setTextColor(0xfff7b8fe);
                txtContent.setTextColor(0xfff7b8fe);
                imgGuide.setImageResource(R.mipmap.img_guide_three);
                // Only this page sets the button visible, so on pages 0 and 1 it keeps whatever
                // visibility the layout gives it.
                btnSubmit.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the view that BaseFragment inflated, so it runs after super.onCreateView,
        // and the unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, convertView);
        return convertView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The drawable is cleared before unbind, because unbinding sets imgGuide to null.
        imgGuide.setImageDrawable(null);
        unbinder.unbind();
    }


    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // This repeats the page check from initView, so a click on any other page does nothing.
        if (page == 2) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.right_enter, R.anim.left_out);
            getActivity().finish();
        }

    }
}
