/*
 * Builds an on-screen invoice slip and sends it to a receipt printer, a bitmap file or a PDF.
 * onCreate reads the intent extras into an InvoiceReportFormatter and loads Settings, then
 * handleLayoutPrintFormat fills layoutReportFormPrint. It stacks the header, customer, seller,
 * article table, footer and user blocks, each chosen by an int or boolean stored in shared
 * preferences. Printing starts from the print button, or from onPostResume when the pre-factor
 * setting is off, and goes through handlePrint to PrintImpl. The PDF menu draws the same container
 * onto a PdfDocument page. Most methods read the lateinit fields, so they need onCreate to have
 * assigned them first.
 */
package ir.jalderia.distribution.reports

import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.edit
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope

import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.kishcore.sdk.hybrid.api.SDKManager

import ir.elvilix.tncprinters.GlobalSetting
import ir.elvilix.tncprinters.printer.handlers.BasePrinterService
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.ItemPrintMenuBinding
import ir.jalderia.distribution.print.setting.model.CustomerViewOption
import ir.jalderia.distribution.print.setting.model.HeaderViewOption
import ir.jalderia.distribution.print.setting.model.OptionType
import ir.jalderia.distribution.print.setting.model.PrintOptionDataHandler
import ir.jalderia.distribution.print.setting.model.SellerViewOption
import ir.jalderia.distribution.print.setting.model.TableViewOption
import ir.jalderia.distribution.print.viewHolder.ArticleLayoutViewHolder1
import ir.jalderia.distribution.print.viewHolder.CustomerLayoutViewHolder1
import ir.jalderia.distribution.print.viewHolder.HeaderLayoutViewHolder8
import ir.jalderia.distribution.print.viewHolder.SellerLayoutViewHolder1
import ir.jalderia.distribution.utils.BackupUtils
import ir.jalderia.distribution.utils.FileUtils
import ir.jalderia.distributionrestaurantlibrary.Constant
import ir.jalderia.distributionrestaurantlibrary.PrintImpl
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.design.utils.DateUtils
import ir.jalderia.distributionrestaurantlibrary.design.utils.DensityUtils
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.MainEntity
import ir.jalderia.distributionrestaurantlibrary.pos.techno.CheckStoragePermissionForSSTechnoP3
import ir.jalderia.distributionrestaurantlibrary.utils.ViewUtils
import ir.jalderia.distributionrestaurantlibrary.utils.gone
import ir.jalderia.tncFramework.Utils
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.baseclass.GlobalClass.sharedpreferences
import ir.jalderia.tncFramework.dataprovider.PartyDao
import ir.jalderia.tncFramework.dataprovider.Settings

import java.io.File
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * All lateinit fields below are assigned in onCreate. Every other method reads at least one of
 * them, so none may run before onCreate reaches that assignment.
 */
class BitmapPrintActivity : BasePrinterActivity() {
    /**
     * The container that every section is added to, in print order. Its drawn contents are what
     * PrintImpl prints, what saveToDisk stores as a bitmap and what the PDF page shows.
     */
    private lateinit var layoutReportFormPrint: LinearLayout
    /**
     * Sized to the paper width in handleLayoutPrintFormat. Lookups of fields inside inflated
     * sections go through it, and they run only after the section has been added to
     * layoutReportFormPrint.
     */
    private lateinit var layoutPrint: LinearLayout
    /**
     * Used only as a target for post, so that automatic printing is queued behind the current work
     * on the main thread.
     */
    private lateinit var imageViewPrintBitmapCheck: ImageView
    /**
     * Created at the end of onCreate with a callback that prints and finishes. handlePrint uses it
     * instead of printing directly on SSTechno P3/P1000 and Aisino A75 devices.
     */
    private lateinit var checkStoragePermissionForSSTechnoP3: CheckStoragePermissionForSSTechnoP3
    /**
     * Comes from the "printCounter" intent extra, default 1, and is handed unchanged to PrintImpl.
     */
    private var printCounter = 1
    private lateinit var invoiceReportFormatter: InvoiceReportFormatter
    /**
     * Read from the printer preferences in onCreate. Applied only as the text size of the
     * dashed-line view.
     */
    private var fontSize = 0
    private lateinit var settings: Settings
    /**
     * The padding pair is set in onCreate. The vertical and horizontal values are twice the top
     * and left ones, so the PDF page gets an equal margin on both sides of the drawn bitmap.
     */
    private var paddingLeft = 0
    private var paddingTop = 0
    private var paddingHorizontal = 0
    private var paddingVertical = 0
    /**
     * A non-null text is set as given, and an empty string still leaves the view visible. A null
     * text clears the view and hides it with gone(). A null view, which findViewById returns when
     * the current layout lacks that id, is ignored in both cases.
     */
    private fun setPrintValue(materialTextView: MaterialTextView?, text: String?) {
        if (null != text) {
            if (materialTextView != null) {
                materialTextView.text = text
            }
        } else {
            if (materialTextView != null) {
                materialTextView.text = ""
                materialTextView.gone()
            }
        }
    }

