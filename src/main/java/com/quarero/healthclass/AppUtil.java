/*
 * Collects static helpers for device and network state and for the delete confirmation dialog. The
 * network methods start from the active connection that getActiveNetworkInfo returns:
 * getNetworkType reduces it to a code from 0 to 4, getNetworkState names that code, and
 * isMobileNetwork checks it for a mobile link. Each identifier getter answers "" rather than null
 * when its value is unavailable. Both delete dialogs go through showDeleteDialog, which calls the
 * listener only after the user confirms; the album variant first deletes that album's downloaded
 * programs and then reports the album id.
 */
package com.quarero.healthclass;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;

import com.quarero.healthclass.base.download.DownloadHelper;
import com.quarero.healthclass.base.download.DownloadInfo;
import com.quarero.healthclass.base.download.DownloadService;
import com.quarero.healthclass.databinding.DialogAlbumdeleteBinding;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class AppUtil {

    /**
     * 删除确认后的回调
     */
    public interface OnAllowDelete {
        /**
         * msg is the album id in setAlbumDeleteDialog, and in setDownloadingDeleteDialog it is the
         * caller's msg, possibly null.
         */
        void onAllowDelete(String msg);
    }

    /**
     * 本应用的进程是否在前台
     */
    public static boolean isCurAppTop(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Only the entry for this process decides the answer, and only IMPORTANCE_FOREGROUND
            // counts; a null list, a missing entry or any lower importance gives false.
            if (info.pid == android.os.Process.myPid()) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * WiFi的MAC地址，取不到时返回""
     */
    public static String getMacAddress() {
        String mac = null;
        // A null manager or null connection info leaves mac null, which becomes "".
        WifiManager wifiManager = (WifiManager) TinberApplication.getContext().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                mac = wifiInfo.getMacAddress();
            }
        }
        return mac == null ? "" : mac;
    }

    /**
     * 从网卡wlan0读取MAC地址(6.0及以上)，取不到时返回""
     */
    public static String getMacFromHardware() {
        try {
            // Stops at the first interface named wlan0 in any case; if none matches, the loop ends
            // and "" is returned.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two uppercase hex digits and a colon; Formatter prints a
                    // negative byte as its unsigned value, so no masking is needed. Six bytes give
                    // 18 characters, and dropping the last colon leaves 17.
                    sb.append(String.format("%02X:", b));
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 运营商(SIM卡的MCC+MNC，如46000)，取不到时返回""
     */
    public static String getOperator(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephonyManager == null ? null : telephonyManager.getSimOperator();
        return operator == null ? "" : operator;
    }

    /**
     * 网络状态：wifi、2g、3g、4g，无网络时返回""
     */
    public static String getNetworkState(Context context) {
        // Any code outside 1 to 4, which means 0 for no connection, returns "".
        switch (getNetworkType(context)) {
            case 1:
                return "wifi";
            case 2:
                return "2g";
            case 3:
                return "3g";
            case 4:
                return "4g";
            default:
                return "";
        }
    }

    /**
     * 当前是否使用移动网络
     */
    public static boolean isMobileNetwork(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * 网络类型：0无网络，1 WiFi，2 2G，3 3G，4 4G(其它连接也算作4)
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A network that exists but is not yet connected counts as none.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            // Only the subtypes listed here become 2G or 3G; any other mobile subtype,
            // NETWORK_TYPE_LTE or NETWORK_TYPE_UNKNOWN for example, skips both groups and ends at
            // return 4, as do connected types other than WiFi and mobile.
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return 2;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return 3;
            }
        }
        return 4;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * 删除已下载专辑的确认框，确定后删除该专辑下所有已下载的节目(记录和文件)，再回调
     */
    public static void setAlbumDeleteDialog(Activity activity, final DownloadInfo downloadInfo, final OnAllowDelete onAllowDelete) {
        showDeleteDialog(activity, null, new OnAllowDelete() {
            @Override
            public void onAllowDelete(String msg) {
                // Runs only after the user confirms and the dialog is dismissed; every
                // deleteProgram call for the album's programs returns before the caller hears the
                // album id.
                List<DownloadInfo> programs = DownloadHelper.getInstance().getDownloadedProgramListByAlbum(downloadInfo.getAlbum_id());
                for (DownloadInfo program : programs) {
                    DownloadHelper.getInstance().deleteProgram(program.getProgramID());
                }
                onAllowDelete.onAllowDelete(downloadInfo.getAlbum_id());
            }
        });
    }

    /**
     * 删除正在下载节目的确认框，确定后回调(由调用者取消下载)
     */
    public static void setDownloadingDeleteDialog(String msg, Activity activity, DownloadInfo downloadInfo,
                                                  DownloadService service, OnAllowDelete onAllowDelete) {
        // msg is passed on unchanged, so the confirm button hands the same string back to
        // onAllowDelete.
        showDeleteDialog(activity, msg, onAllowDelete);
    }

    /* 显示确认框(msg为null时保留布局里的提示)：取消只关闭，确定关闭后回调 */
    private static void showDeleteDialog(Activity activity, final String msg, final OnAllowDelete onAllowDelete) {
        final AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.Dialog_Style).create();
        // show() comes before setContentView because AlertDialog sets up its own content the first
        // time it is shown, which would replace a layout set earlier.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        DialogAlbumdeleteBinding binding = DialogAlbumdeleteBinding.inflate(activity.getLayoutInflater());
        window.setContentView(binding.getRoot());
        if (msg != null) {
            // With msg null the prompt text from dialog_albumdelete stays as laid out.
            binding.textView.setText(msg);
        }
        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        binding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so it is already closed when
                // onAllowDelete starts its work.
                alertDialog.dismiss();
                onAllowDelete.onAllowDelete(msg);
            }
        });
    }
}
