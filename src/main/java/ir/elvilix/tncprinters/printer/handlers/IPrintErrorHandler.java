/*
 * Callback that receives the exception ending a print job or connection.
 */
package ir.elvilix.tncprinters.printer.handlers;

public interface IPrintErrorHandler {
	public void onHandleError(Exception e);
}
