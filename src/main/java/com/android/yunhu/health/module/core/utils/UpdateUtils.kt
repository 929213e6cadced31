/*
 * Shows app-update prompts and carries a chosen update through APK download to the install screen.
 * A caller first compares a server version code with isNewVersion, then opens either the recommend
 * dialog or the force dialog. Both dialogs send their positive button to startDownloadApk. That
 * method pairs one MPUpdateManager with a progress dialog whose dismissal cancels the download. On
 * completion it launches the install intent from the same context.
 */
package com.android.yunhu.health.module.core.utils

import android.content.Context
import android.content.DialogInterface
import android.text.Html
import android.text.TextUtils

import androidx.appcompat.app.AlertDialog

import com.mapleslong.android.arch.lib.utils.AppUtil
import com.mapleslong.android.arch.widget.update.MPUpdateManager

import com.android.yunhu.health.lib.utils.toast.ToastUtil

class UpdateUtils {
    companion object {
        //强制更新
        public var UPDATE_TYPE_FORCE: Int = 1
            private set

        //建议更新
        public var UPDATE_TYPE_RECOMMEND: Int = 2
            private set
        public var UPDATE_TYPE_IGNORE: Int = 3
            private set
        /**
         * 判断传入的版本号是否比当前安装的版本新
         */
        public fun isNewVersion(version: Long): Boolean {
            // A null version code, or any exception while reading or comparing it, ends in false,
            // so failures never trigger an update prompt.
            try {
                val appVersionCode = AppUtil.versionCode
                appVersionCode?.let {
                    // The incoming version is narrowed to Int before comparing; for example,
                    // installed 12 and version 13 gives true, while equal codes give false.
                    if (it < version.toInt()) {
                        return true
                    }
                }
            } catch (e: Exception) {
            }
            return false
        }

        public fun showUpdateDialog(context: Context, url: String, content: String) {
            // Null or empty content falls back to the default text, and the message is rendered as
            // HTML, so servers may send markup.
            val dialog = AlertDialog.Builder(context)
                    .setTitle("更新")
                    .setMessage(Html.fromHtml(if (TextUtils.isEmpty(content)) "发现新版本" else content))
                    .setNegativeButton("暂不更新", object : DialogInterface.OnClickListener {
                        // Declining only closes the dialog; nothing is stored, so the prompt can
                        // appear again on the next check.
                        override fun onClick(di: DialogInterface, i: Int) {
                            di.dismiss()
                        }
                    })
                    .setPositiveButton("立即更新", object : DialogInterface.OnClickListener {
                        override fun onClick(di: DialogInterface, i: Int) {
                            // Errors while starting the download are only printed, and the dialog
                            // still closes as the button's default behaviour.
                            try {
                                startDownloadApk(context, url)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
                    .create()
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()

        }

        public fun showForceUpdateDialog(context: Context, url: String, content: String) {
            // With setCancelable(false) and no negative button, back and outside touches cannot
            // close this dialog; only the update button leaves it.
            val dialog = AlertDialog.Builder(context)
                    .setTitle("更新")
                    .setMessage(Html.fromHtml(if (TextUtils.isEmpty(content)) "发现新版本" else content))
                    .setCancelable(false)
                    .setPositiveButton("立即更新", object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            try {
                                startDownloadApk(context, url)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
                    .create()
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()

        }

        private fun startDownloadApk(context: Context, url: String) {
            // An empty or null url returns silently, with no dialog and no toast.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            val mpUpdateManager = MPUpdateManager()
            // Created here but shown only in onStart, so nothing appears before the manager
            // reports that the download has begun.
            var progressDialog = AlertDialog.Builder(context).create()
            // Every dismiss path, including onFail and onComplete, calls cancel on the manager, so
            // closing the dialog also stops any running download.
            progressDialog.setOnDismissListener(object : DialogInterface.OnDismissListener {
                override fun onDismiss(dialog: DialogInterface?) {
                    mpUpdateManager.cancel()
                }

            })
            // The progress dialog cannot be closed by the user; it closes only on failure or
            // completion.
            progressDialog.setCancelable(false) //点击其他地方不关闭也不能点击返回取消
            progressDialog.setCanceledOnTouchOutside(false)
            mpUpdateManager.downloadCustomer(context, "觅好药", "正在下载...", url, object : MPUpdateManager.DownloadCallBack {
                override fun onFail(t: Exception?) {
                    // On failure, the code cancels the manager, closes the dialog and shows a long
                    // toast.
                    cancel()
                    progressDialog.dismiss()
                    ToastUtil.showLongSafe("下载失败")

                }

                override fun onLoading(total: Long, readbyte: Long) {
                    // Bytes read are scaled by 100 as a double, truncated, then divided by the
                    // total; for example, 512 of 2048 gives 51200 / 2048 = 25%.
                    val progress: Long = (readbyte.toDouble() * 100.0).toLong() / total
                    progressDialog.setMessage("下载进度${progress}%")
                }

                override fun cancel() {
                    mpUpdateManager.cancel()
                }

                override fun onStart() {
                    progressDialog.setTitle("更新提示")
                    progressDialog.setMessage("正在准备下载")
                    progressDialog.show()
                }

                override fun onComplete(apkPath: String) {
                    progressDialog.dismiss()
                    // The APK path from the manager is handed to its install intent, which is
                    // started with the context that opened the dialog.
                    context.startActivity(MPUpdateManager.installIntent(context, apkPath))
                }

            })
        }
    }
}
