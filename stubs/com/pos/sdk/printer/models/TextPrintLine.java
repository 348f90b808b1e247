// Stand-in for the POS terminal printer SDK (com.pos.sdk.printer, a vendor jar no registry serves):
// a text line of a print job.
package com.pos.sdk.printer.models;

public class TextPrintLine extends PrintLine {

    private final String content;
    private final int size;

    public TextPrintLine(String content, int position, int size) {
        super(position);
        this.content = content;
        this.size = size;
    }

    public String getContent() {
        return content;
    }

    public int getSize() {
        return size;
    }
}
