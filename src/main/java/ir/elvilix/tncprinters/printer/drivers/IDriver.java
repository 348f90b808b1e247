/*
 * Common contract for printer transports: connect with transport-specific arguments, then obtain
 * data streams, then disconnect.
 */
package ir.elvilix.tncprinters.printer.drivers;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public interface IDriver {

    boolean isConnected();

    boolean connect(Object... args);

    DataOutputStream getOutputStream() throws IOException;

    DataInputStream getInputStream() throws IOException;

    void disconnect();

    boolean isEquippedWithTheHardware();


}
