/*
 * Dagger singleton component built from OrderModule that fills the @Inject members of the
 * repository, fragment and activity handed to it.
 */
package com.android.yunhu.cloud.cash.module.order.injection.component

import com.android.yunhu.cloud.cash.module.order.injection.module.OrderModule
import com.android.yunhu.cloud.cash.module.order.model.OrderRepository
import com.android.yunhu.cloud.cash.module.order.view.OrderDetailActivity
import com.android.yunhu.cloud.cash.module.order.view.OrderFragment
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [OrderModule::class])
interface OrderComponent {
    fun inject(repository: OrderRepository)

    fun injectFragment(orderFragment: OrderFragment)

    /**
     * This overload is named injectFragment but takes an activity; Dagger picks the target by
     * parameter type.
     */
    fun injectFragment(orderDetailActivity: OrderDetailActivity)
}
