package ir.jalderia.distribution.design.versions.utils

import android.content.Context

import com.google.gson.Gson

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Emits exactly one list per collection, re-reading and re-parsing the raw resource each time.
 */
fun getVersionsFlow(context: Context, resId: Int): Flow<List<Version>> = flow {

    val json = context.resources.openRawResource(resId)
        .bufferedReader().use { it.readText() }

    // Gson may yield null for empty input or a missing list
    val dto = Gson().fromJson(json, VersionsDto::class.java)
    emit(dto?.changeLogs ?: emptyList())
}

/**
 * The change-log entry of the given version; throws when the change log has none.
 */
fun requireCurrentVersion(versions: List<Version>, versionName: String, versionCode: Int): Version =
    versions.first { it.versionName == versionName && it.versionCode == versionCode.toString() }
