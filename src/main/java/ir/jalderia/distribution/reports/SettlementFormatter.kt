/*
 * Starts BitmapReceiptPrintActivity with the settlement packed into the intent, and also provides
 * the four cheque table header captions for the printer's value reader.
 */
package ir.jalderia.distribution.reports

import android.content.Intent

import ir.elvilix.tncprinters.printer.handlers.ValueHolder
import ir.jalderia.distribution.R
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Cheque
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Settlement
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.printer.IBaseReportProducer

/**
 * Prints a settlement by passing its packed data to BitmapReceiptPrintActivity, started from
 * GlobalClass.getLastShowActivity(). printCounter is not used here.
 */
class SettlementFormatter(private val settlement: Settlement) : ValueHolder.IOnReadData<Cheque>, IBaseReportProducer
{

    // Shared across calls and overwritten each time getValues runs.
    private val tblHeaders = arrayOfNulls<String>(4)


    override fun startPrint(printCounter: Int) {
        val data = BitmapReceiptPrintActivity.getPackedData(settlement)
        val intent = Intent(GlobalClass.getLastShowActivity(), BitmapReceiptPrintActivity::class.java)
        intent.putExtra(BitmapReceiptPrintActivity.intentInputKey, data)
        GlobalClass.getLastShowActivity().startActivity(intent)
    }


    // Ignores the cheque and always returns the four resource captions: due date, sum, cheque
    // number and row. rtlRows is the identity order 0 to 3, so tbl matches tblHeaders slot by
    // slot, and pointerCommander[0] is set to true on every call.
    override fun getValues(cheque: Cheque?, pointerCommander: Array<Boolean>): Array<String?> {
        val tbl = arrayOfNulls<String>(4)

        tblHeaders[0] = GlobalClass.getStringFromResources(R.string.dueDate)
        tblHeaders[1] = GlobalClass.getStringFromResources(R.string.capTblNvcSum)
        tblHeaders[2] = GlobalClass.getStringFromResources(R.string.lblChequeNumber)
        tblHeaders[3] = GlobalClass.getStringFromResources(R.string.InvoiceDtlRow_cap)

        val rtlRows = intArrayOf(0, 1, 2, 3)

        for (i in 0 until 4) {
            tbl[i] = tblHeaders[rtlRows[i]]
        }

        pointerCommander[0] = true
        return tbl
    }


}
