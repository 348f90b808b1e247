// Stand-in for the AutoImageSlider library (com.smarteist.autoimageslider, not served by any
// registry): the kinds of page-indicator animation. The stand-in's indicator moves without
// animation, so each kind shows the same dots.
package com.smarteist.autoimageslider.IndicatorView.animation.type;

public enum IndicatorAnimationType {
    THIN_WORM
}
