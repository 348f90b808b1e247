package ir.jalderia.tncFramework.basegui;

/**
 * The two steps every base screen runs when it is created: initParam (set the layout and find the
 * views) and then setComponents (fill and wire them).
 */
public interface ISimpleBase {
    void initParam();

    void setComponents();
}
