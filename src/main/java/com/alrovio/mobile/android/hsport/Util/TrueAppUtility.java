/*
 * Provides static device and network helpers. It reads phone data from TelephonyManager and maps
 * the network operator name to a short code. It also checks connectivity through
 * ConnectivityManager and classifies the first connected network as wifi, mobile ("3g") or another
 * type. Two guards show a blocking dialog that finishes the Activity and ends the process, and two
 * actions send an SMS or place a call.
 */
package com.alrovio.mobile.android.hsport.Util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.telephony.gsm.SmsManager;
import android.util.Log;

public class TrueAppUtility {

    public static void printTelephonyInfo(Context ctx) {
    }

    public static String getMSISDN(Context ctx) {
        TelephonyManager TelephonyMgr = (TelephonyManager) ctx.getSystemService(
                Context.TELEPHONY_SERVICE);
        String MSISDN = "";
        try {
            // If this call throws, the method returns the empty string, while a null from the
            // platform is passed through unchanged.
            MSISDN = TelephonyMgr.getLine1Number();
        } catch (Exception e) {
        }


        return MSISDN;
    }

    public static String getNetworkCountryIso(Context ctx) {
        TelephonyManager TelephonyMgr = (TelephonyManager) ctx.getSystemService(
                Context.TELEPHONY_SERVICE);
        String NetworkCountryIso = "";
        try {
            NetworkCountryIso = TelephonyMgr.getNetworkCountryIso();
        } catch (Exception e) {
        }
        // Wrapping the value in String.valueOf turns null into "null", so a null ISO code and an
        // empty one both become "unknow".
        if (String.valueOf(NetworkCountryIso).equals("") || String.valueOf(NetworkCountryIso).equalsIgnoreCase("null")) {
            NetworkCountryIso = "unknow";
        }
        return NetworkCountryIso;
    }

    public static String getIMEI(Context ctx) {
        TelephonyManager TelephonyMgr = (TelephonyManager) ctx.getSystemService(
                Context.TELEPHONY_SERVICE);
        // This method has no try block, so platform exceptions reach the caller.
        return TelephonyMgr.getDeviceId();

    }

    private static String getNetworkOperatorName(Context ctx) {
        TelephonyManager TelephonyMgr = (TelephonyManager) ctx.getSystemService(
                Context.TELEPHONY_SERVICE);

        return TelephonyMgr.getNetworkOperatorName();
    }

    public static String getSimOperName(Context ctx) {
        TelephonyManager TelephonyMgr = (TelephonyManager) ctx.getSystemService(
                Context.TELEPHONY_SERVICE);

        // There is no exception handling here, so failures propagate, and the result is
        // lowercased.
        String operatorName = TelephonyMgr.getSimOperatorName().toLowerCase();

        return operatorName;
    }

    public static boolean isTrueMoveOperator(Context context) {
        boolean isTrueMove = false;

        try {
            // getSimOperator already normalises the name, so this test is true exactly when it
            // returned "true". Any exception leaves the result false.
            String oper = getSimOperator(context).toLowerCase();
            if (oper.contains("true") || oper.contains("52000")) {
                isTrueMove = true;
            } else {
                isTrueMove = false;
            }
        } catch (Exception e) {
        }

        return isTrueMove;
    }

    public static String getSimOperator(Context ctx) {
        String operatorName = "";
        try {
            TelephonyManager TelephonyMgr = (TelephonyManager) ctx.getSystemService(
                    Context.TELEPHONY_SERVICE);

            // The network operator name is used here, not the SIM operator name, and it is
            // lowercased before matching. A null name throws inside toLowerCase, and the catch
            // turns that into "unknow".
            operatorName = TelephonyMgr.getNetworkOperatorName().toLowerCase();
            if (String.valueOf(operatorName).equals("") || String.valueOf(operatorName).equalsIgnoreCase("null")) {
                operatorName = "unknow";
            } else {
                // The checks run in order, so the first substring that matches decides the code.
                // For example, "TrueMove H" becomes "truemove h", which contains "true" and yields
                // "true", while "AIS" yields "ais". A name that contains both "true" and "cat"
                // maps to "true".
                if (operatorName.contains("true") || operatorName.contains("52000")) {
                    operatorName = "true";
                } else if (operatorName.contains("ais")) {
                    operatorName = "ais";
                } else if (operatorName.contains("dtac")) {
                    operatorName = "dtac";
                } else if (operatorName.contains("tot")) {
                    operatorName = "tot";
                } else if (operatorName.contains("cat")) {
                    operatorName = "cat";
                } else {
                    operatorName = "unknow";
                }
            }
            Log.d("CN", "Operator : " + operatorName);
        } catch (Exception e) {
            operatorName = "unknow";
        }

        return operatorName;
    }

