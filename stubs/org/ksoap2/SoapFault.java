// Stand-in for ksoap2-android (org.ksoap2, not served by any registry):
// a SOAP fault sent back by the service, thrown as an IOException.
package org.ksoap2;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class SoapFault extends IOException {

    public String faultcode;
    public String faultstring;
    public String faultactor;

    public SoapFault() {
        super();
    }

    /** Reads a Fault element; the parser stands on its start tag and ends on its end tag. */
    public void parse(XmlPullParser parser) throws XmlPullParserException, IOException {
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            String name = parser.getName();
            StringBuilder text = new StringBuilder();
            int depth = 1;
            while (depth > 0) {
                int event = parser.next();
                if (event == XmlPullParser.START_TAG) depth++;
                else if (event == XmlPullParser.END_TAG) depth--;
                else if (event == XmlPullParser.TEXT) text.append(parser.getText());
            }
            String value = text.toString().trim();
            // SOAP 1.1 names the parts directly; SOAP 1.2 nests them in Code/Reason.
            if ("faultcode".equals(name) || "Code".equals(name)) faultcode = value;
            else if ("faultstring".equals(name) || "Reason".equals(name)) faultstring = value;
            else if ("faultactor".equals(name) || "Role".equals(name)) faultactor = value;
        }
    }

    @Override
    public String getMessage() {
        return faultstring;
    }

    @Override
    public String toString() {
        return "SoapFault - faultcode: '" + faultcode + "' faultstring: '" + faultstring + "'";
    }
}
