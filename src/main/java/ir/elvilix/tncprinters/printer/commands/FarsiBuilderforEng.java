package ir.elvilix.tncprinters.printer.commands;

import java.io.ByteArrayOutputStream;

/**
 * Turns Persian text into Iran System code page bytes for printers that lay a line out from left
 * to right. Each letter takes the form its neighbours call for, and the line is put in visual
 * order: the whole line is reversed, then every run of Latin letters and digits is turned back.
 * Text without Persian letters is sent as it is. ASCII passes through, anything unknown prints as
 * '?'.
 */
public class FarsiBuilderforEng {

    /**
     * Letter, then its Iran System bytes: isolated, final, initial, medial. Letters whose initial
     * form equals the isolated one join only the letter before them.
     */
    private static final int[][] FORMS = {
            {'\u0627', 0x90, 0x91, 0x90, 0x91}, // alef
            {'\u0622', 0x8D, 0x8D, 0x8D, 0x8D}, // alef with madda
            {'\u0623', 0x90, 0x91, 0x90, 0x91}, // alef with hamza above
            {'\u0625', 0x90, 0x91, 0x90, 0x91}, // alef with hamza below
            {'\u0621', 0x8F, 0x8F, 0x8F, 0x8F}, // hamza
            {'\u0628', 0x92, 0x92, 0x93, 0x93}, // beh
            {'\u067E', 0x94, 0x94, 0x95, 0x95}, // peh
            {'\u062A', 0x96, 0x96, 0x97, 0x97}, // teh
            {'\u062B', 0x98, 0x98, 0x99, 0x99}, // theh
            {'\u062C', 0x9A, 0x9A, 0x9B, 0x9B}, // jeem
            {'\u0686', 0x9C, 0x9C, 0x9D, 0x9D}, // tcheh
            {'\u062D', 0x9E, 0x9E, 0x9F, 0x9F}, // hah
            {'\u062E', 0xA0, 0xA0, 0xA1, 0xA1}, // khah
            {'\u062F', 0xA2, 0xA2, 0xA2, 0xA2}, // dal
            {'\u0630', 0xA3, 0xA3, 0xA3, 0xA3}, // thal
            {'\u0631', 0xA4, 0xA4, 0xA4, 0xA4}, // reh
            {'\u0632', 0xA5, 0xA5, 0xA5, 0xA5}, // zain
            {'\u0698', 0xA6, 0xA6, 0xA6, 0xA6}, // jeh
            {'\u0633', 0xA7, 0xA7, 0xA8, 0xA8}, // seen
            {'\u0634', 0xA9, 0xA9, 0xAA, 0xAA}, // sheen
            {'\u0635', 0xAB, 0xAB, 0xAC, 0xAC}, // sad
            {'\u0636', 0xAD, 0xAD, 0xAE, 0xAE}, // dad
            {'\u0637', 0xAF, 0xAF, 0xAF, 0xAF, 1}, // tah (one form for all, joins both sides)
            {'\u0638', 0xE0, 0xE0, 0xE0, 0xE0, 1}, // zah
            {'\u0639', 0xE1, 0xE2, 0xE4, 0xE3}, // ain
            {'\u063A', 0xE5, 0xE6, 0xE8, 0xE7}, // ghain
            {'\u0641', 0xE9, 0xE9, 0xEA, 0xEA}, // feh
            {'\u0642', 0xEB, 0xEB, 0xEC, 0xEC}, // qaf
            {'\u06A9', 0xED, 0xED, 0xEE, 0xEE}, // keheh
            {'\u0643', 0xED, 0xED, 0xEE, 0xEE}, // arabic kaf
            {'\u06AF', 0xEF, 0xEF, 0xF0, 0xF0}, // gaf
            {'\u0644', 0xF1, 0xF1, 0xF3, 0xF3}, // lam
            {'\u0645', 0xF4, 0xF4, 0xF5, 0xF5}, // meem
            {'\u0646', 0xF6, 0xF6, 0xF7, 0xF7}, // noon
            {'\u0648', 0xF8, 0xF8, 0xF8, 0xF8}, // waw
            {'\u0624', 0xF8, 0xF8, 0xF8, 0xF8}, // waw with hamza
            {'\u0647', 0xF9, 0xF9, 0xFB, 0xFA}, // heh
            {'\u0629', 0xF9, 0xF9, 0xF9, 0xF9}, // teh marbuta
            {'\u06CC', 0xFD, 0xFC, 0xFE, 0xFE}, // farsi yeh
            {'\u064A', 0xFD, 0xFC, 0xFE, 0xFE}, // arabic yeh
            {'\u0649', 0xFD, 0xFC, 0xFE, 0xFE}, // alef maksura
            {'\u0626', 0xFD, 0xFC, 0x8E, 0x8E}, // yeh with hamza
            {'\u0640', 0x8B, 0x8B, 0x8B, 0x8B, 1}, // tatweel
    };
    private static final int LAM_ALEF = 0xF2;

