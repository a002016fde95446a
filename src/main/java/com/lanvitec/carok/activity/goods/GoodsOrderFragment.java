/*
 * Shows one tab of the user's goods orders in a RecyclerView, built from the GoodsOrderBean passed
 * in the fragment arguments and chosen by the tab position. Each row's sections, buttons and
 * status text follow the order's status code, and status-0 rows run a countdown to fifteen minutes
 * after creation. Row actions cancel an order, confirm receipt, open the detail or pay screens, or
 * show a message dialog; cancel removes the row locally, while confirm asks the host
 * GoodsOrderListActivity to reload. On resume, a pending payment can be queried through
 * PayManager, and a successful query leads on the UI thread to checkPayment, which either toasts
 * and reloads or shows a real-name dialog. Every countdown started while binding is kept in timers
 * and stopped in onDestroyView.
 */
package com.lanvitec.carok.activity.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.pay.PayPrepaidActivity;
import com.lanvitec.carok.activity.uploadimg.ScanIdCardActivity;
import com.lanvitec.carok.bean.GoodsOrderBean;
import com.lanvitec.carok.bean.PayWay;
import com.lanvitec.carok.wxapi.WXPayEntryActivity;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

import app.common.AppConfig;
import app.common.AppUtils;
import app.common.CountdownTimer;
import app.common.DateTimeUtil;
import app.common.DebounceToast;
import app.common.DialogHelper;
import app.common.ImageLoader2;
import app.common.ViewUtils;

import service.PayManager;
import service.UserSession;

