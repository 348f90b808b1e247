/*
 * Four kinds of dialog outcome: error, success, warning, server error.
 */
package ir.jalderia.tncFramework;

public enum DialogType {

    ERROR,
    SUCCESS,
    WARNING,
    SERVER_ERROR

}//enum
