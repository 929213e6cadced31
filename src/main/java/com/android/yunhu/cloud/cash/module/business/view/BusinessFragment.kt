/*
 * Hosts two child screens, a trade summary and a trade bills list, in R.id.container and switches
 * between them with the tvTradeSummary and tvTradeBills tabs. Each switch restyles both tabs, then
 * uses one child transaction to hide the other screen if it exists and to add the target on first
 * use or show it otherwise. checkFragmentWithTag finds an existing child through the cached field
 * or the child fragment manager's tag, so a restored child is reused instead of being added a
 * second time. A shared LiveData flag can force the bills tab from outside.
 */
package com.android.yunhu.cloud.cash.module.business.view

import com.alibaba.android.arouter.facade.annotation.Route
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.android.yunhu.cloud.cash.module.business.R
import com.android.yunhu.cloud.cash.module.business.injection.component.DaggerBusinessComponent
import com.android.yunhu.cloud.cash.module.business.injection.module.BusinessModule
import com.android.yunhu.cloud.cash.module.business.viewmodel.BusinessViewModel
import com.android.yunhu.cloud.cash.module.business.viewmodel.BusinessViewModelFactory
import com.android.yunhu.health.lib.base.app.BaseFragment
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmFragment
import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.yunhu.health.module.core.utils.RouterUtil

import javax.inject.Inject

import kotlinx.android.synthetic.main.business_fragment.*

@Route(path = "/business/main")
class BusinessFragment(override var layoutId: Int = R.layout.business_fragment) : BaseMvvmFragment<BusinessViewModel>() {

    // Must be filled by initInject before getViewModel runs, otherwise reading this lateinit field
    // throws UninitializedPropertyAccessException.
    @Inject
    lateinit var businessFactory: BusinessViewModelFactory

    // Cached child reference, null until showSummaryView adds it or checkFragmentWithTag recovers
    // it by tag; billFragment follows the same rule.
    private var summaryFragment: Fragment? = null

    private var billFragment: Fragment? = null

    // These tags are used both to add and to look up the children, so the add and find calls must
    // use the same value.
    val summaryFragmentTag = "summaryFragmentTag"
    val billsFragmentTag = "billsFragmentTag"

    override fun initInject() {
        DaggerBusinessComponent.builder().businessModule(BusinessModule()).build().injectFragment(this)
    }

    override fun getViewModel(): BusinessViewModel {
        // The factory builds the instance from the injected repository, and the provider keeps
        // that instance for this fragment's scope.
        return ViewModelProviders.of(this, businessFactory)[BusinessViewModel::class.java]
    }

    override fun initView() {

        // These two lines repeat what showSummaryView sets just below, so summary is the default
        // tab.
        tvTradeSummary.isSelected = true

        tvTradeSummary.setTextColor(resources.getColor(R.color.color_main))

        tvTradeSummary.setOnClickListener {
            showSummaryView()
        }

        tvTradeBills.setOnClickListener {
            showBillsView()
        }

        showSummaryView()
    }

    override fun loadData() {
        // Only reveals the content; no request is made from this fragment.
        showContentAtOnce()
    }

    fun showSummaryView() {
        tvTradeSummary.isSelected = true
        tvTradeSummary.setTextColor(resources.getColor(R.color.color_main))

        tvTradeBills.isSelected = false
        tvTradeBills.setTextColor(resources.getColor(R.color.white))

        val transaction = childFragmentManager.beginTransaction()

        // Bills is hidden only if it exists; a true result means billFragment has been set, so the
        // !! holds.
        if (checkFragmentWithTag(billsFragmentTag)) {
            transaction.hide(billFragment!!)
        }


        if (!checkFragmentWithTag(summaryFragmentTag)) {
            // The `as` cast throws if the route yields null or a type other than BaseFragment.
            summaryFragment = RouterUtil.navigation("/business/summary") as BaseFragment
            transaction.add(R.id.container, summaryFragment!!, summaryFragmentTag)
        } else {
            transaction.show(summaryFragment!!)
        }

        // commitAllowingStateLoss does not throw when the host state is already saved, but this
        // change can then be lost on restore.
        transaction.commitAllowingStateLoss()

    }

    // Mirrors showSummaryView with the two tabs and fragments swapped.
    fun showBillsView() {
        tvTradeSummary.isSelected = false
        tvTradeSummary.setTextColor(resources.getColor(R.color.white))

        tvTradeBills.isSelected = true
        tvTradeBills.setTextColor(resources.getColor(R.color.color_main))

        val transaction = childFragmentManager.beginTransaction()

        if (checkFragmentWithTag(summaryFragmentTag)) {
            transaction.hide(summaryFragment!!)
        }


        if (!checkFragmentWithTag(billsFragmentTag)) {
            billFragment = RouterUtil.navigation("/business/bills") as BaseFragment
            transaction.add(R.id.container, billFragment!!, billsFragmentTag)
        } else {
            transaction.show(billFragment!!)
        }

        transaction.commitAllowingStateLoss()
    }

    // Example: after the activity is recreated both fields are null, but the manager still holds
    // the restored child under its tag; the lookup caches it and returns true, so the caller uses
    // show instead of adding a duplicate.
    private fun checkFragmentWithTag(tag: String): Boolean {

        if (tag == summaryFragmentTag) {


            if (summaryFragment != null) {
                return true
            }

            if (childFragmentManager.findFragmentByTag(summaryFragmentTag) != null) {
                summaryFragment = childFragmentManager.findFragmentByTag(summaryFragmentTag) as BaseFragment
                return true
            }

            return false

        } else if (tag == billsFragmentTag) {

            if (billFragment != null) {
                return true
            }

            if (childFragmentManager.findFragmentByTag(billsFragmentTag) != null) {
                billFragment = childFragmentManager.findFragmentByTag(billsFragmentTag) as BaseFragment
                return true
            }

        }


        // Reached when the bills child is not found or the tag matches neither constant.
        return false
    }


    override fun initViewObservable() {

        // The observer is bound to this fragment's lifecycle. Only a true value switches to bills;
        // false or null changes nothing.
        SPConstant.LiveData.REDIRECT_TAB_BUSINESS_BILL.observe(this, androidx.lifecycle.Observer {
            if (it == true) {
                showBillsView()
            }
        })

    }

    // Network changes are ignored on this screen.
    override fun onNetworkChange(isNetConnect: Boolean) {

    }

}
