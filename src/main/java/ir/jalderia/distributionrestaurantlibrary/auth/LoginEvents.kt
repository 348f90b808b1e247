/*
 * A sealed set of events, so a `when` over them can be exhaustive; each subclass carries the
 * values its handler needs.
 */
package ir.jalderia.distributionrestaurantlibrary.auth

import ir.jalderia.tncFramework.entitysync.OnLoginResultListener

sealed class LoginEvents{
    /**
     * onEnd defaults to a no-op, so callers may leave it out.
     */
    class RefreshCompanyData(val onEnd:()->Unit={}):LoginEvents()
    class SaveUser(val companyId:Long, val username: String, val password:String):LoginEvents()
    class Login(val companyId:Long,val companyName:String, val username: String, val password:String,val onLogin:OnLoginResultListener):LoginEvents()
    object ChangeIp:LoginEvents()
}
