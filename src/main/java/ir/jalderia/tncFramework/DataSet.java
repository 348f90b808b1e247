/*
 * Table of string rows with optional column headers. Each header DataCell's value becomes a lookup
 * key mapped to a column index, its caption becomes the shown header, and its weight becomes the
 * column weight. Rows can be added as raw arrays, as lists of arrays, or as DataCells placed into
 * columns by matching each cell's caption against those keys. When no headers exist yet, the first
 * DataCell row defines them from its captions.
 */
package ir.jalderia.tncFramework;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataSet {
    /**
     * Maps a header key to its column position, which is the order in which the headers were
     * added.
     */
    private HashMap<String, Integer> headerBodyConnector = null;
    private List<String[]> body;
    private ArrayList<String> headerCaptions = null;
    private ArrayList<Integer> headerWeights = null;
    /**
     * Column count, taken from the headers or, when there are none, from the first row added.
     */
    private int colNo = 0;

    public DataSet(DataCell... headers) {
        body = new ArrayList<>();
        setHeaders(headers);
        // Weights are read only here, so headers defined later by add(DataCell...) get no weights.
        headerWeights = new ArrayList<>(colNo);
        for (int i = 0; i < colNo; i++) {
            headerWeights.add(headers[i].weight);
        }
    }


    private void setHeaders(DataCell... headers) {
        colNo = headers.length;
        headerCaptions = new ArrayList<>(colNo);
        headerBodyConnector = new HashMap<>(colNo);
        for (int i = 0; i < colNo; i++) {
            addHeader(headers[i].value, headers[i].caption);
        }
    }
    private void addHeader(String value, String caption) {
        // A repeated key overwrites its earlier index but still appends a caption, so keys a, b, a
        // map a to 2 and leave three captions.
        headerBodyConnector.put(value, headerCaptions.size());
        headerCaptions.add(caption);
    }

    public void add(String[] bodyRow) {
        // colNo is set only while it is still 0, so later rows of a different length are stored as
        // they are.
        if (colNo == 0)
            colNo = bodyRow.length;
        body.add(bodyRow);
    }

    public void add(DataCell... bodyRow) {
        String[] row;

        // With no headers, each caption serves as both key and caption, so the row's own cells
        // become the columns; captions name and age give columns 0 and 1.
        if (headerBodyConnector == null || headerBodyConnector.isEmpty()) {
            DataCell[] headers = new DataCell[bodyRow.length];
            for (int i = 0; i < headers.length; i++) {
                headers[i] = new DataCell(bodyRow[i].caption, bodyRow[i].caption);
            }
            setHeaders(headers);
        }

        row = new String[colNo];
        // Cells whose caption matches no key are dropped, and columns that get no cell stay null.
        for (int i = 0; i < bodyRow.length; i++) {
            Integer ind = headerBodyConnector.get(bodyRow[i].caption);
            if (ind != null && ind >= 0)
                row[ind] = bodyRow[i].value;
        }
        add(row);
    }

    public void add(List<String[]> list) {
        // Reads the first element only while colNo is 0, which then requires a non-empty list.
        if (colNo == 0)
            colNo = list.get(0).length;
        body.addAll(list);
    }

    public String[] get(int rowNo) {
        return body.get(rowNo);
    }

    public int getIndexOfColumns(String colName) {
        return headerBodyConnector.get(colName);
    }

    public int getSize() {
        return body.size();
    }

    public int getColSize() {
        return colNo;
    }

    public String[] getHeaders() {
        return headerCaptions != null ? headerCaptions.toArray(new String[0]) : null;
    }

    public Integer[] geColstWeight() {
        return headerWeights != null ? headerWeights.toArray(new Integer[0]) : null;
    }

    public void clear() {
        body.clear();
    }

    public static class DataCell {
        private String caption, value;
        private int weight = 1;

        public DataCell(String caption, String value) {
            this.caption = caption;
            this.value = value;
        }
        public void setWeight(int weight) {
            this.weight = weight;
        }
    }
}
