/*
 * Wraps a FormPrinter in a printer API where most methods return an int status: loading and
 * printing forms, placing text, lines, boxes and bitmaps at x/y positions, sending raw bytes and
 * sending page-mode settings. FormPrinter builds the text, line and box commands. When bAriaEnable
 * is set, each of these is encoded with the ARIAEngine and sent as a seven-byte length header
 * followed by the encoded bytes; otherwise the plain command is sent. Bitmaps, forms, raw commands
 * and page settings reach FormPrinter without this encoding step. bAriaEnable is the only mode
 * state and starts false.
 */
package com.dravalor.jpos.printer.lkp31;

import com.dravalor.jpos.command.ESCPOS;
import com.dravalor.request.android.ARIAEngine;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;

public class LKP31Printer
{
	private FormPrinter formPrinter;
	/**
	 * Starts false. Only SetARIA(192) sets it true and only SetARIA(1) sets it false. The text,
	 * line and box methods read it to pick the encoded or plain path.
	 */
	private boolean bAriaEnable;
	/**
	 * Engine from ARIAEngine.getInstance(). SetARIA gives it its key, and the text, line and box
	 * methods encode through it.
	 */
	private ARIAEngine ariaEngine;
	protected ESCPOS escpos;

	public LKP31Printer()
	{
		formPrinter = new FormPrinter();
		ariaEngine = ARIAEngine.getInstance();
		escpos = new ESCPOS();
	}

	/**
	 * Sends the four-byte keyValue command with its last byte set by mode. Mode 1 turns encoding
	 * off, and mode 192 gives the engine the fixed 24-byte keyData and turns encoding on. Any
	 * other mode still sends keyValue with its last byte left at 0x03 and leaves bAriaEnable
	 * unchanged. Returns 0 whenever no exception is thrown.
	 */
	public int SetARIA(int mode) throws InvalidKeyException, InterruptedException
	{
		byte keyValue[] = {0x1C, 0x44, 0x41, 0x03};
		byte keyData[] = "@ABCDEFGHIJKLMNOPQRSTUVW".getBytes();
		
		switch(mode)
		{
			case 1:
				keyValue[3] = 0x01;
				bAriaEnable = false;
				break;
			case 192:
				keyValue[3] = 0x03;
				// The engine is keyed before the flag is set. If enable_ARIA throws, bAriaEnable
				// keeps its old value and no command is sent.
				ariaEngine.enable_ARIA(keyData, mode);
				bAriaEnable = true;
				break;
		}

		formPrinter.sendCommand(keyValue);
		return 0;
	}
	
	public int LoadForm(String fileName)
	{
		formPrinter.loadForm(fileName);
		return 0;
	}
	
	public int FormPrint()
	{
		formPrinter.printForm();
		return 0;
	}
	
	/**
	 * Builds the text command for (x, y) and sends it, encoding it first when bAriaEnable is set.
	 */
	public int PrintTextXY(int x, int y, String itemName) throws UnsupportedEncodingException, InvalidKeyException
	{
		byte command[];
		
		command = formPrinter.printTextCommand(x, y, itemName);
		
		if(bAriaEnable)
		{
			byte encodedData[] = ariaEngine.encode_ARIA(command);
			byte tempData[] = new byte[7];
			
			tempData[0] = 0x1C;
			tempData[1] = 0x44;
			tempData[2] = 0x49;
			// Header bytes 3-4 hold the encoded length and bytes 5-6 the plain command length,
			// each low byte first. For 300 encoded bytes that gives 44 then 1. The byte casts keep
			// only eight bits, so lengths above 65535 lose their top bits.
			tempData[3] = (byte)(encodedData.length % 256);
			tempData[4] = (byte)(encodedData.length / 256);
			tempData[5] = (byte)(command.length % 256);
			tempData[6] = (byte)(command.length / 256);

			// The header and the encoded bytes go out as two separate sends, header first.
			formPrinter.sendCommand(tempData);
			formPrinter.sendCommand(encodedData);
		}
		else
			formPrinter.sendCommand(command);
		
		return 0;
	}
	
	public int PrintBitmapXY(int x, int y, byte[] bitmapData)
	{
		formPrinter.printImageOnForm(x, y, bitmapData);
		return 0;
	}
	
	public int PrintBitmapXY(int x, int y, String bitmapPath)
	{
		formPrinter.printImageOnForm(x, y, bitmapPath);
		return 0;
	}
	
	/**
	 * Sends the bytes as given. Only null data is rejected, with -1, and size is passed on without
	 * being checked against data.length.
	 */
	public int UserCommand(byte[] data, int size)
	{
		if (data == null)
			return -1;
		
		formPrinter.sendCommand(data, size);
		return 0;
	}
	
	/**
	 * Sends a fixed two-byte command and returns 0 regardless of the outcome.
	 */
	public int BlackMarkSearch()
	{
		formPrinter.sendCommand(new byte[]{0x1D, 0x0C});
		return 0;
	}

	/**
	 * Each call sends one command at once; this class keeps no record of the current page mode.
	 */
	public void setPageMode(boolean pageMode)
	{
		if(pageMode)
			formPrinter.sendCommand(escpos.ESC_L());
		else
			formPrinter.sendCommand(escpos.ESC_FF());
	}

	public void setPrintDirection(int direction)
	{
		formPrinter.sendCommand(escpos.ESC_T(direction));
	}

