/*
 * Declares three parameterless void showcase operations that implementing classes must provide.
 */
package uk.co.deanwild.materialshowcaseview;

public interface GuideMaterialShowcase {
    void showcaseGuideNo();

    void showcase();

    void showcasePageGuides();
}
