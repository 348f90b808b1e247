package ir.jalderia.tncFramework.wsManager;

import ir.jalderia.tncFramework.DevTool;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.util.ArrayList;
import java.util.List;

/**
 * SOAP client of the log and update web service. The service's address is the developer setting
 * wsUrl (DevTool); without it nothing is sent and the response stays empty. Each parameter goes
 * out as p0, p1, … and the reply text lands in response.
 */
public class TNCLoggerClient {
    private static final String NAMESPACE = "http://WebService/";
    private static final int TIMEOUT = 20000;

    public enum MethodName {
        checkUpdate,
        insertLog
    }

    public List<String> response = new ArrayList<>();
    private MethodName svc;

    public void setSVC(MethodName svc) {
        this.svc = svc;
    }

    /**
     * Calls the method set by setSVC. Returns false when there is no address or the call fails.
     */
    public boolean send(String... params) {
        response.clear();
        String url = DevTool.getInstance().wsUrl;
        if (url == null || url.isEmpty() || svc == null)
            return false;
        SoapObject request = new SoapObject(NAMESPACE, svc.name());
        if (params != null)
            for (int i = 0; i < params.length; i++)
                request.addProperty("p" + i, params[i]);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        try {
            new HttpTransportSE(url, TIMEOUT).call(NAMESPACE + svc.name(), envelope);
            Object result = envelope.getResponse();
            if (result != null)
                response.add(result.toString());
            return true;
        } catch (Exception e) {
            DevTool.getInstance().logger.warning("TNCLoggerClient " + svc + ": " + e);
            return false;
        }
    }
}
