/*
 * Generic single-method callback that maps a parameter of type P to a result of type R.
 */
package ir.elvilix.tncprinters.printer.drivers;

public interface IDelegate<R, P> {
    R onEvent(P param);
}
