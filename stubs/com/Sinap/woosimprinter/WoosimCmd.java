// Stand-in for the Woosim printer SDK's command builder (com.Sinap.woosimprinter, a vendor jar no
// registry serves): the ESC/POS byte sequences the printer handlers send.
package com.Sinap.woosimprinter;

public class WoosimCmd {

    private WoosimCmd() {
    }

    /** ESC @: resets the printer. */
    public static byte[] initPrinter() {
        return new byte[]{0x1B, 0x40};
    }

    /** ESC L: page mode. */
    public static byte[] setPageMode() {
        return new byte[]{0x1B, 0x4C};
    }

    /** ESC S: back to standard mode from page mode. */
    public static byte[] PM_setStdMode() {
        return new byte[]{0x1B, 0x53};
    }

    /** ESC d n: prints and feeds n lines. */
    public static byte[] printLineFeed(int lines) {
        return new byte[]{0x1B, 0x64, (byte) Math.max(0, Math.min(255, lines))};
    }
}
