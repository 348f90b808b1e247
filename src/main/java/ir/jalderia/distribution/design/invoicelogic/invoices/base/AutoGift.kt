/*
 * Computes a free-gift row for an invoice line when the article has a nonzero gift threshold and
 * the invoice type allows gifts. The line's total amount is divided by the threshold, and the
 * whole part becomes the gift quantity. The result goes to the caller's addGift callback, either
 * as a new gift row or as the caller's existing gift row updated in place.
 */
package ir.jalderia.distribution.design.invoicelogic.invoices.base

import ir.jalderia.distribution.design.invoicelogic.SharedInvoiceModel
import ir.jalderia.distributionrestaurantlibrary.InvoiceTypeDeterminer
import ir.jalderia.distributionrestaurantlibrary.design.calculators.AmountCalculatorFactory
import ir.jalderia.distributionrestaurantlibrary.design.invoicelogic.gallery.AmountModel
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType

object AutoGift {

    fun calculateAutoGift(
        sim: SharedInvoiceModel,
        invoiceType: InvoiceType,
        alreadyAddedGift: SharedInvoiceModel?,
        addGift: (SharedInvoiceModel) -> Unit
    ) {
        if (sim.article.giftThreshold != 0.0 && InvoiceTypeDeterminer.allowGift(invoiceType)) {
            // totalAmount comes from the calculator the factory picks for this article, applied to
            // the line's three amounts.
            val amountCalculator = AmountCalculatorFactory
                .getAmountCalculator(
                    sim.article,
                    sim.amountModel.amount, sim.amountModel.secondAmount,
                    sim.amountModel.thirdAmount
                )
            // toInt truncates toward zero, so a total of 25 with a threshold of 10 gives 2.5 and
            // then 2 gifts. A total below the threshold gives 0, and addGift is still called with
            // that zero amount.
            val giftCount = (amountCalculator.totalAmount / sim.article.giftThreshold).toInt()
            val amountModel = AmountModel.Builder().amount(giftCount.toDouble()).build()
            var gift: SharedInvoiceModel?
            if (null == alreadyAddedGift) {
                gift = SharedInvoiceModel.Builder(sim.article)
                    .amountModel(amountModel)
                    .isGift(true)
                    .isNewArticleRow(true)
                    .metricDeliveryDay(sim.metricDeliveryDay)
                    .build()
            } else if (alreadyAddedGift.article == sim.article) {
                gift = alreadyAddedGift
                gift.amountModel = amountModel
            } else {
                gift = SharedInvoiceModel.Builder(sim.article)
                    .amountModel(amountModel)
                    .isGift(true)
                    .isNewArticleRow(true)
                    .metricDeliveryDay(sim.metricDeliveryDay)
                    .build()
            }
            addGift(gift)
        }
    }
}
