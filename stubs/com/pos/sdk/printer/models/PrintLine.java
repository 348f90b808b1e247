// Stand-in for the POS terminal printer SDK (com.pos.sdk.printer, a vendor jar no registry serves):
// one line of a print job.
package com.pos.sdk.printer.models;

public abstract class PrintLine {

    /** 0 left, 1 centre, 2 right. */
    private final int position;

    protected PrintLine(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
