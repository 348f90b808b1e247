/*
 * Callback a host implements to show a payment result dialog.
 */
package ir.jalderia.distributionrestaurantlibrary.pos

import ir.jalderia.tncFramework.DialogType

import java.io.Serializable

interface OnShowPosResultDialog :Serializable{

    fun onShowDialog(title: String?, messageType: DialogType?, resultValues: String?)
}
