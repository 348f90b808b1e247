// Stand-in for the Bixolon printer SDK's command table (com.bixolon.printer, a vendor jar no
// registry serves): the ESC/POS sequences the Bixolon handler sends. The three alignments have
// the same length, as the handler needs.
package com.bixolon.printer.utility;

public final class Command {

    private Command() {
    }

    /** ESC @ */
    public static final byte[] INITIALIZATION = {0x1B, 0x40};
    /** LF */
    public static final byte[] LINE_FEED = {0x0A};
    /** FF: prints the page and returns to standard mode. */
    public static final byte[] FORM_FEED = {0x0C};
    /** ESC L */
    public static final byte[] PAGE_MODE = {0x1B, 0x4C};
    /** ESC S */
    public static final byte[] STANDARD_MODE = {0x1B, 0x53};
    /** ESC p 1 t1 t2: a pulse on drawer connector pin 5. */
    public static final byte[] DRAWER_CONNECTOR_PIN5 = {0x1B, 0x70, 0x01, 0x32, (byte) 0xFA};
    /** ESC t, followed by the code page number. */
    public static final byte[] CHARACTER_CODE_PAGE = {0x1B, 0x74};
    /** ESC $, followed by the position low byte first. */
    public static final byte[] ABSOLUTE_POSITION = {0x1B, 0x24};
    /** GS $, followed by the position low byte first. */
    public static final byte[] ABSOLUTE_VERTICAL_POSITION = {0x1D, 0x24};
    /** ESC a n */
    public static final byte[] ALIGNMENT_LEFT = {0x1B, 0x61, 0x00};
    public static final byte[] ALIGNMENT_CENTER = {0x1B, 0x61, 0x01};
    public static final byte[] ALIGNMENT_RIGHT = {0x1B, 0x61, 0x02};
    /** GS v 0 0, followed by bytes per row and rows (low byte first), then the rows. */
    public static final byte[] RASTER_BIT_IMAGE_NORMAL = {0x1D, 0x76, 0x30, 0x00};
    /** ESC W, followed by x, y, width and height of the page-mode print area. */
    public static final byte[] PRINT_AREA = {0x1B, 0x57};
    /** GS ( Q: draws a box, followed by x, y, width, height and the line type. */
    public static final byte[] PRINT_BOX = {0x1D, 0x28, 0x51};
}
