/*
 * Drives the app's home screen. It loads an index payload and a paged article list, and switches
 * the header between logged-out, no-score and scored states. initView sets up listeners and loads
 * page 1 of the articles. onResume reloads the index. Pull-to-refresh reloads both. setData writes
 * user fields to preferences and sets the texts whose exact strings onViewClicked later compares
 * to choose an action. onScrollChanged loads the next article page at the bottom of the scroll
 * view, and fades in a toolbar and a go-to-top button as the user scrolls.
 */
package com.obnetra.xbb.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.obnetra.xbb.MainActivity;
import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.CommonQuestionActivity;
import com.obnetra.xbb.activity.IdcardIdentityActivity;
import com.obnetra.xbb.activity.LoginActivity;
import com.obnetra.xbb.activity.NewReportShowActivity;
import com.obnetra.xbb.adapter.MainHomePagerAdapter;
import com.obnetra.xbb.adapter.MainMessageAdapter;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.bean.CurrentPageBean;
import com.obnetra.xbb.api.model.ArticleListModel;
import com.obnetra.xbb.api.model.IndexModel;
import com.obnetra.xbb.util.Dialog;
import com.obnetra.xbb.util.Network;
import com.obnetra.xbb.util.PreferenceUtils;
import com.obnetra.xbb.util.RxLifeUtil;
import com.obnetra.xbb.util.Spans;
import com.obnetra.xbb.util.ToastUtil;
import com.obnetra.xbb.util.UI;
import com.obnetra.xbb.util.Util;
import com.obnetra.xbb.view.NoticeView;
import com.obnetra.xbb.view.ObservableScrollView;
import com.obnetra.xbb.view.V19MarginFrameLayout;
import com.viewpagerindicator.LinePageIndicator;

import java.util.List;

/**
 * Registers itself as the scroll listener of its own ObservableScrollView, so scrolling drives
 * both paging and the toolbar fade.
 */
