/*
 * Keeps one shared cart of drug lines for the billing flow. Each line is keyed by stock_id in
 * billingMap, and displayItems holds a matching list of beans. The increase, decrease, discount
 * and remove calls change that state in place. createCashierPO turns the current lines into the
 * cashierPO request. clearAll resets the whole flow, and clearFlag resets only the four
 * declaration flags.
 */
package com.android.yunhu.cloud.cash.module.billing.util

import androidx.lifecycle.MutableLiveData
import com.android.yunhu.cloud.cash.module.billing.bean.BillingBean
import com.android.yunhu.cloud.cash.module.billing.bean.param.CashierPO

/**
 * @desc 计费辅助类，保存整个计费流程中的关键信息和状态
 */
object BillingHelper {
    val liveReCal = MutableLiveData<Boolean>()

    /**
     * Rebuilt by createCashierPO and set to null by clearAll. RelateOtcActivity reads its
     * purchaser_name.
     */
    var cashierPO: CashierPO? = null

    /**
     * Reset to false by clearFlag, which clearAll also calls.
     */
    var isMaRegister=false
    /**
     * 标识是否已申报双轨制销售
     */
    var isDualTrackSalesRegister=false
    /**
     * 标识是否已关联OTC处方
     */
    var isRelateOtc=false

    /**
     * 标识是否可以启动取消弹窗
     */
    var isCancelDialog=false

    var sellerId: String? = null//收银员id
    var sellerName: String? = null//收银员姓名
    var sellerRoleCodes: List<String>? = null//收银员角色

    /**
     * Keyed by stock_id. LinkedHashMap keeps insertion order, so the item list in cashierPO
     * follows the order in which drugs were first added.
     */
    private val billingMap = LinkedHashMap<String, CashierPO.CashierItem>()
    /**
     * One bean per key in billingMap. Beans are added and removed together with their map entry.
     */
    private val displayItems = ArrayList<BillingBean>()

    /**
     * 按库存id增加一件药品，首次添加时数量为1、折扣为100
     */
    fun itemIncrease(item: BillingBean) {
        val stockId = item.stock_id
        // Example: adding the same stock twice creates num 1 with discount 100, then raises it to
        // num 2. Only the first call adds a row to displayItems.
        var current: CashierPO.CashierItem? = billingMap[stockId]
        if (current == null) {
            current = CashierPO.CashierItem(item.item_id.toLong(), item.stock_id.toLong(), 1, 100)
            billingMap[stockId] = current
            displayItems.add(item)
        } else {
            // Only the map entry changes here. cashierPO is rebuilt only when createCashierPO is
            // called.
            current.num++
        }
    }

    /**
     * Lowers the count by one. At 0 it drops both the map entry and the display row, so 1 -> 0
     * removes the line. An unknown stock_id is ignored.
     */
    fun itemDecrease(item: BillingBean) {
        val stockId = item.stock_id
        val current: CashierPO.CashierItem? = billingMap[stockId]
        if (current != null) {
            current.num--
            if (current.num <= 0) {
                billingMap.remove(stockId)
                displayItems.remove(item)
            }
        }
    }

    /**
     * 修改已添加药品的折扣
     */
    fun itemDiscountModify(item: BillingBean, discount: Int) {
        val stockId = item.stock_id
        val current: CashierPO.CashierItem? = billingMap[stockId]
        if (current != null) {
            // Stored as given, for stock ids already in the cart only.
            current.discount = discount
        }
    }

    fun getItemCount(item: BillingBean): Int {
        val stockId = item.stock_id
        val current: CashierPO.CashierItem? = billingMap[stockId]
        return current?.num ?: 0
    }

    fun getItemDiscount(item: BillingBean): Int {
        val stockId = item.stock_id
        val current: CashierPO.CashierItem? = billingMap[stockId]
        // A missing line reports 100, the same value a new line starts with.
        return current?.discount ?: 100
    }

    /**
     * Returns displayItems itself, so callers see later changes to the list.
     */
    val items: List<BillingBean>
        get() = displayItems


    fun itemRemove(item: BillingBean) {
        val stockId = item.stock_id
        billingMap.remove(stockId)
        displayItems.remove(item)
        // Unlike increase and decrease, removal rebuilds cashierPO right away.
        createCashierPO()
    }

    fun clearAll() {
        billingMap.clear()
        displayItems.clear()
        sellerId = null
        sellerName = null
        cashierPO = null
        clearFlag()
    }

    fun clearFlag(){
        isMaRegister=false
        isDualTrackSalesRegister=false
        isRelateOtc=false
        isCancelDialog=false
    }

    fun createCashierPO() {
        // The list holds the map's own CashierItem objects, in insertion order. The new CashierPO
        // is built from this item list alone.
        val items = ArrayList<CashierPO.CashierItem>()
        for (value in billingMap.values) {
            items.add(value)
        }
        cashierPO = CashierPO(item_add_request_list = items)
    }

    /**
     * 是否含麻
     */
    fun isContainingEphedrine(item: BillingBean): Boolean {
        // Exact string match against a fixed value. Any other value, including null, gives false.
        return item.item_containing_ephedrine == "是"
    }

    /**
     * 是单轨药
     */
    fun isPrescription(item: BillingBean): Boolean {
        return item.item_prescription_classification == "单轨处方药"
    }

    /**
     * 是双轨药
     */
    fun isDoublePrescription(item: BillingBean): Boolean {
        return item.item_prescription_classification == "双轨处方药"
    }

}
