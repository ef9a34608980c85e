package com.lanleno.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.lanleno.main.R;

import java.nio.charset.Charset;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Static helpers: the request/response cipher, the connectivity check, the message popup and a few
 * date and display values.
 */
public class AppUtility {
    private static final String TAG = "AppUtility";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final Charset US_ASCII = Charset.forName("US-ASCII");

    /**
     * A new Cipher on every call, because a Cipher carries state between init and doFinal, and
     * sharing one across calls or threads would mix them. The IV is fixed, so equal plain texts
     * give equal cipher texts. KEY must be 16, 24 or 32 US-ASCII bytes, or init throws and both
     * callers return "".
     */
    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(AppConstants.KEY.getBytes(US_ASCII), "AES"),
                new IvParameterSpec(AppConstants.IV.getBytes(US_ASCII)));
        return cipher;
    }

    /**
     * Encrypts the text (UTF-8) with AES/CBC/PKCS5Padding and returns it as Base64 on one line
     * (ASCII only). Returns "" for null or on any failure.
     */
    public static String ecrypt(String plainText) {
        if (plainText == null) {
            return "";
        }
        try {
            // Sizes: "" encrypts to one 16-byte padding block, which is 24 Base64 characters. 20
            // UTF-8 bytes give 32 bytes, which is 44 characters.
            byte[] encrypted = cipher(Cipher.ENCRYPT_MODE).doFinal(plainText.getBytes(UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e(TAG, "ecrypt failed: " + e);
            return "";
        }
    }

    /**
     * The inverse of ecrypt: Base64 text in, the plain text out. Returns "" for null, "" or any
     * text that does not decrypt.
     */
    public static String decrypt(String encryptedText) {
        if (encryptedText == null || encryptedText.trim().length() == 0) {
            return "";
        }
        try {
            // DEFAULT accepts line breaks, which NO_WRAP never writes, and trim drops surrounding
            // whitespace.
            byte[] encrypted = Base64.decode(encryptedText.trim(), Base64.DEFAULT);
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(encrypted), UTF_8);
        } catch (Exception e) {
            Log.e(TAG, "decrypt failed: " + e);
            // This "" cannot be told apart from the result of decrypting an encrypted "".
            return "";
        }
    }

    /** True when the active network is connected. */
    public static boolean isConnectivityAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Shows the message in the dialog_appointment popup; its OK button closes it. Does nothing if
     * the activity is finishing.
     */
    public static void showDoalogPopUp(Activity activity, String message) {
        // Showing a Dialog on a finishing activity fails with a window-token error, so the popup
        // is skipped.
        if (activity.isFinishing()) {
            return;
        }
        final Dialog popupWindow = new Dialog(activity);
        popupWindow.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popupWindow.setContentView(R.layout.dialog_appointment);

        TextView txtViewMessage = (TextView) popupWindow.findViewById(R.id.dialog_txt);
        Button btnViewOk = (Button) popupWindow.findViewById(R.id.dialog_ok_btn);
        txtViewMessage.setText(message);
        btnViewOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.show();
    }

    /** Today's day of the month, 1 to 31. */
    public static int getCurrentDate() {
        // Read in the device's default time zone.
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /** Stores the screen width in pixels in AppConstants.DISPLAY_WIDTH. */
    public static void getDisplayDimensions(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        AppConstants.DISPLAY_WIDTH = metrics.widthPixels;
    }
}
