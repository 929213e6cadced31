/*
 * Wraps one row for a multi-type list adapter. getItemType returns the stored type, which the
 * adapter uses to pick the row layout, and each row carries a date string and an OrderBean.
 */
package com.android.yunhu.cloud.cash.module.order.bean.item;

import com.android.yunhu.cloud.cash.module.order.bean.OrderBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

@SuppressWarnings("unused")
public class OrderMultiItemEntity implements MultiItemEntity {
    /**
     * These are the intended type values. The constructor does not check that the given type
     * matches either of them.
     */
    public static final int ORDER = 1;
    public static final int DATE = 2;
    private int type;
    private String date;
    private OrderBean orderBean;

    public OrderMultiItemEntity(int type, String date, OrderBean orderBean) {
        this.type = type;
        this.date = date;
        this.orderBean = orderBean;
    }


    @Override
    public int getItemType() {
        return type;
    }

    public OrderBean getOrderBean() {
        return orderBean;
    }

    public int getType() {
        return type;
    }

    public String getDate() {
        return date;
    }
}