public class MainHomeFragment extends BaseFragment implements ObservableScrollView.ScrollViewListener {
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.indicator)
    LinePageIndicator indicator;
    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.refresh)
    SwipeToLoadLayout refresh;
    @BindView(R.id.txt_notice)
    NoticeView txtNotice;
    @BindView(R.id.swipe_target)
    ObservableScrollView scrollView;
    @BindView(R.id.btn_report)
    TextView btnReport;
    @BindView(R.id.layout_has_buy)
    RelativeLayout layoutHasBuy;
    @BindView(R.id.layout_no_buy)
    RelativeLayout layoutNoBuy;
    /**
     * Set in onCreateView and used in onDestroyView. Views are bound only between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.txt_credit_point)
    TextView txtCreditPoint;
    @BindView(R.id.txt_credit_content)
    TextView txtCreditContent;
    @BindView(R.id.layout_toolbar)
    V19MarginFrameLayout layoutToolbar;
    @BindView(R.id.img_has_no_buy_bg)
    ImageView imgHasNoBuyBg;
    @BindView(R.id.layout_has_content)
    LinearLayout layoutHasContent;
    @BindView(R.id.txt_float_left)
    TextView txtFloatLeft;
    @BindView(R.id.txt_float_right)
    TextView txtFloatRight;
    @BindView(R.id.btn_go_top)
    ImageView btnGoTop;
    @BindView(R.id.txt_advertisement)
    TextView txtAdvertisement;
    @BindView(R.id.txt_info_left)
    TextView txtInfoLeft;
    @BindView(R.id.txt_info_right)
    TextView txtInfoRight;
    @BindView(R.id.image_icon)
    ImageView imageIcon;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.txt_webname)
    TextView txtWebname;

    /**
     * Pixel sizes read once in initView and reused by setData to build the large score span.
     */
    private int textSize80;
    private int textSize40;
    private MainMessageAdapter mainMessageAdapter;
    //标题控件高度
    private float headerHeight;
    //最小高度
    private float minHeaderHeight;
    //回到顶部的高度
    private float goTopHeight;
    /**
     * Read by getIndex to decide whether to show the refresh spinner. It is set true by
     * pull-to-refresh and reset to false by onResume.
     */
    public boolean isAnimate = false;
    private MainHomePagerAdapter scoreMenusAdapter;
    /**
     * The two banner texts that onResume alternates between.
     */
    private String[] titles = {"专业方案提供\n值得信赖的方案好帮手", "在线信用评估\n30万用户共同的选择"};
    /**
     * Chooses which title the next onResume shows, and flips on every resume. With a starting
     * value of false the first resume shows titles[1], the next titles[0], then titles[1] again.
     */
    private boolean titles_two = false;
    /**
     * Gates bottom-of-scroll paging. It starts false, so no next page is requested until the first
     * article request finishes, or fails offline, and sets it back to true.
     */
    private boolean isOkRefresh = false;
    /**
     * The last article page asked for. Bottom scrolls increment it and pull-to-refresh resets it
     * to 1.
     */
    private int currentPage = 1;
    /**
     * Set by setData only for a logged-in user. The report and real-name actions require it to be
     * non-null.
     */
    private IndexModel.DatasBean indexData;
    /**
     * Minimum heights for the header image. x500 is used when a finished report's countdown line
     * is shown, and x440 otherwise.
     */
    private int x440;
    private int x500;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_main_home;
    }

    @Override
    protected void initView() {
        // The full header height depends on the API level. It is the scroll distance at which the
        // toolbar becomes fully opaque.
        if (Build.VERSION.SDK_INT >= 19) {
            headerHeight = getResources().getDimensionPixelSize(R.dimen.y168);
        } else {
            headerHeight = getResources().getDimensionPixelSize(R.dimen.y128);
        }
        //toolbar差的高度
        minHeaderHeight = getResources().getDimension(R.dimen.y98);
        //距离顶部多少距离现实顶部直通车
        goTopHeight = getResources().getDimension(R.dimen.y980);
        scrollView.setScrollViewListener(this);
        // With nested scrolling off, the list does not scroll on its own. The outer scroll view
        // carries it, which is what lets onScrollChanged detect the bottom of the articles.
        list.setNestedScrollingEnabled(false);
        mainMessageAdapter = new MainMessageAdapter(getContext());
        list.setAdapter(mainMessageAdapter);
        // A pull reloads the index with the spinner shown, and reloads article page 1 so the list
        // starts over.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isAnimate = true;
                getIndex();
                // Reset before the request, so later bottom scrolls continue from page 2.
                currentPage = 1;
                getArticleList(1);
            }
        });
        textSize80 = getResources().getDimensionPixelSize(R.dimen.x80);
        textSize40 = getResources().getDimensionPixelSize(R.dimen.x40);
        int textSize30 = getResources().getDimensionPixelSize(R.dimen.x30);
        int textSize22 = getResources().getDimensionPixelSize(R.dimen.x22);
        x440 = getResources().getDimensionPixelSize(R.dimen.x440);
        x500 = getResources().getDimensionPixelSize(R.dimen.x500);
        // Two-line labels: a dark title line over a smaller colored subtitle, built as one span
        // per button.
        Spanned textOne = Spans.with(this).font("信用小攻略\n", textSize30, Color.parseColor("#333333")).font("帮助你提升信用分", textSize22, Color.parseColor("#5177FE")).build();
        txtLeft.setText(textOne);
        Spanned textTwo = Spans.with(this).font("信用卡中心\n", textSize30, Color.parseColor("#333333")).font("超高额度极速下卡", textSize22, Color.parseColor("#FB5D62")).build();
        txtRight.setText(textTwo);
        // Only the article list is loaded here. The index is loaded by onResume, which follows
        // this setup.
        getArticleList(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on resume happen without the spinner. Only pull-to-refresh sets isAnimate, which
        // makes getIndex show it.
        isAnimate = false;
        getIndex();
        if (titles == null) {
            titles = new String[]{"专业方案提供\n值得信赖的方案好帮手", "在线信用评估\n30万用户共同的选择"};
        }
        // Both branches flip the flag. Each resume therefore shows the other title from the
        // previous one.
        if (titles_two) {
            txtAdvertisement.setText(titles[0]);
            titles_two = titles_two ? false : true;
        } else {
            txtAdvertisement.setText(titles[1]);
            titles_two = titles_two ? false : true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class has inflated the layout, because the binder looks
        // views up in rootview.
        unbinder = ButterKnife.bind(this, rootview);
        return rootview;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the click listeners and nulls every bound field. After this, only code that runs
        // while the view exists may touch those fields.
        unbinder.unbind();
    }

    public void getIndex() {
        // When offline the request is skipped, and any spinner started by the pull gesture is
        // stopped so it does not stay on.
        if (!Network.checkNetwork(getContext())) {
            ToastUtil.show(getContext(), "网络连接失败");
            refresh.setRefreshing(false);
            return;
        }
        // The spinner is forced on only for a pull-to-refresh. A resume reloads silently.
        if (isAnimate) {
            refresh.setRefreshing(true);
        }
        // The spinner is cleared in doFinally, so it stops whether the request succeeds or fails.
        // Only a successful result reaches setData.
        Api.api_service
                .getIndex()
                .compose(RxLifeUtil.checkOn(MainHomeFragment.this))
                .doFinally(() -> {
                    try {
                        refresh.setRefreshing(false);
                    } catch (NullPointerException e) {
                    }
                })
                .subscribe(model -> setData(model.datas));
    }

    public void getArticleList(int page) {//按页获取文章列表
        if (!Network.checkNetwork(getContext())) {
            ToastUtil.show(getContext(), "网络连接失败");
            // The page not asked for is asked for at the next bottom.
            currentPage = page - 1;
            isOkRefresh = true;
            return;
        }
        // The request body carries only the page number.
        CurrentPageBean item = new CurrentPageBean();
        item.current_page = page;
        Api.api_service
                .getArtileList(item)
                .compose(RxLifeUtil.checkOn(MainHomeFragment.this))
                .doFinally(() -> {
                    try {
                        isOkRefresh = true;
                    } catch (NullPointerException e) {
                    }
                })
                .subscribe(models -> setArticle(page, models.datas));
    }

    private void setArticle(final int page, final List<ArticleListModel.DatasBean> datas) {
        // Page 1 is passed with a true flag and any later page with false, which lets the adapter
        // handle a refresh differently from an appended page.
        mainMessageAdapter.add(datas, page == 1);
    }

    /**
     * Picks one of three header states from the user fields: not logged in, logged in with a score
     * of 0, or logged in with a score. The texts set here are compared verbatim in onViewClicked,
     * so changing a string means changing the matching comparison there too.
     */
    private void setData(final IndexModel.DatasBean item) {
        //滚动问答
        txtNotice.setList(item.questions);
        //信用小工具
        if (scoreMenusAdapter == null) {
            // The pager adapter is built on the first load and updated on later ones, so reloads
            // reuse the same adapter.
            scoreMenusAdapter = new MainHomePagerAdapter(pager, getChildFragmentManager(), item.scoreMenus);
        } else {
            scoreMenusAdapter.update(pager, getChildFragmentManager(), item.scoreMenus);
        }
        // The indicator is re-attached after every load, so it follows the current page count.
        indicator.setViewPager(pager);
        //信用分
        PreferenceUtils.putString(getContext(), "is_login", item.user.is_logined);
        PreferenceUtils.putString(getContext(), "realname", item.user.realname);
        PreferenceUtils.putString(getContext(), "report_sn", item.user.report_sn);
        PreferenceUtils.putString(getContext(), "report_status", item.user.report_status);
        // The value "1" means logged in. Any other value falls through to the logged-out state.
        if (item.user.is_logined.equals("1")) {
            PreferenceUtils.putString(getContext(), "has_buy_report", item.user.report_sn);
            PreferenceUtils.putInt(getContext(), "credit_score", item.user.credit_score);
            indexData = item;
            // A score of 0 means there is no score yet. The no-buy panel is shown, and btnLogin's
            // text depends on whether a real name is on file.
            if (item.user.credit_score == 0) {
                txtFloatLeft.setText("一秒造就你的信用报告");
                txtFloatRight.setText("查看报告");
                imgHasNoBuyBg.setMinimumHeight(x440);
                Glide.with(this).load(R.mipmap.img_home_top_bg).placeholder(imgHasNoBuyBg.getDrawable()).dontAnimate().into((imgHasNoBuyBg));
                layoutHasBuy.setVisibility(View.GONE);
                layoutNoBuy.setVisibility(View.VISIBLE);
                if(TextUtils.isEmpty(item.user.realname)){
                    btnLogin.setText("未实名？进行实名认证");
                }else{
                    btnLogin.setText("测测你的信用分吧！");
                }
            } else {
                // A scored user sees the level and score in the floating bar and the has-buy panel
                // with the detailed score.
                txtFloatLeft.setText("信用" + item.user.credit_level + "  信用分:" + item.user.credit_score + "分");
                txtFloatRight.setText("查看报告");
                Glide.with(this).load(R.mipmap.img_main_point_bg).placeholder(imgHasNoBuyBg.getDrawable()).dontAnimate().into((imgHasNoBuyBg));
                layoutHasBuy.setVisibility(View.VISIBLE);
                layoutNoBuy.setVisibility(View.GONE);
                //获取手机魔盒得次数
                if (item.scoreMenus != null && item.scoreMenus.size() != 0) {
                    // Stores has_get for each scoreMenus entry whose biztype is "mobile". If
                    // several entries match, the last one wins.
                    for (int i = 0; i < item.scoreMenus.size(); i++) {
                        if (item.scoreMenus.get(i).biztype.equals("mobile")) {
                            PreferenceUtils.putInt(getContext(), "mobile_get", item.scoreMenus.get(i).has_get);
                        }
                    }
                }
                // The score number is drawn at textSize80 and the unit after it at textSize40,
                // both in white.
                Spanned pointInfo = Spans.with(this).font(item.user.credit_score + "", textSize80, Color.parseColor("#FFFFFF")).font("分", textSize40, Color.parseColor("#FFFFFF")).build();
                txtCreditPoint.setText(pointInfo);
                txtInfoLeft.setText("逾期记录：" + item.user.overdue_num + "\n信用等级：" + item.user.credit_level);
                txtInfoRight.setText("在借金额：" + item.user.borrow_money + "\n可提升至：" + item.user.allow_up_score);
                //请求过获取过报告
                if (!TextUtils.isEmpty(item.user.report_sn) && item.user.report_status.equals("2")) {
                    imgHasNoBuyBg.setMinimumHeight(x500);
                    txtCreditContent.setVisibility(View.VISIBLE);
                    // report_use_finish_time is multiplied by 1000 so that it is in milliseconds,
                    // like System.currentTimeMillis(). For example, 1000 becomes 1000000 ms before
                    // the distance is computed.
                    txtCreditContent.setText("您的" + getReportLevel(item.user.report_level) + "信用报告可更新时间剩余" + Util.getDistanceTime(Long.valueOf(item.user.report_use_finish_time) * 1000, System.currentTimeMillis()));
                } else {
                    imgHasNoBuyBg.setMinimumHeight(x440);
                    txtCreditContent.setVisibility(View.GONE);
                    txtCreditContent.setText("");
                }
                // Asks MainActivity for getLimu only while its initLimuSuccess flag is false, so
                // repeated loads stop calling it once it has succeeded.
                if (!((MainActivity) getActivity()).initLimuSuccess) {
                    ((MainActivity) getActivity()).getLimu();
                }
            }
        } else {
            // Logged-out state. "去登录" here and the matching btnLogin text are what route the
            // clicks to LoginActivity.
            txtFloatLeft.setText("一秒造就你的信用报告");
            txtFloatRight.setText("去登录");
            imgHasNoBuyBg.setMinimumHeight(x440);
            Glide.with(this).load(R.mipmap.img_home_top_bg).placeholder(imgHasNoBuyBg.getDrawable()).dontAnimate().into((imgHasNoBuyBg));
            layoutHasBuy.setVisibility(View.GONE);
            layoutNoBuy.setVisibility(View.VISIBLE);
            btnLogin.setText("还未登录？去登录！");
        }

    }

    /**
     * Maps report levels "1" to "3" to the label shown in the countdown line. Any other value
     * yields an empty string, so the line reads without a level label.
     */
    public String getReportLevel(String level) {
        String s;
        switch (level) {
            case "1":
                s = "基础版";
                break;
            case "2":
                s = "中级版";
                break;
            case "3":
                s = "高级版";
                break;
            default:
                s = "";
                break;
        }
        return s;
    }

    /**
     * These ids match the eight views that the binder wires to this method.
     */
    @OnClick({R.id.btn_go_top,R.id.txt_float_left, R.id.txt_float_right,R.id.btn_login, R.id.txt_notice,R.id.txt_name,R.id.btn_report,R.id.txt_left})
    public void onViewClicked(View view) {
        // Clicks are dropped whenever UI.isFastClick() returns true, on top of the binder's own
        // debouncing.
        if (UI.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_login:
                // The action is chosen by the button's current text, which setData set. A text
                // other than the three matched strings does nothing.
                if (UI.toString(btnLogin).equals("还未登录？去登录！")) {
                    Util.startActivity(getContext(), LoginActivity.class);
                } else if(UI.toString(btnLogin).equals("未实名？进行实名认证")){
                    showShiMingDialog();
                } else if(UI.toString(btnLogin).equals("测测你的信用分吧！")){
                    Intent intentReport = new Intent(getActivity(), NewReportShowActivity.class);
                    intentReport.putExtra("biztype", "index");
                    startActivity(intentReport);
                    getActivity().overridePendingTransition(R.anim.right_enter, R.anim.left_out);
                }
                break;
            case R.id.txt_notice:
                Util.startActivity(getContext(), CommonQuestionActivity.class);
                break;
            case R.id.txt_float_right:
                // "查看报告" leads to the real-name dialog or to the report, depending on whether a
                // real name is on file. It does nothing until indexData is loaded.
                if (txtFloatRight.getText().toString().equals("查看报告")) {
                    if (indexData != null && indexData.user != null) {
                        if (TextUtils.isEmpty(indexData.user.realname)) {
                            showShiMingDialog();
                        } else {
                            gotoWatchReport();
                        }
                    }
                }else if(txtFloatRight.getText().toString().equals("去登录")){
                    Util.startActivity(getContext(), LoginActivity.class);
                }
                break;
            case R.id.btn_go_top:
                // Posted to the scroll view, so the animation starts from its message queue
                // instead of inside the click dispatch.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollToPosition(0, 0);
                    }
                });
                break;
            case R.id.btn_report:
                    gotoWatchReport();
                break;
        }
    }
    /**
     * Confirming opens IdcardIdentityActivity and cancelling only closes the dialog.
     */
    private void showShiMingDialog() {
        Dialog.gotoShiMing(getContext(),new Dialog.DialogDefaultClickListener() {
            @Override
            public void confirm() {
                Util.startActivity(getContext(), IdcardIdentityActivity.class);
            }

            @Override
            public void cancel() {
            }
        }).show();
    }
    /**
     * Animates the scroll view's scrollX and scrollY properties to the target together over 1000
     * ms, instead of jumping there.
     */
    public void scrollToPosition(int x, int y) {
        ObjectAnimator xTranslate = ObjectAnimator.ofInt(scrollView, "scrollX", x);
        ObjectAnimator yTranslate = ObjectAnimator.ofInt(scrollView, "scrollY", y);
        AnimatorSet animators = new AnimatorSet();
        animators.setDuration(1000);
        animators.playTogether(xTranslate, yTranslate);
        animators.start();
    }

    /**
     * Does nothing until setData has stored a logged-in index. The slide transition is applied
     * after the report screen is started.
     */
    private void gotoWatchReport() {
        if (indexData != null) {
            Intent intentReport = new Intent(getActivity(), NewReportShowActivity.class);
            intentReport.putExtra("biztype", "index");
            startActivity(intentReport);
            getActivity().overridePendingTransition(R.anim.right_enter, R.anim.left_out);
        }
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        /**
         * 到底加载分页数据
         * */
        int height = scrollView.getChildAt(0).getMeasuredHeight() - scrollView.getMeasuredHeight();
        // Fires only when y exactly equals the maximum scroll, which is the child's height minus
        // the viewport height, and only while a load is allowed. The flag is cleared first, so
        // further bottom events are ignored until the request sets it back.
        if (y == height && isOkRefresh) {
            isOkRefresh = false;
            currentPage++;
            getArticleList(currentPage);
        }

        // The fade uses the view's current scrollY rather than the y parameter.
        float scrollY = scrollView.getScrollY();
        float headerBarOffsetY = headerHeight - minHeaderHeight;
        // The opacity ramps from 0 to 1 over headerHeight minus minHeaderHeight. For example, with
        // a 168 px header and 98 px minimum the ramp spans 70 px. At scrollY 35, offset = 1 −
        // 35/70 = 0.5, so alpha is 127. From 70 px on, the max() clamps the term to 0, so offset
        // is 1.
        float offset = 1 - Math.max((headerBarOffsetY - scrollY) / headerBarOffsetY, 0F);
        // The go-to-top button shows only after scrolling past goTopHeight.
        if (scrollY >= goTopHeight) {
            btnGoTop.setVisibility(View.VISIBLE);
        } else {
            btnGoTop.setVisibility(View.GONE);
        }
        // Past the full header height the toolbar is opaque blue with white text. At exactly 0 it
        // is hidden.
        if (scrollY >= headerHeight) {
            layoutToolbar.setVisibility(View.VISIBLE);
            layoutToolbar.setBackgroundColor(Color.argb(255, 81, 119, 254));
            txtFloatLeft.setTextColor(Color.argb(255, 255, 255, 255));
            txtFloatRight.setTextColor(Color.argb(255, 255, 255, 255));
        } else if (scrollY == 0f) {
            layoutToolbar.setVisibility(View.GONE);
        } else {
            // Between the top and headerHeight, the toolbar and its two texts share the alpha 255
            // * offset, so they fade in together.
            layoutToolbar.setVisibility(View.VISIBLE);
            layoutToolbar.setBackgroundColor(Color.argb((int) (255 * offset), 81, 119, 254));
            txtFloatLeft.setTextColor(Color.argb((int) (255 * offset), 255, 255, 255));
            txtFloatRight.setTextColor(Color.argb((int) (255 * offset), 255, 255, 255));
        }
    }

}
