/*
 * Adapter that binds prescription records to rows showing number, patient summary and doctor name,
 * and highlights one chosen row. The choice is held in currentSelect as a position in data.
 * convert reads it only while a row is bound, so whoever changes it has to refresh the list for
 * the change to show.
 */
package com.android.yunhu.cloud.cash.module.billing.adapter

import android.graphics.Color
import android.widget.TextView
import com.android.yunhu.cloud.cash.module.billing.R
import com.android.yunhu.cloud.cash.module.billing.bean.PrescriptionRecordBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class BillingOtcAdapter(data: List<PrescriptionRecordBean>) : BaseQuickAdapter<PrescriptionRecordBean, BaseViewHolder>(R.layout.billing_relate_otc_item, data) {

    /**
     * Starts at -1, which matches no row position, so no row is highlighted at first.
     */
    var currentSelect = -1

    override fun convert(helper: BaseViewHolder, item: PrescriptionRecordBean?) {
        helper.getView<TextView>(R.id.tvOtcNumber).text = item?.prescription_number
        // Gives name/sex/age, where sex code 1 shows 男 and any other value 女; for example name A,
        // code 1, age 30 gives A/男/30. A null item prints null in each slot.
        helper.getView<TextView>(R.id.tvPatientInfo).text = String.format("%s/%s/%s", item?.patient_name,
                if (item?.patient_sex == 1) "男" else "女", item?.patient_age)
        helper.getView<TextView>(R.id.tvDoctorName).text = item?.doctor_name
        // indexOf compares with equals and returns the first match, so equal duplicate records all
        // follow the first one's highlight state.
        if (currentSelect == data.indexOf(item)) {
            helper.itemView.setBackgroundColor(Color.parseColor("#F0F4FF"))
            // Selected rows get a light background and color_main text. The else branch resets
            // both, because recycled views keep what they were last given.
            helper.getView<TextView>(R.id.tvOtcNumber).setTextColor(mContext.resources.getColor(R.color.color_main))
            helper.getView<TextView>(R.id.tvPatientInfo).setTextColor(mContext.resources.getColor(R.color.color_main))
            helper.getView<TextView>(R.id.tvDoctorName).setTextColor(mContext.resources.getColor(R.color.color_main))
        } else {
            helper.itemView.setBackgroundColor(Color.TRANSPARENT)
            helper.getView<TextView>(R.id.tvOtcNumber).setTextColor(mContext.resources.getColor(R.color.color_333333))
            helper.getView<TextView>(R.id.tvPatientInfo).setTextColor(mContext.resources.getColor(R.color.color_333333))
            helper.getView<TextView>(R.id.tvDoctorName).setTextColor(mContext.resources.getColor(R.color.color_333333))
        }
    }

}
