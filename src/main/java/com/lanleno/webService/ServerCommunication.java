/*
 * Sends a JSON request over HTTPS and returns the reply. doPost encrypts the JSON text with
 * AppUtility.ecrypt and posts it. If the status is 200, it reads the body through
 * inputSteamToString and decrypts it with AppUtility.decrypt. Any other status, or a caught
 * exception, yields "", and no state is shared between calls.
 */
package com.lanleno.webService;

import android.util.Log;

import com.lanleno.util.AppUtility;
import com.lanleno.util.TLSSocketFactory;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class ServerCommunication {
    private final String REQUEST = "Request";
    private final String RESPONSE = "Response";
    private final String ERROR = "Error";

    public ServerCommunication() {
    }

    /**
     * urlString must be an https URL, because the connection is cast to HttpsURLConnection.
     */
    public String doPost(JSONObject obj, String urlString) {
        URL url;
        String response = "";
        try {
            url = new URL(urlString);

            HttpsURLConnection conn = (HttpsURLConnection) url
                    .openConnection();

            // The socket factory is set on this connection only.
            conn.setSSLSocketFactory(new TLSSocketFactory());

            // Allows 25 s to connect and 25 s to read. A timeout raises an IOException, which is
            // caught below and leaves an empty result.
            conn.setReadTimeout(25000 /* milliseconds */);
            conn.setConnectTimeout(25000 /* milliseconds */);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);

            conn.setRequestProperty("Content-Type", "application/json");
            Log.v(REQUEST, REQUEST + " : " + obj.toString());
            String enc = AppUtility.ecrypt(obj.toString());
            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(
                    os, "UTF-8"));
            writer.write(enc);
            writer.flush();
            // Closing the writer finishes the body before getResponseCode sends the request and
            // waits for the reply.
            writer.close();
            os.close();

            int responseCode = conn.getResponseCode();

            // Any code other than 200, e.g. 201 or 500, is logged and leaves response as "".
            if (responseCode == HttpsURLConnection.HTTP_OK) {
                InputStream is = conn.getInputStream();
                response = AppUtility
                        .decrypt(inputSteamToString(is));
                Log.v(RESPONSE, RESPONSE + " : " + response);
            } else {
                Log.v(ERROR, "Response Error : " + responseCode);
            }
        } catch (IOException | KeyManagementException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * This method reads bytes from InputSteam and write it in response.
     *
     * @param is Input Stream
     * @return response which is finally returned by service.
     * @throws IOException If any exception occurred during reading of InputStream.
     */
    private String inputSteamToString(InputStream is) throws IOException {

        String response = null;

        StringBuilder responseInBuffer = new StringBuilder();

        // Reads in chunks of up to 4028 bytes; a 10000-byte body takes three reads (4028, 4028,
        // 1944).
        byte[] b = new byte[4028];

        int n;
        while ((n = is.read(b)) != -1) {

            responseInBuffer.append(new String(b, 0, n));
            // If the stream ends before any byte arrives, the loop never runs and null is
            // returned, not "".
            response = responseInBuffer.toString();
        }
        return response;
    }
}
