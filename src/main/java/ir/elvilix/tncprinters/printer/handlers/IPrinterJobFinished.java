/*
 * Callback told whether a print job succeeded; false after failures.
 */
package ir.elvilix.tncprinters.printer.handlers;

public interface IPrinterJobFinished {
	void onPrintJobFinished(boolean state);
}
