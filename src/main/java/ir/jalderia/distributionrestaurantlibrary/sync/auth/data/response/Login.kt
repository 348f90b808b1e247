/*
 * Models the server's login result: State flags success, and Error and ErrorCode may be null.
 * Token is non-null in Kotlin, yet Gson can still leave it null.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.auth.data.response

import com.google.gson.annotations.SerializedName

data class Login(

	@field:SerializedName("Error")
	val error: String?,

	@field:SerializedName("ErrorCode")
	val errorCode: Int?,

	@field:SerializedName("State")
	val state: Boolean,

	@field:SerializedName("Token")
	val token: String
)