    public static boolean exitIfOperatorNotTrue(final Context ctx) {
        boolean b_result = false;

        // The raw operator name must equal "true" or "orange" apart from letter case, and a
        // substring match does not count here.
        if (getNetworkOperatorName(ctx).equalsIgnoreCase("true") || getNetworkOperatorName(ctx).equalsIgnoreCase("orange")) {
            b_result = true;
        } else {

            // The dialog is shown and false is returned at once, without waiting for the user. The
            // caller should treat false as meaning the app is about to close.
            new AlertDialog.Builder(ctx)
                    .setMessage("ขออภัยค่ะ บริการนี้สำหรับลูกค้าทรูมูฟเท่านั้นค่ะ")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            ((Activity) ctx).finish();
                            // System.exit ends the whole process after finishing the Activity, and
                            // the cancel path below does the same.
                            System.exit(0);
                        }
                    })
                    .setOnCancelListener(
                            new DialogInterface.OnCancelListener() {
                                public void onCancel(DialogInterface dialog) {

                                    ((Activity) ctx).finish();
                                    System.exit(0);
                                }
                            })
                    .show();
        }
        return b_result;

    }


    public static boolean isNetworkAvailable(Context ctx) {
        boolean b_result = false;
        try {
            ConnectivityManager connectivity = (ConnectivityManager) ctx
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity == null) {
                b_result = false;
            } else {
                // The method returns true as soon as any network entry is CONNECTED. A missing
                // manager, a null array or any exception gives false.
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info != null) {
                    for (int i = 0; i < info.length; i++) {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            b_result = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return b_result;
    }

    public static boolean exitIfNetworkNotAvailable(final Context ctx) {
        boolean b_result = false;
        if (!isNetworkAvailable(ctx)) {

            // This dialog has no cancel listener. Dismissing it with back therefore leaves the
            // Activity running, even though false has already been returned.
            new AlertDialog.Builder(ctx)
                    .setMessage(
                            "ไม่สามารถเชื่อมต่ออินเตอร์เน็ตได้ กรุณาตรวจสอบเน็ตเวิร์คของท่าน")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            ((Activity) ctx).finish();
                            System.exit(0);
                        }
                    }).show();

            b_result = false;
        } else {
            b_result = true;

        }
        return b_result;

    }

    public static void sendSMS(String phoneNumber, String message) {
        SmsManager sms = SmsManager
                .getDefault();

        // With null sent and delivery intents, the caller gets no report of whether the message
        // went out.
        sms.sendTextMessage(phoneNumber, null, message, null, null);

    }

    public static void callPhone(String phoneNumber, Context context) {
        // ACTION_CALL starts the call immediately and needs the CALL_PHONE permission. The number
        // is appended to "tel:" without escaping.
        Intent i = new Intent(Intent.ACTION_CALL);
        i.setData(Uri.parse("tel:" + phoneNumber));
        context.startActivity(i);
    }

    /**
     * Any mobile connection counts, because checkNetworkType reports every mobile subtype as "3g".
     */
    public static boolean is3G(Context context) {

        return checkNetworkType(context).equals("3g");

    }

    @TargetApi(3)
    public static String checkNetworkType(Context ctx) {
        // The method returns "not connect" when no entry is connected, when the manager or the
        // array is null, or when an exception occurs. An exception still gives this default
        // because strReturn only changes right before the break.
        String strReturn = "not connect";
        try {
            int netType;
            int netSubType;
            ConnectivityManager connectivity = (ConnectivityManager) ctx
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity == null) {
                strReturn = "not connect";
            } else {
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info != null) {
                    for (int i = 0; i < info.length; i++) {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {

                            netType = info[i].getType();
                            netSubType = info[i].getSubtype();

                            // The result is "wifi" for Wi-Fi, "3g" for any mobile type, and the
                            // numeric type otherwise. For example, a connected Ethernet network,
                            // type 9, returns "9".
                            if (netType == ConnectivityManager.TYPE_WIFI) {

                                strReturn = "wifi";

                            } else if (netType == ConnectivityManager.TYPE_MOBILE
                                    && netSubType == TelephonyManager.NETWORK_TYPE_UMTS) {

                                strReturn = "3g";

                            } else if (netType == ConnectivityManager.TYPE_MOBILE
                                    && info[i].getSubtypeName().equals("HSPA")) {
                                strReturn = "3g";
                            } else if (netType == ConnectivityManager.TYPE_MOBILE
                                    && info[i].getSubtypeName().equals("HSDPA")) {
                                strReturn = "3g";
                            } else if (netType == ConnectivityManager.TYPE_MOBILE
                                    && info[i].getSubtypeName().equals("HSPA+ ")) {
                                strReturn = "3g";
                            } else if (netType == ConnectivityManager.TYPE_MOBILE
                                    && info[i].getSubtypeName().equals("HSUPA")) {
                                strReturn = "3g";
                            } else if (netType == ConnectivityManager.TYPE_MOBILE
                                    && info[i].getSubtypeName().equals("iDen")) {
                                strReturn = "3g";
                            } else if (netType == ConnectivityManager.TYPE_MOBILE
                                    && info[i].getSubtypeName().equals("LTE")) {
                                strReturn = "3g";
                            } else if (netType == ConnectivityManager.TYPE_MOBILE
                                    && info[i].getSubtypeName().equals("UMTS")) {
                                strReturn = "3g";
                            } else if (netType == ConnectivityManager.TYPE_MOBILE
                                    && netSubType == TelephonyManager.NETWORK_TYPE_EDGE) {
                                strReturn = "3g";
                            } else if (netType == ConnectivityManager.TYPE_MOBILE
                                    && netSubType == TelephonyManager.NETWORK_TYPE_GPRS) {
                                strReturn = "3g";
                            } else if (netType == ConnectivityManager.TYPE_MOBILE) {
                                strReturn = "3g";
                            } else {
                                strReturn = netType + "";
                            }
                            // The first connected network decides the result.
                            break;
                        }
                    }

                }

            }
        } catch (Exception e) {
        }

        return strReturn;
    }
}
