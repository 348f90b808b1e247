/*
 * Gson-mapped paged response envelope with helpers to judge success and convert items into domain
 * objects through a Mapper.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.core.data

import com.google.gson.annotations.SerializedName
import ir.jalderia.distributionrestaurantlibrary.sync.core.domain.SyncError
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.Mapper
import java.io.Serializable

data class BaseDto<T>(
    @SerializedName("data")
    val data: List<T>?,
    @SerializedName("totalCount")
    val totalCount: Int?,
    @SerializedName("totalPages")
    val totalPages: Int?,
    @SerializedName("error") val error: List<SyncError>?
) : Serializable {

    /**
     * An empty data list counts as failure even when there are no errors, so getDefault() is never
     * a success.
     */
    fun isSuccess() = !data.isNullOrEmpty() && error.isNullOrEmpty()

    fun <Domain> mapToEntity(mapper: Mapper<T, Domain>): List<Domain> {
        // Null data maps to an empty list instead of failing.
        return data?.let {
            mapper.mapFromDtoList(it)
        } ?: listOf()
    }

    companion object {
        fun <E> getDefault(): BaseDto<E> {
            return BaseDto(listOf(), 0, 0, error = null)
        }
    }

}