    public static byte[] UnicodeToIranforEng(String text) {
        if (text == null)
            return new byte[0];
        ByteArrayOutputStream out = new ByteArrayOutputStream(text.length());
        boolean hasPersian = false;
        int len = text.length();
        for (int i = 0; i < len; i++) {
            char c = text.charAt(i);
            int[] form = findForm(c);
            if (form != null) {
                hasPersian = true;
                // lam followed by an alef is written as the lam-alef ligature
                if (c == '\u0644' && i + 1 < len && isAlef(text.charAt(i + 1))) {
                    out.write(LAM_ALEF);
                    i++;
                    continue;
                }
                boolean joinsPrevious = i > 0 && joinsNext(text.charAt(i - 1));
                boolean joinsNextLetter = joinsNext(c) && i + 1 < len && findForm(text.charAt(i + 1)) != null
                        && text.charAt(i + 1) != '\u0621';
                int index = joinsPrevious ? (joinsNextLetter ? 4 : 2) : (joinsNextLetter ? 3 : 1);
                out.write(form[index]);
            } else {
                out.write(simpleCode(c));
                if (c == '\u060C' || c == '\u061F' || c == '\u061B')
                    hasPersian = true;
            }
        }
        byte[] logical = out.toByteArray();
        return hasPersian ? toVisualOrder(logical) : logical;
    }

    private static int[] findForm(char c) {
        for (int[] form : FORMS) {
            if (form[0] == c)
                return form;
        }
        return null;
    }

    private static boolean isAlef(char c) {
        return c == '\u0627' || c == '\u0622' || c == '\u0623' || c == '\u0625';
    }

    /**
     * True for letters that connect to the letter after them.
     */
    private static boolean joinsNext(char c) {
        int[] form = findForm(c);
        return form != null && (form[3] != form[1] || form.length > 5);
    }

    private static int simpleCode(char c) {
        if (c < 0x80)
            return c;
        if (c >= '\u06F0' && c <= '\u06F9')
            return 0x80 + (c - '\u06F0');
        if (c >= '\u0660' && c <= '\u0669')
            return 0x80 + (c - '\u0660');
        switch (c) {
            case '\u060C':
                return 0x8A;
            case '\u061F':
                return 0x8C;
            case '\u061B':
                return ';';
            case '\u00A0':
                return 0xFF;
            case '\u200C': // zero width non-joiner
                return ' ';
            default:
                return '?';
        }
    }

    private static boolean isLeftToRight(byte b) {
        int v = b & 0xFF;
        return (v >= '0' && v <= '9') || (v >= 'A' && v <= 'Z') || (v >= 'a' && v <= 'z') || (v >= 0x80 && v <= 0x89);
    }

    private static boolean isNeutral(byte b) {
        return (b & 0xFF) < 0x80 && !isLeftToRight(b);
    }

    /**
     * Reverses the line, then turns back each run that starts and ends with a Latin letter or
     * digit and holds no Persian letter, so "abc 12" keeps its order inside the reversed line.
     * Brackets outside such runs are mirrored.
     */
    private static byte[] toVisualOrder(byte[] logical) {
        int n = logical.length;
        byte[] visual = new byte[n];
        for (int i = 0; i < n; i++)
            visual[i] = mirror(logical[n - 1 - i]);
        int i = 0;
        while (i < n) {
            if (!isLeftToRight(visual[i])) {
                i++;
                continue;
            }
            int end = i;
            for (int j = i + 1; j < n && (isLeftToRight(visual[j]) || isNeutral(visual[j])); j++) {
                if (isLeftToRight(visual[j]))
                    end = j;
            }
            for (int a = i, b = end; a < b; a++, b--) {
                byte t = visual[a];
                visual[a] = visual[b];
                visual[b] = t;
            }
            for (int k = i; k <= end; k++) {
                if (!isLeftToRight(visual[k]))
                    visual[k] = mirror(visual[k]);
            }
            i = end + 1;
        }
        return visual;
    }

    private static byte mirror(byte b) {
        switch (b) {
            case '(':
                return ')';
            case ')':
                return '(';
            case '[':
                return ']';
            case ']':
                return '[';
            case '<':
                return '>';
            case '>':
                return '<';
            default:
                return b;
        }
    }
}
