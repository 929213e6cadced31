/*
 * Implements the location service interface with an empty body that adds no behavior.
 */
package com.android.yunhu.health.module.core.service

class LocationService: ILocationService {
}
