/*
 * Sends one form-encoded request to the API off the UI thread and passes the JSON reply to a
 * callback. The caller calls execute with a map holding the HTTP method under "method" and the
 * action under "pcut_action". sendRequest removes "method" and sends the remaining entries as a
 * query string for GET, or as a chunked body for POST. handleResponse then runs on the UI thread,
 * parses the text and records authentication and registration state for the authenticate action
 * before calling back. running is true from the start of sending until handling ends.
 */
package edu.umich.mprint.app;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HttpRequestTask extends AsyncTask {
    private String url;
    private HashMap params;
    private HttpURLConnection connection;
    private JSONObject response;
    private String pcutAction;
    private Activity activity;
    /**
     * These boxed flags start false and change only when an authenticate reply is handled.
     */
    private Boolean authenticated = false;
    private Boolean registered = false;
    private Boolean running = false;

    public ApiCallback callback = null;

    public HttpRequestTask (String url, Activity activity) {
        try {
            this.activity = activity;
            this.url = url;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins key=value pairs with &, and each key and value is cast to String and URL-encoded as
     * UTF-8. The order follows HashMap iteration. An empty map gives an empty string.
     */
    private String encodeParams(HashMap params) {
        StringBuilder sb = new StringBuilder();
        Boolean firstParam = true;

        for (Object o : params.entrySet()) {
            Map.Entry param = (Map.Entry) o;
            if (firstParam == true) {
                firstParam = false;
            } else {
                sb.append("&");
            }
            try {
                sb.append(URLEncoder.encode((String) param.getKey(), "UTF-8"));
                sb.append("=");
                sb.append(URLEncoder.encode((String) param.getValue(), "UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return sb.toString();
    }

    public Boolean isAuthenticated() {
        return authenticated;
    }

    protected String sendRequest (HashMap... params) {
        this.params = params[0];
        running = true;
        String result = "";
        try {
            String method = (String) this.params.get("method");
            // method is removed so it is not sent as a parameter, but pcut_action stays in and
            // goes to the server too.
            this.params.remove("method");

            pcutAction = (String) this.params.get("pcut_action");

            if (method.equals("GET")) {
                // For example, {pcut_action=get_jobs} turns url into url?pcut_action=get_jobs. The
                // field itself is changed.
                url = url + "?" + encodeParams(this.params);
            }
            URL urlObj = new URL(url);
            connection = (HttpURLConnection) urlObj.openConnection();

            connection.setDoInput(true);
            connection.setRequestMethod(method);

            if (method.equals("POST")) {
                // A chunk length of 0 selects the default chunk size, so the body streams without
                // a declared length.
                connection.setChunkedStreamingMode(0);
                connection.setDoOutput(true);

                OutputStream outStream = connection.getOutputStream();

                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(outStream, "UTF-8"));
                writer.write(encodeParams(this.params));
                writer.flush();
                writer.close();

                outStream.close();
            }

            // Below 500, the body is read from the error stream unless the code is 200. From 500
            // up, the status message is returned in place of JSON.
            if (connection.getResponseCode() < 500) {
                InputStreamReader in;
                if (connection.getResponseCode() == 200) {
                    in = new InputStreamReader(connection.getInputStream());

                } else {
                    in = new InputStreamReader(connection.getErrorStream());
                }
                BufferedReader br = new BufferedReader(in);
                String line;
                result = "";
                while ((line = br.readLine()) != null) {
                    // readLine strips line breaks, so the lines are joined without them.
                    result += line;
                }
                br.close();
            } else {
                return connection.getResponseMessage();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            connection.disconnect();
        }

        return result;
    }

    public void setAuthenticated (Boolean status) {
        authenticated = status;
    }

    protected void handleResponse (String result) {
        try {
            // If the result is not JSON, such as a 5xx status message, parsing throws and the
            // callback is skipped, but running is still cleared.
            response = new JSONObject(result);
            connection.disconnect();
            switch (pcutAction) {
                case "authenticate":
                    setAuthenticated(true);
                    // A failure marks the device unregistered, and the toast shows only when the
                    // request's deviceId was empty. The callback gets the reply either way.
                    if (response.getString("status").equals("failure")) {
                        setRegistered(false);
                        if (((String) params.get("deviceId")).isEmpty()) {
                            Toast toast = Toast.makeText(activity,
                                "An error occurred... Device cannot be registered!",
                                Toast.LENGTH_LONG);
                            toast.show();
                        }
                    } else {
                        setRegistered(true);
                    }
                    this.callback.onResult(response);
                    break;
                case "get_jobs":
                    this.callback.onResult(response);
                    break;
                case "release":
                    this.callback.onResult(response);
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            running = false;
        }
    }

    public Boolean isRegistered() {
        return registered;
    }

    public void setRegistered(Boolean status) {
        registered = status;
    }

    public Boolean isRunning() {
        return running;
    }

    protected Object doInBackground(Object[] params) {
        return sendRequest((HashMap[]) params);
    }

    protected void onPostExecute(Object result) {
        handleResponse((String) result);
    }
}
