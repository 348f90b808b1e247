// Stand-in for ksoap2-android (org.ksoap2, not served by any registry):
// one named value of a SoapObject.
package org.ksoap2.serialization;

public class PropertyInfo {

    public final String name;
    public final Object value;

    public PropertyInfo(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
