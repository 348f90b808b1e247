/*
 * Lists the three kinds of invoice report a screen can show.
 */
package ir.jalderia.distribution.reports

enum class InvoiceReportType
{
    ALL_INVOICE,
    REMAIN_INVOICE,
    DETAIL_INVOICE
}
