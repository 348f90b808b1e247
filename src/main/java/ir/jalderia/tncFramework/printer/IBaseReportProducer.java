package ir.jalderia.tncFramework.printer;

/**
 * Prints the report of one list row; printCounter is the number of copies.
 */
public interface IBaseReportProducer {
    void startPrint(int printCounter);
}
