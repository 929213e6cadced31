/*
 * A map screen that lets the user pick a location. On opening, it takes one device location fix
 * with the Baidu SDK. It stores the fix in the shared H5Constant.locationBean, centres the map
 * there and drops a marker. When the user finishes panning, the marker moves to the new map
 * centre. A reverse-geocode lookup then rewrites the same bean and the address label. The confirm
 * button signals through a shared LiveData and closes; the back button only closes. The chosen
 * location stays in H5Constant.locationBean after the screen is gone.
 */
package com.android.yunhu.cloud.cash.module.h5.view

import com.alibaba.android.arouter.facade.annotation.Route
import androidx.lifecycle.ViewModelProviders
import com.android.yunhu.cloud.cash.module.h5.R
import com.android.yunhu.cloud.cash.module.h5.injection.component.DaggerH5Component
import com.android.yunhu.cloud.cash.module.h5.injection.module.H5Module
import com.android.yunhu.cloud.cash.module.h5.viewmodel.H5ViewModel
import com.android.yunhu.cloud.cash.module.h5.viewmodel.H5ViewModelFactory
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmActivity
import com.android.yunhu.health.module.core.constant.H5Constant
import com.android.yunhu.health.module.core.constant.SPConstant
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdate
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.link.general_statelayout.StateLayoutManager
import com.mapleslong.android.arch.lib.utils.ContextUtil
import javax.inject.Inject
import kotlinx.android.synthetic.main.h5_get_location_information_activity.*

