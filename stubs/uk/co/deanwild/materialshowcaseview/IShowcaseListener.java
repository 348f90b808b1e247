// Stand-in for the MaterialShowcaseView library (not served by any registry): the callbacks of
// one showcase overlay.
package uk.co.deanwild.materialshowcaseview;

public interface IShowcaseListener {
    void onShowcaseDisplayed(MaterialShowcaseView showcaseView);

    void onShowcaseDismissed(MaterialShowcaseView showcaseView);
}