    /**
     * Sections are added in this order: header, divider, customer, divider, seller, divider,
     * article table with the payment layout inside it, footer text and user block. After that, the
     * totals, cheques, description and user values are filled, and the final width of the
     * container is set. The method requires settings and invoiceReportFormatter to be assigned.
     */
    private fun handleLayoutPrintFormat() {
        // The paper width is capped to the physical screen width minus 16 px. For example, a paper
        // width of 576 on a 480 px screen gives 464, and a paper width of 384 on that screen stays
        // 384.
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val paperWidth = getPaperWidth(GlobalSetting.printerPreferences.paperWidth)
        val layoutWidth = if (paperWidth > screenWidth) screenWidth - 16 else paperWidth

        val frameLayoutParams = FrameLayout.LayoutParams(
            layoutWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Centres the slip horizontally when it is narrower than the screen.
        frameLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
        layoutPrint.layoutParams = frameLayoutParams

        // One LayoutParams instance is shared by the article layout, the footer and the user
        // block. All three therefore match the parent width with the same side margins.
        val layoutLinParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Horizontal padding in pixels, reused for every section and divider below.
        val padding = resources.getDimension(R.dimen.printPaddingDimen).toInt()
        layoutLinParams.setMargins(padding, 0, padding, 0)

        //header
        val key = sharedpreferences.getInt(
            Constant.PRINT_HEADER_KEY,
            HeaderViewOption.PrintHeader2.preferenceKey
        )
        // The stored int is matched first against each option's preferenceKey and then against its
        // layout resource id. If neither matches, PrintHeader2 is used. For example, a stored
        // value equal to PrintHeader8.layout still selects PrintHeader8.
        val option = HeaderViewOption.values().find { it.preferenceKey == key }
            ?: HeaderViewOption.values().find { it.layout == key } ?: HeaderViewOption.PrintHeader2
        // PrintHeader1 means no header. It skips the header view, its divider line and all header
        // value filling.
        if (option != HeaderViewOption.PrintHeader1) {

            // Inflated with a null root, so the view has no parent layout params until addView
            // gives it defaults. getViewFromLayoutResourceId changes the view in place, so v and
            // this are the same view.
            LayoutInflater.from(this).inflate(option.layout, null).apply {
                val v = this.getViewFromLayoutResourceId()
                // Only PrintHeader8 is filled through a view holder. Each option from the stored
                // option list is copied with a value chosen by its preferenceKey, and keys not
                // handled here get an empty value.
                if (option == HeaderViewOption.PrintHeader8) {
                    val viewHolder = HeaderLayoutViewHolder8(layoutInflater, v)
                    val optionList = PrintOptionDataHandler.getOptionList(
                        GlobalSetting.printerPreferences as PrinterPreferences,
                        OptionType.Header,
                        HeaderViewOption.PrintHeader8.name
                    )
                    viewHolder.initViews(optionList.map {
                        when (it.preferenceKey) {
                            "HEADER_LOGO_KEY" -> it.copy(value = InvoiceReportFormatter.imagePath ?: "")
                            "HEADER_COMPANY_NAME_KEY" -> it.copy(value = InvoiceReportFormatter.compName ?: "")
                            "HEADER_TITLE_KEY" -> it.copy(
                                value = when (this@BitmapPrintActivity.invoiceReportFormatter.invoiceType) {
                                    InvoiceType.SALE -> InvoiceType.SALE.persianTitle
                                    InvoiceType.BUY -> InvoiceType.BUY.persianTitle
                                    InvoiceType.ORDER_SALE -> InvoiceType.ORDER_SALE.persianTitle
                                    InvoiceType.ORDER_BUY -> InvoiceType.ORDER_BUY.persianTitle
                                    InvoiceType.RETURN_FROM_SALE -> InvoiceType.RETURN_FROM_SALE.persianTitle
                                    InvoiceType.WASTAGE -> InvoiceType.WASTAGE.persianTitle
                                    InvoiceType.DELIVERY_ARTICLE -> InvoiceType.DELIVERY_ARTICLE.persianTitle
                                    InvoiceType.RETURN_FROM_BUY -> InvoiceType.RETURN_FROM_BUY.persianTitle
                                    else -> ""

                                }

                            )
                            "HEADER_INVOICE_NUMBER_KEY" -> it.copy(value = this@BitmapPrintActivity.invoiceReportFormatter.invNumber ?: "")
                            "HEADER_TIME_KEY" -> it.copy(value = this@BitmapPrintActivity.invoiceReportFormatter.invoiceTime ?: "")
                            "HEADER_DATE_KEY" -> it.copy(value = this@BitmapPrintActivity.invoiceReportFormatter.history ?: "")
                            else -> it.copy(value = "")
                        }
                    })
                }
                // Replaces the zero top and bottom padding set by getViewFromLayoutResourceId with
                // 10 px on top and the dimension padding at the bottom.
                this.setPadding(padding, 10, padding, padding)
                layoutReportFormPrint.addView(this)
            }
            // A divider line follows the header. It uses the same side padding and bottom padding
            // but no top padding.
            LayoutInflater.from(this)
                .inflate(R.layout.layout_line, null).apply {
                    val v = this.getViewFromLayoutResourceId()
                    v.setPadding(padding, 0, padding, padding)
                    layoutReportFormPrint.addView(v)
                }
            // These ids may be absent from the chosen header layout. In that case setPrintValue
            // gets a null view and does nothing, while a null value hides a view that is present.
            setPrintValue(layoutPrint.findViewById(R.id.tvDateHeader), invoiceReportFormatter.history)
            setPrintValue(layoutPrint.findViewById(R.id.tvInvoiceNumberHeader), invoiceReportFormatter.invNumber)
            setPrintValue(
                layoutPrint.findViewById(R.id.tvInvoiceType),
                invoiceReportFormatter.invoiceType?.persianTitle
            )
            // The header company name is the formatter's compName when it is non-blank. Otherwise
            // it is the title of the company row whose id is the current user's companyId.
            val companyName = InvoiceReportFormatter.compName
            setPrintValue(
                layoutPrint.findViewById(R.id.tvCompanyNameHeader),
                if (companyName?.trim().isNullOrEmpty()) {
                    DB.companyDao.loadByRowId(GlobalClass.MyUserDef.companyId.toLong()).title
                } else companyName
            )

            // PrintHeader8 shows its logo through the view holder, so only the other layouts are
            // handled here. With an image, the logoText view is hidden and the bitmap is loaded
            // from imagePath. Without one, only the logo view is hidden.
            if (option != HeaderViewOption.PrintHeader8) {
                val imageViewLogo = layoutPrint.findViewById<AppCompatImageView>(R.id.logo)

                imageViewLogo?.let {
                    if (invoiceReportFormatter.hasImage()) {
                        layoutPrint.findViewById<View>(R.id.logoText).visibility = View.GONE

                        it.visibility = View.VISIBLE
                        it.setImageBitmap(Utils.loadImageFileBySize(InvoiceReportFormatter.imagePath))

                    } else {
                        it.visibility = View.GONE
                    }
                }
            }
        }

        //customer

        val customerKey = sharedpreferences.getInt(
            Constant.PRINT_CUSTOMER_KEY,
            CustomerViewOption.PrintCustomer4.preferenceKey
        )

        // The same two-step lookup as the header, with PrintCustomer4 as the fallback.
        val customerValue = CustomerViewOption.values().find { it.preferenceKey == customerKey }
            ?: CustomerViewOption.values().find { it.layout == customerKey }
            ?: CustomerViewOption.PrintCustomer4


        // PrintCustomer1 means no customer block. Wastage invoices also skip it, together with its
        // divider.
        if (customerValue != CustomerViewOption.PrintCustomer1) {
            if (invoiceReportFormatter.invoiceType != InvoiceType.WASTAGE) {
                LayoutInflater.from(this).inflate(customerValue.layout, null).apply {
                    val v = this.getViewFromLayoutResourceId()
                    if (customerValue == CustomerViewOption.PrintCustomer6) {
                        val viewHolder = CustomerLayoutViewHolder1(layoutInflater, v)
                        // The customer block is titled buyer for SALE and ORDER_SALE, and seller
                        // for every other type. It is the reverse of the seller block's title.
                        viewHolder.updateTitle(if (invoiceReportFormatter.invoiceType == InvoiceType.SALE || invoiceReportFormatter.invoiceType == InvoiceType.ORDER_SALE) getString(R.string.buyer) else getString(R.string.seller))
                        // Unlike the header, keys not handled below keep the value already in the
                        // option list, because the else branch returns it unchanged.
                        val optionList = PrintOptionDataHandler.getOptionList(
                            GlobalSetting.printerPreferences as PrinterPreferences,
                            OptionType.Customer,
                            CustomerViewOption.PrintCustomer6.name
                        )
                        viewHolder.initViews(optionList.map {
                            when (it.preferenceKey) {
                                "CUSTOMER_POSTAL_CODE_KEY" -> it.copy(value = invoiceReportFormatter.party?.postalcode ?: "")
                                "CUSTOMER_NATIONAL_ECONOMY_CODE_KEY" -> it.copy(value = if (invoiceReportFormatter.party?.economicId.isNullOrEmpty()) if (invoiceReportFormatter.party?.nationalcode.isNullOrEmpty()) "" else invoiceReportFormatter.party?.nationalcode!! else invoiceReportFormatter.party?.economicId!!)
                                "CUSTOMER_ADDRESS_KEY" -> it.copy(value = invoiceReportFormatter.party?.address ?: "")
                                "CUSTOMER_PHONE_NUMBER_KEY" -> it.copy(value = if (!invoiceReportFormatter.mobileno.isNullOrEmpty()) invoiceReportFormatter.mobileno!! else if (!invoiceReportFormatter.tellno.isNullOrEmpty()) invoiceReportFormatter.tellno!! else "")
                                "CUSTOMER_NAME_KEY" -> it.copy(value = invoiceReportFormatter.partyStr ?: "")
                                "CUSTOMER_REMAIN_KEY" -> it.copy(value = invoiceReportFormatter.partyaccnaturestring ?: "")
                                "CUSTOMER_REMAIN_WITHIN_FACTOR_KEY" -> it.copy(value = invoiceReportFormatter.sumRemainPartyInvoice ?: "")
                                "CUSTOMER_STORE_NAME_KEY" -> it.copy(value = invoiceReportFormatter.party?.coName ?: "")
                                else -> it
                            }
                        })
                    }

                    this.setPadding(padding, 10, padding, padding)

                    layoutReportFormPrint.addView(this)

                }

                LayoutInflater.from(this)
                    .inflate(R.layout.layout_line, null).apply {
                        val v = this.getViewFromLayoutResourceId()
                        v.setPadding(padding, 0, padding, padding)
                        layoutReportFormPrint.addView(v)
                    }
                // These lookups serve the customer layouts without a view holder. For
                // PrintCustomer6 the ids may be absent, and then nothing happens.
                setPrintValue(layoutPrint.findViewById(R.id.tvMobileParty), invoiceReportFormatter.mobileno)
                setPrintValue(layoutPrint.findViewById(R.id.tvNameParty), invoiceReportFormatter.partyStr)
                setPrintValue(layoutPrint.findViewById(R.id.tvRemainParty), invoiceReportFormatter.partyaccnaturestring)
                setPrintValue(
                    layoutPrint.findViewById(R.id.tvRemainPartyWithinFactor),
                    invoiceReportFormatter.sumRemainPartyInvoice
                )
            }
        }

        //seller

        val sellerKey = sharedpreferences.getInt(
            Constant.PRINT_SELLER_KEY,
            SellerViewOption.PrintNone.preferenceKey
        )
        // The fallback is PrintNone, so the seller block appears only when a seller option is
        // stored. Wastage invoices skip it as well.
        val sellerValue = SellerViewOption.values().find { it.preferenceKey == sellerKey }
            ?: SellerViewOption.values().find { it.layout == sellerKey }
            ?: SellerViewOption.PrintNone
        if (sellerValue != SellerViewOption.PrintNone) {
            if (invoiceReportFormatter.invoiceType != InvoiceType.WASTAGE) {
                LayoutInflater.from(this).inflate(sellerValue.layout, null).apply {
                    val v = this.getViewFromLayoutResourceId()

                    // The seller is the first party whose Code is "00000". If there is none,
                    // seller is null and every field below becomes empty.
                    val seller =
                        DB.partyDao
                            .queryBuilder()
                            .where(PartyDao.Properties.Code.eq("00000"))
                            .list().firstOrNull()

                    if (sellerValue == SellerViewOption.PrintSeller) {
                        val viewHolder = SellerLayoutViewHolder1(layoutInflater, v)
                        // Titled seller for SALE and ORDER_SALE and buyer otherwise, the opposite
                        // of the customer block.
                        viewHolder.updateTitle(if (invoiceReportFormatter.invoiceType == InvoiceType.SALE || invoiceReportFormatter.invoiceType == InvoiceType.ORDER_SALE) getString(R.string.seller) else getString(R.string.buyer))
                        val optionList = PrintOptionDataHandler.getOptionList(
                            GlobalSetting.printerPreferences as PrinterPreferences,
                            OptionType.Seller,
                            SellerViewOption.PrintSeller.name
                        )
                        viewHolder.initViews(optionList.map {
                            when (it.preferenceKey) {
                                "SELLER_POSTAL_CODE_KEY" -> it.copy(value = seller?.postalcode ?: "")
                                "SELLER_NATIONAL_ECONOMY_CODE_KEY" -> it.copy(value = if (seller?.economicId?.trim().isNullOrEmpty()) if (seller?.nationalcode?.trim().isNullOrEmpty()) "" else seller?.nationalcode?.trim() ?: "" else seller?.economicId?.trim() ?: "")
                                "SELLER_ADDRESS_KEY" -> it.copy(value = seller?.address ?: "")
                                "SELLER_PHONE_NUMBER_KEY" -> it.copy(value = if (!seller?.mobileno.isNullOrEmpty()) seller?.mobileno!! else if (!seller?.tellno.isNullOrEmpty()) seller?.tellno!! else "")
                                "SELLER_NAME_KEY" -> it.copy(value = seller?.name ?: "")
                                else -> it
                            }
                        })
                    }

                    this.setPadding(padding, 10, padding, padding)

                    layoutReportFormPrint.addView(this)

                }

                LayoutInflater.from(this)
                    .inflate(R.layout.layout_line, null).apply {
                        val v = this.getViewFromLayoutResourceId()
                        v.setPadding(padding, 0, padding, padding)
                        layoutReportFormPrint.addView(v)
                    }
            }
        }

        //payment layout
        val paymentKey =
            sharedpreferences.getInt(Constant.PRINT_PAYMENT_KEY, R.layout.layout_payment_3)
        var paymentLayout: View? = null
        // The stored int is used directly as a layout resource id, and -1 turns the payment block
        // off. The inflated view is appended inside the article layout, so it prints after the
        // item table.
        if (paymentKey != -1) {
            paymentLayout =
                LayoutInflater.from(this).inflate(paymentKey, null).apply {
                    background = null
                    setPadding(0, 0, 0, 0)
                    minimumHeight = 0
                }
        }

        // article layout
        val mInvDtl = invoiceReportFormatter.mInvDtl
        val methodPool = invoiceReportFormatter.methodPool
        // Only 1001 selects the view-holder table. The value 1000, the default -1 and any other
        // value give print_layout.
        val tableKey = sharedpreferences.getInt(Constant.PRINT_TABLE_KEY, -1)

        // 1001 selects the view-holder table, anything else the default table
        val layout = when (tableKey) {
            1000 -> R.layout.print_layout
            1001 -> R.layout.print_layout_view_holder_1
            else -> R.layout.print_layout
        }
        val customLayout = layout

        // Both table layouts must have a LinearLayout root, because the payment view and the table
        // lookups below depend on it.
        val articleLayout = LayoutInflater.from(this).inflate(customLayout, null) as LinearLayout
        paymentLayout?.let {
            articleLayout.addView(it)
        }

        articleLayout.layoutParams = layoutLinParams
        articleLayout.setPadding(0, 0, 0, 0)
        articleLayout.background = null



        layoutReportFormPrint.addView(articleLayout)

        // The footer takes its text style from the theme wrapper. A null footer hides it through
        // setPrintValue, while an empty one leaves an empty centred line.
        MaterialTextView(
            ContextThemeWrapper(
                this,
                R.style.PrintLayTextStyle_header
            )
        ).apply {
            layoutParams = layoutLinParams
            gravity = Gravity.CENTER
            setPrintValue(this, InvoiceReportFormatter.footer)
            layoutReportFormPrint.addView(this)
        }
        // The view-holder table gets its columns from the stored table option list after fixData.
        // It then takes the detail rows, which must be non-null here, and the method pool, and
        // finally sets which rows are visible.
        if (customLayout == R.layout.print_layout_view_holder_1) {
            val viewHolder = ArticleLayoutViewHolder1(layoutInflater, articleLayout)
            val optionList = PrintOptionDataHandler.getOptionList(
                GlobalSetting.printerPreferences as PrinterPreferences,
                OptionType.Table,
                TableViewOption.ViewHolder1.name
            )
            val fixedList = PrintOptionDataHandler.fixData(optionList)
            viewHolder.initViews(fixedList)
            viewHolder.addIndices(mInvDtl!!, methodPool)
            viewHolder.fixRowVisibility(fixedList)
        }
        // The default table hides its template data row, fills one row per detail line and then
        // sets column weights. tableView is the first child of the first child of the article
        // layout.
        if (customLayout == R.layout.print_layout) {
            layoutPrint.findViewById<View>(R.id.trPrintData).visibility = View.GONE
            val tableView: TableLayout =
                ((articleLayout.getChildAt(0)) as LinearLayout).getChildAt(0) as TableLayout
            // Child positions in a table row run from 11 for the row number down to 0 for the
            // description. generateWeightList turns this list into [w11, w10, …, w0], so child i
            // receives the formatter weight at index 11 − i. For example, the row-number column,
            // child 11, gets weights[0].
            val weightList = mutableListOf(11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0)
            val removedIndex = arrayListOf<Int>()
            val headerRow = layoutPrint.findViewById<TableRow>(R.id.headerRow)
            val tvRow = headerRow.findViewById<MaterialTextView>(R.id.tvPrintRow)
            val tvName = headerRow.findViewById<MaterialTextView>(R.id.tvPrintName)
            val tvDes = headerRow.findViewById<MaterialTextView>(R.id.tvPrintDescription)
            val tvSum = headerRow.findViewById<MaterialTextView>(R.id.tvPrintTotalAmount)
            val tvFee = headerRow.findViewById<MaterialTextView>(R.id.tvPrintFee)
            val tvCount = headerRow.findViewById<MaterialTextView>(R.id.tvPrintCount)
            val tvBox = headerRow.findViewById<MaterialTextView>(R.id.tvPrintBox)
            val tvPackage = headerRow.findViewById<MaterialTextView>(R.id.tvPrintPackage)
            val tvUnit = headerRow.findViewById<MaterialTextView>(R.id.tvPrintUnit)
            val tvSubGroup = headerRow.findViewById<MaterialTextView>(R.id.tvPrintSubGroup)
            val tvdisCount = headerRow.findViewById<MaterialTextView>(R.id.tvPrintDiscount)
            val tvArticleCode = headerRow.findViewById<MaterialTextView>(R.id.tvPrintArticleCode)




            // turn off columns that the current unit and discount settings don't use
            if (!DB.isTwoUnit() && !DB.isThreeUnit()) {
                sharedpreferences.edit {
                    putBoolean(Constant.ARTICLE_PACKAGE_KEY, false)
                    putBoolean(Constant.ARTICLE_BOX_KEY, false)
                    apply()
                }
            } else if (DB.isTwoUnit() && !DB.isThreeUnit()) {
                sharedpreferences.edit {
                    putBoolean(Constant.ARTICLE_PACKAGE_KEY, false)
                    apply()
                }
            }


            // The discount column is turned off only when neither the percentage nor the linear
            // discount setting is active.
            if (!Settings.isPercentageDiscountAffected() && !Settings.isLinearDiscountEffected()) {
                sharedpreferences.edit {
                    putBoolean(Constant.ARTICLE_DISCOUNT_KEY, false)
                    apply()
                }

            }

            // The unit column is turned off when unit use is disabled.
            if (!Settings.isUseUnitEnabled()) {
                sharedpreferences.edit {
                    putBoolean(Constant.ARTICLE_UNIT_KEY, false)
                    apply()
                }
            }

            // The defaults show the row, name, count, fee and sum columns, and hide the code,
            // subgroup, package, box, unit, discount and description columns.
            val printRow = sharedpreferences.getBoolean(Constant.ROW_KEY, true)
            val printName = sharedpreferences.getBoolean(Constant.ARTICLE_NAME_KEY, true)
            val printArticleCode = sharedpreferences.getBoolean(Constant.ARTICLE_CODE_KEY, false)
            val printSubGroup = sharedpreferences.getBoolean(Constant.ARTICLE_SUB_GROUP_KEY, false)
            val printCount = sharedpreferences.getBoolean(Constant.ARTICLE_COUNT_KEY, true)
            val printPackage = sharedpreferences.getBoolean(Constant.ARTICLE_PACKAGE_KEY, false)
            val printBox = sharedpreferences.getBoolean(Constant.ARTICLE_BOX_KEY, false)
            val printUnit = sharedpreferences.getBoolean(Constant.ARTICLE_UNIT_KEY, false)
            val printDiscount = sharedpreferences.getBoolean(Constant.ARTICLE_DISCOUNT_KEY, false)
            val printFee = sharedpreferences.getBoolean(Constant.ARTICLE_FEE_KEY, true)
            val printSum = sharedpreferences.getBoolean(Constant.ARTICLE_SUM_KEY, true)
            val printDes = sharedpreferences.getBoolean(Constant.ARTICLE_DES_KEY, false)



            // Each hidden column hides its header cell and records its child position in
            // removedIndex. Recording it keeps the weight setters from giving that hidden cell a
            // width.
            if (!printRow) {
                tvRow.visibility = View.GONE
                removedIndex.add(11)
            }
            if (!printName) {
                tvName.visibility = View.GONE
                removedIndex.add(10)
            }
            if (!printArticleCode) {
                tvArticleCode.visibility = View.GONE
                removedIndex.add(9)
            }
            if (!printSubGroup) {
                tvSubGroup.visibility = View.GONE
                removedIndex.add(8)
            }
            if (!printCount) {
                tvCount.visibility = View.GONE
                removedIndex.add(7)
            }
            if (!printPackage) {
                tvPackage.visibility = View.GONE
                removedIndex.add(6)
            }
            if (!printBox) {
                tvBox.visibility = View.GONE
                removedIndex.add(5)
            }
            if (!printUnit) {
                tvUnit.visibility = View.GONE
                removedIndex.add(4)
            }
            if (!printFee) {
                tvFee.visibility = View.GONE
                removedIndex.add(3)
            }
            if (!printDiscount) {
                tvdisCount.visibility = View.GONE
                removedIndex.add(2)
            }
            if (!printSum) {
                tvSum.visibility = View.GONE
                removedIndex.add(1)
            }
            if (!printDes) {
                tvDes.visibility = View.GONE
                removedIndex.add(0)
            }


            // With no detail lines the table gets no data rows. Totals, cheques, user,
            // description and the final width of layoutReportFormPrint are still filled.
            if (mInvDtl != null) mInvDtl.run {
                // Each detail line inflates a fresh data row, hides the same columns as the header
                // and fills each cell from methodPool. The key into methodPool is selectedIndexes
                // at a fixed slot: 0 is row, 1 name, 2 code, 3 subgroup, 4 count, 5 package, 6
                // box, 7 unit, 8 fee, 9 discount, 10 sum and 11 description.
                for (i in indices) {
                    val row = LayoutInflater.from(this@BitmapPrintActivity)
                        .inflate(R.layout.print_layout_data, null) as TableRow

                    val printRowValue = row.findViewById<MaterialTextView>(R.id.tvPrintRowValue)
                    val printNameValue = row.findViewById<MaterialTextView>(R.id.tvPrintNameValue)
                    val printArticleCodeValue =
                        row.findViewById<MaterialTextView>(R.id.tvPrintArticleCodeValue)
                    val printDesValue =
                        row.findViewById<MaterialTextView>(R.id.tvPrintDescriptionValue)
                    val printSumValue =
                        row.findViewById<MaterialTextView>(R.id.tvPrintTotalAmountValue)
                    val printFeeValue = row.findViewById<MaterialTextView>(R.id.tvPrintFeeValue)
                    val printCountValue = row.findViewById<MaterialTextView>(R.id.tvPrintCountValue)
                    val printBoxValue = row.findViewById<MaterialTextView>(R.id.tvPrintBoxValue)
                    val printPackageValue =
                        row.findViewById<MaterialTextView>(R.id.tvPrintPackageValue)
                    val printUnitValue = row.findViewById<MaterialTextView>(R.id.tvPrintUnitValue)
                    val printSubGroupValue =
                        row.findViewById<MaterialTextView>(R.id.tvPrintSubGroupValue)
                    val printDiscountValue =
                        row.findViewById<MaterialTextView>(R.id.tvPrintDiscountValue)

                    if (!printRow)
                        printRowValue.visibility = View.GONE
                    if (!printName)
                        printNameValue.visibility = View.GONE
                    if (!printArticleCode)
                        printArticleCodeValue.visibility = View.GONE
                    if (!printSubGroup)
                        printSubGroupValue.visibility = View.GONE
                    if (!printCount)
                        printCountValue.visibility = View.GONE
                    if (!printPackage)
                        printPackageValue.visibility = View.GONE
                    if (!printBox)
                        printBoxValue.visibility = View.GONE
                    if (!printUnit)
                        printUnitValue.visibility = View.GONE
                    if (!printFee)
                        printFeeValue.visibility = View.GONE
                    if (!printDiscount)
                        printDiscountValue.visibility = View.GONE
                    if (!printSum)
                        printSumValue.visibility = View.GONE
                    if (!printDes)
                        printDesValue.visibility = View.GONE




                    // selectedIndexes must be non-null. A method pool entry missing for that key
                    // makes the cell text null, which shows as empty.
                    printRowValue.text =
                        methodPool[InvoiceReportFormatter.selectedIndexes!![0]]?.getStringValues(
                            get(i),
                            i
                        )
                    printNameValue.text =
                        methodPool[InvoiceReportFormatter.selectedIndexes!![1]]?.getStringValues(
                            get(i),
                            i
                        )
                    printArticleCodeValue.text =
                        methodPool[InvoiceReportFormatter.selectedIndexes!![2]]?.getStringValues(
                            get(i),
                            i
                        )
                    printSubGroupValue.text =
                        methodPool[InvoiceReportFormatter.selectedIndexes!![3]]?.getStringValues(
                            get(i),
                            i
                        )
                    printCountValue.text =
                        methodPool[InvoiceReportFormatter.selectedIndexes!![4]]?.getStringValues(
                            get(i),
                            i
                        )
                    printPackageValue.text =
                        methodPool[InvoiceReportFormatter.selectedIndexes!![5]]?.getStringValues(
                            get(i),
                            i
                        )
                    printBoxValue.text =
                        methodPool[InvoiceReportFormatter.selectedIndexes!![6]]?.getStringValues(
                            get(i),
                            i
                        )
                    printUnitValue.text =
                        methodPool[InvoiceReportFormatter.selectedIndexes!![7]]?.getStringValues(
                            get(i),
                            i
                        )
                    printFeeValue.text =
                        methodPool[InvoiceReportFormatter.selectedIndexes!![8]]?.getStringValues(
                            get(i),
                            i
                        )
                    // The linear discount is checked first, so it wins when both modes are on, and
                    // its cell needs a non-null takhfifsatrir. In percentage mode the cell is "%"
                    // plus the value and needs a non-null darsadtakhfif. With neither mode on, the
                    // cell is empty.
                    printDiscountValue.text = if (Settings.isLinearDiscountEffected()) {
                        if (get(i).takhfifsatrir != null)
                            methodPool[InvoiceReportFormatter.selectedIndexes!![9]]?.getStringValues(
                                get(i),
                                i
                            )
                        else
                            ""
                    } else if (Settings.isPercentageDiscountAffected()) {
                        if (get(i).darsadtakhfif != null)
                            "%" + methodPool[InvoiceReportFormatter.selectedIndexes!![9]]?.getStringValues(
                                get(i),
                                i
                            )
                        else
                            ""
                    } else ""
                    printSumValue.text =
                        methodPool[InvoiceReportFormatter.selectedIndexes!![10]]?.getStringValues(
                            get(i),
                            i
                        )
                    printDesValue.text =
                        methodPool[InvoiceReportFormatter.selectedIndexes!![11]]?.getStringValues(
                            get(i),
                            i
                        )

                    // Inserting at i + 2 keeps the table's first two children ahead of the data
                    // rows and keeps the detail order. For example, the first line goes to index 2
                    // and the third to index 4.
                    tableView.addView(row, i + 2)
                }
                // Weights are applied only when detail lines exist. setWeightsToMoreThanOneRow
                // walks every ViewGroup child of the table, including the header row that was just
                // weighted.
                val weights = generateWeightList(weightList)
                setWeightsToHeaderRow(headerRow, weights, removedIndex)
                setWeightsToMoreThanOneRow(tableView, weights, removedIndex)
            }
        }


        //others
        val printTvDiscount =
            layoutPrint.findViewById<MaterialTextView>(R.id.tvDiscount)
        // Each amount below follows the same rule. A null, empty or exactly "0" value hides the
        // whole TableRow around its text view, and any other string, such as "0.0", is shown as it
        // is.
        if (!invoiceReportFormatter.sumDiscount.isNullOrEmpty()) {
            if (invoiceReportFormatter.sumDiscount != "0") {
                setPrintValue(
                    printTvDiscount,
                    invoiceReportFormatter.sumDiscount
                )
            } else {
                printTvDiscount.goneTableRowParent()
            }
        } else {
            printTvDiscount.goneTableRowParent()
        }


        val printTvCashValue =
            layoutPrint.findViewById<MaterialTextView>(R.id.tvCashValue)
        if (!invoiceReportFormatter.depositPirceInCach.isNullOrEmpty()) {
            if (invoiceReportFormatter.depositPirceInCach != "0") {
                setPrintValue(
                    printTvCashValue,
                    invoiceReportFormatter.depositPirceInCach
                )
            } else {
                printTvCashValue.goneTableRowParent()
            }
        } else {
            printTvCashValue.goneTableRowParent()
        }


        val printTvCredit = layoutPrint.findViewById<MaterialTextView>(R.id.tvCredit)
        if (!invoiceReportFormatter.creditAmount.isNullOrEmpty()) {
            if (invoiceReportFormatter.creditAmount != "0") {
                setPrintValue(printTvCredit, invoiceReportFormatter.creditAmount)
            } else {
                printTvCredit.goneTableRowParent()
            }
        } else {
            printTvCredit.goneTableRowParent()
        }

        val printTvPos =
            layoutPrint.findViewById<MaterialTextView>(R.id.tvPos)
        if (!invoiceReportFormatter.depositPirceInElectronic.isNullOrEmpty()) {
            if (invoiceReportFormatter.depositPirceInElectronic != "0") {
                setPrintValue(
                    printTvPos,
                    invoiceReportFormatter.depositPirceInElectronic
                )
            } else {
                printTvPos.goneTableRowParent()

            }
        } else {
            printTvPos.goneTableRowParent()

        }

        val printTvCheque =
            layoutPrint.findViewById<MaterialTextView>(R.id.tvCheque)
        if (!invoiceReportFormatter.chequePrice.isNullOrEmpty()) {
            if (invoiceReportFormatter.chequePrice != "0") {
                setPrintValue(
                    printTvCheque,
                    invoiceReportFormatter.chequePrice
                )
            } else {
                printTvCheque.goneTableRowParent()

            }
        } else {
            printTvCheque.goneTableRowParent()

        }

        val printTvDeposit =
            layoutPrint.findViewById<MaterialTextView>(R.id.tvDeposit)
        if (!invoiceReportFormatter.depositePrice.isNullOrEmpty()) {
            if (invoiceReportFormatter.depositePrice != "0") {
                setPrintValue(
                    printTvDeposit,
                    invoiceReportFormatter.depositePrice
                )
            } else {
                printTvDeposit.goneTableRowParent()

            }
        } else {
            printTvDeposit.goneTableRowParent()

        }

        val printTvTax =
            layoutPrint.findViewById<MaterialTextView>(R.id.tvTax)
        // Tax is checked only for null and "0", so an empty string is shown as an empty cell
        // instead of hiding the row.
        if (null != invoiceReportFormatter.sumTax) {
            if (invoiceReportFormatter.sumTax != "0") {
                setPrintValue(
                    printTvTax,
                    invoiceReportFormatter.sumTax
                )
            } else {
                printTvTax.goneTableRowParent()

            }
        } else {
            printTvTax.goneTableRowParent()

        }

        // totalSum must be non-null. Its commas are removed, an empty result becomes "0", and the
        // number is formatted again. For example, "1,250,000" becomes 1250000.0 before
        // formatNumber.
        val totalInvoice = invoiceReportFormatter.totalSum!!.replace(",", "")
        val printTvRemain =
            layoutPrint.findViewById<MaterialTextView>(R.id.tvRemain)
        setPrintValue(
            printTvRemain,
            Utils.formatNumber(totalInvoice.ifEmpty { "0" }.toDouble())
        )


        val printTvInvoiceAmount =
            layoutPrint.findViewById<MaterialTextView>(R.id.tvInvoiceAmount)
        setPrintValue(
            printTvInvoiceAmount,
            invoiceReportFormatter.totalArticle
        )


        val printTvInvoiceTotal =
            layoutPrint.findViewById<MaterialTextView>(R.id.tvInvoiceTotal)
        setPrintValue(
            printTvInvoiceTotal,
            invoiceReportFormatter.sumAmount
        )


        //cheque
        val chequeTableLayout = layoutPrint.findViewById<TableLayout>(R.id.chequeTableLayout)
        // Runs only when the current layout contains a cheque table. The template row is hidden,
        // and each cheque gets a row numbered from 1 at child index i, which places it after the
        // first child. For example, the third cheque goes to index 3. The table is hidden when the
        // cheque list is null or empty.
        chequeTableLayout?.run {
            layoutPrint.findViewById<View>(R.id.chequePrintData).visibility = View.GONE
            invoiceReportFormatter.cheques?.let {
                for (index in it.indices) {
                    val i = index + 1
                    val row = LayoutInflater.from(this@BitmapPrintActivity)
                        .inflate(R.layout.cheque_layout_data, null) as TableRow
                    row.findViewById<MaterialTextView>(R.id.tvIndexValue).text = "$i"
                    row.findViewById<MaterialTextView>(R.id.tvNumberValue).text =
                        it[index].number

                    val printPriceValue =
                        row.findViewById<MaterialTextView>(R.id.tvPriceValue)
                    printPriceValue.text = Utils.formatNumber(it[index].amount)

                    val printDateValue =
                        row.findViewById<MaterialTextView>(R.id.tvDateValue)
                    printDateValue.text = DateUtils.getPersianShortDate(it[index].dueDate)

                    chequeTableLayout.addView(row, i)
                }
            }
            if (invoiceReportFormatter.cheques == null || invoiceReportFormatter.cheques!!.isEmpty())
                chequeTableLayout.visibility = View.GONE
        }


        // The user block is added last, after the footer, so it ends the printed slip.
        val layoutUser = LayoutInflater.from(this)
            .inflate(R.layout.layout_print_user, null) as LinearLayout
        layoutUser.layoutParams = layoutLinParams
        layoutReportFormPrint.addView(layoutUser)

        // An empty or null description hides both the description block and the separator before
        // the user line.
        if (!invoiceReportFormatter.description.isNullOrEmpty()) {
            setPrintValue(
                layoutPrint.findViewById(R.id.tvInvoiceDescription),
                invoiceReportFormatter.description
            )


        } else {
            layoutPrint.findViewById<View>(R.id.layDescription).visibility = View.GONE
            layoutPrint.findViewById<View>(R.id.userSeprator).visibility = View.GONE
        }

        if (invoiceReportFormatter.user.isNullOrEmpty()) {
            layoutPrint.findViewById<View>(R.id.lay_user).visibility = View.GONE
        } else {
            setPrintValue(layoutPrint.findViewById(R.id.user), invoiceReportFormatter.user)
        }
        // The final width is 384 px on the SZZTKS8223 device when the pre-factor setting is off,
        // and layoutWidth in every other case. It repeats the width set in onCreate, because
        // replacing the layout params would otherwise drop that width.
        val layoutReportFormPrintLp = LinearLayout.LayoutParams(
            if (GlobalSetting.printerPreferences.selectedSDK == BasePrinterService.DeviceSDK.SZZTKS8223 && !settings.settingPrinterPreFactor) 384 else layoutWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutReportFormPrintLp.gravity = Gravity.CENTER_HORIZONTAL
        layoutReportFormPrint.layoutParams = layoutReportFormPrintLp
    }

    /**
     * Each child whose position is not in removedIndex gets width 0 and a weight taken from
     * weights at the same position. A weight below 5 is raised to 10, so 3 becomes 10 while 7
     * stays 7. weights must have an entry for every child position, and the layout params type
     * follows the container.
     */
    private fun setWeightsToDataRow(
        viewGroup: ViewGroup,
        weights: List<Float>,
        removedIndex: List<Int>
    ) {
        if (weights.isNotEmpty()) {

            for (i in viewGroup.childCount - 1 downTo 0) {
                if (!removedIndex.contains(i)) {
                    when (viewGroup) {
                        is TableRow -> {
                            val layoutParam = TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
                            if (weights[i] < 5f) {
                                layoutParam.weight = 10f
                            } else {
                                layoutParam.weight = weights[i]
                            }
                            viewGroup.getChildAt(i).layoutParams = layoutParam
                        }
                        is TableLayout -> {
                            val layoutParam = TableLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
                            if (weights[i] < 5f) {
                                layoutParam.weight = 10f
                            } else {
                                layoutParam.weight = weights[i]
                            }
                            viewGroup.getChildAt(i).layoutParams = layoutParam

                        }
                        else -> {
                            val layoutParam = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
                            if (weights[i] < 5f) {
                                layoutParam.weight = 10f
                            } else {
                                layoutParam.weight = weights[i]
                            }
                            viewGroup.getChildAt(i).layoutParams = layoutParam

                        }
                    }
                }
            }
        }
    }

    /**
     * Same weighting rule as setWeightsToDataRow, applied to the header row so that its cells line
     * up with the data cells.
     */
    private fun setWeightsToHeaderRow(
        viewGroup: ViewGroup,
        weights: List<Float>,
        removedIndex: List<Int>
    ) {

        if (weights.isNotEmpty()) {

            for (i in viewGroup.childCount - 1 downTo 0) {
                if (!removedIndex.contains(i)) {
                    when (viewGroup) {
                        is TableRow -> {
                            val layoutParam = TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
                            if (weights[i] < 5f) {
                                layoutParam.weight = 10f
                            } else {
                                layoutParam.weight = weights[i]
                            }
                            viewGroup.getChildAt(i).layoutParams = layoutParam
                        }
                        is TableLayout -> {
                            val layoutParam = TableLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
                            if (weights[i] < 5f) {
                                layoutParam.weight = 10f
                            } else {
                                layoutParam.weight = weights[i]
                            }
                            viewGroup.getChildAt(i).layoutParams = layoutParam

                        }
                        else -> {
                            val layoutParam = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
                            if (weights[i] < 5f) {
                                layoutParam.weight = 10f
                            } else {
                                layoutParam.weight = weights[i]
                            }
                            viewGroup.getChildAt(i).layoutParams = layoutParam

                        }
                    }
                }
            }
        }
    }


    /**
     * Children are walked from last to first, and only ViewGroup children such as the table rows
     * are weighted. Other children are skipped.
     */
    private fun setWeightsToMoreThanOneRow(
        viewGroup: ViewGroup,
        weights: List<Float>,
        removedIndex: List<Int>
    ) {
        for (i in viewGroup.childCount - 1 downTo 0) {
            if (viewGroup.getChildAt(i) is ViewGroup) {
                setWeightsToDataRow(viewGroup.getChildAt(i) as ViewGroup, weights, removedIndex)
            }

        }
    }

    /**
     * Picks formatter.weights at each given index in the given order. weights must be non-null and
     * must have an entry for every index in the list, which for the list used here means at least
     * 12.
     */
    private fun generateWeightList(weightsList: List<Int>): List<Float> {
        val list = arrayListOf<Float>()
        for (i in weightsList) {
            list.add(invoiceReportFormatter.weights!![i])
        }
        return list
    }

    /**
     * Hides the row around the view. A null view is ignored, and a parent that is not a TableRow
     * makes the cast throw ClassCastException.
     */
    private fun View?.goneTableRowParent() {
        if (this != null) {
            (this.parent as TableRow).visibility = View.GONE
        }
    }

    /**
     * Changes the view in place and returns it: horizontal padding only, no background and no
     * minimum height, so the section prints edge to edge in height.
     */
    private fun View.getViewFromLayoutResourceId(): View {
        val padding = resources.getDimension(R.dimen.printPaddingDimen).toInt()
        this.setPadding(padding, 0, padding, 0)

        this.background = null
        this.minimumHeight = 0
        return this
    }

    /**
     * The order matters here. The window feature must be requested before setContentView, settings
     * must load before width decisions, and the formatter must exist before
     * handleLayoutPrintFormat runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        // Derived from sdp dimensions in pixels. Only the PDF export uses these four values.
        paddingLeft = resources.getDimensionPixelSize(R.dimen._24sdp)
        paddingHorizontal = paddingLeft * 2
        paddingTop = resources.getDimensionPixelSize(R.dimen._8sdp)
        paddingVertical = paddingTop * 2
        // SDK initialisation on SZZT POS devices is attempted, and a failure is only logged, so
        // the screen still opens.
        if (isPosSZZT()) {
            try {
                SDKManager.init(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        setContentView(R.layout.activity_bitmap_print)
        layoutPrint = findViewById(R.id.layoutPrint)
        settings = Settings()
        settings.loadSettingFromDB()
        layoutReportFormPrint = findViewById(R.id.layoutReportFormPrint)
        val selectedSDK = GlobalSetting.printerPreferences.selectedSDK
        when (selectedSDK) {
            // On SZZTKS8223 with the pre-factor setting off, the container is fixed at 384 px from
            // the start.
            BasePrinterService.DeviceSDK.SZZTKS8223 -> {
                if (!settings.settingPrinterPreFactor)
                    layoutReportFormPrint.layoutParams.width = 384
            }
            else -> {}
        }

        when (selectedSDK) {

            // Padding in raw pixels that depends on the printer. The Woosim and Dravalor models
            // get 13 px sides and 10 px on top, and the Bixolon models get 10 px on top and 30 px
            // at the bottom.
            BasePrinterService.DeviceSDK.WoosimR241,
            BasePrinterService.DeviceSDK.DravalorLKP21B,
            BasePrinterService.DeviceSDK.WoosimR240
            -> {
                layoutReportFormPrint.setPadding(13, 10, 13, 0)
            }
            BasePrinterService.DeviceSDK.BixolonSPPR310,
            BasePrinterService.DeviceSDK.BixolonSPPR200
            -> {
                layoutReportFormPrint.setPadding(0, 10, 0, 30)
            }
            else -> {
                // On POS devices the scroll view spans the parent width, and
                // the extra bottom padding feeds extra paper after the print.
                if (isPOS()){
                    findViewById<NestedScrollView>(R.id.scrollViewReportFormPrint).layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    layoutReportFormPrint.setPadding(0,0,0,200)
                    (layoutReportFormPrint.parent as LinearLayout).gravity = Gravity.CENTER
                }else
                    layoutReportFormPrint.setPadding(0, 10, 0, 0)
            }
        }
        // Captured before the layout is built. It is used later when the dashed line is made.
        fontSize = GlobalSetting.printerPreferences.fontSize

        intent.apply {
            // entityHeaderID defaults to 1. The "mainentity" extra may be absent, which passes
            // null to the formatter.
            printCounter = getIntExtra("printCounter", 1)
            invoiceReportFormatter =
                InvoiceReportFormatter(
                    getLongExtra("entityHeaderID", 1), getSerializableExtra("mainentity") as MainEntity<*>?
                )

        }

        // The manual print path, available when the preview is visible.
        findViewById<MaterialCardView>(R.id.buttonPrintBitmap).setOnClickListener {
            handlePrint()
        }
        handlePrintMenu()
        imageViewPrintBitmapCheck = findViewById(R.id.imageViewPrintBitmapCheck)
        // With the pre-factor setting off, the window is made fully transparent so the preview is
        // never seen. Printing then starts by itself from onPostResume.
        if (!settings.settingPrinterPreFactor)
            window.decorView.alpha = 0f
        handleLayoutPrintFormat()

        // This callback prints and finishes without calling saveToDisk. That makes it the only
        // print path that never writes the bitmap file.
        checkStoragePermissionForSSTechnoP3 = CheckStoragePermissionForSSTechnoP3(this@BitmapPrintActivity) {
            PrintImpl(
                this@BitmapPrintActivity,
                layoutReportFormPrint,
                makeDashedLineView(),
                printCounter,
                "factor",
                "ir.jalderia.tncHolooOrder"
            ).executePrinting()
            finish()
        }
    }

    /**
     * The bitmap is captured before the coroutine starts, so it shows the layout as it was when
     * the call was made. Only the file write runs on the IO dispatcher.
     */
    private fun saveToDisk() {
        // The bitmap is drawn on the main thread and written off it. If no bitmap can be made
        // from the layout, nothing is saved.
        val bitmap = ViewUtils.getBitmapFromView(layoutReportFormPrint)
        lifecycleScope.launch(Dispatchers.IO) {
            // Save to disk
            bitmap
                ?.let {
                    BackupUtils.saveBitmapToSafFolder(
                        this@BitmapPrintActivity,
                        it
                    )
                }

        }
    }

    /**
     * Each tap inflates a new menu and shows it above the anchor. The offset is minus the menu
     * height minus the anchor height, so a 200 px menu over a 60 px anchor uses −260 and ends
     * where the anchor begins.
     */
    private fun handlePrintMenu() {
        findViewById<MaterialCardView>(R.id.btnSaveToPDF).setOnClickListener { anchor ->
            val printMenu = ItemPrintMenuBinding.inflate(layoutInflater)
            val popupWindow = PopupWindow(
                printMenu.root,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                true
            )
            popupWindow.setBackgroundDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.bg_round_rectangle_white,
                    null
                )
            )

            // The elevation is given in dp and converted to pixels.
            popupWindow.elevation = DensityUtils.dpToPx(10).toFloat()
            // Each choice exports the PDF and then closes the menu.
            printMenu.btnShare.setOnClickListener {
                shareOrSaveInvoiceToPdf(true)
                popupWindow.dismiss()
            }
            printMenu.btnSaveToPdf.setOnClickListener {
                shareOrSaveInvoiceToPdf(false)
                popupWindow.dismiss()
            }
            printMenu.root.apply {
                val measureSpec = View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                )
                // Measuring with UNSPECIFIED gives the menu's natural height before it is shown,
                // which the offset needs.
                measure(measureSpec, measureSpec)
                val yOff = -measuredHeight - anchor.height
                popupWindow.showAsDropDown(anchor, 0, yOff)
            }
        }
    }



    /**
     * The page is built in a task posted to the main looper, so the container's width and height
     * are read when that task runs.
     */
    private fun shareOrSaveInvoiceToPdf(forShare: Boolean) {
        val date = invoiceReportFormatter.history?.replace("/", ".")
        val fileName = if (!forShare) {
            val pathDownloads =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            "${invoiceReportFormatter.invoiceType?.persianTitle}(${invoiceReportFormatter.invNumber})_$date.pdf"
                .let { File(pathDownloads, it) }
        } else {
            val imagesFolder = File(cacheDir, "images")
            imagesFolder.apply { mkdirs() }
            File(imagesFolder, "share_pdf.pdf")
        }
        val pdfDocument = PdfDocument()
        Handler(Looper.getMainLooper()).post {
            var uri: Uri? = null
            // The page is the container size plus twice the padding on each axis, and the bitmap
            // is drawn at paddingLeft and paddingTop. For example, a 384×1000 container with 50 px
            // left and 20 px top padding gives a 484×1040 page.
            val pageWidth = layoutReportFormPrint.width + paddingHorizontal
            val pageHeight = layoutReportFormPrint.height + paddingVertical
            val pageInfo = PdfDocument.PageInfo.Builder(pageWidth, pageHeight, 1).create()
            val page = pdfDocument.startPage(pageInfo)
            val canvas: Canvas = page.canvas
            // The bitmap must be non-null, because the !! throws otherwise.
            val bitmap = ViewUtils.getBitmapFromView(
                layoutReportFormPrint,
                paddingHorizontal,
                paddingVertical
            )!!
            canvas.drawBitmap(bitmap, paddingLeft.toFloat(), paddingTop.toFloat(), null)
            pdfDocument.finishPage(page)

            // On IOException an error toast is shown and uri stays null. The share branch then
            // shows a second error toast, and the save branch shows nothing more.
            try {
                uri = if (!forShare) {
                    val fileName =
                        "${invoiceReportFormatter.invoiceType?.persianTitle}(${invoiceReportFormatter.invNumber})_$date.pdf"
                    FileUtils.savePDFInDownloadsDirectory(pdfDocument,this, fileName)
                } else {
                    FileUtils.savePDFInCacheDirectory(pdfDocument,this)
                }
            } catch (e: IOException) {
                e.printStackTrace()
                Toast.makeText(
                    this@BitmapPrintActivity,
                    R.string.str_save_error_message,
                    Toast.LENGTH_SHORT
                ).show()
            }
            // Closed after either save attempt, whether it succeeded or failed.
            pdfDocument.close()

            if (forShare) {
                uri?.let { shareInvoice(it) } ?: run {
                    Toast.makeText(
                        this@BitmapPrintActivity,
                        R.string.str_save_error_message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                // A success toast appears only when the save returned a uri.
                uri?.let {
                    Toast.makeText(
                        this@BitmapPrintActivity,
                        R.string.str_save_success_message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

        }
    }

    /**
     * The chooser is launched for a result so that the cache files are deleted when it returns.
     * Read and write grants are given to every package that the query matches for the chooser
     * intent.
     */
    private fun shareInvoice(uri: Uri) {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            type = "application/pdf"
        }
        val chooserIntent = Intent.createChooser(shareIntent, "Send to...")

        // Grant permission to all possible apps that can handle the intent
        val resInfoList = packageManager.queryIntentActivities(
            chooserIntent,
            PackageManager.MATCH_DEFAULT_ONLY
        )
        for (resolveInfo in resInfoList) {
            val packageName = resolveInfo.activityInfo.packageName
            grantUriPermission(
                packageName,
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
        }
        shareResult.launch(chooserIntent)
    }

    /**
     * Registered as a property initialiser, so registration happens when the activity is
     * constructed, which the Activity Result API requires. On return it deletes every file in
     * cache/images and then the folder, whatever the result was.
     */
    private val shareResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // Remove the temporary files created for sharing
            val imagesFolder = File(cacheDir, "images")
            imagesFolder.listFiles()?.forEach { it.delete() }
            imagesFolder.delete()
        }

    /**
     * On POS devices the work is posted to the container, so it runs after layout. With the
     * pre-factor setting on, the width becomes 384 px and nothing prints automatically. Since this
     * runs on every resume, automatic printing is tried again each time the activity resumes with
     * the setting off.
     */
    override fun onPostResume() {
        super.onPostResume()
        if (isPOS()) {
            layoutReportFormPrint.post {
                if (settings.settingPrinterPreFactor) {
                    layoutReportFormPrint.layoutParams.width = 384
                }
                handlePrintWithoutPreFactor()
            }
        } else
            handlePrintWithoutPreFactor()
    }

    /**
     * Automatic printing happens only when the pre-factor setting is off. Posting to the view
     * queues handlePrint behind the pending layout work.
     */
    private fun handlePrintWithoutPreFactor() {
        if (!settings.settingPrinterPreFactor) {
            imageViewPrintBitmapCheck.post {
                handlePrint()
            }
        }
    }

    /**
     * SSTechno P3 and P1000 use the storage permission check, and Aisino A75 uses the read and
     * write permission check. Both print and finish from the callback set in onCreate. Every other
     * device optionally saves the bitmap (on by default), prints at once and finishes.
     */
    private fun handlePrint() {
        when {
            isSSTechnoP3() || isSSTechnoP1000() -> {

                checkStoragePermissionForSSTechnoP3.checkPermission()
            }

            isAisinoA75() -> {
                checkStoragePermissionForSSTechnoP3.checkReadAndWritePermission()
            }

            else -> {
                if (sharedpreferences.getBoolean(Constant.SWITCH_SAVE_PRINT_IMAGE, true))
                    saveToDisk()
                PrintImpl(
                    this@BitmapPrintActivity,
                    layoutReportFormPrint,
                    makeDashedLineView(),
                    printCounter,
                    "factor",
                    "ir.jalderia.tncHolooOrder"
                ).executePrinting()
                finish()
            }
        }
    }

    /**
     * Reuses the dashedLine view from the screen layout. setTextSize runs after setViewProp, so
     * the printer-preference font size is the last size applied.
     */
    private fun makeDashedLineView(): TextView {
        return (findViewById<TextView>(R.id.dashedLine)).apply {
            GlobalClass.setViewProp(
                this,
                GlobalClass.getStringFromResources(R.string.lblDashedLine),
                Color.BLACK,
                GlobalClass.FontSizeType.fLarge
            )
            setTextSize(fontSize.toFloat())
            visibility = View.VISIBLE
        }
    }

    /**
     * On SZZT devices the printer is closed before super.onStop, and a failure to close is only
     * logged.
     */
    override fun onStop() {
        if (isPosSZZT())
            try {
                SDKManager.closePrinter()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        super.onStop()
    }

}
