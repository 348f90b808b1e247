package ir.elvilix.tncprinters.printer.handlers;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Lays out one table row as column widths and left offsets in the same unit as paperLenInChar,
 * with a fixed 2-unit gap after every column.
 */
public abstract class AbstractPrinterCalculator<T> {


    protected abstract Integer[] getColsLength(T[] cols);

    /**
     * Explicit percentages in colWidth take precedence. Otherwise widths come from each cell's own
     * length, either shrunk or grown in proportion (balanced) or with only the oversized cells
     * adjusted (unbalanced).
     */
    public Column[] getAppropriateColumnFeatures(ValueHolder vhRecord, int paperLenInChar, T[] columns) {
        Column[] colsFeatures;
        if (vhRecord.getColWidth() == null) {// محاسبه عرضها به صورت مستقل و با توجه به طول تعداد کاراکترهای آنها
            //قالب بندی متوازن
            if (vhRecord.getUsageOfBalancedSpaceDistribution()) {
                colsFeatures = generateColumnsSpecificationForValuesInBalancedWay(getColsLength(columns), paperLenInChar);
            } else {// قالب بندی نامتوازن
                colsFeatures = generateColumnsSpecificationForValuesUnbalanced(getColsLength(columns), paperLenInChar,
                        vhRecord.getAlign());
            }
        } else {//محاسبه عرضها به صورت سفارشی و با توجه به درصد های تعیین شده
            colsFeatures = calculateColumnsFeatures(vhRecord.getColWidth(), paperLenInChar);
        }
        return colsFeatures;
    }


    //قالب بندی متوازن
    private Column[] generateColumnsSpecificationForValuesInBalancedWay(Integer[] listOfWordsLengthInChar, int paperLenInChar) {//طول متن
        int len = listOfWordsLengthInChar.length;
        int freeSpace, consumedSpace;
        int i;
        int sentenceLen;
        Column[] properties = new Column[len];
        Column property;
        // A single column takes the whole paper width and keeps left offset 0.
        if (len == 1) {// در صورتی که فقط یک کلمه در جدول وجود داشته باشد
            property = new Column();
            property.width = paperLenInChar;
            properties[0] = property;
            return properties;
        }
        //ابتدا باید فضای فاصله بین کلمات و همچنین فضای کلمات را تعیین کنیم.
        //فضای کلمات تا اینجا:
        sentenceLen = 0;
        // Room left for content once the gaps between columns are removed, e.g. 32 units with 3
        // columns leaves 32 - 2*2 = 28.
        freeSpace = paperLenInChar - ((len - 1) * 2);
        //ابتدا فضای اشغال شده را محاسبه می کنیم.
        for (i = 0; i < len; i++) {
            properties[i] = new Column();
            properties[i].width = listOfWordsLengthInChar[i];
            sentenceLen += properties[i].width;
        }

        if (sentenceLen != freeSpace) { // فضای کلمات با فضای خالی که باید کلمات در آن جای بگیرند برابر نیست
            consumedSpace = 0;
            // Negative when the content is shorter than the room, in which case every column grows
            // instead of shrinking.
            int excess = sentenceLen - freeSpace; // فضایی که باید از کلمات کاهیده میشود تا در برگه جا شوند.
            for (i = 0; i < len; i++) {
                // Each column gives up a share of the excess in proportion to its width. E.g.
                // widths 10 and 20 with 24 units of room: excess 6, shares 2 and 4, result 8 and
                // 16. If all lengths are 0 the ratio is NaN, Math.round yields 0, and column 0
                // ends up with all the room.
                int sUsed = Math.round(excess * ((float) properties[i].width / sentenceLen));

                properties[i].width -= sUsed;
                consumedSpace += properties[i].width;
            }
           // Rounding remainders go to the first column, so the widths always add up to freeSpace
           // exactly. E.g. 5,5,5 with 16 units of room gives 6,5,5.
           properties[0].width += freeSpace - consumedSpace;
        }
        //مشخص کردن فضای سمت چپ
        freeSpace = 0;
        // Offsets are recomputed from the final widths, so offsets from earlier steps are
        // overwritten.
        for (i = 0; i < len; i++) {
            properties[i].leftMargine = freeSpace;
            freeSpace += properties[i].width + 2;
        }
        return properties;
    }