	/**
	 * Splits each of the four values into a low byte (value % 256) and a high byte (value / 256,
	 * capped at 255). For XL = 600 that gives 88 and 2. From 65536 up, the high byte stays at 255
	 * while the low byte still wraps, so such values are not sent intact.
	 */
	public void setPrintingArea(int XL, int YL, int XH, int YH)
	{
		int nXL = XL % 256;
		int nXH = XL / 256;
		if(nXH > 255) nXH = 255;

		int nYL = YL % 256;
		int nYH = YL / 256;
		if(nYH > 255) nYH = 255;

		int nHL = XH % 256;
		int nHH = XH / 256;
		if(nHH > 255) nHH = 255;

		int nLL = YH % 256;
		int nLH = YH / 256;
		if(nLH > 255) nLH = 255;

		formPrinter.sendCommand(escpos.ESC_W(nXL, nXH, nYL, nYH, nHL, nHH, nLL, nLH));
	}

	/**
	 * Sets a Width by Height area that starts at origin (0, 0).
	 */
	public void setPrintingArea(int Width, int Height)
	{
		setPrintingArea(0, 0, Width, Height);
	}

	/**
	 * Uses the same plain-or-encoded send path as PrintTextXY, for a line from (Xstart, Ystart) to
	 * (Xend, Yend).
	 */
	public int PrintLineXY(int Xstart, int Ystart, int Xend, int Yend, int Thick) throws UnsupportedEncodingException, InvalidKeyException
	{
		byte command[];
		
		command = formPrinter.PrintLineCommand(Xstart, Ystart, Xend, Yend, Thick);
		
		if(bAriaEnable)
		{
			byte encodedData[] = ariaEngine.encode_ARIA(command);
			byte tempData[] = new byte[7];
			
			tempData[0] = 0x1C;
			tempData[1] = 0x44;
			tempData[2] = 0x49;
			tempData[3] = (byte)(encodedData.length % 256);
			tempData[4] = (byte)(encodedData.length / 256);
			tempData[5] = (byte)(command.length % 256);
			tempData[6] = (byte)(command.length / 256);

			formPrinter.sendCommand(tempData);
			formPrinter.sendCommand(encodedData);
		}
		else
			formPrinter.sendCommand(command);
		
		return 0;
	}

	/**
	 * Gives both ends of the line the same Yposition, then sends it the way PrintLineXY does.
	 */
	public int PrintHorizontalLine(int Xstart, int Yposition, int Xend, int Thick) throws UnsupportedEncodingException, InvalidKeyException
	{
		byte command[];

		command = formPrinter.PrintLineCommand(Xstart, Yposition, Xend, Yposition, Thick);

		if(bAriaEnable)
		{
			byte encodedData[] = ariaEngine.encode_ARIA(command);
			byte tempData[] = new byte[7];

			tempData[0] = 0x1C;
			tempData[1] = 0x44;
			tempData[2] = 0x49;
			tempData[3] = (byte)(encodedData.length % 256);
			tempData[4] = (byte)(encodedData.length / 256);
			tempData[5] = (byte)(command.length % 256);
			tempData[6] = (byte)(command.length / 256);

			formPrinter.sendCommand(tempData);
			formPrinter.sendCommand(encodedData);
		}
		else
			formPrinter.sendCommand(command);

		return 0;
	}

	/**
	 * Gives both ends of the line the same Xposition, then sends it the way PrintLineXY does.
	 */
	public int PrintVerticalLine(int Xposition, int Ystart, int Yend, int Thick) throws UnsupportedEncodingException, InvalidKeyException
	{
		byte command[];

		command = formPrinter.PrintLineCommand(Xposition, Ystart, Xposition, Yend, Thick);

		if(bAriaEnable)
		{
			byte encodedData[] = ariaEngine.encode_ARIA(command);
			byte tempData[] = new byte[7];

			tempData[0] = 0x1C;
			tempData[1] = 0x44;
			tempData[2] = 0x49;
			tempData[3] = (byte)(encodedData.length % 256);
			tempData[4] = (byte)(encodedData.length / 256);
			tempData[5] = (byte)(command.length % 256);
			tempData[6] = (byte)(command.length / 256);

			formPrinter.sendCommand(tempData);
			formPrinter.sendCommand(encodedData);
		}
		else
			formPrinter.sendCommand(command);

		return 0;
	}

	/**
	 * Builds a box command from the two corners and sends it through the same plain-or-encoded
	 * path as the line methods.
	 */
	public int PrintBoxXY(int Xstart, int Ystart, int Xend, int Yend, int Thick) throws UnsupportedEncodingException, InvalidKeyException
	{
		byte command[];

		command = formPrinter.PrintBoxCommand(Xstart, Ystart, Xend, Yend, Thick);

		if(bAriaEnable)
		{
			byte encodedData[] = ariaEngine.encode_ARIA(command);
			byte tempData[] = new byte[7];

			tempData[0] = 0x1C;
			tempData[1] = 0x44;
			tempData[2] = 0x49;
			tempData[3] = (byte)(encodedData.length % 256);
			tempData[4] = (byte)(encodedData.length / 256);
			tempData[5] = (byte)(command.length % 256);
			tempData[6] = (byte)(command.length / 256);

			formPrinter.sendCommand(tempData);
			formPrinter.sendCommand(encodedData);
		}
		else
			formPrinter.sendCommand(command);

		return 0;
	}
}
