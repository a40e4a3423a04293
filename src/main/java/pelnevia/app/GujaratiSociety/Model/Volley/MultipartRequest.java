/*
 * Sends a Volley POST whose body is multipart/form-data. getBodyContentType names a boundary, and
 * getBody writes each text param, then the one file, each as a part between that boundary's
 * delimiters. The reply is decoded to a String, which deliverResponse passes to the listener. The
 * boundary is fixed once per request object, so the header and the body always use the same one.
 */
package pelnevia.app.GujaratiSociety.Model.Volley;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * A POST in multipart/form-data: each param as a field and the file under partName; the response
 * body reaches the listener as a String.
 */
public class MultipartRequest extends Request<String> {

    /**
     * The timestamp makes the boundary differ between requests. Parts are split on this string, so
     * it must not occur inside any param value or inside the file's bytes.
     */
    private final String boundary = "----GujaratiSociety" + System.currentTimeMillis();
    private final Map<String, String> params;
    private final Response.Listener<String> listener;
    private final File file;
    private final String partName;

    public MultipartRequest(String url, Map<String, String> params, Response.ErrorListener errorListener,
                            Response.Listener<String> listener, File file, String partName) {
        super(Method.POST, url, errorListener);
        this.params = params;
        this.listener = listener;
        this.file = file;
        this.partName = partName;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + param.getKey() + "\"\r\n\r\n"
                        + param.getValue() + "\r\n");
            }
            // The type is guessed from the file name's extension: photo.png gives image/png, and
            // an unknown extension gives null, which falls back to application/octet-stream.
            String type = URLConnection.guessContentTypeFromName(file.getName());
            write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + partName + "\"; filename=\""
                    + file.getName() + "\"\r\nContent-Type: " + (type != null ? type : "application/octet-stream") + "\r\n\r\n");
            try (FileInputStream in = new FileInputStream(file)) {
                byte[] buffer = new byte[8192];
                // Copies the file in 8 KB chunks. read returns -1 at the end and may fill less
                // than the buffer, so only the n bytes read are written.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            // The two trailing dashes after the boundary mark the last part.
            write(body, "\r\n--" + boundary + "--\r\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return body.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // Decodes with the charset named in the response's Content-Type header, or UTF-8 when none
        // is named; the cache entry comes from the same headers.
        String text = new String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
        return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }
}