@Route(path = "/web/getinformationlocation")
class GetLocationInformationActivity(
    override var mLayoutId: Int = R.layout.h5_get_location_information_activity
) : BaseMvvmActivity<H5ViewModel>(),
    BaiduMap.OnMapStatusChangeListener {

    // Set by initInject; because it is lateinit, reading it in getViewModel before injection
    // throws.
    @Inject
    lateinit var h5Factory: H5ViewModelFactory

    // Null until initMap runs, which is why stop and unregister use safe calls.
    private var mLocationClient: LocationClient? = null
    private var mBdMap: BaiduMap? = null

    // Stays null until the first location fix adds it, so map movements before that fix are
    // ignored by onMapStatusChangeFinish.
    private var marker: Marker? = null

    // Receives the single device fix requested in initMap and turns it into shared state plus map
    // state.
    private val listener: BDAbstractLocationListener = object : BDAbstractLocationListener() {

        override fun onReceiveLocation(location: BDLocation) {

            // The bean is created only the first time; later fixes overwrite its fields in place,
            // so any holder of the same instance sees the new values.
            if (H5Constant.locationBean == null) {
                H5Constant.locationBean = H5Constant.LocationBean(
                    location.latitude, location.longitude, location.adCode,
                    location.addrStr, location.province, location.city, location.district
                )
            } else {
                H5Constant.locationBean?.lat = location.latitude
                H5Constant.locationBean?.lng = location.longitude
                H5Constant.locationBean?.adCode = location.adCode
                H5Constant.locationBean?.address = location.addrStr
                H5Constant.locationBean?.province = location.province
                H5Constant.locationBean?.city = location.city
                H5Constant.locationBean?.district = location.district
            }

            // Centres the camera on the fix at zoom 15. The 0.0 fallbacks apply only if the bean's
            // coordinates are null.
            val msu: MapStatusUpdate = MapStatusUpdateFactory.newMapStatus(
                MapStatus.Builder()
                    .zoom(15f)
                    .target(
                        LatLng(
                            H5Constant.locationBean?.lat ?: 0.0,
                            H5Constant.locationBean?.lng ?: 0.0
                        )
                    )
                    .build()
            )
            mBdMap?.setMapStatus(msu)
            val option = MarkerOptions()
            val bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_green)
            option.icon(bitmap)
                .position(
                    LatLng(
                        H5Constant.locationBean?.lat ?: 0.0,
                        H5Constant.locationBean?.lng ?: 0.0
                    )
                )
                .alpha(1F)

            // Keeps a reference so later pans move this marker instead of adding new ones.
            marker = mBdMap?.addOverlay(option) as Marker

            // Shows the SDK's formatted address string for the fix, which was requested through
            // setIsNeedAddress(true).
            tvMapAddress.text = location.addrStr
        }

    }

    // Sets up the map and location first, then the two buttons that close the screen.
    override fun initView() {
        initMap()

        ivMapReturn.setOnClickListener {
            finish()
        }

        tvSure.setOnClickListener {
            // Setting the value, even to null, notifies the LiveData's observers that the user
            // confirmed; the location itself is read from H5Constant.locationBean.
            SPConstant.LiveData.H5_GET_INFORMATION_LOCATION_RETURN.value = null
            finish()
        }
    }


    /**
     * 初始化地图
     */
    private fun initMap() {
        // Takes the BaiduMap controller from the layout's MapView; all later camera and overlay
        // calls go through it.
        mBdMap = viewMap.map

        viewMap.showScaleControl(false)  //移除比例尺
        viewMap.showZoomControls(false)  //移除缩放按钮


        mBdMap?.isMyLocationEnabled = true

        mLocationClient = LocationClient(ContextUtil.get())
        // The listener is registered before start so that the fix reaches it.
        mLocationClient?.registerLocationListener(listener)
        mLocationClient?.start()

        val option = LocationClientOption()
        option.locationMode =
            LocationClientOption.LocationMode.Device_Sensors //可选，默认高精度，设置定位模式
        option.isNeedNewVersionRgc = true //可选，设置是否需要最新版本的地址信息。默认不需要，即参数为false
        // The map expects bd09ll coordinates, so fixes in this system can be placed on it without
        // conversion.
        option.setCoorType("bd09ll") //可选，默认gcj02，设置返回的定位结果坐标系
        //可选，设置发起定位请求的间隔，int类型，单位ms
        // 如果设置为0，则代表单次定位，即仅定位一次，默认为0
        // 如果设置非0，需设置1000ms以上才有效
        option.setScanSpan(0)
        //可选，设置是否使用gps，默认false  使用高精度和仅用设备两种定位模式的，参数必须设置为true
        option.isOpenGps = true
        //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        option.setLocationNotify(false)
        //可选，定位SDK内部是一个service，并放到了独立进程。
        // 设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.setIgnoreKillProcess(false)
        //可选，设置是否收集Crash信息，默认收集，即参数为false
        option.SetIgnoreCacheException(false)
        //可选，如果设置了该接口，首次启动定位时，会先判断当前WiFi是否超出有效期，
        // 若超出有效期，会先重新扫描WiFi，然后定位
        option.setWifiCacheTimeOut(5 * 60 * 1000)
        //可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false
        option.setEnableSimulateGps(false)
        //可选，是否需要地址信息，默认为不需要，即参数为false
        option.setIsNeedAddress(true)
        //可选，是否需要地址描述
        option.setIsNeedLocationDescribe(true)
        // The client was assigned a few lines above on the main thread, so the non-null assertion
        // holds here.
        mLocationClient!!.locOption = option
        mLocationClient!!.start()
        // Camera-change callbacks go to this activity's OnMapStatusChangeListener methods.
        mBdMap?.setOnMapStatusChangeListener(this)
    }

    // Builds a new component and injects h5Factory; this must run before getViewModel.
    override fun initInject() {
        DaggerH5Component.builder()
            .h5Module(H5Module())
            .build()
            .injectActivity(this)
    }

    override fun getViewModel(): H5ViewModel {
        // The factory supplies the repository to H5ViewModel, and the provider reuses the same
        // instance across configuration changes.
        return ViewModelProviders.of(this, h5Factory).get(H5ViewModel::class.java)
    }

    override fun initStatusLayout() {
        // The status layout wraps the activity's layout id as its content view.
        mStatusLayoutManager = StateLayoutManager.newBuilder(this)
            .contentView(mLayoutId)
            .build()
    }


    // Network changes are ignored on this screen.
    override fun onNetworkChange(isNetConnect: Boolean) {

    }

    // Only the end of a camera change matters here; the start and in-progress callbacks do
    // nothing.
    override fun onMapStatusChangeStart(mapStatus: MapStatus?) {

    }

    override fun onMapStatusChangeStart(mapStatus: MapStatus?, reason: Int) {

    }

    override fun onMapStatusChange(mapStatus: MapStatus?) {

    }

    // Fires after each pan or zoom settles. It moves the marker to the new centre and starts a
    // lookup, but only once a marker exists and the status has a target.
    override fun onMapStatusChangeFinish(mapStatus: MapStatus?) {
        if (marker != null && mapStatus != null && mapStatus.target != null) {
            marker?.position = mapStatus.target
            getData(mapStatus.target)
        }
    }

    // Reverse-geocodes a map point into the shared bean and the address label. Each call creates
    // its own GeoCoder and listener, and results arrive asynchronously through the callbacks.
    private fun getData(target: LatLng) {
        val mSearch = GeoCoder.newInstance()
        mSearch.setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener {
            // Forward-geocode callback: it copies position and address into the bean. A null
            // result or location writes nulls, and the label becomes empty.
            override fun onGetGeoCodeResult(result: GeoCodeResult?) {
                if (result != null) {

                    if (result.error == SearchResult.ERRORNO.NO_ERROR) {

                    }
                }

                if (H5Constant.locationBean != null) {
                    H5Constant.locationBean?.lat = result?.location?.latitude
                }

                if (H5Constant.locationBean != null) {
                    H5Constant.locationBean?.lng = result?.location?.longitude
                }

                H5Constant.locationBean?.address = result?.address

                tvMapAddress.text = result?.address ?: ""
            }

            // Reverse-geocode callback. A null result or one with an error leaves the bean and the
            // label untouched.
            override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {

                if (result != null) {
                    if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                        // Create-or-update follows the same pattern as the location listener, so
                        // the bean keeps the same fields whichever source last wrote it.
                        if (H5Constant.locationBean == null) {
                            H5Constant.locationBean =
                                H5Constant.LocationBean(
                                    result.location.latitude,
                                    result.location.longitude,
                                    result.adcode.toString(),
                                    result.address, result.addressDetail.province, result.addressDetail.city,
                                    result.addressDetail.district
                                )
                        } else {
                            H5Constant.locationBean?.lat = result.location.latitude
                            H5Constant.locationBean?.lng = result.location.longitude
                            // The SDK gives adcode as an Int, while the bean stores it as a
                            // String, like the location fix's adCode.
                            H5Constant.locationBean?.adCode = result.adcode.toString()
                            H5Constant.locationBean?.address = result.address
                            H5Constant.locationBean?.province = result.addressDetail.province
                            H5Constant.locationBean?.city = result.addressDetail.city
                            H5Constant.locationBean?.district = result.addressDetail.district
                        }

                        tvMapAddress.text = result.address ?: ""
                    }
                }

            }

        })
        // newVersion(1) asks for the newer address format, in line with isNeedNewVersionRgc in
        // initMap.
        mSearch.reverseGeoCode(ReverseGeoCodeOption().newVersion(1).location(target))
    }

    override fun onResume() {
        super.onResume()
        // MapView must be told of lifecycle changes so it can resume rendering.
        viewMap.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops late fixes from touching views after the activity is destroyed; the
        // MapView then frees its resources.
        mLocationClient?.unRegisterLocationListener(listener)
        viewMap.onDestroy()
    }

    override fun finish() {
        super.finish()
        // Stopping in finish ends location updates as soon as either button closes the screen,
        // before onDestroy runs.
        mLocationClient?.stop()
    }
}
