/*
 * Callback handing over the StoreGoodsBean.ListBean picked in store details.
 */
package listener;

import com.lanvitec.carok.bean.StoreGoodsBean;

/**
 * 门店详情里选中某个商品
 */
public interface OnGoodsSelectedListener {
    void onGoodsSelected(StoreGoodsBean.ListBean goods);
}
