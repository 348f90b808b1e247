// Stand-in for ksoap2-android (org.ksoap2, not served by any registry):
// posts an envelope to the service's URL over HTTP and reads the reply into the same envelope.
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpTransportSE {

    private final String url;
    private final int timeout;

    public HttpTransportSE(String url) {
        this(url, 20000);
    }

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    /**
     * Sends the envelope's request with the given SOAPAction and fills the envelope's response.
     * A SOAP fault in the reply is kept in the envelope (the envelope throws it on getResponse);
     * a reply that is not XML throws XmlPullParserException; a failed connection throws IOException.
     */
    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        byte[] request = ("<?xml version=\"1.0\" encoding=\"utf-8\"?>" + envelope.toXml())
                .getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("User-Agent", "ksoap2-android/2.6.0+");
            if (envelope.version == SoapEnvelope.VER12) {
                connection.setRequestProperty("Content-Type", "application/soap+xml;charset=utf-8");
            } else {
                connection.setRequestProperty("SOAPAction", soapAction == null ? "\"\"" : soapAction);
                connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            }
            connection.setFixedLengthStreamingMode(request.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request);
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) throw new IOException("HTTP request failed, HTTP status: " + code);
            byte[] reply;
            try (InputStream body = in) {
                reply = readAll(body);
            }
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new ByteArrayInputStream(reply), null);
            try {
                envelope.parse(parser);
            } catch (XmlPullParserException e) {
                // An error status without a SOAP body says more than the parse error.
                if (code >= 400) throw new IOException("HTTP request failed, HTTP status: " + code);
                throw e;
            }
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
        return out.toByteArray();
    }
}
