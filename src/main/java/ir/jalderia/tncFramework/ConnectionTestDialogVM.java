/*
 * View model that pings one address on a background thread started from its constructor and
 * publishes success or failure through LiveData. The ping runs the system ping binary with four
 * probes and a three-second reply wait. Its exit code decides the result, and its text output is
 * kept for getReturnedResult. The dialog observes getIsPingOk and joins getThread to wait for the
 * run to end.
 */
package ir.jalderia.tncFramework;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class ConnectionTestDialogVM extends ViewModel {
    private String returnedResult;
    private final String ip;
    int pingCounter = 0;
    private final MutableLiveData<Boolean> isPingOk = new MutableLiveData<>();
    private final Thread thread;

    public ConnectionTestDialogVM(String ip) {
        this.ip = ip;
        thread = new Thread(this::pingHandlerInit);
        thread.start();
    }

    public String getReturnedResult() {
        return returnedResult;
    }

    public LiveData<Boolean> getIsPingOk() {
        return isPingOk;
    }

    private void pingHandlerInit() {

        try {

            // The output is stored for getReturnedResult. Any exception, such as a null address
            // failing on trim or the process failing to start, posts false instead.
            this.returnedResult = runCommand(new String[]{"/system/bin/ping", "-W3", "-c", "4", ip.trim()});


        } catch (Exception ex) {

            ex.printStackTrace();
            isPingOk.postValue(false);
        }
    }

    private String runCommand(String command) throws Exception {
        // Splits one command string on runs of whitespace, so "ping -c 4 host" becomes four
        // arguments.
        return runCommand(command.trim().split("\\s+"));
    }

    private String runCommand(String[] command) throws Exception {

        StringBuilder result = new StringBuilder();
        String str_Res;

        // Get the lineSeparator
        String lineSep = System.getProperty("line.separator");

        Process p = Runtime.getRuntime().exec(command);

        // Get process result.
        int pingRes = p.waitFor();
        // Only exit code 0 counts as success. The value is posted before the output is read, so
        // observers can be notified while the text is still being collected.
        if (pingRes == 0) {
            str_Res = "OK";
            isPingOk.postValue(true);
        } else {
            str_Res = "NOT OK";
            isPingOk.postValue(false);
        }

        // Produces the first result line, for example "0 Ping Result = OK" followed by the line
        // separator.
        result.append(new StringBuilder(String.valueOf(pingCounter)).append(" Ping Result = ").append(str_Res).append(lineSep).toString());

        // Read response via standard output.
        BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));

        String line;

        // Standard output is read only after waitFor returns, and every line is appended with the
        // platform separator.
        while ((line = reader.readLine()) != null) {

            // Append result data.
            result.append(line).append(lineSep);
        }

        // Destroy process object.
        p.destroy();

        // Return result string.
        return result.toString();
    }

    public Thread getThread() {
        return thread;
    }
}
