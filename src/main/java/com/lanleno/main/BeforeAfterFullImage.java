/*
 * Full-screen image viewer built on the base screen. It hides the navigation icons and shows the
 * close button, then inflates its own layout into the base content area. The image is the file
 * named by the "image" extra, loaded asynchronously with ImageLoader from a fixed thumbnail path.
 * The file also has helpers that fetch a bitmap over HTTP with a Basic Authorization header.
 */
package com.lanleno.main;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class BeforeAfterFullImage extends BaseActivity {
    LinearLayout contact_surgen_layout_btnPreviousLL, contact_surgen_layout_nextLL, llContent, lldesign;
    String imageURL = "";
    /**
     * Static, so one value is shared by every instance; drawableWidht writes it and returns it, so
     * a failed fetch returns whatever an earlier call left (null at first).
     */
    static Bitmap lastDecodedBitmap = null;
    ImageView mImageView;
    int newWidth;
    int newHeight;
    Bitmap resizedBitmap = null;
    Bitmap x = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first, because the base class inflates activity_base and binds the navigation
        // views that are hidden below.
        super.onCreate(savedInstanceState);

        imageViewHome.setVisibility(View.GONE);
        imageViewSetting.setVisibility(View.GONE);
        imageViewBack.setVisibility(View.GONE);
        imageViewBack.setVisibility(View.GONE);
        btnClose.setVisibility(View.VISIBLE);

        // The same container the base class binds as ll_BaseWorking; the full-image layout is
        // added into it.
        llContent = (LinearLayout) findViewById(R.id.baseLinearLayout);

        llContent.setGravity(Gravity.CENTER_HORIZONTAL);
        lldesign = new LinearLayout(BeforeAfterFullImage.this);

        // Requires the starting Intent to carry a String extra "image"; its value is appended to
        // the thumbnail path to form the URL.
        imageURL = getIntent().getExtras().getString("image");

        // With a null parent, the inflated root's layout_* attributes are not applied; addView
        // below gives it default parameters instead.
        lldesign = (LinearLayout) getLayoutInflater().inflate(R.layout.fullview_before_after, null);

        llContent.setGravity(Gravity.CENTER_VERTICAL);
        llContent.addView(lldesign);

        // Searching from llContent finds the image because lldesign was added to it on the line
        // before.
        mImageView = (ImageView) llContent.findViewById(R.id.before_after_full_image);


        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inSampleSize = 1;
        mImageView.setTag("http://images.example/apps/uploads/recipe/thumb/" + imageURL);
        ImageLoader.getInstance().displayImage("http://images.example/apps/uploads/recipe/thumb/" + imageURL, mImageView);

    }


    /**
     * Decodes the stream from OpenHttpConnection with the given options. The bitmap stays null on
     * an IOException, on OutOfMemoryError, or when no stream comes back.
     */
    private Bitmap LoadImage(String URL, BitmapFactory.Options options) {
        Bitmap bitmap = null;
        InputStream in = null;
        try {
            in = OpenHttpConnection(URL);
            try {
                bitmap = BitmapFactory.decodeStream(in, null, options);
                if (in != null) {
                    in.close();
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        } catch (IOException e1) {
        }
        return bitmap;
    }

    /**
     * Sends a GET with a Basic Authorization header and returns the body stream only for HTTP 200.
     * Any other status, or any exception after the connection is opened, gives null, so callers
     * must handle a null stream.
     */
    private InputStream OpenHttpConnection(String strURL) throws IOException {
        InputStream inputStream = null;
        URL url = new URL(strURL);
        URLConnection conn = url.openConnection();

        try {
            HttpURLConnection httpConn = (HttpURLConnection) conn;
            String authStringEnc = Base64.encodeToString("YOUR_USERNAME:YOUR_PASSWORD".getBytes(), Base64.DEFAULT);
            // conn and httpConn are the same object, so this header is included in the GET sent by
            // connect().
            conn.setRequestProperty("Authorization", "Basic " + authStringEnc);
            httpConn.setRequestMethod("GET");
            httpConn.connect();

            // Only a 200 response yields a stream; redirects and errors fall through to null.
            if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                inputStream = httpConn.getInputStream();
            }
        } catch (Exception ex) {
        }
        return inputStream;
    }

    /**
     * Fetches and decodes the whole image, logs its width and stores it in lastDecodedBitmap.
     * Failures are printed and not rethrown, despite the throws clause; if decoding returns null,
     * getWidth throws and the outer catch handles it.
     */
    public static Bitmap drawableWidht(String url) throws IOException {

        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            String authStringEnc = Base64.encodeToString("YOUR_USERNAME:YOUR_PASSWORD".getBytes(), Base64.DEFAULT);
            connection.setRequestProperty("Authorization", "Basic " + authStringEnc);
            connection.connect();
            InputStream input = connection.getInputStream();
            try
            {
                lastDecodedBitmap = BitmapFactory.decodeStream(input);
                int WIDTH=lastDecodedBitmap.getWidth();
                Log.d("width_tmp", WIDTH + "");
            } catch (OutOfMemoryError ee) {
                ee.printStackTrace();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return lastDecodedBitmap;
    }
}
