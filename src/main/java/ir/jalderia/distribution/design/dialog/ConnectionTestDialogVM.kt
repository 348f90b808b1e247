/*
 * Checks whether a TCP connection can be opened to the given host and port, once, as soon as the
 * view model is created. The init block launches a coroutine in viewModelScope that calls ping(),
 * which switches to the IO dispatcher, connects with a 10-second timeout and then closes the
 * socket. The outcome is posted to isPingOk. Observers get a single value and nothing retries.
 */
package ir.jalderia.distribution.design.dialog

import android.os.StrictMode
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.InetSocketAddress
import java.net.Socket

class ConnectionTestDialogVM(
    private val ip: String,
    private val portValue: Int,
) : ViewModel() {

    /**
     * Holds no value until the single attempt finishes; postValue lets it be set from a background
     * thread.
     */
    private val _isPingOk = MutableLiveData<Boolean>()
    val isPingOk: LiveData<Boolean> = _isPingOk

    init {
        viewModelScope.launch {
            try {
                _isPingOk.postValue(ping())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns true only when connect completed without throwing; an unknown host, a refused
     * connection or a timeout is caught here and becomes false.
     */
    private suspend fun ping() = withContext(Dispatchers.IO) {
        try {

            // Creating a policy
            val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()

            // A thread policy applies only to the calling thread, which here is an IO worker and
            // not the main thread.
            StrictMode.setThreadPolicy(policy)

            //Target IP
            val address = InetSocketAddress(ip, portValue)

            //Create socket
            val socket = Socket()

            // If other computer is not reachable, it will be blocked till 10 sec after that it throws exception
            //10,000 Millisecond = 10 Seconds
            socket.connect(address, 10000)
            val isConnected = socket.isConnected
            socket.close()

            return@withContext isConnected
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext false
        }
    }
}