    //قالب بندی نامتوازن
    private Column[] generateColumnsSpecificationForValuesUnbalanced(Integer[] listOfWordsLengthInChar,
                                                                     int paperLenInChar, int flag) {
        int len = listOfWordsLengthInChar.length;
        int freeSpace;
        int i;
        int sentenceLen;
        Column[] properties = new Column[len];
        Column property;
        if (len == 1 ) { // در صورتی که فقط یک کلمه در جدول وجود داشته باشد
            property = new Column();
            property.width = paperLenInChar;
            properties[0] = property;
            return properties;
        }

        //ابتدا باید فضای فاصله بین کلمات و همچنین فضای کلمات را تعیین کنیم.
        int wordsSpace = paperLenInChar - ((len - 1) * 2);
        //فضای کلمات تا اینجا:
        sentenceLen = 0;

        //ابتدا فضای اشغال شده را محاسبه می کنیم.
        for (i = 0; i < len; i++) {
            properties[i] = new Column();
            properties[i].width = listOfWordsLengthInChar[i];
            sentenceLen += properties[i].width;
        }

        if (sentenceLen != wordsSpace) {
            // Even share per column, rounded. Columns at or below it keep their natural width and
            // stay fixed; wider ones are collected as dynamic.
            int optimalSpaceForWords = Math.round((float) wordsSpace / len);
            ArrayList<Integer> listOfDynamicCols = new ArrayList<>(listOfWordsLengthInChar.length);
            freeSpace = 0;
            for (i = 0; i < len; i++) {
                if (properties[i].width <= optimalSpaceForWords) {
                    freeSpace += properties[i].width + 2;
                } else {
                    listOfDynamicCols.add(i);
                }
            }

            if (listOfDynamicCols.size() > 0) {
                //حداقل لازم باشد تا یک ستونش دینامیک باشد و بقیه ستون ها فقط در ارتفاع بتوانند دخالت کنند

                int remainingSpace = paperLenInChar - freeSpace;
                Integer[] listOfContent = new Integer[listOfDynamicCols.size()];
                for (i = 0; i < listOfDynamicCols.size(); i++) {
                    listOfContent[i] = properties[listOfDynamicCols.get(i)].width;
                }
                Column[] tempProps;
                // Only the dynamic columns are laid out again, balanced over whatever the fixed
                // columns leave.
                tempProps = generateColumnsSpecificationForValuesInBalancedWay(listOfContent, remainingSpace);
                for (int index = 0; index < listOfDynamicCols.size(); index++) {
                    properties[listOfDynamicCols.get(index)] = tempProps[index];
                }
            } else if ((flag & 1) > 0) { //در هر صورت اولی را بزرگ کن
                properties[0].width += wordsSpace - sentenceLen;
            }
        }

        //مشخص کردن فضای سمت چپ
        freeSpace = 0;
        for (i = 0; i < len; i++) {
            properties[i].leftMargine = freeSpace;
            freeSpace += properties[i].width + 2;
        }
        return properties;
    }

    /**
     * Custom layout from percentages, applied after removing 2 units per column. Widths are
     * truncated and the remainder is not redistributed. E.g. 48 units at 30% and 70%: 44 usable
     * gives 13 and 30, with offsets 0 and 15.
     */
    private Column[] calculateColumnsFeatures(float[] widthPercents, int paperLenInChar) {
        Column[] colsFeatures;
        int leftMargine = 0;
        colsFeatures = new Column[widthPercents.length];
        paperLenInChar -= (widthPercents.length * 2);
        for (int index = 0; index < widthPercents.length; index++) {
            Column element = new Column();
            element.leftMargine = leftMargine;
            element.width = (int) ((paperLenInChar * widthPercents[index]) / 100f);
            leftMargine += element.width + 2;
            colsFeatures[index] = element;
        }
        return colsFeatures;
    }

    /**
     * Emits one table row into out and returns the row's height.
     */
    public abstract int appendARowTable(Column[] cols,  T[] listOfValues, int sumOfImagesHeight, byte flag, ByteArrayOutputStream out);

    protected abstract void printACell(int rowHeight, int sumOfImagesHeight, Column specsOfColumn,  T[] data, byte flag, ByteArrayOutputStream out);

    /**
     * Both fields use the same unit as paperLenInChar.
     */
    public static class Column {
        public int width;
        public int leftMargine;
    }
}
