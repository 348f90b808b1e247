/*
 * Lays out one table row of strings for a printer buffer. Each cell's text is wrapped into lines
 * by estimated width (characters times charSpace). The row height is the longest cell's line count
 * times the per-line height. Each cell's lines are then stacked vertically by the align bits, and
 * each line is placed horizontally. Every line goes through the delegate, which writes the
 * position and then the text into the shared ByteArrayOutputStream.
 */
package ir.elvilix.tncprinters.printer.handlers;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class PrinterCalculatorForString extends AbstractPrinterCalculator<String> {
    private static final char BLANK = ' ';
    private int rowHeight, charSpace, topPadding;
    private ITextOperatorDelegate delegate;

    public PrinterCalculatorForString(int rowHeight, int charSpace, ITextOperatorDelegate delegate) {
        this.rowHeight = rowHeight;
        // A quarter of the line height, added to every line's y; e.g. rowHeight 24 gives 6.
        this.topPadding = (int) (rowHeight * 0.25);
        this.delegate = delegate;
        this.charSpace = charSpace;
    }

    @Override
    public int appendARowTable(Column[] cols, String[] rowData, int yPosStart, byte align, ByteArrayOutputStream bas) {
        int rowLen = rowData.length;

        List<String[]> lastRowData = new ArrayList<>(rowLen);
        // Shadows the field. It first counts lines and becomes a pixel height only at the multiply
        // below; e.g. cells of 1, 3 and 2 lines with a line height of 24 return 72.
        int rowHeight = 1;
        String[] title;
        for (int i = 0; i < rowLen; i++) {
            title = wrapText(rowData[i], cols[i].width);
            lastRowData.add(title);
            if (title.length > rowHeight)
                rowHeight = title.length;
        }
        rowHeight *= this.rowHeight;
        for (int i = 0; i < rowLen; i++) {
            // Every cell gets the same start y and the tallest height, so shorter cells can be
            // aligned inside it.
            printACell(rowHeight, yPosStart, cols[i], lastRowData.get(i), align, bas);
        }
        return rowHeight;
    }

    @Override
    protected void printACell(int rowYGap, int rowYPos, Column col, String[] records, byte align, ByteArrayOutputStream bas) {
        //get block position in this row
        int blockStartH = rowYPos;
        // Vertical centre is TOP|BOTTOM, so it must be tested before either single bit; e.g. a 72
        // gap and one 24-high line start 24 lower. ALIGN_TOP adds no offset.
        if ((align & ValueHolder.ALIGN_VERTICALLY_CENTER) == ValueHolder.ALIGN_VERTICALLY_CENTER) {
            blockStartH += (rowYGap - (records.length * rowHeight)) / 2;
        } else if ((align & ValueHolder.ALIGN_TOP) == ValueHolder.ALIGN_TOP) {
        } else if ((align & ValueHolder.ALIGN_BOTTOM) == ValueHolder.ALIGN_BOTTOM) {
            // Bottom alignment pushes the block down by the unused height; e.g. 72 - 2*24 = 24.
            blockStartH += (rowYGap - (records.length * rowHeight));
        }

        for (String str : records) {
            printInCellSingleLine(blockStartH, col, str, align, bas);
            blockStartH += rowHeight;
        }
    }

    private String[] wrapText(String text, int colLen) {
        int strLen = text.length();
        // Wraps only when the estimated width exceeds the column; e.g. charSpace 10, colLen 100,
        // 12 chars gives 120 > 100.
        if (this.charSpace * strLen > colLen) {
            List<String> lines = new ArrayList<>(strLen / (colLen + 2));
            // One character fewer than fits, but at least 1; e.g. 100/10 - 1 = 9.
            int wrapChars = Math.max(1, (colLen / charSpace) - 1);
            // Each line ends at the returned break index, and the next line starts there, so a
            // break blank begins the following line.
            for (int i = 0, to = 0; i < strLen; i = to) {
                to = getBestPositionOfStringToWrap(text, i, wrapChars);
                lines.add(text.substring(i, to));
            }
            return lines.toArray(new String[]{});
        } else {
            return new String[]{text};
        }
    }

    /**
     * Returns the text length if the rest fits. Otherwise it scans back from start+maxChars for a
     * blank more than 2 characters past the start; e.g. "abcd efghijkl" with maxChars 9 breaks at
     * index 4.
     */
    private int getBestPositionOfStringToWrap(String text, int wordStartIndex, int maxChars) {
        int postOfSpace = maxChars + wordStartIndex;

        if (postOfSpace > text.length() - 1) {
            return text.length();
        } else {
            while (postOfSpace >= wordStartIndex) {
                if (text.charAt(postOfSpace) == BLANK && postOfSpace - wordStartIndex > 2) {
                    return postOfSpace;
                } else {
                    postOfSpace--;
                }
            }
        }
        // No usable blank was found, so the line is cut hard at maxChars.
        return wordStartIndex + maxChars;
    }

    private void printInCellSingleLine(int y, Column col, String in, byte align, ByteArrayOutputStream bas) {
        int x = 0;
        // Horizontal centre is LEFT|RIGHT, so it is tested first; with none of these bits x stays
        // 0.
        if ((align & ValueHolder.ALIGN_HORIZONTALLY_CENTER) == ValueHolder.ALIGN_HORIZONTALLY_CENTER)
            x = getXPosInTable_Center(col.leftMargine, col.width, in.length());
        else if ((align & ValueHolder.ALIGN_RIGHT) == ValueHolder.ALIGN_RIGHT)
            x = getXPosInTable_Right(col.leftMargine, col.width, in.length());
        else if ((align & ValueHolder.ALIGN_LEFT) == ValueHolder.ALIGN_LEFT)
            x = getXPosInTable_Left(col.leftMargine, col.width);


        delegate.setPosition(x, y + topPadding, bas);
        delegate.appendFarsiTextToBuffer(bas, in);
    }

    private int getXPosInTable_Left(int leftMargine, int colLen) {
        // A fixed inset of 4 from the column's left edge.
        return leftMargine + 4;
    }

    private int getXPosInTable_Center(int leftMargine, int colLen, int textLen) {
        // E.g. margin 50, width 100 and 6 chars of 10 give 50 + (100-60)/2 = 70.
        return (leftMargine + (colLen - (textLen * charSpace)) / 2);
    }

    private int getXPosInTable_Right(int leftMargine, int colLen, int textLen) {
        // The text ends at the column's right edge; the same numbers give 90.
        return leftMargine + (colLen - (textLen * charSpace));
    }


    @Override
    protected Integer[] getColsLength(String[] data) {
        int lenArr = data.length;
        Integer[] lens = new Integer[lenArr];
        for (int i = lenArr - 1; i >= 0; i--)
            lens[i] = data[i].length() * charSpace;
        return lens;
    }

    /**
     * Owns the byte encoding; setPosition is called before each line's text is appended.
     */
    public interface ITextOperatorDelegate {

        void appendFarsiTextToBuffer(ByteArrayOutputStream buffer, String farsiText);

        void setPosition(int x, int y, ByteArrayOutputStream bas);
    }
}
