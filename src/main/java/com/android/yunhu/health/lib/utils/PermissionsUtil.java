/*
 * Runtime permission helper shared as a singleton. checkPermissions stores the caller's callback,
 * answers at once below Android 6.0 or when everything is already granted, and otherwise asks the
 * system. The host Activity or Fragment must then forward its result to the matching
 * onRequestPermissionsResult. That method reports pass or forbid, or, while showSystemSetting is
 * true, shows a dialog that leads to the app's settings page. Only one callback is held at a time,
 * so a new check replaces a pending one, and every result call clears it.
 */
package com.android.yunhu.health.lib.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:权限检查申请
 */
public class PermissionsUtil {



    /**
     * volatile for the double-checked locking in getInstance.
     */
    private static volatile PermissionsUtil permissionsUtil;

    private PermissionsUtil() {

    }

    public static PermissionsUtil getInstance() {
        if (permissionsUtil == null) {
            synchronized (PermissionsUtil.class) {
                if (permissionsUtil == null) {
                    permissionsUtil = new PermissionsUtil();
                }
            }
        }
        return permissionsUtil;
    }

    /**
     * Used for every request; result calls with any other code are ignored apart from clearing the
     * callback.
     */
    private final int mRequestCode = 100;//权限请求码
    /**
     * Pending callback shared by the check and result methods; each checkPermissions call
     * overwrites it.
     */
    private IPermissionsResult mPermissionsResult;

