// Stand-in for ksoap2-android (org.ksoap2, not served by any registry):
// a SOAP envelope: it writes the request body into the envelope's XML and reads the response
// body (or fault) back out of it.
package org.ksoap2;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class SoapEnvelope {

    public static final int VER11 = 110;
    public static final int VER12 = 120;

    public static final String ENV11 = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String ENV12 = "http://www.w3.org/2003/05/soap-envelope";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";

    public final int version;
    public final String env;

    /** What goes into the body of the request. */
    public Object bodyOut;
    /** What came back in the body of the response: the response element, or a SoapFault. */
    public Object bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
        this.env = version == VER12 ? ENV12 : ENV11;
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The request as envelope XML. */
    public String toXml() {
        StringBuilder xml = new StringBuilder();
        xml.append("<v:Envelope xmlns:i=\"").append(XSI)
                .append("\" xmlns:d=\"").append(XSD)
                .append("\" xmlns:v=\"").append(env).append("\">")
                .append("<v:Header />")
                .append("<v:Body>");
        writeBody(xml);
        xml.append("</v:Body></v:Envelope>");
        return xml.toString();
    }

    protected void writeBody(StringBuilder xml) {
        if (bodyOut != null) xml.append(escape(bodyOut.toString()));
    }

    /** Reads the response envelope; the parser stands before the document. */
    public void parse(XmlPullParser parser) throws XmlPullParserException, IOException {
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, null, "Envelope");
        // Skip to the Body element.
        while (parser.nextTag() == XmlPullParser.START_TAG && !"Body".equals(parser.getName())) {
            skip(parser);
        }
        parser.require(XmlPullParser.START_TAG, null, "Body");
        parseBody(parser);
    }

    /** The parser stands on the Body start tag. */
    protected void parseBody(XmlPullParser parser) throws XmlPullParserException, IOException {
        bodyIn = null;
        if (parser.nextTag() == XmlPullParser.START_TAG) {
            if ("Fault".equals(parser.getName())) {
                SoapFault fault = new SoapFault();
                fault.parse(parser);
                bodyIn = fault;
            } else {
                bodyIn = readBodyElement(parser);
            }
        }
    }

    /** The parser stands on the start tag of the body's element. */
    protected Object readBodyElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        StringBuilder text = new StringBuilder();
        int depth = 1;
        while (depth > 0) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) depth++;
            else if (event == XmlPullParser.END_TAG) depth--;
            else if (event == XmlPullParser.TEXT) text.append(parser.getText());
        }
        return text.toString();
    }

    static void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
        int depth = 1;
        while (depth > 0) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) depth++;
            else if (event == XmlPullParser.END_TAG) depth--;
        }
    }

    public static String escape(String text) {
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '&': out.append("&amp;"); break;
                case '"': out.append("&quot;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }
}
