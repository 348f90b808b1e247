// Stand-in for the Dravalor jpos printer SDK (com.dravalor, a vendor library no registry serves):
// the ESC/POS byte sequences its printers take.
package com.dravalor.jpos.command;

public class ESCPOS {

    /** ESC L: page mode. */
    public byte[] ESC_L() {
        return new byte[]{0x1B, 0x4C};
    }

    /** ESC FF: prints what page mode holds. */
    public byte[] ESC_FF() {
        return new byte[]{0x1B, 0x0C};
    }

    /** ESC T n: print direction in page mode. */
    public byte[] ESC_T(int direction) {
        return new byte[]{0x1B, 0x54, (byte) direction};
    }

    /** ESC W: the page-mode print area, origin then size, each low byte first. */
    public byte[] ESC_W(int xL, int xH, int yL, int yH, int dxL, int dxH, int dyL, int dyH) {
        return new byte[]{0x1B, 0x57, (byte) xL, (byte) xH, (byte) yL, (byte) yH,
                (byte) dxL, (byte) dxH, (byte) dyL, (byte) dyH};
    }

    /** GS v 0 m: a raster image of xL + 256 xH bytes per row and yL + 256 yH rows. */
    public byte[] GS_v(int mode, int xL, int xH, int yL, int yH, byte[] data) {
        byte[] command = new byte[8 + data.length];
        command[0] = 0x1D;
        command[1] = 0x76;
        command[2] = 0x30;
        command[3] = (byte) mode;
        command[4] = (byte) xL;
        command[5] = (byte) xH;
        command[6] = (byte) yL;
        command[7] = (byte) yH;
        System.arraycopy(data, 0, command, 8, data.length);
        return command;
    }
}
