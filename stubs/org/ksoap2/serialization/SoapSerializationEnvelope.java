// Stand-in for ksoap2-android (org.ksoap2, not served by any registry):
// an envelope that writes a SoapObject request as typed XML and reads the response element back as
// a SoapObject whose children are SoapPrimitives or SoapObjects.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class SoapSerializationEnvelope extends SoapEnvelope {

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /**
     * The first value of the response element: a SoapPrimitive for a simple value, a SoapObject for
     * a structured one, or null for an empty response. A fault is thrown.
     */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) throw (SoapFault) bodyIn;
        if (!(bodyIn instanceof SoapObject)) return null;
        SoapObject response = (SoapObject) bodyIn;
        return response.getPropertyCount() == 0 ? null : response.getProperty(0);
    }

    @Override
    protected void writeBody(StringBuilder xml) {
        if (bodyOut instanceof SoapObject) writeObject(xml, (SoapObject) bodyOut, true);
        else super.writeBody(xml);
    }

    private void writeObject(StringBuilder xml, SoapObject object, boolean root) {
        String tag = root ? "n0:" + object.getName() : object.getName();
        xml.append('<').append(tag);
        if (root && object.getNamespace() != null) {
            xml.append(" xmlns:n0=\"").append(escape(object.getNamespace())).append('"');
        }
        xml.append('>');
        for (int i = 0; i < object.getPropertyCount(); i++) {
            PropertyInfo property = object.getPropertyInfo(i);
            Object value = property.value;
            if (value instanceof SoapObject) {
                writeObject(xml, (SoapObject) value, false);
            } else if (value == null) {
                xml.append('<').append(property.name).append(" i:nil=\"true\" />");
            } else {
                xml.append('<').append(property.name).append(" i:type=\"d:").append(xsdType(value)).append("\">")
                        .append(escape(value.toString()))
                        .append("</").append(property.name).append('>');
            }
        }
        xml.append("</").append(tag).append('>');
    }

    private static String xsdType(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) return "int";
        if (value instanceof Long) return "long";
        if (value instanceof Boolean) return "boolean";
        if (value instanceof Double) return "double";
        if (value instanceof Float) return "float";
        return "string";
    }

    /** The response element, as a SoapObject holding its child values. */
    @Override
    protected Object readBodyElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        SoapObject response = new SoapObject(parser.getNamespace(), parser.getName());
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                response.addProperty(parser.getName(), readValue(parser));
            }
        }
        return response;
    }

    /**
     * A SoapObject for an element with child elements, else a SoapPrimitive of its text. The
     * parser stands on the element's start tag and ends on its end tag.
     */
    private Object readValue(XmlPullParser parser) throws XmlPullParserException, IOException {
        SoapObject object = new SoapObject(parser.getNamespace(), parser.getName());
        StringBuilder text = new StringBuilder();
        boolean hasChildren = false;
        int event;
        while ((event = parser.next()) != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.START_TAG) {
                hasChildren = true;
                object.addProperty(parser.getName(), readValue(parser));
            }
        }
        return hasChildren ? object : new SoapPrimitive(object.getNamespace(), object.getName(), text.toString());
    }
}
