/*
 * Runs a membership purchase screen that lists products, lets the user pick one, and starts either
 * a WeChat or an Alipay payment for it. A pay button asks the view model to create an order, and
 * the LiveData result goes to wxPay or aliPay, which launch the payment SDK on the network
 * executor. When a payment reports success, through the Alipay result map or a PaySuccessEvent,
 * checkVip logs in again with the stored credentials, saves the refreshed login data and closes
 * the screen. The product list, the selected index and the progress dialog are shared by these
 * steps, and the product query must fill the list before a pay button does anything.
 */
package com.eldarix.ai.ui.activity.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.kongzue.dialog.v2.CustomDialog;
import com.kongzue.dialog.v2.WaitDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.eldarix.ai.APPConfig;
import com.eldarix.ai.App;
import com.eldarix.ai.AppExecutors;
import com.eldarix.ai.R;
import com.eldarix.ai.base.BaseActivity;
import com.eldarix.ai.bean.VipDesBean;
import com.eldarix.ai.event.LoginEvent;
import com.eldarix.ai.event.PaySuccessEvent;
import com.eldarix.ai.net.AesReq;
import com.eldarix.ai.net.HttpApiService;
import com.eldarix.ai.net.HttpUtils;
import com.eldarix.ai.net.data.ApiResponse;
import com.eldarix.ai.net.data.DataResponse;
import com.eldarix.ai.net.req.LoginReq;
import com.eldarix.ai.net.res.AesRes;
import com.eldarix.ai.net.res.AliCreateOrderRes;
import com.eldarix.ai.net.res.CreateOrderRes;
import com.eldarix.ai.net.res.LoginRes;
import com.eldarix.ai.net.res.OrderStatus;
import com.eldarix.ai.net.res.ProductRes;
import com.eldarix.ai.ui.adapter.PayAdapter;
import com.eldarix.ai.ui.adapter.VipDesAdapter;
import com.eldarix.ai.ui.viewmodel.PayViewModel;
import com.eldarix.ai.utils.ClickUtils;
import com.eldarix.ai.utils.Des3Util;
import com.eldarix.ai.utils.JumpUtils;
import com.eldarix.ai.utils.LogUtils;
import com.eldarix.ai.utils.PayResult;
import com.eldarix.ai.utils.SPUtils;
import com.eldarix.ai.utils.StatusBarUtil;
import com.eldarix.ai.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = JumpUtils.PAY)
public class PayActivity extends BaseActivity<PayViewModel> {

    /**
     * Type codes passed to viewModel.createOrder: 1 asks for the WeChat order, whose result
     * arrives on createOrderLiveData, and 2 for the Alipay order on aliCreateOrderLiveData.
     */
    public static final int TYPE_WXPAY = 1;
    public static final int TYPE_ALIPAY = 2;

