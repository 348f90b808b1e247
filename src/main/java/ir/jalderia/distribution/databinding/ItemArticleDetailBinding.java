/*
 * Gives typed access to the views of the item_article_detail layout: it inflates that layout, or
 * takes a root that is already inflated, then looks up 84 child views by resource id and hands
 * them all to a private constructor that stores them in final fields. Both inflate overloads end
 * in bind, so every instance goes through the same lookup sequence. bind checks the ids one after
 * another in a fixed order and stops at the first one it cannot find, turning that id into an
 * exception that names the resource. A finished instance holds no other state: its fields never
 * change, and getRoot returns the same root that bind received.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.islamkhsh.CardSliderIndicator;
import com.github.islamkhsh.CardSliderViewPager;
import com.google.android.material.card.MaterialCardView;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

public final class ItemArticleDetailBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and exposed only through getRoot. bind casts the
     * view it receives to LinearLayoutCompat before storing it here, so a root of any other class
     * can never end up in this field.
     */
    @NonNull private final LinearLayoutCompat rootView;
    /**
     * Each public field holds the view found under the resource id of the same name;
     * linearDetailArticle422 is the one exception. The declared type is the type bind assigns the
     * lookup result to, so a view of an unrelated class under that id makes bind throw
     * ClassCastException instead of returning a binding.
     */
    @NonNull public final CardView btnDetailArticleShare;
    @NonNull public final MaterialCardView cardDetailsFavorite;
    /**
     * cardDetailsFavorite and cvExpireDetails share the MaterialCardView type but come from
     * separate ids, so each refers to its own view and the two are never the same object unless
     * the layout reuses one id.
     */
    @NonNull public final MaterialCardView cvExpireDetails;
    @NonNull public final AppCompatImageView imgDetailsFavorite;
    @NonNull public final AppCompatTextView lblArtDetailDiscount;
    @NonNull public final AppCompatTextView lblDetailArticleCommission;
    /**
     * leftColumn and rightColumn are framework LinearLayout objects, while the linearDetailArticle
     * containers are LinearLayoutCompat, which does not extend LinearLayout, so a reference of one
     * kind cannot be assigned to a field or variable of the other.
     */
    @NonNull public final LinearLayout leftColumn;
    @NonNull public final AppCompatTextView leftTitleHeader;
    /**
     * The linearDetailArticle containers are ordered as their names sort as strings, so 12 comes
     * before 2, 315 sits between 31 and 32, and 60 follows 6. The constructor parameters and the
     * argument list in bind use the same order, and a new field has to go into the same position
     * in all three places.
     */
    @NonNull public final LinearLayoutCompat linearDetailArticle12;
    @NonNull public final LinearLayoutCompat linearDetailArticle2;
    @NonNull public final LinearLayoutCompat linearDetailArticle21;
    @NonNull public final LinearLayoutCompat linearDetailArticle22;
    @NonNull public final LinearLayoutCompat linearDetailArticle3;
    @NonNull public final LinearLayoutCompat linearDetailArticle31;
    @NonNull public final LinearLayoutCompat linearDetailArticle315;
    @NonNull public final LinearLayoutCompat linearDetailArticle32;
    @NonNull public final LinearLayoutCompat linearDetailArticle33;
    @NonNull public final LinearLayoutCompat linearDetailArticle34;
    @NonNull public final LinearLayoutCompat linearDetailArticle35;
    @NonNull public final LinearLayoutCompat linearDetailArticle4;
    @NonNull public final LinearLayoutCompat linearDetailArticle41;
    @NonNull public final LinearLayoutCompat linearDetailArticle42;
    /**
     * Bound to the resource id linearDetailArticle42_2. The underscore in the resource name is
     * missing from this field name, so a search of the layout for linearDetailArticle422 will not
     * find the view.
     */
    @NonNull public final LinearLayoutCompat linearDetailArticle422;
    @NonNull public final LinearLayoutCompat linearDetailArticle43;
    @NonNull public final LinearLayoutCompat linearDetailArticle44;
    @NonNull public final LinearLayoutCompat linearDetailArticle45;
    @NonNull public final LinearLayoutCompat linearDetailArticle46;
    @NonNull public final LinearLayoutCompat linearDetailArticle5;
    @NonNull public final LinearLayoutCompat linearDetailArticle51;
    @NonNull public final LinearLayoutCompat linearDetailArticle52;
    @NonNull public final LinearLayoutCompat linearDetailArticle53;
    @NonNull public final LinearLayoutCompat linearDetailArticle54;
    @NonNull public final LinearLayoutCompat linearDetailArticle55;
    @NonNull public final LinearLayoutCompat linearDetailArticle56;
    @NonNull public final LinearLayoutCompat linearDetailArticle57;
    @NonNull public final LinearLayoutCompat linearDetailArticle58;
    @NonNull public final LinearLayoutCompat linearDetailArticle59;
    @NonNull public final LinearLayoutCompat linearDetailArticle6;
    @NonNull public final LinearLayoutCompat linearDetailArticle60;
    /**
     * bind only checks that this RecyclerView exists and has the right class; it returns it
     * without an adapter or layout manager, so whoever uses the binding has to supply both before
     * the list can show any rows.
     */
    @NonNull public final RecyclerView rcvExpiredDetails;
    @NonNull public final LinearLayout rightColumn;
    @NonNull public final AppCompatTextView rightTitleHeader;
    /**
     * The slider pager and its indicator are bound as two independent views, and nothing in this
     * class links them together; any connection between them has to be made by the code that uses
     * the binding.
     */
    @NonNull public final CardSliderViewPager sliderArticleImg;
    @NonNull public final CardSliderIndicator sliderArticleImgIndicator;
    /**
     * The Atr and AtrTitle fields each run from 1 to 10 but are ordered as strings, so 10 sits
     * between 1 and 2. Match a value field to a title field by the number in its name, not by its
     * position in this list.
     */
    @NonNull public final AppCompatTextView txtDetailArticleAtr1;
    @NonNull public final AppCompatTextView txtDetailArticleAtr10;
    @NonNull public final AppCompatTextView txtDetailArticleAtr2;
    @NonNull public final AppCompatTextView txtDetailArticleAtr3;
    @NonNull public final AppCompatTextView txtDetailArticleAtr4;
    @NonNull public final AppCompatTextView txtDetailArticleAtr5;
    @NonNull public final AppCompatTextView txtDetailArticleAtr6;
    @NonNull public final AppCompatTextView txtDetailArticleAtr7;
    @NonNull public final AppCompatTextView txtDetailArticleAtr8;
    @NonNull public final AppCompatTextView txtDetailArticleAtr9;
    @NonNull public final AppCompatTextView txtDetailArticleAtrTitle1;
    @NonNull public final AppCompatTextView txtDetailArticleAtrTitle10;
    @NonNull public final AppCompatTextView txtDetailArticleAtrTitle2;
    @NonNull public final AppCompatTextView txtDetailArticleAtrTitle3;
    @NonNull public final AppCompatTextView txtDetailArticleAtrTitle4;
    @NonNull public final AppCompatTextView txtDetailArticleAtrTitle5;
    @NonNull public final AppCompatTextView txtDetailArticleAtrTitle6;
    @NonNull public final AppCompatTextView txtDetailArticleAtrTitle7;
    @NonNull public final AppCompatTextView txtDetailArticleAtrTitle8;
    @NonNull public final AppCompatTextView txtDetailArticleAtrTitle9;
    /**
     * Fields typed TTextView take the custom view class imported above. A view under one of these
     * ids whose class is neither TTextView nor a subclass of it makes bind throw
     * ClassCastException, even though a text view of another class would render the same layout.
     */
    @NonNull public final TTextView txtDetailArticleBoxInventory;
    @NonNull public final TTextView txtDetailArticleBoxPrice;
    @NonNull public final TTextView txtDetailArticleBuyPrice;
    @NonNull public final AppCompatTextView txtDetailArticleBuyPriceTitle;
    @NonNull public final AppCompatTextView txtDetailArticleCode;
    @NonNull public final TTextView txtDetailArticleCommission;
    @NonNull public final TTextView txtDetailArticleDiscountPercent;
    @NonNull public final TTextView txtDetailArticleInventory;
    @NonNull public final TTextView txtDetailArticleInventoryIntoPerBox;
    @NonNull public final TTextView txtDetailArticleInventoryIntoPerPackage;
    @NonNull public final AppCompatTextView txtDetailArticleMainGroup;
    @NonNull public final TTextView txtDetailArticleMaxInventory;
    @NonNull public final TTextView txtDetailArticleMinInventory;
    @NonNull public final TTextView txtDetailArticlePackageInventory;
    @NonNull public final TTextView txtDetailArticlePrice;
    @NonNull public final AppCompatTextView txtDetailArticlePriceTitle;
    @NonNull public final AppCompatTextView txtDetailArticleSubGroup;
    @NonNull public final AppCompatTextView txtDetailArticleTitle;
    @NonNull public final AppCompatTextView txtDetailArticleUnit;
    @NonNull public final AppCompatTextView txtLblAmountInBox;

    /**
     * Stores every reference it receives and checks none of them; only bind calls it, and only
     * after all lookups returned non-null views. With 85 parameters, most of them sharing a type
     * with their neighbours, the compiler cannot detect two swapped arguments, so a misordered
     * call would compile and silently put one view into another view's field.
     */
    private ItemArticleDetailBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull CardView btnDetailArticleShare,
            @NonNull MaterialCardView cardDetailsFavorite,
            @NonNull MaterialCardView cvExpireDetails,
            @NonNull AppCompatImageView imgDetailsFavorite,
            @NonNull AppCompatTextView lblArtDetailDiscount,
            @NonNull AppCompatTextView lblDetailArticleCommission, @NonNull LinearLayout leftColumn,
            @NonNull AppCompatTextView leftTitleHeader,
            @NonNull LinearLayoutCompat linearDetailArticle12,
            @NonNull LinearLayoutCompat linearDetailArticle2,
            @NonNull LinearLayoutCompat linearDetailArticle21,
            @NonNull LinearLayoutCompat linearDetailArticle22,
            @NonNull LinearLayoutCompat linearDetailArticle3,
            @NonNull LinearLayoutCompat linearDetailArticle31,
            @NonNull LinearLayoutCompat linearDetailArticle315,
            @NonNull LinearLayoutCompat linearDetailArticle32,
            @NonNull LinearLayoutCompat linearDetailArticle33,
            @NonNull LinearLayoutCompat linearDetailArticle34,
            @NonNull LinearLayoutCompat linearDetailArticle35,
            @NonNull LinearLayoutCompat linearDetailArticle4,
            @NonNull LinearLayoutCompat linearDetailArticle41,
            @NonNull LinearLayoutCompat linearDetailArticle42,
            @NonNull LinearLayoutCompat linearDetailArticle422,
            @NonNull LinearLayoutCompat linearDetailArticle43,
            @NonNull LinearLayoutCompat linearDetailArticle44,
            @NonNull LinearLayoutCompat linearDetailArticle45,
            @NonNull LinearLayoutCompat linearDetailArticle46,
            @NonNull LinearLayoutCompat linearDetailArticle5,
            @NonNull LinearLayoutCompat linearDetailArticle51,
            @NonNull LinearLayoutCompat linearDetailArticle52,
            @NonNull LinearLayoutCompat linearDetailArticle53,
            @NonNull LinearLayoutCompat linearDetailArticle54,
            @NonNull LinearLayoutCompat linearDetailArticle55,
            @NonNull LinearLayoutCompat linearDetailArticle56,
            @NonNull LinearLayoutCompat linearDetailArticle57,
            @NonNull LinearLayoutCompat linearDetailArticle58,
            @NonNull LinearLayoutCompat linearDetailArticle59,
            @NonNull LinearLayoutCompat linearDetailArticle6,
            @NonNull LinearLayoutCompat linearDetailArticle60,
            @NonNull RecyclerView rcvExpiredDetails, @NonNull LinearLayout rightColumn,
            @NonNull AppCompatTextView rightTitleHeader,
            @NonNull CardSliderViewPager sliderArticleImg,
            @NonNull CardSliderIndicator sliderArticleImgIndicator,
            @NonNull AppCompatTextView txtDetailArticleAtr1,
            @NonNull AppCompatTextView txtDetailArticleAtr10,
            @NonNull AppCompatTextView txtDetailArticleAtr2,
            @NonNull AppCompatTextView txtDetailArticleAtr3,
            @NonNull AppCompatTextView txtDetailArticleAtr4,
            @NonNull AppCompatTextView txtDetailArticleAtr5,
            @NonNull AppCompatTextView txtDetailArticleAtr6,
            @NonNull AppCompatTextView txtDetailArticleAtr7,
            @NonNull AppCompatTextView txtDetailArticleAtr8,
            @NonNull AppCompatTextView txtDetailArticleAtr9,
            @NonNull AppCompatTextView txtDetailArticleAtrTitle1,
            @NonNull AppCompatTextView txtDetailArticleAtrTitle10,
            @NonNull AppCompatTextView txtDetailArticleAtrTitle2,
            @NonNull AppCompatTextView txtDetailArticleAtrTitle3,
            @NonNull AppCompatTextView txtDetailArticleAtrTitle4,
            @NonNull AppCompatTextView txtDetailArticleAtrTitle5,
            @NonNull AppCompatTextView txtDetailArticleAtrTitle6,
            @NonNull AppCompatTextView txtDetailArticleAtrTitle7,
            @NonNull AppCompatTextView txtDetailArticleAtrTitle8,
            @NonNull AppCompatTextView txtDetailArticleAtrTitle9,
            @NonNull TTextView txtDetailArticleBoxInventory,
            @NonNull TTextView txtDetailArticleBoxPrice,
            @NonNull TTextView txtDetailArticleBuyPrice,
            @NonNull AppCompatTextView txtDetailArticleBuyPriceTitle,
            @NonNull AppCompatTextView txtDetailArticleCode,
            @NonNull TTextView txtDetailArticleCommission,
            @NonNull TTextView txtDetailArticleDiscountPercent,
            @NonNull TTextView txtDetailArticleInventory,
            @NonNull TTextView txtDetailArticleInventoryIntoPerBox,
            @NonNull TTextView txtDetailArticleInventoryIntoPerPackage,
            @NonNull AppCompatTextView txtDetailArticleMainGroup,
            @NonNull TTextView txtDetailArticleMaxInventory,
            @NonNull TTextView txtDetailArticleMinInventory,
            @NonNull TTextView txtDetailArticlePackageInventory,
            @NonNull TTextView txtDetailArticlePrice,
            @NonNull AppCompatTextView txtDetailArticlePriceTitle,
            @NonNull AppCompatTextView txtDetailArticleSubGroup,
            @NonNull AppCompatTextView txtDetailArticleTitle,
            @NonNull AppCompatTextView txtDetailArticleUnit,
            @NonNull AppCompatTextView txtLblAmountInBox) {
        // Only assignments happen here; no view is changed, so creating a binding has no visible
        // effect on the layout until callers act on the fields.
        this.rootView = rootView;
        this.btnDetailArticleShare = btnDetailArticleShare;
        this.cardDetailsFavorite = cardDetailsFavorite;
        this.cvExpireDetails = cvExpireDetails;
        this.imgDetailsFavorite = imgDetailsFavorite;
        this.lblArtDetailDiscount = lblArtDetailDiscount;
        this.lblDetailArticleCommission = lblDetailArticleCommission;
        this.leftColumn = leftColumn;
        this.leftTitleHeader = leftTitleHeader;
        this.linearDetailArticle12 = linearDetailArticle12;
        this.linearDetailArticle2 = linearDetailArticle2;
        this.linearDetailArticle21 = linearDetailArticle21;
        this.linearDetailArticle22 = linearDetailArticle22;
        this.linearDetailArticle3 = linearDetailArticle3;
        this.linearDetailArticle31 = linearDetailArticle31;
        // linearDetailArticle315 is assigned between 31 and 32 because it follows the same string
        // order as the field list, not numeric order.
        this.linearDetailArticle315 = linearDetailArticle315;
        this.linearDetailArticle32 = linearDetailArticle32;
        this.linearDetailArticle33 = linearDetailArticle33;
        this.linearDetailArticle34 = linearDetailArticle34;
        this.linearDetailArticle35 = linearDetailArticle35;
        this.linearDetailArticle4 = linearDetailArticle4;
        this.linearDetailArticle41 = linearDetailArticle41;
        this.linearDetailArticle42 = linearDetailArticle42;
        this.linearDetailArticle422 = linearDetailArticle422;
        this.linearDetailArticle43 = linearDetailArticle43;
        this.linearDetailArticle44 = linearDetailArticle44;
        this.linearDetailArticle45 = linearDetailArticle45;
        this.linearDetailArticle46 = linearDetailArticle46;
        this.linearDetailArticle5 = linearDetailArticle5;
        this.linearDetailArticle51 = linearDetailArticle51;
        this.linearDetailArticle52 = linearDetailArticle52;
        this.linearDetailArticle53 = linearDetailArticle53;
        this.linearDetailArticle54 = linearDetailArticle54;
        this.linearDetailArticle55 = linearDetailArticle55;
        this.linearDetailArticle56 = linearDetailArticle56;
        this.linearDetailArticle57 = linearDetailArticle57;
        this.linearDetailArticle58 = linearDetailArticle58;
        this.linearDetailArticle59 = linearDetailArticle59;
        this.linearDetailArticle6 = linearDetailArticle6;
        this.linearDetailArticle60 = linearDetailArticle60;
        this.rcvExpiredDetails = rcvExpiredDetails;
        this.rightColumn = rightColumn;
        this.rightTitleHeader = rightTitleHeader;
        this.sliderArticleImg = sliderArticleImg;
        this.sliderArticleImgIndicator = sliderArticleImgIndicator;
        this.txtDetailArticleAtr1 = txtDetailArticleAtr1;
        this.txtDetailArticleAtr10 = txtDetailArticleAtr10;
        this.txtDetailArticleAtr2 = txtDetailArticleAtr2;
        this.txtDetailArticleAtr3 = txtDetailArticleAtr3;
        this.txtDetailArticleAtr4 = txtDetailArticleAtr4;
        this.txtDetailArticleAtr5 = txtDetailArticleAtr5;
        this.txtDetailArticleAtr6 = txtDetailArticleAtr6;
        this.txtDetailArticleAtr7 = txtDetailArticleAtr7;
        this.txtDetailArticleAtr8 = txtDetailArticleAtr8;
        this.txtDetailArticleAtr9 = txtDetailArticleAtr9;
        this.txtDetailArticleAtrTitle1 = txtDetailArticleAtrTitle1;
        this.txtDetailArticleAtrTitle10 = txtDetailArticleAtrTitle10;
        this.txtDetailArticleAtrTitle2 = txtDetailArticleAtrTitle2;
        this.txtDetailArticleAtrTitle3 = txtDetailArticleAtrTitle3;
        this.txtDetailArticleAtrTitle4 = txtDetailArticleAtrTitle4;
        this.txtDetailArticleAtrTitle5 = txtDetailArticleAtrTitle5;
        this.txtDetailArticleAtrTitle6 = txtDetailArticleAtrTitle6;
        this.txtDetailArticleAtrTitle7 = txtDetailArticleAtrTitle7;
        this.txtDetailArticleAtrTitle8 = txtDetailArticleAtrTitle8;
        this.txtDetailArticleAtrTitle9 = txtDetailArticleAtrTitle9;
        this.txtDetailArticleBoxInventory = txtDetailArticleBoxInventory;
        this.txtDetailArticleBoxPrice = txtDetailArticleBoxPrice;
        this.txtDetailArticleBuyPrice = txtDetailArticleBuyPrice;
        this.txtDetailArticleBuyPriceTitle = txtDetailArticleBuyPriceTitle;
        this.txtDetailArticleCode = txtDetailArticleCode;
        this.txtDetailArticleCommission = txtDetailArticleCommission;
        this.txtDetailArticleDiscountPercent = txtDetailArticleDiscountPercent;
        this.txtDetailArticleInventory = txtDetailArticleInventory;
        this.txtDetailArticleInventoryIntoPerBox = txtDetailArticleInventoryIntoPerBox;
        this.txtDetailArticleInventoryIntoPerPackage = txtDetailArticleInventoryIntoPerPackage;
        this.txtDetailArticleMainGroup = txtDetailArticleMainGroup;
        this.txtDetailArticleMaxInventory = txtDetailArticleMaxInventory;
        this.txtDetailArticleMinInventory = txtDetailArticleMinInventory;
        this.txtDetailArticlePackageInventory = txtDetailArticlePackageInventory;
        this.txtDetailArticlePrice = txtDetailArticlePrice;
        this.txtDetailArticlePriceTitle = txtDetailArticlePriceTitle;
        this.txtDetailArticleSubGroup = txtDetailArticleSubGroup;
        this.txtDetailArticleTitle = txtDetailArticleTitle;
        this.txtDetailArticleUnit = txtDetailArticleUnit;
        this.txtLblAmountInBox = txtLblAmountInBox;
    }

    /**
     * The return type narrows the View that ViewBinding declares to LinearLayoutCompat, so callers
     * get the layout class without a cast of their own. Each call returns the same object that
     * bind stored.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Form for when no parent is at hand: it passes a null parent and no attach. Without a parent
     * the inflater creates no layout params for the root, so its own layout width, height and
     * margin attributes take effect only once the caller adds getRoot to a parent.
     */
    @NonNull
    public static ItemArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates item_article_detail and binds it. A non-null parent is passed to the inflater only
     * so that the root's layout attributes become layout params of the parent's type. parent must
     * be non-null whenever attachToParent is true, because addView is then called on it directly.
     */
    @NonNull
    public static ItemArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed here, whatever attachToParent says: with true the inflater would
        // return the parent instead of the new root, and bind would then look for the views in the
        // parent and cast the parent to LinearLayoutCompat.
        View root = inflater.inflate(R.layout.item_article_detail, parent, false);
        if (attachToParent) {
            // addView appends the root as the last child of parent and keeps the layout params
            // that were created during inflation.
            parent.addView(root);
        }
        // bind runs after the attach step, so if a required view is missing the root has already
        // been added to parent when the exception is thrown.
        return bind(root);
    }

    /**
     * Builds a binding from a view already inflated from item_article_detail. Each required id is
     * looked up in turn below rootView; the first one that is missing ends the search and is
     * reported, and the constructor is called only when all 84 have been found.
     */
    @NonNull
    public static ItemArticleDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // The label lets any failed lookup jump past the constructor call straight to the error
        // code after the block. A successful run returns from inside the block, so the code after
        // it runs only when a view is missing.
        missingId: {
            // id is set before each lookup, not after it, so at a break it still holds the id that
            // failed. For example, if the layout has the first six views but lacks leftColumn, the
            // break from the leftColumn check leaves id equal to R.id.leftColumn, and the message
            // names that resource.
            id = R.id.btnDetailArticleShare;
            // findChildViewById walks the children of rootView and calls findViewById on each, so
            // it matches views below the root but never the root itself. If rootView is not a
            // ViewGroup it finds nothing, and bind fails here, naming btnDetailArticleShare.
            CardView btnDetailArticleShare = ViewBindings.findChildViewById(rootView, id);
            // A null result means no subtree under the root holds this id. The break skips every
            // later lookup, so only one missing view is reported per failure even when several are
            // absent.
            if (btnDetailArticleShare == null) {
                break missingId;
            }

            id = R.id.cardDetailsFavorite;
            // If two views share an id, the one reached first is bound: the root's children are
            // tried in index order, so a match inside an earlier child wins over one inside a
            // later child.
            MaterialCardView cardDetailsFavorite = ViewBindings.findChildViewById(rootView, id);
            if (cardDetailsFavorite == null) {
                break missingId;
            }

            id = R.id.cvExpireDetails;
            // The generic result is cast to the type of the local when assigned, so a view under
            // this id that is not a MaterialCardView throws ClassCastException here, not the
            // missing-view error at the end.
            MaterialCardView cvExpireDetails = ViewBindings.findChildViewById(rootView, id);
            if (cvExpireDetails == null) {
                break missingId;
            }

            id = R.id.imgDetailsFavorite;
            AppCompatImageView imgDetailsFavorite = ViewBindings.findChildViewById(rootView, id);
            if (imgDetailsFavorite == null) {
                break missingId;
            }

            id = R.id.lblArtDetailDiscount;
            AppCompatTextView lblArtDetailDiscount = ViewBindings.findChildViewById(rootView, id);
            if (lblArtDetailDiscount == null) {
                break missingId;
            }

            id = R.id.lblDetailArticleCommission;
            AppCompatTextView lblDetailArticleCommission = ViewBindings.findChildViewById(rootView, id);
            if (lblDetailArticleCommission == null) {
                break missingId;
            }

            id = R.id.leftColumn;
            LinearLayout leftColumn = ViewBindings.findChildViewById(rootView, id);
            if (leftColumn == null) {
                break missingId;
            }

            id = R.id.leftTitleHeader;
            AppCompatTextView leftTitleHeader = ViewBindings.findChildViewById(rootView, id);
            if (leftTitleHeader == null) {
                break missingId;
            }

            // From here on the containers are checked in string order, and that order decides
            // which id is reported: if both linearDetailArticle2 and linearDetailArticle12 were
            // missing, the message names linearDetailArticle12, because it is checked first.
            id = R.id.linearDetailArticle12;
            LinearLayoutCompat linearDetailArticle12 = ViewBindings.findChildViewById(rootView, id);
            if (linearDetailArticle12 == null) {
                break missingId;
            }

            id = R.id.linearDetailArticle2;
            LinearLayoutCompat linearDetailArticle2 = ViewBindings.findChildViewById(rootView, id);
            if (linearDetailArticle2 == null) {
                break missingId;
            }

            id = R.id.linearDetailArticle21;
            LinearLayoutCompat linearDetailArticle21 = ViewBindings.findChildViewById(rootView, id);
            if (linearDetailArticle21 == null) {
                break missingId;
            }

            id = R.id.linearDetailArticle22;
            LinearLayoutCompat linearDetailArticle22 = ViewBindings.findChildViewById(rootView, id);
            if (linearDetailArticle22 == null) {
                break missingId;
            }

            id = R.id.linearDetailArticle3;
            LinearLayoutCompat linearDetailArticle3 = ViewBindings.findChildViewById(rootView, id);
            if (linearDetailArticle3 == null) {
                break missingId;
            }

            id = R.id.linearDetailArticle31;
            LinearLayoutCompat linearDetailArticle31 = ViewBindings.findChildViewById(rootView, id);
            if (linearDetailArticle31 == null) {
                break missingId;
            }

            id = R.id.linearDetailArticle315;
            LinearLayoutCompat linearDetailArticle315 = ViewBindings.findChildViewById(rootView, id);
            if (linearDetailArticle315 == null) {
                break missingId;
            }

            id = R.id.linearDetailArticle32;
            LinearLayoutCompat linearDetailArticle32 = ViewBindings.findChildViewById(rootView, id);
            if (linearDetailArticle32 == null) {
                break missingId;
            }

            id = R.id.linearDetailArticle33;
            LinearLayoutCompat linearDetailArticle33 = ViewBindings.findChildViewById(rootView, id);
            if (linearDetailArticle33 == null) {
                break missingId;
            }

            id = R.id.linearDetailArticle34;
            LinearLayoutCompat linearDetailArticle34 = ViewBindings.findChildViewById(rootView, id);
            if (linearDetailArticle34 == null) {
                break missingId;
            }

            id = R.id.linearDetailArticle35;
            LinearLayoutCompat linearDetailArticle35 = ViewBindings.findChildViewById(rootView, id);
            if (linearDetailArticle35 == null) {
                break missingId;
            }

            id = R.id.linearDetailArticle4;
            LinearLayoutCompat linearDetailArticle4 = ViewBindings.findChildViewById(rootView, id);
            if (linearDetailArticle4 == null) {
                break missingId;
            }

            id = R.id.linearDetailArticle41;
            LinearLayoutCompat linearDetailArticle41 = ViewBindings.findChildViewById(rootView, id);
            if (linearDetailArticle41 == null) {
                break missingId;
            }

            id = R.id.linearDetailArticle42;
            LinearLayoutCompat linearDetailArticle42 = ViewBindings.findChildViewById(rootView, id);
            if (linearDetailArticle42 == null) {
                break missingId;
            }

            // This is the only lookup whose resource name differs from its variable name: the id
            // keeps the underscore and the variable drops it, so an error for this view shows
            // linearDetailArticle42_2.
            id = R.id.linearDetailArticle42_2;
            LinearLayoutCompat linearDetailArticle422 = ViewBindings.findChildViewById(rootView, id);
            if (linearDetailArticle422 == null) {
                break missingId;
            }

            id = R.id.linearDetailArticle43;
            LinearLayoutCompat linearDetailArticle43 = ViewBindings.findChildViewById(rootView, id);
            if (linearDetailArticle43 == null) {
                break missingId;
            }

            id = R.id.linearDetailArticle44;
            LinearLayoutCompat linearDetailArticle44 = ViewBindings.findChildViewById(rootView, id);
            if (linearDetailArticle44 == null) {
                break missingId;
            }

            id = R.id.linearDetailArticle45;
            LinearLayoutCompat linearDetailArticle45 = ViewBindings.findChildViewById(rootView, id);
            if (linearDetailArticle45 == null) {
                break missingId;
            }

            id = R.id.linearDetailArticle46;
            LinearLayoutCompat linearDetailArticle46 = ViewBindings.findChildViewById(rootView, id);
            if (linearDetailArticle46 == null) {
                break missingId;
            }

            id = R.id.linearDetailArticle5;
            LinearLayoutCompat linearDetailArticle5 = ViewBindings.findChildViewById(rootView, id);
            if (linearDetailArticle5 == null) {
                break missingId;
            }

            id = R.id.linearDetailArticle51;
            LinearLayoutCompat linearDetailArticle51 = ViewBindings.findChildViewById(rootView, id);
            if (linearDetailArticle51 == null) {
                break missingId;
            }

            id = R.id.linearDetailArticle52;
            LinearLayoutCompat linearDetailArticle52 = ViewBindings.findChildViewById(rootView, id);
            if (linearDetailArticle52 == null) {
                break missingId;
            }

            id = R.id.linearDetailArticle53;
            LinearLayoutCompat linearDetailArticle53 = ViewBindings.findChildViewById(rootView, id);
            if (linearDetailArticle53 == null) {
                break missingId;
            }

            id = R.id.linearDetailArticle54;
            LinearLayoutCompat linearDetailArticle54 = ViewBindings.findChildViewById(rootView, id);
            if (linearDetailArticle54 == null) {
                break missingId;
            }

            id = R.id.linearDetailArticle55;
            LinearLayoutCompat linearDetailArticle55 = ViewBindings.findChildViewById(rootView, id);
            if (linearDetailArticle55 == null) {
                break missingId;
            }

            id = R.id.linearDetailArticle56;
            LinearLayoutCompat linearDetailArticle56 = ViewBindings.findChildViewById(rootView, id);
            if (linearDetailArticle56 == null) {
                break missingId;
            }

            id = R.id.linearDetailArticle57;
            LinearLayoutCompat linearDetailArticle57 = ViewBindings.findChildViewById(rootView, id);
            if (linearDetailArticle57 == null) {
                break missingId;
            }

            id = R.id.linearDetailArticle58;
            LinearLayoutCompat linearDetailArticle58 = ViewBindings.findChildViewById(rootView, id);
            if (linearDetailArticle58 == null) {
                break missingId;
            }

            id = R.id.linearDetailArticle59;
            LinearLayoutCompat linearDetailArticle59 = ViewBindings.findChildViewById(rootView, id);
            if (linearDetailArticle59 == null) {
                break missingId;
            }

            id = R.id.linearDetailArticle6;
            LinearLayoutCompat linearDetailArticle6 = ViewBindings.findChildViewById(rootView, id);
            if (linearDetailArticle6 == null) {
                break missingId;
            }

            id = R.id.linearDetailArticle60;
            LinearLayoutCompat linearDetailArticle60 = ViewBindings.findChildViewById(rootView, id);
            if (linearDetailArticle60 == null) {
                break missingId;
            }

            id = R.id.rcvExpiredDetails;
            // Only presence and class are checked here; the list view is stored exactly as the
            // layout created it.
            RecyclerView rcvExpiredDetails = ViewBindings.findChildViewById(rootView, id);
            if (rcvExpiredDetails == null) {
                break missingId;
            }

            id = R.id.rightColumn;
            LinearLayout rightColumn = ViewBindings.findChildViewById(rootView, id);
            if (rightColumn == null) {
                break missingId;
            }

            id = R.id.rightTitleHeader;
            AppCompatTextView rightTitleHeader = ViewBindings.findChildViewById(rootView, id);
            if (rightTitleHeader == null) {
                break missingId;
            }

            id = R.id.sliderArticleImg;
            // The pager and the indicator are checked separately, so a layout with the pager but
            // without the indicator still fails at the next check, and no partial binding is ever
            // returned.
            CardSliderViewPager sliderArticleImg = ViewBindings.findChildViewById(rootView, id);
            if (sliderArticleImg == null) {
                break missingId;
            }

            id = R.id.sliderArticleImgIndicator;
            CardSliderIndicator sliderArticleImgIndicator = ViewBindings.findChildViewById(rootView, id);
            if (sliderArticleImgIndicator == null) {
                break missingId;
            }

            id = R.id.txtDetailArticleAtr1;
            AppCompatTextView txtDetailArticleAtr1 = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailArticleAtr1 == null) {
                break missingId;
            }

            // Atr10 is checked right after Atr1, as in the field list, so when several attribute
            // views are missing the one named is the first in string order; with Atr2 and Atr10
            // both absent, Atr10 is reported.
            id = R.id.txtDetailArticleAtr10;
            AppCompatTextView txtDetailArticleAtr10 = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailArticleAtr10 == null) {
                break missingId;
            }

            id = R.id.txtDetailArticleAtr2;
            AppCompatTextView txtDetailArticleAtr2 = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailArticleAtr2 == null) {
                break missingId;
            }

            id = R.id.txtDetailArticleAtr3;
            AppCompatTextView txtDetailArticleAtr3 = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailArticleAtr3 == null) {
                break missingId;
            }

            id = R.id.txtDetailArticleAtr4;
            AppCompatTextView txtDetailArticleAtr4 = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailArticleAtr4 == null) {
                break missingId;
            }

            id = R.id.txtDetailArticleAtr5;
            AppCompatTextView txtDetailArticleAtr5 = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailArticleAtr5 == null) {
                break missingId;
            }

            id = R.id.txtDetailArticleAtr6;
            AppCompatTextView txtDetailArticleAtr6 = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailArticleAtr6 == null) {
                break missingId;
            }

            id = R.id.txtDetailArticleAtr7;
            AppCompatTextView txtDetailArticleAtr7 = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailArticleAtr7 == null) {
                break missingId;
            }

            id = R.id.txtDetailArticleAtr8;
            AppCompatTextView txtDetailArticleAtr8 = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailArticleAtr8 == null) {
                break missingId;
            }

            id = R.id.txtDetailArticleAtr9;
            AppCompatTextView txtDetailArticleAtr9 = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailArticleAtr9 == null) {
                break missingId;
            }

            id = R.id.txtDetailArticleAtrTitle1;
            AppCompatTextView txtDetailArticleAtrTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailArticleAtrTitle1 == null) {
                break missingId;
            }

            id = R.id.txtDetailArticleAtrTitle10;
            AppCompatTextView txtDetailArticleAtrTitle10 = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailArticleAtrTitle10 == null) {
                break missingId;
            }

            id = R.id.txtDetailArticleAtrTitle2;
            AppCompatTextView txtDetailArticleAtrTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailArticleAtrTitle2 == null) {
                break missingId;
            }

            id = R.id.txtDetailArticleAtrTitle3;
            AppCompatTextView txtDetailArticleAtrTitle3 = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailArticleAtrTitle3 == null) {
                break missingId;
            }

            id = R.id.txtDetailArticleAtrTitle4;
            AppCompatTextView txtDetailArticleAtrTitle4 = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailArticleAtrTitle4 == null) {
                break missingId;
            }

            id = R.id.txtDetailArticleAtrTitle5;
            AppCompatTextView txtDetailArticleAtrTitle5 = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailArticleAtrTitle5 == null) {
                break missingId;
            }

            id = R.id.txtDetailArticleAtrTitle6;
            AppCompatTextView txtDetailArticleAtrTitle6 = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailArticleAtrTitle6 == null) {
                break missingId;
            }

            id = R.id.txtDetailArticleAtrTitle7;
            AppCompatTextView txtDetailArticleAtrTitle7 = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailArticleAtrTitle7 == null) {
                break missingId;
            }

            id = R.id.txtDetailArticleAtrTitle8;
            AppCompatTextView txtDetailArticleAtrTitle8 = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailArticleAtrTitle8 == null) {
                break missingId;
            }

            id = R.id.txtDetailArticleAtrTitle9;
            AppCompatTextView txtDetailArticleAtrTitle9 = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailArticleAtrTitle9 == null) {
                break missingId;
            }

            id = R.id.txtDetailArticleBoxInventory;
            // First lookup typed with the custom TTextView class; from here on a view under one of
            // these ids that is not a TTextView fails on assignment with ClassCastException.
            TTextView txtDetailArticleBoxInventory = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailArticleBoxInventory == null) {
                break missingId;
            }

            id = R.id.txtDetailArticleBoxPrice;
            TTextView txtDetailArticleBoxPrice = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailArticleBoxPrice == null) {
                break missingId;
            }

            id = R.id.txtDetailArticleBuyPrice;
            TTextView txtDetailArticleBuyPrice = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailArticleBuyPrice == null) {
                break missingId;
            }

            id = R.id.txtDetailArticleBuyPriceTitle;
            AppCompatTextView txtDetailArticleBuyPriceTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailArticleBuyPriceTitle == null) {
                break missingId;
            }

            id = R.id.txtDetailArticleCode;
            AppCompatTextView txtDetailArticleCode = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailArticleCode == null) {
                break missingId;
            }

            id = R.id.txtDetailArticleCommission;
            TTextView txtDetailArticleCommission = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailArticleCommission == null) {
                break missingId;
            }

            id = R.id.txtDetailArticleDiscountPercent;
            TTextView txtDetailArticleDiscountPercent = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailArticleDiscountPercent == null) {
                break missingId;
            }

            id = R.id.txtDetailArticleInventory;
            TTextView txtDetailArticleInventory = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailArticleInventory == null) {
                break missingId;
            }

            id = R.id.txtDetailArticleInventoryIntoPerBox;
            TTextView txtDetailArticleInventoryIntoPerBox = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailArticleInventoryIntoPerBox == null) {
                break missingId;
            }

            id = R.id.txtDetailArticleInventoryIntoPerPackage;
            TTextView txtDetailArticleInventoryIntoPerPackage = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailArticleInventoryIntoPerPackage == null) {
                break missingId;
            }

            id = R.id.txtDetailArticleMainGroup;
            AppCompatTextView txtDetailArticleMainGroup = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailArticleMainGroup == null) {
                break missingId;
            }

            id = R.id.txtDetailArticleMaxInventory;
            TTextView txtDetailArticleMaxInventory = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailArticleMaxInventory == null) {
                break missingId;
            }

            id = R.id.txtDetailArticleMinInventory;
            TTextView txtDetailArticleMinInventory = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailArticleMinInventory == null) {
                break missingId;
            }

            id = R.id.txtDetailArticlePackageInventory;
            TTextView txtDetailArticlePackageInventory = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailArticlePackageInventory == null) {
                break missingId;
            }

            id = R.id.txtDetailArticlePrice;
            TTextView txtDetailArticlePrice = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailArticlePrice == null) {
                break missingId;
            }

            id = R.id.txtDetailArticlePriceTitle;
            AppCompatTextView txtDetailArticlePriceTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailArticlePriceTitle == null) {
                break missingId;
            }

            id = R.id.txtDetailArticleSubGroup;
            AppCompatTextView txtDetailArticleSubGroup = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailArticleSubGroup == null) {
                break missingId;
            }

            id = R.id.txtDetailArticleTitle;
            AppCompatTextView txtDetailArticleTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailArticleTitle == null) {
                break missingId;
            }

            id = R.id.txtDetailArticleUnit;
            AppCompatTextView txtDetailArticleUnit = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailArticleUnit == null) {
                break missingId;
            }

            // Last lookup: getting past this check means all 84 required views were found.
            id = R.id.txtLblAmountInBox;
            AppCompatTextView txtLblAmountInBox = ViewBindings.findChildViewById(rootView, id);
            if (txtLblAmountInBox == null) {
                break missingId;
            }

            // The root is cast only after every lookup succeeded, so a missing view is always
            // reported before a root of the wrong class. A root that is not a ViewGroup never gets
            // this far, because its first lookup already fails. The arguments must follow the
            // constructor's parameter order exactly, which the compiler cannot check among
            // parameters of the same type.
            return new ItemArticleDetailBinding((LinearLayoutCompat) rootView, btnDetailArticleShare,
                    cardDetailsFavorite, cvExpireDetails, imgDetailsFavorite, lblArtDetailDiscount,
                    lblDetailArticleCommission, leftColumn, leftTitleHeader, linearDetailArticle12,
                    linearDetailArticle2, linearDetailArticle21, linearDetailArticle22,
                    linearDetailArticle3, linearDetailArticle31, linearDetailArticle315,
                    linearDetailArticle32, linearDetailArticle33, linearDetailArticle34,
                    linearDetailArticle35, linearDetailArticle4, linearDetailArticle41,
                    linearDetailArticle42, linearDetailArticle422, linearDetailArticle43,
                    linearDetailArticle44, linearDetailArticle45, linearDetailArticle46,
                    linearDetailArticle5, linearDetailArticle51, linearDetailArticle52,
                    linearDetailArticle53, linearDetailArticle54, linearDetailArticle55,
                    linearDetailArticle56, linearDetailArticle57, linearDetailArticle58,
                    linearDetailArticle59, linearDetailArticle6, linearDetailArticle60,
                    rcvExpiredDetails, rightColumn, rightTitleHeader, sliderArticleImg,
                    sliderArticleImgIndicator, txtDetailArticleAtr1, txtDetailArticleAtr10,
                    txtDetailArticleAtr2, txtDetailArticleAtr3, txtDetailArticleAtr4,
                    txtDetailArticleAtr5, txtDetailArticleAtr6, txtDetailArticleAtr7,
                    txtDetailArticleAtr8, txtDetailArticleAtr9, txtDetailArticleAtrTitle1,
                    txtDetailArticleAtrTitle10, txtDetailArticleAtrTitle2,
                    txtDetailArticleAtrTitle3, txtDetailArticleAtrTitle4,
                    txtDetailArticleAtrTitle5, txtDetailArticleAtrTitle6,
                    txtDetailArticleAtrTitle7, txtDetailArticleAtrTitle8,
                    txtDetailArticleAtrTitle9, txtDetailArticleBoxInventory,
                    txtDetailArticleBoxPrice, txtDetailArticleBuyPrice,
                    txtDetailArticleBuyPriceTitle, txtDetailArticleCode, txtDetailArticleCommission,
                    txtDetailArticleDiscountPercent, txtDetailArticleInventory,
                    txtDetailArticleInventoryIntoPerBox, txtDetailArticleInventoryIntoPerPackage,
                    txtDetailArticleMainGroup, txtDetailArticleMaxInventory,
                    txtDetailArticleMinInventory, txtDetailArticlePackageInventory,
                    txtDetailArticlePrice, txtDetailArticlePriceTitle, txtDetailArticleSubGroup,
                    txtDetailArticleTitle, txtDetailArticleUnit, txtLblAmountInBox);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full name in
        // package:type/entry form, for example <package>:id/leftColumn, so the message names the
        // view instead of showing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the @NonNull return type true: callers get
        // either a complete binding or an exception, and never a binding with missing views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
