// Stand-in for the CardSlider library (com.github.islamkhsh, not served by any registry): the
// adapter of a card slider; subclasses bind a card in bindVH.
package com.github.islamkhsh;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CardSliderAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract void bindVH(@NonNull VH holder, int position);

    @Override
    public final void onBindViewHolder(@NonNull VH holder, int position) {
        bindVH(holder, position);
    }
}
