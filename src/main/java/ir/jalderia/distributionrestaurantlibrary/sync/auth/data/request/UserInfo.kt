/*
 * Carries the login credentials, which Gson writes as dbname, username and userpass; isAndroid has
 * no annotation, so it keeps its own name and defaults to true.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.auth.data.request

import com.google.gson.annotations.SerializedName

data class UserInfo(

	@field:SerializedName("dbname")
	val dbName: String,

	@field:SerializedName("username")
	val username: String,

	@field:SerializedName("userpass")
	val password: String,

	val isAndroid: Boolean = true
)
