/*
 * Wraps the credentials so that Gson serializes them as a JSON object under the "userinfo" key.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.auth.data.request

import com.google.gson.annotations.SerializedName

data class LoginRequest(

	@field:SerializedName("userinfo")
	val userInfo: UserInfo
)
