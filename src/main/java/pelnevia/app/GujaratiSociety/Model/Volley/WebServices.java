/*
 * Sends a Volley string request after checking connectivity and routes the outcome to an
 * IVolleyHandler. When there is no active network or it is not connected, the handler gets
 * onNetworkNotAvailable and nothing is queued. Otherwise the request is built with the caller's
 * method code, URL and optional parameter map and is enqueued through MyVolleySingleton. Success
 * forwards the raw response text; failure first shows a toast chosen by the error type and then
 * forwards the error.
 */
package pelnevia.app.GujaratiSociety.Model.Volley;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

import pelnevia.app.GujaratiSociety.InterFaces.IVolleyHandler;

public class WebServices {

    //sends a string request; the given map, if any, is used as the request params
    public void stringRequestCall(final Context context, int type, String url, final Map<String, String> queryParmsHashMap, final IVolleyHandler handler) {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo(); //This method will give us the current active nw from the available nw
        // A null active network and a disconnected one lead to the same handler call, so callers
        // cannot tell the two cases apart.
        if (activeNetwork != null) {
            if (!activeNetwork.isConnected()) {
                if (handler != null)
                    handler.onNetworkNotAvailable();
            } else {

                // The type argument is the Volley method code, so the same helper serves both GET
                // and POST calls.
                StringRequest stringRequest = new StringRequest(type,
                        url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Log.e("Response :"," -=> "+response);
                                if (handler != null)
                                    handler.onResponse(response);
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                error.printStackTrace();

                                // NoConnectionError extends NetworkError in Volley, so it must be
                                // tested here before the NetworkError branch. Otherwise a missing
                                // connection would show the connection-problem message instead of
                                // the time-out one.
                                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                                    Toast.makeText(context, "Request Time out, Try again!", Toast.LENGTH_SHORT).show();
                                } else if (error instanceof ServerError) {
                                    Toast.makeText(context, "There is Server error, Try again later!", Toast.LENGTH_SHORT).show();
                                } else if (error instanceof NetworkError) {
                                    Toast.makeText(context, "Problem to connecting to server, Please check your internet connection", Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(context, "Something went wrong, Try again later!", Toast.LENGTH_SHORT).show();
                                }
                                // The toast is shown whether or not a handler exists, so the user
                                // still gets feedback when handler is null.
                                if (handler != null)
                                    handler.onError(error);
                            }
                        }) {
                    @Override
                    public Map<String, String> getParams() throws AuthFailureError {
                        // Volley reads these parameters only when it builds a request body, so
                        // with GET the map is not added to the URL.
                        if (queryParmsHashMap != null) {
                            return queryParmsHashMap;
                        } else {
                            return super.getParams();
                        }
                    }
                };

                // With zero retries, the first failure goes straight to the error listener.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                        0,//Set zero is for Time out is unlimited
                        0,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                // Nothing is sent until the request is added to the queue here.
                MyVolleySingleton.getInstance(context).addToRequestQueue(stringRequest);
            }
        } else {
            if (handler != null)
                handler.onNetworkNotAvailable();
        }
    }
}
