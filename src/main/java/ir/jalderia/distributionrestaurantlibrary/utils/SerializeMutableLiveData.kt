package ir.jalderia.distributionrestaurantlibrary.utils

import androidx.lifecycle.MutableLiveData
import java.io.Serializable

/**
 * MutableLiveData that can be kept in a Serializable holder (a Sync model, a view model state).
 */
class SerializeMutableLiveData<T> : MutableLiveData<T>(), Serializable
