/*
 * Builds spelling variants of a string by swapping the characters of the first CHAR_SET row it
 * contains for the column-aligned characters of each other row.
 */
package ir.jalderia.tncFramework.baseclass;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class CharacterPermutatoin {
    private static final String[][] CHAR_SET={
            {"\u0649\u06cc","\u06a9"},
            {"\u064a","\u0643"},
    };
    /**
     * Row i becomes a character class of all of row i's characters, so find reports whether any of
     * them occurs.
     */
    private static final Pattern [] PROBLEMATIC_CHARS_PATTERNS=new Pattern[CHAR_SET.length];
    static {
        for(int i=0;i<CHAR_SET.length;i++)
        {
            StringBuilder builder=new StringBuilder();
            builder.append('[');
            for(int j=0;j < CHAR_SET[i]. length;j++)
                builder.append(CHAR_SET[i][j]);
            builder.append(']');
            PROBLEMATIC_CHARS_PATTERNS[i]=Pattern.compile(builder.toString());
        }
    }
    private static int getProblematicLangIndex(String string)
    {
        for(int i=0;i<PROBLEMATIC_CHARS_PATTERNS.length;i++)
            if(PROBLEMATIC_CHARS_PATTERNS[i].matcher(string).find())
                return i;
        return -1;
    }
    public static ArrayList<String> getStringOverloads(String string)
    {
        ArrayList<String> list=new ArrayList<>(PROBLEMATIC_CHARS_PATTERNS.length * 2);
        int index=getProblematicLangIndex(string);
        if(index < 0)
        {
            list.add(string);
            return list;
        }
        // Worked case with the two rows here: if row 1 matched, its column-0 characters are
        // replaced by each of row 0's two column-0 characters, giving two strings, and then column
        // 1 is replaced in both. Adding the original for row 1 yields three results.
        for(int i=0;i<PROBLEMATIC_CHARS_PATTERNS.length;i++) {
            if(i != index) {
                ArrayList<String> arr=new ArrayList<>();
                arr.add(string);
                for (int j = 0; j < CHAR_SET[i].length; j++) {
                    char [] charset=CHAR_SET[i][j].toCharArray();
                    String replaceStr="[" + CHAR_SET[index][j] + "]";
                    for(int k=arr.size()-1;k>=0;k--)
                    {
                        String original=arr.get(k);
                        // The first replacement character overwrites the entry in place and each
                        // further one appends a new entry, so variants multiply column by column.
                        arr.set(k ,original.replaceAll(replaceStr,"" + charset[0]));
                        for(int l=1;l<charset.length;l++)
                            arr.add(original.replaceAll(replaceStr,"" + charset[l]));
                    }
                }
                list.addAll(arr);
            }
            else
                list.add(string);
        }
        return list;
    }
}
