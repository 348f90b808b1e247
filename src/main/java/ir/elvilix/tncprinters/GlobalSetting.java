/*
 * Keeps one shared Preferences in a static field, loads its stored values, and registers the given
 * report form classes with PrinterSettingsFormHandler, all in one call.
 */
package ir.elvilix.tncprinters;

import ir.elvilix.tncprinters.printer.Preferences;
import ir.elvilix.tncprinters.printer.PrinterSettingsFormHandler;
import ir.jalderia.tncFramework.basegui.IForm;

public class GlobalSetting {
    public static Preferences printerPreferences;

    public static void initPrinter(Preferences printerPref, Class<? extends IForm>... reports) {
        // The field is assigned before loading, so it is set even if loading throws.
        printerPreferences = printerPref;
        printerPref.loadPreferences();
        PrinterSettingsFormHandler.setReportDesigner(reports);
    }
}