    /**
     * 权限检测
     */
    public void checkPermissions(Activity mActivity, String[] permissionsArr, IPermissionsResult iPermissionsResult) {
        mPermissionsResult = iPermissionsResult;
        //6.0才用动态权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mPermissionsResult.passPermissions();
            return;
        }
        //创建一个mPermissionList，逐个判断哪些权限未授予，未授予的权限存储到mPerrrmissionList中
        List<String> mPermissionList = new ArrayList<>();
        for (int i = 0; i < permissionsArr.length; i++) {
            if (ContextCompat.checkSelfPermission(mActivity, permissionsArr[i]) !=
                    PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissionsArr[i]);
            }
        }
        //判断是否为空
        if (mPermissionList.size() > 0) {
            // Requests the whole array, not just the missing entries: with CAMERA granted and
            // STORAGE not, the list holds one entry and the system is asked for both; the answer
            // arrives later through onRequestPermissionsResult.
            ActivityCompat.requestPermissions(mActivity, permissionsArr, mRequestCode);
        } else {
            mPermissionsResult.passPermissions();
        }
    }
    /**
     * 权限检测
     */
    public void checkPermissions(Fragment mFragment, String[] permissionsArr, IPermissionsResult iPermissionsResult) {
        mPermissionsResult = iPermissionsResult;
        //6.0才用动态权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mPermissionsResult.passPermissions();
            return;
        }
        //创建一个mPermissionList，逐个判断哪些权限未授予，未授予的权限存储到mPerrrmissionList中
        List<String> mPermissionList = new ArrayList<>();
        for (int i = 0; i < permissionsArr.length; i++) {
            if (ContextCompat.checkSelfPermission(mFragment.getActivity(), permissionsArr[i]) !=
                    PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissionsArr[i]);
            }
        }
        //判断是否为空
        if (mPermissionList.size() > 0) {
            // Fragment.requestPermissions delivers the answer to the fragment's own
            // onRequestPermissionsResult, which must call the Fragment overload here.
            mFragment.requestPermissions(permissionsArr, mRequestCode);
        } else {
            mPermissionsResult.passPermissions();
        }
    }

    /**
     * 权限是否通过校验
     */
    public boolean checkPermissionsIsPassed(Fragment mFragment, String[] permissions){
        //6.0才用动态权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Before 6.0, permissions are granted at install time, so the check passes.
            return true;
        }
        //创建一个mPermissionList，逐个判断哪些权限未授予，未授予的权限存储到mPerrrmissionList中
        List<String> mPermissionList = new ArrayList<>();
        // Yields true only when every entry is granted, and an empty array yields true; unlike
        // checkPermissions, it stores no callback and requests nothing.
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(mFragment.getActivity(), permissions[i]) !=
                    PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        //判断是否为空
        if (mPermissionList.size() > 0) {
            return false;
        } else {
           return true;
        }
    }

    //请求权限回调
    public void onRequestPermissionsResult(Activity mActivity, int requestCode,String[] permissions, int[] grantResults) {
        // The finally block clears the callback on every call, including calls whose request code
        // does not match.
        try {
            if (mRequestCode == requestCode) {
                boolean hasPermissionDismiss = false;//有权限没有通过
                // A single denial marks the whole request as failed: results {GRANTED, DENIED}
                // take the denial path.
                for (int i = 0; i < grantResults.length; i++) {
                    // An empty grantResults array counts as all granted.
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        hasPermissionDismiss = true;
                    }
                }
                if (hasPermissionDismiss) {//如果有没有被允许的权限
                    // On the dialog path, the forbid callback is deferred to the dialog's negative
                    // button; the settings button reports nothing.
                    if(showSystemSetting) {
                        showSystemPermissionsSettingDialog(mActivity);
                    }else {
                        if (mPermissionsResult != null) mPermissionsResult.forbidPermissions();
                    }
                } else {
                    if (mPermissionsResult != null) mPermissionsResult.passPermissions();
                }
            }
        }finally {
            mPermissionsResult=null;
        }
    }
    //请求权限回调
    public void onRequestPermissionsResult(Fragment mFragment, int requestCode, String[] permissions, int[] grantResults) {
        try {
            if (mRequestCode == requestCode) {
                boolean hasPermissionDismiss = false;//有权限没有通过
                // Same rule as the Activity overload: one DENIED among the results is enough for
                // the denial path.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        hasPermissionDismiss = true;
                    }
                }
                if (hasPermissionDismiss) {//如果有没有被允许的权限
                    if(showSystemSetting) {
                        // getActivity supplies both the dialog context and the package name for
                        // the settings page.
                        showSystemPermissionsSettingDialog(mFragment.getActivity());
                    }else {
                        if (mPermissionsResult != null) mPermissionsResult.forbidPermissions();
                    }
                } else {
                    if (mPermissionsResult != null) mPermissionsResult.passPermissions();
                }
            }
        }finally {
            mPermissionsResult=null;
        }

    }
    //是否显示系统设置界面
    public static boolean showSystemSetting = true;
    /**
     * Kept so either button can dismiss it through cancelPermissionDialog.
     */
    AlertDialog mPermissionDialog;

    /**
     * 显示系统权限设置对话框
     */
    private void showSystemPermissionsSettingDialog(Activity context) {
        // 取消时要回调的结果，finally 清空字段前先留下
        final IPermissionsResult result = mPermissionsResult;
        try {
            String mPackName = context.getPackageName();
            // Sets a message and two buttons: the positive one opens this app's details page in
            // system settings, and the negative one reports forbidPermissions to the saved
            // callback.
            mPermissionDialog = new AlertDialog.Builder(context)
                    .setMessage("\u5df2\u7981\u7528\u6743\u9650\uff0c\u8bf7\u624b\u52a8\u6388\u4e88")
                    .setPositiveButton("\u8bbe\u7f6e", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                            Uri packageURI = Uri.parse("package:" + mPackName);
                            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            context.startActivity(intent);
                        }
                    }).setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                            if (result != null) result.forbidPermissions();
                        }
                    }).create();
            // A touch outside the dialog does not dismiss it.
            mPermissionDialog.setCanceledOnTouchOutside(false);
            mPermissionDialog.show();
        }finally {
            // Cleared here too, since the callback now lives only in the local copy used by the
            // negative button.
            mPermissionsResult=null;
        }
    }

    /**
     * 清空权限结果
     */
    public void clearPermissonResult() {
        // Drops the pending callback so that no later result reaches it.
        mPermissionsResult = null;
    }

    /**
     * 取消权限对话框
     */
    private void cancelPermissionDialog() {
        // The null check lets repeated calls do nothing, and the reset lets the next dialog start
        // fresh.
        if (mPermissionDialog != null) {
            mPermissionDialog.cancel();
            mPermissionDialog = null;
        }
    }

    /**
     * Callback for a check: passPermissions when all are granted or the device is below 6.0,
     * forbidPermissions on denial.
     */
    public interface IPermissionsResult {
        //授权通过
        void passPermissions();
        //授权被禁止
        void forbidPermissions();
    }
}
