/*
 * Declares a location service interface that currently requires no members.
 */
package com.android.yunhu.health.module.core.service

interface ILocationService {
}
