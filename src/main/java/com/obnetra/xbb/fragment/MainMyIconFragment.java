/*
 * Shows a four-column grid of tool entries and maps each tapped entry's key string to an action.
 * Entries come only through setData, and initView hands them to the adapter once. Most keys show
 * one shared toast text. "all_auth" posts a CertIndexEvent. "bankcard" and "callrecord" first
 * check the user's certification, and may open a confirm dialog that leads to an identity or
 * operator verification screen.
 */
package com.obnetra.xbb.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.BankShareActivity;
import com.obnetra.xbb.activity.BuyReportActivity;
import com.obnetra.xbb.activity.CallLogActivity;
import com.obnetra.xbb.activity.IdcardIdentityActivity;
import com.obnetra.xbb.activity.PhoneIdentityActivity;
import com.obnetra.xbb.adapter.MainMyIconAdapter;
import com.obnetra.xbb.api.model.UserHomeModel;
import com.obnetra.xbb.constant.UserInfoGlobal;
import com.obnetra.xbb.event.CertIndexEvent;
import com.obnetra.xbb.util.Dialog;
import com.obnetra.xbb.util.PreferenceUtils;
import com.obnetra.xbb.util.ToastUtil;
import com.obnetra.xbb.util.Util;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainMyIconFragment extends BaseFragment {

    @BindView(R.id.list)
    RecyclerView list;
    Unbinder unbinder;
    private MainMyIconAdapter adapter;
    /**
     * Stays null until setData is called; initView skips the adapter update when it is null or
     * empty.
     */
    private List<UserHomeModel.DatasBean.ToolsBean> listdata;

    public MainMyIconFragment() {
        // Required empty public constructor
    }


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_main_icon;
    }

    /**
     * Only stores the reference. The adapter reads it once in initView, so a list set after the
     * view is built is not shown until the view is rebuilt.
     */
    public void setData(List<UserHomeModel.DatasBean.ToolsBean> list) {
        this.listdata = list;
    }

    @Override
    protected void initView() {
        list.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new MainMyIconAdapter(getContext());
        adapter.setOnChooseListener(new MainMyIconAdapter.OnChooseListener() {
            @Override
            public void onClick(String content) {
                // content must not be null, because a switch on a null String throws
                // NullPointerException.
                switch (content) {
                    // This key, the other keys that only toast, and any unknown key that reaches
                    // default all show the same toast text.
                    case "contract_temp": //合同模板
                        ToastUtil.makeText(getContext(), "功能开发中，敬请期待");
                        break;
                    case "all_auth":
                        // Posting to EventBus is the only thing done for "all_auth"; whichever
                        // subscribers are registered handle the event.
                        EventBus.getDefault().post(new CertIndexEvent());
                        break;
                    case "clear_overdue": //清理逾期
                        ToastUtil.makeText(getContext(), "功能开发中，敬请期待");
                        break;
                    case "miss_promise": //不守信
                        ToastUtil.makeText(getContext(), "功能开发中，敬请期待");
                        break;
                    case "be_executor": //被执行
                        ToastUtil.makeText(getContext(), "功能开发中，敬请期待");
                        break;
                    case "rogue":
                        ToastUtil.makeText(getContext(), "功能开发中，敬请期待");
                        break;
                    case "bankcard": //银行卡分享
                        // A certified user opens the bank share screen directly. Otherwise a
                        // dialog offers identity check, and cancel does nothing.
                        if (UserInfoGlobal.isIdcardCert()) {
                            Util.startActivity(getActivity(), BankShareActivity.class);
                        } else {
                            Dialog.showIdcardDialog(getContext(), "提示", "你尚未进行身份认证", "前往认证", new Dialog.DialogDefaultClickListener() {
                                @Override
                                public void confirm() {
                                    Util.startActivity(getActivity(), IdcardIdentityActivity.class);
                                }

                                @Override
                                public void cancel() {

                                }
                            });

                        }
                        break;
                    case "callrecord":
                        // "callrecord" checks in order: ID card certification, then isHasBuy, then
                        // the stored "mobile_get" value. An uncertified user only gets the dialog
                        // at the else branch.
                        if (UserInfoGlobal.isIdcardCert()) {
                            if (!UserInfoGlobal.isHasBuy()) {
                                // A certified user who has not bought is sent to the buy screen
                                // before any operator check.
                                Util.startActivity(getActivity(), BuyReportActivity.class);
                            } else {
                                // "mobile_get" defaults to 0 when it was never stored. A value of
                                // 0 asks for operator verification, 1 opens the call log and 2
                                // shows a waiting toast. Any other value, such as 3, does nothing.
                                // The preference is read again for each branch it reaches.
                                if (PreferenceUtils.getInt(getContext(), "mobile_get", 0) == 0) {
                                    Dialog.showIdcardDialog(getActivity(), "提示", "请先进行运营商认证", "前往认证", new Dialog.DialogDefaultClickListener() {
                                        @Override
                                        public void confirm() {
                                            Util.startActivity(getActivity(), PhoneIdentityActivity.class);
                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    });

                                } else if (PreferenceUtils.getInt(getContext(), "mobile_get", 0) == 1) {
                                    Util.startActivity(getActivity(), CallLogActivity.class);
                                } else if (PreferenceUtils.getInt(getContext(), "mobile_get", 0) == 2) {
                                    ToastUtil.makeText(getActivity(), "运营商测评中，请稍后查看");
                                }
                            }
                        } else {
                            Dialog.showIdcardDialog(getActivity(), "提示", "请先进行实名认证", "前往认证", new Dialog.DialogDefaultClickListener() {
                                @Override
                                public void confirm() {
                                    Util.startActivity(getActivity(), IdcardIdentityActivity.class);
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                        }
                        break;
                    default:
                        ToastUtil.makeText(getContext(), "功能开发中，敬请期待");
                        break;
                }
            }
        });
        // The adapter is attached first, so the grid is set up even when there are no entries to
        // show.
        list.setAdapter(adapter);
        if (listdata != null && listdata.size() != 0) {
            adapter.update(listdata);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so onDestroyView can clear the bound list field.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the list field after the base class has torn down the view.
        unbinder.unbind();
    }

}
