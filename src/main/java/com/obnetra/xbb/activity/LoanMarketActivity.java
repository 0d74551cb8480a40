/*
 * Screen for a loan market list, with three type buttons above it and a popup grid of types that
 * drops down under the first button. init fills the list and the popup's four-column grid with
 * fixed text entries and builds the popup once. onViewClicked opens or closes the popup, and the
 * popup's dismiss listener hides the gray overlay and resets the text color of the button that
 * selectPoi names. selectPoi is shared between the click handler and that listener, so the order
 * of writing it and dismissing decides which button gets reset.
 */
package com.obnetra.xbb.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obnetra.xbb.R;
import com.obnetra.xbb.adapter.DiscoverDownloadAdapter;
import com.obnetra.xbb.adapter.MarketTypeAdapter;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.view.V19FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class LoanMarketActivity extends BaseActivity {


    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.layout_title)
    V19FrameLayout layoutTitle;
    @BindView(R.id.btn_type_one)
    TextView btnTypeOne;
    @BindView(R.id.btn_type_two)
    TextView btnTypeTwo;
    @BindView(R.id.btn_type_three)
    TextView btnTypeThree;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.gray_layout)
    View grayLayout;
    private Unbinder unbinder;
    private DiscoverDownloadAdapter adapter;
    /**
     * Built once in init and reused for every opening. onDestroy and onViewClicked use it without
     * a null check, so init must have run first.
     */
    private PopupWindow mPopWindow;

    private MarketTypeAdapter typeAdapter;
    private RecyclerView typeList;
    /**
     * Holds 1, 2 or 3 once a type button is tapped and 0 before any tap. onDismiss switches on it,
     * and 0 matches no case, so nothing is recolored.
     */
    private int selectPoi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_market);
        initBar();
        // Binding must precede init, which reads txtTitle, list and the three type buttons through
        // the listeners it installs.
        unbinder = ButterKnife.bind(this);
        init();
    }

    private void init() {
        txtTitle.setText("借贷市场");
        List<String> content=new ArrayList<>();
        content.add("dasdassddas");
        content.add("dasdassddas");
        content.add("dasdassddas");
        content.add("dasdassddas");
        content.add("dasdassddas");
        content.add("dasdassddas");
        adapter=new DiscoverDownloadAdapter(this);
        list.setAdapter(adapter);
        adapter.update(content);
        typeAdapter=new MarketTypeAdapter(this);
        // Choosing any entry in the popup closes it, which in turn runs the dismiss listener set
        // below.
        typeAdapter.setOnChooseListener(new MarketTypeAdapter.OnChooseListener() {
            @Override
            public void onClick() {
                mPopWindow.dismiss();
            }
        });
        // Inflated with no parent, so the root's own layout parameters are ignored. The
        // PopupWindow size given below decides its width and height instead.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_market_type, null);
        typeList = contentView.findViewById(R.id.type_list);
        // Lays the popup's type entries out four to a row.
        typeList.setLayoutManager(new GridLayoutManager(this,4));
        typeList.setAdapter(typeAdapter);
        List<String>  data=new ArrayList<>();
        data.add("dasdassddas");
        data.add("dasdassddas");
        data.add("dasdassddas");
        data.add("dasdassddas");
        data.add("dasdassddas");
        typeAdapter.update(data);

        // Full width and as tall as its content, created focusable. The later setFocusable(false)
        // overrides that, so the popup ends up not taking focus.
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setOutsideTouchable(false);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        mPopWindow.setOutsideTouchable(false);
        mPopWindow.setFocusable(false);
        // Runs on every dismissal, whether from picking a type, tapping button two or three, or
        // onDestroy. It hides the overlay and sets the button named by selectPoi back to
        // 0xff333333.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                grayLayout.setVisibility(View.GONE);
                // Trace: tapping button one sets selectPoi to 1 and colors it 0xff4a84ff. A later
                // tap on button two dismisses first, so this switch still sees 1 and resets button
                // one, and only afterwards is selectPoi set to 2.
                switch (selectPoi) {
                    case 1:
                        btnTypeOne.setTextColor(0xff333333);
                        break;

                    case 2:
                        btnTypeTwo.setTextColor(0xff333333);
                        break;

                    case 3:
                        btnTypeThree.setTextColor(0xff333333);
                        break;

                }
            }
        });


    }

    @Override
    protected void onDestroy() {
        // Closed while the views its dismiss listener touches are still bound.
        mPopWindow.dismiss();
        super.onDestroy();
        unbinder.unbind();
        unbinder = null;
    }


    @OnClick({R.id.btn_back, R.id.btn_type_one, R.id.btn_type_two, R.id.btn_type_three})
    public void onViewClicked(View view) {
        // Button one turns blue, shows the overlay and opens the popup under itself. Buttons two
        // and three close the popup and record their number in selectPoi.
        switch (view.getId()) {
            case R.id.btn_back:
                // Closes this screen. The popup is dismissed and the views unbound later, in
                // onDestroy.
                finish();
                break;
            case R.id.btn_type_one:
                selectPoi = 1;
                btnTypeOne.setTextColor(0xff4a84ff);
                grayLayout.setVisibility(View.VISIBLE);
                // The overlay is already visible when the popup opens and stays visible until
                // onDismiss hides it.
                mPopWindow.showAsDropDown(btnTypeOne);
                break;
            case R.id.btn_type_two:
                // An open popup closes first, so its button is the one set back.
                mPopWindow.dismiss();
                // Set after dismiss, so selectPoi now names button two. Button two is never
                // colored, so its later reset in onDismiss changes nothing visible.
                selectPoi=2;
                break;
            case R.id.btn_type_three:
                mPopWindow.dismiss();
                selectPoi=3;
                break;
        }
    }
}