import v4.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoodsOrderFragment extends BaseFragment {

    /**
     * Read by queryPendingPayment to decide which pay way is queried; any value other than ALIPAY
     * or WECHAT makes the query do nothing.
     */
    private PayWay payWay;
    private String wechatOrderId;
    private String alipayOrderId;
    /**
     * Consumed once in onResume: reset to false, then a payment query is posted only if
     * wechatOrderId is non-empty.
     */
    private boolean payPending;
    /**
     * Backing list of the adapter; adapter positions index it directly, so every change must be
     * followed by an adapter notification.
     */
    private List<GoodsOrderBean.OrderBean> orderList = new ArrayList<>();
    /**
     * Created in onActivityCreated and null before then; deleteOrder's success callback uses it.
     */
    private OrderAdapter adapter;
    /** The rows' running countdowns, stopped when the view goes. */
    private List<CountdownTimer> timers = new ArrayList<>();


    /**
     * Assigned by GoodsOrderFragment_ViewBinding, which fails binding if either id is missing from
     * the layout.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.v_empty)
    View vEmpty;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_goods_detail;
    }

    @Override
    protected void initView() {

    }

    /**
     * Asks the server to cancel orderId; only on success is the row at position removed and the
     * list redrawn, and failures are dropped silently, so position must still point at the same
     * order when the reply arrives.
     */
    public void deleteOrder(int position, String orderId) {
        RetrofitManager.getInstance().getWebApi().cancelGoodsOrder(orderId)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseResultSubscriber<Object>() {
                    @Override
                    public void onFailure(String message, Throwable e) {

                    }

                    @Override
                    public void onSuccess(Object bean) {
                        // Removing shifts every later order down by one; because item ids are
                        // positions, the whole list is rebound rather than just the removed row.
                        orderList.remove(position);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

    /**
     * Fills orderList from the arguments and attaches the adapter. Tab 0 concatenates the unpaid,
     * notReceived, complete and afterSales lists in that order; tabs 1 to 4 take one list each;
     * any other position leaves the list empty so the empty view shows.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Cleared first so a second onActivityCreated on the same instance does not append the
        // orders twice.
        orderList.clear();
        // Missing arguments or data return before the RecyclerView gets an adapter, leaving vEmpty
        // as the layout defines it.
        if (getArguments() == null) {
            return;
        }
        int position = getArguments().getInt("position");
        GoodsOrderBean data = (GoodsOrderBean) getArguments().getSerializable("data");
        if (data == null) {
            return;
        }
        // Each getter's list is added as it is; a null list would make addAll throw a
        // NullPointerException.
        if (position == 0) {
            orderList.addAll(data.getUnpaid());
            orderList.addAll(data.getNotReceived());
            orderList.addAll(data.getComplete());
            orderList.addAll(data.getAfterSales());
        } else if (position == 1) {
            orderList.addAll(data.getUnpaid());
        } else if (position == 2) {
            orderList.addAll(data.getNotReceived());
        } else if (position == 3) {
            orderList.addAll(data.getComplete());
        } else if (position == 4) {
            orderList.addAll(data.getAfterSales());
        }
        // Single-status tabs show their list reversed, while the combined tab keeps the bean's
        // order; for example notReceived [A, B, C] on tab 2 is shown as C, B, A.
        if (position != 0) {
            Collections.reverse(orderList);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OrderAdapter();
        // With stable ids on, RecyclerView uses getItemId, which here is just the position.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        // The empty view is visible exactly when no order was added.
        vEmpty.setVisibility(orderList.size() > 0 ? View.GONE : View.VISIBLE);

    }

    /**
     * Stops every countdown started during binding before the views go, so no tick writes to a row
     * of a destroyed view.
     */
    @Override
    public void onDestroyView() {
        for (CountdownTimer timer : timers) {
            timer.stop();
        }
        timers.clear();
        super.onDestroyView();
    }

    /**
     * Two separate checks run on each resume. The early return for an empty wechatOrderId also
     * skips the payFinished check below on that resume. Posting defers the query until after the
     * current message has finished.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (payPending) {
            payPending = false;
            if (TextUtils.isEmpty(wechatOrderId)) {
                return;
            }
            new Handler().post(this::queryPendingPayment);
        }
        // The static flag is cleared here, so each setting of it causes a single reload.
        if (WXPayEntryActivity.payFinished) {
            WXPayEntryActivity.payFinished = false;
            refreshOrderList();
        }
    }

    /**
     * Reloading is delegated to the host; under any other activity this does nothing.
     */
    private void refreshOrderList() {
        if (getActivity() instanceof GoodsOrderListActivity) {
            ((GoodsOrderListActivity) getActivity()).loadOrders();
        }
    }

    /**
     * Only ALIPAY and WECHAT are queried; any other payWay does nothing. Only onSuccess leads on, to
     * the payment check.
     */
    private void queryPendingPayment() {
        if (payWay == PayWay.ALIPAY) {
            if (!TextUtils.isEmpty(alipayOrderId)) {
                PayManager.getInstance().queryAliStatus(alipayOrderId, new PayManager.PayStatusCallback() {
                    @Override
                    public void onFailure(String activityId) {

                    }

                    @Override
                    public void onSuccess(String activityId) {
                        scheduleCheckPayment();
                    }
                });
                // Cleared right after the query starts, whatever its result, so a later resume
                // does not query the same ALIPAY order again.
                alipayOrderId = "";
            }
        } else if (payWay == PayWay.WECHAT) {
            // This branch neither checks nor clears wechatOrderId; its emptiness is checked only
            // in onResume.
            PayManager.getInstance().queryWxStatus( wechatOrderId, new PayManager.PayStatusCallback() {
                @Override
                public void onFailure(String activityId) {

                }

                @Override
                public void onSuccess(String activityId) {
                    scheduleCheckPayment();
                }
            });
        }
    }

    /**
     * A verified user gets a success toast and the host reloads the orders; otherwise a real-name
     * dialog is inflated with confirm and close handlers and shown.
     */
    private void checkPayment() {
        if (UserSession.getInstance().isVerified(getActivity())) {
            DebounceToast.showToastShort(getActivity(), "支付成功！");
            if (getActivity() instanceof GoodsOrderListActivity) {
                ((GoodsOrderListActivity) getActivity()).loadOrders();
            }
            return;
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_goods_dialog_qianggou_realname, null);
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> goToRealNameAuth(v));
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissRealNameDialog(v));
        DialogHelper.showDialog(getActivity(), view, false);
    }

    private void scheduleCheckPayment() {
        // Posting to the RecyclerView runs the check on the UI thread after the current message,
        // whichever thread delivered onSuccess.
        recyclerView.post(this::checkPayment);
    }

    /**
     * Starts ScanIdCardActivity with request code 277, dismisses the dialog, then sets RESULT_OK
     * on the host and finishes it, so the host closes while the scan screen opens.
     */
    private void goToRealNameAuth(View view) {
        Intent intent = new Intent(getActivity(), ScanIdCardActivity.class);
        startActivityForResult(intent, 277);
        DialogHelper.dismissDialog();
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    /**
     * Static because it uses no fragment state, only DialogHelper.
     */
    private static void dismissRealNameDialog(View view) {
        DialogHelper.dismissDialog();
    }

    /**
     * Reads orderList directly, so its count and positions always match the fragment's list.
     */
    private class OrderAdapter extends RecyclerView.Adapter<OrderViewHolder> {

        @Override
        public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.item_goods_order, parent, false);
            return new OrderViewHolder(v);
        }

        /**
         * Binds a row by status: 0 shows goodsLayout with status and time texts; 1 and 2 show
         * receiveWaitLayout; 3, 7 and 8 show doneLayout; 4, 5, 6 and 9 show afterSalesLayout.
         * Other statuses hide the status text and show the label from getStatusLabel, which is
         * empty for unknown codes.
         */
        @Override
        public void onBindViewHolder(OrderViewHolder holder, int position) {
            GoodsOrderBean.OrderBean bean = orderList.get(position);
            // The image URL is AppConfig.imageBaseUrl followed by the order's img value.
            ImageLoader2.loadImage(getActivity(), AppConfig.imageBaseUrl + bean.getImg(), holder.goodsImage);
            holder.titleText.setText(bean.getTitle());
            holder.nameText.setText(bean.getName());
            holder.priceText.setText(ViewUtils.priceSpan(bean.getPrice(), ViewUtils.dpToPx(getContext(),18.0F)));
            ImageLoader2.loadImage(getActivity(), AppConfig.imageBaseUrl + bean.getImg(), holder.goodsImage);
            int status = bean.getStatus();
            // 支付状态：0-未支付；1-已付款；2-已发货；3-交易成功；4-申请售后中；5-退款成功；6-售后完成；7-订单已取消；8-支付超时；9-售后中
            if (status == 0) {
                holder.statusText.setText("等待付款");
                holder.statusText.setVisibility(View.VISIBLE);
                holder.timeLimitText.setVisibility(View.VISIBLE);
                holder.afterSalesStatusText.setVisibility(View.GONE);
            } else {
                holder.statusText.setVisibility(View.GONE);
                holder.timeLimitText.setVisibility(View.GONE);
                holder.afterSalesStatusText.setVisibility(View.VISIBLE);
                holder.afterSalesStatusText.setText(getStatusLabel(status));
            }

            // Section visibilities are set on every bind, since a holder's views keep whatever an
            // earlier bind left them with.
            if (status == 0) {
                holder.goodsLayout.setVisibility(View.VISIBLE);
                holder.doneLayout.setVisibility(View.GONE);
                holder.receiveWaitLayout.setVisibility(View.GONE);
                holder.afterSalesLayout.setVisibility(View.GONE);
            } else if (status == 1 || status == 2) {
                holder.goodsLayout.setVisibility(View.GONE);
                holder.doneLayout.setVisibility(View.GONE);
                holder.afterSalesLayout.setVisibility(View.GONE);
                holder.receiveWaitLayout.setVisibility(View.VISIBLE);
                // The confirm-receipt button shows only when needConfirm is nonzero.
                holder.confirmReceiveButton.setVisibility(bean.getNeedConfirm() == 0 ? View.GONE : View.VISIBLE);
            } else if (status == 3 || status == 7 || status == 8) {
                holder.goodsLayout.setVisibility(View.GONE);
                holder.doneLayout.setVisibility(View.VISIBLE);
                holder.receiveWaitLayout.setVisibility(View.GONE);
                holder.afterSalesLayout.setVisibility(View.GONE);
            } else if (status == 4 || status == 5 || status == 6 || status == 9) {
                holder.goodsLayout.setVisibility(View.GONE);
                holder.doneLayout.setVisibility(View.GONE);
                holder.receiveWaitLayout.setVisibility(View.GONE);
                holder.afterSalesLayout.setVisibility(View.VISIBLE);
            } else {
                holder.goodsLayout.setVisibility(View.GONE);
                holder.doneLayout.setVisibility(View.GONE);
                holder.doneLayout.setVisibility(View.GONE);
                holder.afterSalesLayout.setVisibility(View.GONE);
            }

            // Orders whose id starts with "JRRC" hide the modify-address button; no branch in this
            // method makes it visible again.
            if (bean.getOrderId().startsWith("JRRC")) {
                holder.modifyAddressButton.setVisibility(View.GONE);
            }

            // A row bound again drops the countdown of the order it showed before.
            if (holder.timer != null) {
                holder.timer.stop();
            }
            // The deadline is createtime plus 15 minutes. Created at 10:00:00 and bound at
            // 10:05:30 gives tick 570000 ms and 570 seconds left. Integer division truncates, so
            // 999 ms left gives 0 and the row is treated as expired, switching to the status
            // label, which is empty for status 0.
            if (status == 0) {
                try {
                    // A createtime that is null or fails to parse throws, is caught and printed,
                    // and no countdown is started for the row.
                    long tick = DateTimeUtil.dateTimeFormat.parse(bean.getCreatetime()).getTime()  + (15 * 60 * 1000) - System.currentTimeMillis();
                    long secondsLeft = tick / 1000;
                    if (secondsLeft > 0) {
                        // Kept on the holder so a later rebind stops it, and in timers so
                        // onDestroyView stops it.
                        CountdownTimer timer = holder.timer = new CountdownTimer(secondsLeft);
                        timers.add(timer);
                        timer.setListener(new CountdownTimer.CountdownListener() {
                            @Override
                            public void onTick(String remainTime) {
                                // Writes to the holder captured when this timer was made.
                                holder.timeLimitText.setText(remainTime);
                            }

                            @Override
                            public void onFinish() {

                            }
                        });
                        timer.start();
                    } else {
                        holder.statusText.setVisibility(View.GONE);
                        holder.timeLimitText.setVisibility(View.GONE);
                        holder.afterSalesStatusText.setVisibility(View.VISIBLE);
                        holder.afterSalesStatusText.setText(getStatusLabel(status));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the try block on every status-0 bind, so the time text is blank until
                // onTick sets it.
                holder.timeLimitText.setText("");
            }
        }

        @Override
        public int getItemCount() {
            return orderList.size();
        }

        /**
         * The id equals the position, so after a removal the ids of all later rows change.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Each position gets its own view type, so RecyclerView reuses a holder only for the same
         * position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

    /**
     * Maps codes 1 to 9 to display labels; 0 and any unknown code give an empty string. Used both
     * for row status text and the after-sales detail dialog.
     */
    private String getStatusLabel(int status) {
        String text = "";
        if (status == 1) {
            text = "买家已付款";
        } else if (status == 2) {
            text = "卖家已发货";
        } else if (status == 3) {
            text = "交易成功";
        } else if (status == 4) {
            text = "申请售后中";
        } else if (status == 5) {
            text = "退款成功";
        } else if (status == 6) {
            text = "售后完成";
        } else if (status == 7) {
            text = "订单已取消";
        } else if (status == 8) {
            text = "支付超时";
        } else if (status == 9) {
            text = "售后中";
        }
        return text;
    }

    /**
     * Caches the row's views, plus the countdown currently bound to the row.
     */
    private class OrderViewHolder extends RecyclerView.ViewHolder {

        private ImageView goodsImage;
        private TextView titleText;
        private TextView statusText;
        private TextView afterSalesStatusText;
        private TextView timeLimitText;
        /**
         * Null until the first status-0 bind that still has time left.
         */
        private CountdownTimer timer;
        private TextView nameText;
        private TextView priceText;
        private TextView payButton;
        private TextView deleteButton;
        private TextView modifyAddressButton;
        private TextView afterSalesButton;
        private TextView confirmReceiveButton;
        private View doneLayout;
        private View goodsLayout;
        private View receiveWaitLayout;
        private View afterSalesLayout;

        /**
         * Listeners are attached once per holder; each handler reads getAdapterPosition at click
         * time to find its order in orderList.
         */
        public OrderViewHolder(View itemView) {
            super(itemView);
            doneLayout = itemView.findViewById(R.id.ll_done);
            receiveWaitLayout = itemView.findViewById(R.id.ll_receive_wait);
            goodsLayout = itemView.findViewById(R.id.ll_goods);
            afterSalesLayout = itemView.findViewById(R.id.ll_shouhou_detail);
            goodsImage = itemView.findViewById(R.id.iv_goods);
            titleText = itemView.findViewById(R.id.tv_goods_title);
            statusText = itemView.findViewById(R.id.tv_order_status);
            afterSalesStatusText = itemView.findViewById(R.id.tv_order_status_shouhou);
            timeLimitText = itemView.findViewById(R.id.tv_order_time_limit);
            nameText = itemView.findViewById(R.id.tv_goods_name);
            priceText = itemView.findViewById(R.id.tv_goods_price);
            payButton = itemView.findViewById(R.id.tv_goods_pay);
            deleteButton = itemView.findViewById(R.id.tv_goods_delete);
            modifyAddressButton = itemView.findViewById(R.id.tv_goods_address_modify);
            afterSalesButton = itemView.findViewById(R.id.tv_shouhou);
            confirmReceiveButton = itemView.findViewById(R.id.tv_receive_wait_confirm);

            // The clickable views are looked up again by id here; these are the same views the
            // fields hold.
            itemView.findViewById(R.id.tv_goods_delete).setOnClickListener(v -> onDeleteClick(v));
            itemView.findViewById(R.id.tv_goods_address_modify).setOnClickListener(v -> onModifyAddressClick(v));
            itemView.findViewById(R.id.tv_goods_pay).setOnClickListener(v -> onPayClick(v));
            itemView.findViewById(R.id.tv_receive_wait_change).setOnClickListener(v -> onReceiveWaitChangeClick(v));
            itemView.findViewById(R.id.tv_shouhou).setOnClickListener(v -> onAfterSalesClick(v));
            itemView.findViewById(R.id.tv_receive_wait_confirm).setOnClickListener(v -> onConfirmReceiveClick(v));
            itemView.findViewById(R.id.tv_shouhou_detail).setOnClickListener(v -> onAfterSalesDetailClick(v));

            itemView.setOnClickListener(v -> onItemClick(v));

        }

        /**
         * Only orders of type "JRZY" get the cancel confirmation; every other type only gets a
         * message dialog.
         */
        private void onDeleteClick(View v) {
            if ("JRZY".equals(orderList.get(getAdapterPosition()).getType())) {
                DialogHelper.showConfirmDialog(getActivity(), "确定取消此订单？", getString(R.string.goods_delete), true, this::onDeleteConfirmed, null);
            } else {
                DialogHelper.showMessageDialog(getActivity(), "该订单不支持取消，如有疑问请联系客服", true, "知道了", null);
            }
        }

        /**
         * The position is read again at confirm time, not captured from the first click.
         */
        private void onDeleteConfirmed(View v) {
            DialogHelper.dismissDialog();
            deleteOrder(getAdapterPosition(), orderList.get(getAdapterPosition()).getOrderId());
        }

        /**
         * Opens GoodsOrderNeedPayActivity with the same extras as onItemClick, plus modifyAddress
         * set to true; only "JRZY" orders are allowed.
         */
        private void onModifyAddressClick(View v) {
            GoodsOrderBean.OrderBean orderBean = orderList.get(getAdapterPosition());
            if ("JRZY".equals(orderBean.getType())) {
                Intent intent = new Intent(getActivity(), GoodsOrderNeedPayActivity.class);
                intent.putExtra("orderId", orderBean.getOrderId());
                intent.putExtra("imgUrl", orderBean.getImg());
                intent.putExtra("status", orderBean.getStatus());
                intent.putExtra("modifyAddress", true);
                startActivity(intent);
            } else {
                DialogHelper.showMessageDialog(getActivity(), "该订单不支持修改地址，如有疑问请联系客服", true, "知道了", null);
            }

        }

        /**
         * Started through the host activity, so the result for request code 339 goes to the
         * activity's onActivityResult, not this fragment's.
         */
        private void onPayClick(View v) {
            GoodsOrderBean.OrderBean orderBean = orderList.get(getAdapterPosition());
            Intent intent = new Intent(getActivity(), PayPrepaidActivity.class);
            intent.putExtra("orderBean", orderBean);
            intent.putExtra("isRepay", true);
            getActivity().startActivityForResult(intent, 339);
        }

        /**
         * Shows the same message as onAfterSalesClick.
         */
        private void onReceiveWaitChangeClick(View v) {
            DialogHelper.showMessageDialog(getActivity(), "该订单暂不支持售后，如有疑问请联系客服", true, "知道了", null);
        }

        private void onAfterSalesClick(View v) {
            DialogHelper.showMessageDialog(getActivity(), "该订单暂不支持售后，如有疑问请联系客服", true, "知道了", null);
        }

        /**
         * Status 1 is refused with a message; every other status goes to the server through
         * confirmReceive.
         */
        private void onConfirmReceiveClick(View view) {
            GoodsOrderBean.OrderBean order = orderList.get(getAdapterPosition());
            if (order.getStatus() == 1) {
                DialogHelper.showMessageDialog(getActivity(), "该订单暂未发货，暂不可确认收货！", true, "知道了", null);
                return;
            }
            confirmReceive(order.getOrderId());
        }

        /**
         * Shows the order's status label in a dialog, which is empty for status 0 or an unknown
         * code.
         */
        private void onAfterSalesDetailClick(View view) {
            GoodsOrderBean.OrderBean order = orderList.get(getAdapterPosition());
            DialogHelper.showMessageDialog(getActivity(), getStatusLabel(order.getStatus()), true, "知道了", null);
        }


        /**
         * Clicks on orders whose type is not "JRZY" are ignored.
         */
        private void onItemClick(View v) {
            GoodsOrderBean.OrderBean orderBean = orderList.get(getAdapterPosition());
            if (!"JRZY".equals(orderBean.getType())) {
                return;
            }
            Intent intent = new Intent(getActivity(), GoodsOrderNeedPayActivity.class);
            intent.putExtra("orderId", orderBean.getOrderId());
            intent.putExtra("imgUrl", orderBean.getImg());
            intent.putExtra("status", orderBean.getStatus());
            startActivity(intent);
        }

    }

    /**
     * On success the host reloads the orders; on failure the server message is toasted only when
     * it is non-empty.
     */
    private void confirmReceive(String orderId) {
        RetrofitManager.getInstance().getWebApi().confirmReceipt(orderId)
                .compose(SchedulerTransformer.create())
                .subscribe(new BaseResultSubscriber<Object>() {

                    @Override
                    public void onSuccess(Object result) {
                        if (getActivity() instanceof GoodsOrderListActivity) {
                            ((GoodsOrderListActivity) getActivity()).loadOrders();
                        }
                    }

                    @Override
                    public void onFailure(String message, Throwable e) {
                        if (!AppUtils.isTextEmpty(message)) {
                            DebounceToast.showToastShort(getActivity(), message);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
