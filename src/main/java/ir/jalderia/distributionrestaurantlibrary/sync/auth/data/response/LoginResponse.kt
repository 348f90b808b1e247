/*
 * Unwraps the Login result that the server nests under a "Login" key.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.auth.data.response

import com.google.gson.annotations.SerializedName

data class LoginResponse(

	@field:SerializedName("Login")
	val login: Login
)
