/*
 * Renders car-insurance instalment order rows with the car image, series, plate, plan name and a
 * status sentence. The status comes from a cascade over the outer order_status. Above stage 5 it
 * uses the nested orderinfo's order_status instead. Carinfo's audit_status refines stage 1, and
 * orderinfo's refines stage 4. Taps on the detail view reach the host through the child-click
 * listener.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import app.common.AppConfig;
import app.common.ImageLoader2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.MyOrdersBean;

public class MyOrdersInsuranceAdapter extends BaseQuickAdapter<MyOrdersBean.InsuranceBean, BaseViewHolder> {

    public MyOrdersInsuranceAdapter() {
        super(R.layout.item_orders2);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrdersBean.InsuranceBean bean) {

        ImageView iv_events = helper.getView(R.id.iv_events);
        // The image path is joined straight onto AppConfig.baseUrl with no separator added, so
        // either the base or the path must supply the slash.
        ImageLoader2.loadImage(mContext, AppConfig.baseUrl + bean.getCarinfo().getImg_origin(), iv_events);

        TextView tv_des = helper.getView(R.id.tv_des);
        // Status "0", and status "1" with carinfo audit_status "0", show the same under-review
        // text.
        if (bean.getOrder_status().equals("0")) {
            tv_des.setText("资料审核中,请稍候...");
        }else {
            if (bean.getOrder_status().equals("1")) {
                tv_des.setText(bean.getCarinfo().getAudit_status().equals("0") ? "资料审核中,请稍候..." : "资料审核失败,请补齐资料...");
            }else {
                if (bean.getOrder_status().equals("2")) {
                    tv_des.setText("资料审核资料审核成功,正在为您询价中,请稍候...");
                }else {
                    if (bean.getOrder_status().equals("3")) {
                        // At status 3, a null orderinfo shows the quote-ready prompt, and a
                        // present one shows the instalment-review text.
                        tv_des.setText((bean.getOrderinfo() == null) ? "车险报价成功,点击查看并分期" : "分期申请审核中,请稍候...");
                    }else {
                        if (bean.getOrder_status().equals("4")) {
                            // From status 4 onward orderinfo is dereferenced, so it must be
                            // non-null for these rows.
                            tv_des.setText(bean.getOrderinfo().getAudit_status().equals("0") ? "分期申请审核中,请稍候..." : "分期申请审核失败,请补齐资料");
                        }else {
                            // The || short-circuits, so outer status "5" never reads orderinfo.
                            // Any other outer value reaches orderinfo, where a nested status "0"
                            // shows the same text as outer "5".
                            if (bean.getOrder_status().equals("5") || bean.getOrderinfo().getOrder_status().equals("0")) {
                                tv_des.setText("分期申请成功,正在为您办理中,请稍候...");
                            }else {
                                String content;
                                if (bean.getOrderinfo().getOrder_status().equals("1")) {
                                    content = "正在为您办理中,请稍候...";
                                }else {
                                    if (bean.getOrderinfo().getOrder_status().equals("2")) {
                                        content = "分期业务办理成功，请签约生效";
                                    }else {
                                        if (bean.getOrderinfo().getOrder_status().equals("3")) {
                                            content = "分期业务办理失败,易行通稍后会联系您,请注意接听";
                                        }else {
                                            if (bean.getOrderinfo().getOrder_status().equals("4")) {
                                                content = "签约成功,等待放款";
                                            }else {
                                                if (bean.getOrderinfo().getOrder_status().equals("5")) {
                                                    // An empty total_staging shows the loan-paid text.
                                                    // Otherwise current 3 and total 12 append "3/12";
                                                    // the '/' char joins as text because the left side
                                                    // is already a String.
                                                    if (bean.getOrderinfo().getTotal_staging().equals("")) {
                                                        content = "放款成功";
                                                    }else{
                                                        content ="正在分期中"+bean.getOrderinfo().getCurrent_staging()+'/'+bean.getOrderinfo().getTotal_staging();
                                                    }
                                                }else {
                                                    // Any nested status outside "0" to "5" falls through
                                                    // to the repayment-complete text.
                                                    content = "还款完成,感谢使用易行通车险分期!";
                                                }
                                            }
                                        }
                                    }
                                }
                                tv_des.setText(content);
                            }
                        }
                    }
                }
            }
        }

        TextView tv_events_title = helper.getView(R.id.tv_events_title);
        // carinfo is dereferenced without a check, here and for the image and status above.
        tv_events_title.setText(bean.getCarinfo().getCar_train());

        TextView tv_events_subtitle = helper.getView(R.id.tv_events_subtitle);
        tv_events_subtitle.setText(bean.getCarinfo().getPlate());

        TextView tv_type = helper.getView(R.id.tv_type);
        tv_type.setText(bean.getPlanname());

        helper.addOnClickListener(R.id.iv_to_info);

    }

}
