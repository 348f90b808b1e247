/*
 * Syncs customer pictures in both directions. Receiving fetches pages of file info and hands them
 * to SyncedFilesSaver, which downloads each file's data by its code and stores it under the PARTY
 * category. Sending turns each picture's path into a multipart part and posts them together. After
 * sending, local files and rows are renamed to carry the server-generated codes, and the sent rows
 * are marked exported.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.customer.data.sync

import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.Mapper
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.makeMultipartObject
import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.api.CustomerApi
import ir.jalderia.distributionrestaurantlibrary.sync.customer.di.CustomerProvider
import ir.jalderia.distributionrestaurantlibrary.sync.file.data.FileInfoDto
import ir.jalderia.distributionrestaurantlibrary.sync.file.domain.FileCategory
import ir.jalderia.distributionrestaurantlibrary.sync.file.domain.SyncedFilesSaver
import ir.jalderia.distributionrestaurantlibrary.sync.file.util.InvalidPictureException
import ir.jalderia.tncFramework.dataprovider.BaseDB
import ir.jalderia.tncFramework.dataprovider.PartyImagePathDao
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class CustomerPictureSync(
    callbackBuilder: CallbackBuilder? = null,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val api: CustomerApi = CustomerProvider.customerApi
) : Sync<FileInfoDto, FileInfoDto>(callbackBuilder, dispatcher) {
    /**
     * Identity mapping, because the same type serves as both DTO and domain model.
     */
    override val mapper: Mapper<FileInfoDto, FileInfoDto> = object : Mapper<FileInfoDto, FileInfoDto> {
        override fun mapFromDto(entity: FileInfoDto) = entity
        override fun mapToDto(domainModel: FileInfoDto) = domainModel
    }

    override suspend fun startReceive(page: Int?, itemsPerPage: Int?) =
        api.getPicturesInfo(page, itemsPerPage)

    override suspend fun saveEntities(entityList: List<FileInfoDto>, isFinalBatch: Boolean) {
        // The saver gets a lambda that fetches one file's data by code; progress goes to the
        // configured listener.
        SyncedFilesSaver(
            config.syncProgressListener,
            FileCategory.PARTY
        ) { fileCode: String ->
            api.getPictureData(fileCode)
        }.save(entityList)
    }

    /**
     * A null path throws, and a path makeMultipartObject cannot turn into a part throws
     * InvalidPictureException, so one bad picture fails the whole post.
     */
    override suspend fun startSend(dtoList: List<FileInfoDto>) = api.postPictureData(
        dtoList.map { dto ->
            makeMultipartObject(dto.path!!) ?: throw InvalidPictureException()
        }
    )

    override suspend fun doOnFinishSend(userEndCommand: (suspend () -> Unit)?, sentDomainIds: List<Long>) {
        super.doOnFinishSend(userEndCommand, sentDomainIds)
        // Renaming runs first, reading the response the sender kept from this send.
        updatePictureIds()
        // For ids [3, 7] the condition becomes "_id in (3,7)".
        BaseDB.db.execSQL(
            """
           | UPDATE ${BaseDB.partyImagePathsDao.tablename} 
            | SET IsExported = 1 WHERE _id in (${
                sentDomainIds.joinToString(",")
            })""".trimMargin()
        )
    }

    private fun updatePictureIds() {
        val data = sender.response?.data
        if (data.isNullOrEmpty()) return
        for (response in data){
            // If the server kept the local id as the code, there is nothing to rename.
            if (response.requestIdentifier == response.generatedCode)
                continue
            val pictures = DB.partyImagePathsDao.queryBuilder().where(
                PartyImagePathDao.Properties.Id.eq(response.requestIdentifier)
            ).list()
            // An id with no local row is skipped, and later responses are still processed.
            if (pictures.isEmpty()) continue
            try {
                // Rename each picture file so its second name segment carries the server-generated code
                pictures.forEach { picture ->
                    val picturePath = picture.path
                    // For ".../P_12_x.jpg" the name splits into [P, 12, x.jpg]; with code 900 it
                    // becomes P_900_x.jpg, and fileName becomes P_900_x.
                    val pictureName = picture.path.substring(picturePath.lastIndexOf(File.separator) + 1)
                    val splittedName = pictureName.split("_").toMutableList()

                    // A null code skips only this picture.
                    val generatedCode = response.generatedCode ?: return@forEach
                    splittedName[1] = generatedCode
                    val pictureNewName = splittedName.joinToString("_")
                    val pictureNewPath =
                        picturePath.substring(
                            0, picturePath.lastIndexOf(File.separator) + 1
                        ) + pictureNewName
                    val oldFile = File(picturePath)
                    val newFile = File(pictureNewPath)
                    // The stored path is updated even when the file is missing on disk.
                    if (oldFile.exists())
                        oldFile.renameTo(newFile)
                    picture.path = pictureNewPath
                    picture.fileName = newFile.name.replace(".jpg", "")
                }
                // A name without an underscore makes index 1 throw, and the catch then skips
                // saving every row for that response while later responses are still processed.
                BaseDB.partyImagePathsDao.updateInTx(pictures)
            } catch (e: Exception) {
            }
        }
    }
}