    @BindView(R.id.tv_comfirm)
    TextView tvWxComfirm;
    @BindView(R.id.tv_ali_pay)
    TextView tvAliComfirm;
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_phone)
    AppCompatTextView tvPhone;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.rv_vip_tips)
    RecyclerView mVipDesRv;
    @BindView(R.id.tv_read_protocol)
    TextView tvReadProtocol;
    /**
     * Backs the adapter; it starts empty in initView and grows only in the product query observer,
     * so both pay buttons return early until it has entries.
     */
    private List<ProductRes.Product> list;
    private PayAdapter adapter;
    /**
     * Index into list of the last tapped row; it defaults to 0, so without a tap the first product
     * is ordered.
     */
    private int selectProduct;
    /**
     * One dialog shared by order creation and the VIP recheck; the order observers and checkVip
     * dismiss it, and the null checks cover calls before initView creates it.
     */
    private ProgressDialog progressDialog;
    private boolean isWxPay;

    /**
     * Loop condition for getOrderStatus; each terminal order status, and the retry limit, set it
     * to false.
     */
    AtomicBoolean shouldLoading = new AtomicBoolean(true);
    private String orderNo;
    /**
     * Counts one-second waits while an order stays at status 1; polling stops once it exceeds 10.
     */
    private int orderStatusNumbes = 0;

    /**
     * Kept so the dialog's own buttons and onDestroy can dismiss it.
     */
    private CustomDialog mLogoutDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucent(this);
    }

    @Override
    protected void initViewModel() {
        // Each result is appended to the existing list rather than replacing it, and a null result
        // only shows an error toast.
        viewModel.queryProductLiveData.observe(this, res -> {
            if (res != null) {
                List<ProductRes.Product> productList = res.getList();
                list.addAll(productList);
                adapter.setNewData(list);
            } else {
                ToastUtils.showToast("获取商品错误");
            }
        });

        // The dialog shown by onViewClicked is dismissed before the result is checked, so it
        // closes on both success and failure.
        viewModel.createOrderLiveData.observe(this, res -> {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (res != null) {
                wxPay(res);
            } else {
                ToastUtils.showToast("订单获取失败，请重试");
            }
        });

        // Unlike the other observers, this one is registered without a lifecycle owner.
        viewModel.aliCreateOrderLiveData.observeForever(new Observer<AliCreateOrderRes>() {
            @Override
            public void onChanged(AliCreateOrderRes aliCreateOrderRes) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (aliCreateOrderRes != null) {
                    aliPay(aliCreateOrderRes.getOrderStr());
                } else {
                    ToastUtils.showToast("订单获取失败，请重试");
                }
            }
        });

        // Receives the map that aliPay posts from the SDK. Each listed status string shows its own
        // error toast and stops there, while any other status is treated as paid: the dialog is
        // shown and checkVip runs one second later.
        viewModel.payResultLiveData.observe(this, resultMap -> {
                    PayResult payResult = new PayResult(resultMap);
                    LogUtils.d("PayResult=" + payResult.toString());
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "4000")) {
                        ToastUtils.showToast("订单支付失败");
                    } else if (TextUtils.equals(resultStatus, "5000")) {
                        ToastUtils.showToast("重复请求");
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtils.showToast("用户取消");
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        ToastUtils.showToast("网络错误");
                    } else if (TextUtils.equals(resultStatus, "其它")) {
                        ToastUtils.showToast("其它支付错误");
                    } else {
                        if (progressDialog != null) {
                            progressDialog.show();
                        }
                        new Handler().postDelayed(this::checkVip, 1000);
                    }
                }
        );

        // The status-3 and status-4 branches of getOrderStatus post failed responses here, so
        // their message is shown as a toast; a successful response closes the screen.
        viewModel.orderStateLiveData.observe(this, response -> {
            if (response.isSuccess()) {
                finish();
            } else {
                ToastUtils.showToast(response.getMessage());
            }
        });


        // Driven from the polling loop in getOrderStatus, which posts true when it starts and
        // false when it stops.
        viewModel.dialogLiveData.observe(this, show -> {
            if (show) {
                WaitDialog.show(this, "获取支付结果...");
            } else {
                WaitDialog.dismiss();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        isWxPay = true;
        list = new ArrayList<>();

        // Created once here and reused by every payment step.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("处理中");

        adapter = new PayAdapter(list, PayActivity.this);
        LinearLayoutManager payGridLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(payGridLayoutManager);
        recyclerview.setAdapter(adapter);
        // Stores the index for the pay buttons and has the adapter mark that row as selected.
        adapter.setOnItemClickListener((adapter, view, i) -> {
            selectProduct = i;
            this.adapter.setSelect(i);
        });

        tvPhone.setText(APPConfig.getUserName());

        ivBack.setOnClickListener(view -> showLogoutDialog());

        // Each pay button is hidden when its flag in the stored login response is 0; with no
        // stored login response both stay visible.
        if (APPConfig.getLoginRes() != null) {
            //wxOpen 为 0 时隐藏微信支付
            if (APPConfig.getLoginRes().getWxOpen() == 0) {
                tvWxComfirm.setVisibility(View.GONE);
            }
            //alipayOpen 为 0 时隐藏支付宝支付
            if (APPConfig.getLoginRes().getAlipayOpen() == 0) {
                tvAliComfirm.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initData() {
        // Rows of the free-versus-VIP comparison table; the first row holds the column titles, and
        // how the "0" and "1" values appear is up to VipDesAdapter.
        List<VipDesBean> desBeans = new ArrayList<>();
        desBeans.add(new VipDesBean("", "免费用户", "VIP用户"));
        desBeans.add(new VipDesBean("AI版本", "3.5", "4.0"));
        desBeans.add(new VipDesBean("字数限制", "400", "不限字数"));
        desBeans.add(new VipDesBean("生成速度", "普通通道", "专有通道"));
        desBeans.add(new VipDesBean("广告数量", "有弹窗", "无弹窗"));
        desBeans.add(new VipDesBean("不限次数", "0", "1"));
        desBeans.add(new VipDesBean("专属客服", "0", "1"));
        desBeans.add(new VipDesBean("每天赠送次数", "1", "无限制"));

        mVipDesRv.setLayoutManager(new LinearLayoutManager(this));
        VipDesAdapter desAdapter = new VipDesAdapter(desBeans);
        mVipDesRv.setAdapter(desAdapter);
        // Starts the request whose result fills list through queryProductLiveData.
        viewModel.queryProduct();

        tvReadProtocol.setText("购买即表示同意《会员服务协议》");
        // The agreement line is visible only when App.isHuawei or App.isOppo is set and
        // APPConfig.isShenHeOK() is false; otherwise it is hidden but still configured below.
        if ((App.isHuawei || App.isOppo) && !APPConfig.isShenHeOK()) {
            tvReadProtocol.setVisibility(View.VISIBLE);
        } else {
            tvReadProtocol.setVisibility(View.GONE);
        }
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append("购买即表示同意《会员服务协议》");
        // The text is 15 characters long, and offsets 7 to 15 (end exclusive) cover the 8
        // characters from the opening to the closing title bracket, so only the agreement title
        // opens web page 2 when tapped.
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                JumpUtils.goWeb(2, false);
            }
        }, 7, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvReadProtocol.setText(sb);
        // The color span uses the same range, and the text is set again afterwards so the view
        // shows the builder with both spans.
        sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorTheme)), 7, 15, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        tvReadProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvReadProtocol.setText(sb);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_pay;
    }

    /**
     * Handles a PaySuccessEvent on the main thread the same way as a successful Alipay result:
     * show the dialog and recheck VIP status after one second.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PaySuccessEvent event) {
        if (progressDialog != null) {
            progressDialog.show();
        }
        new Handler().postDelayed(this::checkVip, 1000);
    }

    /**
     * Refreshes the user's status by repeating the login. The stored credentials are serialized to
     * JSON, encoded with Des3Util, wrapped in AesReq and sent synchronously on the network
     * executor. On code 0 the decoded login data and token are saved, a LoginEvent is posted, and
     * the screen closes with a toast chosen by APPConfig.isVip(). Any other code closes it without
     * a toast.
     */
    private void checkVip() {

        AppExecutors.runNetworkIO(() -> {

            String phone = APPConfig.getUserName();
            String pwd = APPConfig.getUserPassword();

            LoginReq loginReq = new LoginReq(phone, pwd);
            Gson gson = new Gson();
            String json = gson.toJson(loginReq);
            String encrypt = Des3Util.encode(json);
            AesReq req = new AesReq(encrypt);
            DataResponse<AesRes> dataResponse = HttpUtils.getService(HttpApiService.class).login(req);

            // The dialog is dismissed on the UI thread before the response code is checked, so it
            // closes whichever branch follows.
            runOnUiThread(() -> {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            });
            if (dataResponse.getCode() == 0) {
                String data = dataResponse.getData().getEncryptStr();
                String loginData = Des3Util.decode(data);
                LoginRes loginRes = gson.fromJson(loginData, LoginRes.class);
                // Saved before LoginEvent is posted and before isVip() is read, so subscribers and
                // the check see the refreshed login info.
                SPUtils.setParam("logininfo", loginData);
                SPUtils.setParam("token", loginRes.getAccessTokenVO().getToken());
                EventBus.getDefault().post(new LoginEvent());
                if (APPConfig.isVip()) {
                    runOnUiThread(() -> {
                        ToastUtils.showToast("开通成功");
                        finish();
                    });
                } else {
                    runOnUiThread(() -> {
                        ToastUtils.showToast("我们已为您开通，如果未生效请重试重新登录");
                        finish();
                    });
                }
            } else {
                finish();
            }
        });
    }

    /**
     * Returns with a toast if WeChat is not installed. Otherwise it fills a PayReq from the
     * server's order fields and sends it through the SDK on the network executor. Only whether the
     * request was sent is logged here; the payment outcome arrives separately, as a
     * PaySuccessEvent.
     */
    private void wxPay(CreateOrderRes orderVo) {

        IWXAPI api = WXAPIFactory.createWXAPI(this, APPConfig.getWXpayId());
        boolean wxAppInstalled = api.isWXAppInstalled();
        if (!wxAppInstalled) {
            ToastUtils.showToast("请先安装微信 ");
            return;
        }
        AppExecutors.runNetworkIO(() -> {

            // The product is read by selectProduct when the request is built, not when the order
            // was created.
            ProductRes.Product product = list.get(selectProduct);

            PayReq request = new PayReq();
            request.appId = orderVo.getAppId();
            request.partnerId = orderVo.getPartnerId();
            request.prepayId = orderVo.getPrepayId();
            request.packageValue = orderVo.getPackageValue();
            request.nonceStr = orderVo.getNonceStr();
            // PayReq takes the timestamp as a string, so the numeric value is converted.
            request.timeStamp = String.valueOf(orderVo.getTimestamp());
            request.sign = orderVo.getSign();
            //透传，传递一些与商品相关的信息
            request.extData = product.getName() + product.getPrice() + product.getProductDesc();

            boolean b = api.sendReq(request);
            if (b) {
                LogUtils.d("支付调起");
            } else {
                LogUtils.d("支付没调起");
            }
        });
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow returns, so it runs on the network executor, and
     * its result map is posted to payResultLiveData for the observer in initViewModel.
     */
    private void aliPay(String payinfo) {
        AppExecutors.runNetworkIO(() -> {

            PayTask alipay = new PayTask(PayActivity.this);
            Map<String, String> resultMap = alipay.payV2(payinfo, true);
            viewModel.payResultLiveData.postValue(resultMap);
        });
    }

    /**
     * Polls the order status on the network executor until shouldLoading turns false. Status 1
     * waits one second and retries up to the orderStatusNumbes limit, status 2 repeats the login
     * request, and statuses 3 and 4 post a failure message to orderStateLiveData. Each stopping
     * branch also hides the wait dialog. Long.valueOf throws NumberFormatException for a
     * non-numeric orderNo.
     */
    private void getOrderStatus(String orderNo) {

        // Each call starts its own retry count from zero.
        orderStatusNumbes = 0;

        HttpApiService apiService = HttpUtils.getService(HttpApiService.class);

        AppExecutors.runNetworkIO(() -> {

            viewModel.dialogLiveData.postValue(true);

            while (shouldLoading.get()) {
                long orderId = Long.valueOf(orderNo);
                DataResponse<OrderStatus> response = apiService.queryOrderStatus(orderId);
                if (response.isSuccess()) {
                    int status = response.getData().getOrder().getStatus();
                    switch (status) {
                        case 1:
                            try {
                                Thread.sleep(1 * 1000);
                                orderStatusNumbes++;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // Example: after the eleventh one-second wait at status 1 the counter
                            // reads 11, so polling stops and the dialog hides without any message.
                            if (orderStatusNumbes > 10) {
                                viewModel.dialogLiveData.postValue(false);
                                shouldLoading.set(false);
                            }
                            break;
                        case 2:
                            shouldLoading.set(false);
                            String userName = APPConfig.getUserName();
                            String userPassword = APPConfig.getUserPassword();

                            LoginReq loginReq = new LoginReq(userName, userPassword);
                            Gson gson = new Gson();
                            String loginjson = gson.toJson(loginReq);
                            String encrypt = Des3Util.encode(loginjson);
                            AesReq req = new AesReq(encrypt);
                            // Only the request is sent; its response is not read or stored.
                            apiService.login(req);

                            viewModel.dialogLiveData.postValue(false);
                            break;
                        case 3:
                            shouldLoading.set(false);
                            viewModel.dialogLiveData.postValue(false);
                            viewModel.orderStateLiveData.postValue(ApiResponse.<LoginRes>fail("交易已退款"));
                            break;
                        case 4:
                            shouldLoading.set(false);
                            viewModel.dialogLiveData.postValue(false);
                            viewModel.orderStateLiveData.postValue(ApiResponse.<LoginRes>fail("交易已关闭"));
                            break;
                    }
                }
            }
        });
    }

    /**
     * Both buttons follow the same steps with different type codes. A fast double tap is ignored,
     * and the handler returns if selectProduct has no product (for example while list is still
     * empty). Otherwise it shows the dialog and asks the view model to create the order.
     */
    @OnClick({R.id.tv_comfirm, R.id.tv_ali_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_comfirm:
                if (!ClickUtils.isFastDoubleClick()) {
                    if (selectProduct >= list.size()) {
                        return;
                    }
                    if (progressDialog != null) {
                        progressDialog.show();
                    }
                    ProductRes.Product product = list.get(selectProduct);
                    viewModel.createOrder(product, TYPE_WXPAY);
                }
                break;
            case R.id.tv_ali_pay:
                if (!ClickUtils.isFastDoubleClick()) {
                    if (selectProduct >= list.size()) {
                        return;
                    }
                    if (progressDialog != null) {
                        progressDialog.show();
                    }
                    ProductRes.Product product = list.get(selectProduct);
                    viewModel.createOrder(product, TYPE_ALIPAY);
                }
                break;
        }
    }

    public boolean hasAliPay() {
        return checkApkExist("com.eg.android.AlipayGphone");
    }

    public boolean hasWeixin() {
        return checkApkExist("com.tencent.mm");
    }

    /**
     * Builds a short text that states, for each of the two package names, whether it is installed.
     */
    private String getPaydesc() {
        StringBuffer buffer = new StringBuffer();
        if (checkApkExist("com.eg.android.AlipayGphone")) {
            buffer.append("有支付宝,");
        } else {
            buffer.append("无支付宝.");
        }
        if (checkApkExist("com.tencent.mm")) {
            buffer.append("有微信。");
        } else {
            buffer.append("无微信。");
        }
        return buffer.toString();
    }

    /**
     * 检查手机上是否安装了指定的软件
     */
    public boolean checkApkExist(String packageName) {
        // A null or empty name returns false without querying the package manager.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // getApplicationInfo throws NameNotFoundException for an unknown package, which
            // becomes false; GET_UNINSTALLED_PACKAGES also matches apps uninstalled with their
            // data kept.
            getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Back does not close the screen directly; it opens the same confirmation dialog as the back
     * icon.
     */
    @Override
    public void onBackPressed() {
        showLogoutDialog();
    }

    /**
     * Shows a dialog that cannot be cancelled. The tv_ok button only dismisses it, while the
     * tv_cancel button, labelled as the exit action, finishes the activity and then dismisses the
     * dialog.
     */
    private void showLogoutDialog() {
        mLogoutDialog = CustomDialog.show(this, R.layout.dialog_message, (dialog, v) -> {
            dialog.setCanCancel(false);
            TextView title = v.findViewById(R.id.tv_title);
            TextView message = v.findViewById(R.id.tv_msg);
            TextView tvOK = v.findViewById(R.id.tv_ok);
            TextView tvCancle = v.findViewById(R.id.tv_cancel);
            title.setText("优惠提示");
            message.setText("会员优惠即将结束，您真的要退出页面吗？");
            tvCancle.setText("退出");
            tvOK.setText("我再想想");
            v.findViewById(R.id.tv_ok).setOnClickListener(v1 -> mLogoutDialog.doDismiss());
            v.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> {
                finish();
                mLogoutDialog.doDismiss();
            });
        });

    }

    /**
     * Dismisses the confirmation dialog if it is still held when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLogoutDialog != null) {
            mLogoutDialog.doDismiss();
        }
    }
}
