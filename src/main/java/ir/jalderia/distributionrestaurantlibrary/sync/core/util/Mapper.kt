/*
 * Converts transfer objects to domain models; as a fun interface, a lambda supplies only
 * mapFromDto.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.core.util

import java.io.Serializable

fun interface Mapper<in Dto, out DomainModel> : Serializable {
    fun mapFromDto(entity: Dto): DomainModel

    /**
     * The default throws NotImplementedError, so mapToDto and mapToDtoList work only when
     * overridden.
     */
    fun mapToDto(domainModel: @UnsafeVariance DomainModel): @UnsafeVariance Dto? {
        TODO()
    }

    fun mapToDtoList(domainList: List<@UnsafeVariance DomainModel>): List<@UnsafeVariance Dto> {
        return domainList.map { mapToDto(it)!! }
    }

    fun mapFromDtoList(dtoList: List<Dto>): List<DomainModel> {
        return dtoList.map { mapFromDto(it) }
    }
}
